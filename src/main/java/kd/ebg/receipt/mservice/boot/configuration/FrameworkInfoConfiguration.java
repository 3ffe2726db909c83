/*
 * Calls the injected contributor and brackets the call with a static flag, so any caller can check
 * isFinished() to see whether contribution has completed.
 */
package kd.ebg.receipt.mservice.boot.configuration;

import kd.ebg.egf.common.annotation.Autowired;
import kd.ebg.egf.common.annotation.Configuration;
import kd.ebg.receipt.common.framework.info.FrameworkInfoContributor;

@Configuration
public class FrameworkInfoConfiguration {
    @Autowired
    private FrameworkInfoContributor contributor;
    /**
     * Shared by every instance; it stays false if contribute() throws, because the reset to true
     * is then skipped.
     */
    private static boolean finished = false;

    public static boolean isFinished() {
        return finished;
    }

    public static void setFinished(boolean finished) {
        FrameworkInfoConfiguration.finished = finished;
    }

    public void frameworkInfoToMap(){
        setFinished(false);// 这行关系非常大，严禁删除和位置移动
        contributor.contribute();
        setFinished(true);// 这行关系非常大，严禁删除和位置移动
    }
}
