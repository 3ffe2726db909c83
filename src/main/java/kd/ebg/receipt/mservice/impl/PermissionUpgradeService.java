/*
 * Runs as a post-SQL upgrade step. For each listed receipt form, it builds a mapping from
 * permission item QXX0001 on receipt_bank_login to that form and a target item, and passes the
 * mapping to PermissionServiceHelper.appendPermItemAuthUpgrade. Forms in the view list target
 * QXX0001 and forms in the add list target QXX0002, with one call per form, and each outcome is
 * logged. Errors are folded into the returned UpgradeResult rather than thrown.
 */
package kd.ebg.receipt.mservice.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.permission.constant.PermApiConst;
import kd.bos.permission.model.PermResult;
import kd.bos.permission.servicehelper.PermUpgradeService;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class PermissionUpgradeService extends PermUpgradeService implements IUpgradeService {

    private static final Log logger = LogFactory.getLog(PermissionUpgradeService.class);

    /**
     * Forms that upgradeProcess() maps to QXX0002; a form here may also appear in
     * PERM_VIEW_FORMID_LIST.
     */
    private static List<String> PERM_ADD_FORMID_LIST = new ArrayList<String>(10);
    /**
     * Forms mapped to QXX0001; they are processed before the add list.
     */
    private static List<String> PERM_VIEW_FORMID_LIST = new ArrayList<String>(10);

    /**
     * QXX0001 is both the source item on receipt_bank_login and the target item for the view list.
     */
    private static final String QXX0001 = "47150e89000000ac";
    private static final String QXX0002 = "47156aff000000ac";

    static {
        PERM_ADD_FORMID_LIST.add("receipt_bd_match_param");
        PERM_ADD_FORMID_LIST.add("receipt_bd_match_rule");
        PERM_ADD_FORMID_LIST.add("receipt_remote_sftp_file");
        PERM_ADD_FORMID_LIST.add("receipt_remote_bank_login");
        PERM_ADD_FORMID_LIST.add("receipt_json");
        PERM_ADD_FORMID_LIST.add("receipt_connect_monitor");
        PERM_ADD_FORMID_LIST.add("receipt_task_defect");
        PERM_ADD_FORMID_LIST.add("receipt_task_sort");
        PERM_ADD_FORMID_LIST.add("reconciliation_result");
        PERM_ADD_FORMID_LIST.add("receipt_stats_by_bk_mon");
        PERM_ADD_FORMID_LIST.add("reconciliation_detail");
        PERM_ADD_FORMID_LIST.add("receipt_stats_by_day");
        PERM_ADD_FORMID_LIST.add("receipt_stats_by_bk_day");
        PERM_ADD_FORMID_LIST.add("receipt_stats_by_ac_day");
        PERM_ADD_FORMID_LIST.add("receipt_stats_by_ac_mon");
        PERM_ADD_FORMID_LIST.add("receipt_stats_parent");
        PERM_ADD_FORMID_LIST.add("receipt_c_monitor_setting");
        PERM_ADD_FORMID_LIST.add("receipt_task_stats");
        PERM_ADD_FORMID_LIST.add("reconcil_task_create");
        PERM_ADD_FORMID_LIST.add("receipt_task_create");
        PERM_ADD_FORMID_LIST.add("receipt_auto_check_sett");

        PERM_ADD_FORMID_LIST.add("receipt_bank_business");
        PERM_ADD_FORMID_LIST.add("receipt_defect_sta_by_mon");

        PERM_VIEW_FORMID_LIST.add("receipt_bd_match_param");
        PERM_VIEW_FORMID_LIST.add("receipt_json");

        PERM_VIEW_FORMID_LIST.add("receipt_stats_by_ac_day");
        PERM_VIEW_FORMID_LIST.add("receipt_stats_by_ac_mon");

        PERM_VIEW_FORMID_LIST.add("receipt_bank_business");
        PERM_VIEW_FORMID_LIST.add("receipt_defect_sta_by_mon");
    }


    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        // The level and log text are set before processing. Only a thrown error changes the
        // result, setting success to false with its message, so this method itself does not throw.
        UpgradeResult result = new UpgradeResult();
        result.setEl("warning");
        result.setLog("afterExecuteSqlWithResult");
        try {
            upgradeProcess();
        } catch (Throwable e) {
            result.setErrorInfo(e.getMessage());
            result.setSuccess(false);
            logger.error("ebg receipt perm upgrade error: ", e);
        }
        return result;
    }
    /**
     * A form in both lists is handled twice: receipt_json, for example, is mapped to QXX0001 in
     * the first loop and then to QXX0002 in the second.
     */
    private void upgradeProcess() {
        for (String formId : PERM_VIEW_FORMID_LIST) {
            upgradeProcess(formId, QXX0001);
        }
        for (String formId : PERM_ADD_FORMID_LIST) {
            upgradeProcess(formId, QXX0002);
        }
    }

    private void upgradeProcess(String formId, String permItemId) {
        // 旧版数据
        String oldFormId = "receipt_bank_login";
        String oldPermItemId = QXX0001;
        // 本次需要授权的FormId和PermItemId
        String newFormId = formId;
        String newPermItemId = permItemId;


        // The first row holds the old form and item, the new form and item, and a one-element Long
        // array with PermApiConst.THREE_STRATEGY_3_SECURITY_ENTRYID; the second element is an
        // empty array.
        List<Object[]> oldEntPerItem2NewMapList = Arrays.asList(
                new Object[]{oldFormId, oldPermItemId, newFormId, newPermItemId, new Long[]{PermApiConst.THREE_STRATEGY_3_SECURITY_ENTRYID}},
                new Object[0]
        );

        StringBuilder pProcessInfo = new StringBuilder();
        // A failed result is only logged at info level with the collected process text, so the
        // remaining forms still run.
        PermResult permResult = PermissionServiceHelper.appendPermItemAuthUpgrade(oldEntPerItem2NewMapList, pProcessInfo);
        if(permResult.isOk()){
            logger.info("{} perm upgrade success： {}", formId, pProcessInfo.toString());
        }else{
            logger.info("{} perm upgrade fail： {}", formId, pProcessInfo.toString());
        }


    }
}
