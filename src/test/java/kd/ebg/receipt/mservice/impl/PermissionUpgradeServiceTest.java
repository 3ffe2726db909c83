/*
 * Runs the permission upgrade step with sample version, iteration, database key and SQL file name.
 * It expects a successful report with el "warning", a log naming the method and no errorInfo.
 */
package kd.ebg.receipt.mservice.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kd.bos.service.upgrade.UpgradeResult;
import org.junit.jupiter.api.Test;

class PermissionUpgradeServiceTest {
    @Test
    void upgradeRunsEveryFormAndSucceeds() {
        UpgradeResult result = new PermissionUpgradeService().afterExecuteSqlWithResult("1.0", "1", "ebg", "receipt.sql");
        assertTrue(result.isSuccess());
        assertEquals("warning", result.getEl());
        assertEquals("afterExecuteSqlWithResult", result.getLog());
        assertNull(result.getErrorInfo());
    }
}
