/*
 * The start: does the hosts' part. It injects a contributor that loads the handler registry, as
 * the gateway framework would, resolves each task id as a dispatcher would, and runs the
 * permission upgrade step as the platform's upgrade runner would.
 * Arguments: CONFIG TASKID...; with none, the sample config and its ids.
 */
package kd.ebg.receipt.mservice;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kd.bos.service.upgrade.UpgradeResult;
import kd.ebg.egf.common.annotation.Autowired;
import kd.ebg.egf.common.entity.base.EBRequestHeader;
import kd.ebg.egf.common.framework.bank.info.BankRequest;
import kd.ebg.receipt.common.framework.info.FrameworkInfoContributor;
import kd.ebg.receipt.mservice.boot.configuration.FrameworkInfoConfiguration;
import kd.ebg.receipt.mservice.boot.handler.EBServiceHandlerContainer;
import kd.ebg.receipt.mservice.boot.handler.EBServiceHandlerEnhance;
import kd.ebg.receipt.mservice.impl.PermissionUpgradeService;

public class HostExample {
    public static void main(String[] args) throws Exception {
        // With no arguments, the sample config is used with five ids. queryReceipt,
        // downloadReceipt and syncReceipt resolve in the container test and unknownReceipt does
        // not. The empty id is blank, so it also ends in a precheck failure.
        if (args.length == 0) {
            args = new String[]{"handlerSample.json", "queryReceipt", "downloadReceipt", "syncReceipt", "unknownReceipt", ""};
        }
        String configFile = args[0];
        // The lambda delays loading until contribute() runs, so the registry is filled only when
        // the configuration calls it, from the path in args[0].
        FrameworkInfoContributor contributor = () -> EBServiceHandlerContainer.init(configFile, StandardCharsets.UTF_8);
        FrameworkInfoConfiguration configuration = new FrameworkInfoConfiguration();
        // Every @Autowired field gets the same contributor. setAccessible lets the set succeed
        // whatever the field's access modifier.
        for (Field field : FrameworkInfoConfiguration.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(Autowired.class)) {
                field.setAccessible(true);
                field.set(configuration, contributor);
            }
        }
        // This call must come before the lookups, because it is what calls contribute() and so
        // fills the registry.
        configuration.frameworkInfoToMap();
        System.out.println("finished: " + FrameworkInfoConfiguration.isFinished());

        // args[0] is the config path, so only the ids after it are looked up.
        for (String taskId : Arrays.copyOfRange(args, 1, args.length)) {
            BankRequest request = new BankRequest();
            // Without a header, the lookup fails on the header check before any task id is read.
            request.setHeader(new EBRequestHeader());
            request.getHeader().setOperationName(taskId);
            try {
                EBServiceHandlerEnhance handler = EBServiceHandlerContainer.getHandlerEnhance(request);
                System.out.println("task '" + taskId + "': method " + handler.getServiceMethod().getClass().getName()
                        + ", request " + handler.getRequestClass().getName() + ", response " + handler.getResponseClass().getName());
            } catch (RuntimeException e) {
                // Precheck failures are printed, so one bad id does not stop the rest of the loop.
                System.out.println("task '" + taskId + "': " + e.getMessage());
            }
        }

        // The arguments follow IUpgradeService's order: version, iteration, database key and SQL
        // file name.
        UpgradeResult result = new PermissionUpgradeService().afterExecuteSqlWithResult("1.0", "1", "ebg", "receipt.sql");
        System.out.println("upgrade success: " + result.isSuccess() + ", el: " + result.getEl()
                + ", log: " + result.getLog() + ", errorInfo: " + result.getErrorInfo());
    }
}
