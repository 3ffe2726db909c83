/*
 * Checks the static finished flag of FrameworkInfoConfiguration around one frameworkInfoToMap
 * call. It must be false while the contributor runs and true after it returns. After a contributor
 * throws, it must be false and the exception must pass through to the caller. Each test sets its
 * contributor by reflection into the field named "contributor", as the framework's injection
 * would.
 */
package kd.ebg.receipt.mservice.boot.configuration;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import kd.ebg.receipt.common.framework.info.FrameworkInfoContributor;
import org.junit.jupiter.api.Test;

class FrameworkInfoConfigurationTest {
    private static FrameworkInfoConfiguration injected(FrameworkInfoContributor contributor) throws Exception {
        FrameworkInfoConfiguration configuration = new FrameworkInfoConfiguration();
        Field field = FrameworkInfoConfiguration.class.getDeclaredField("contributor");
        field.setAccessible(true);
        field.set(configuration, contributor);
        return configuration;
    }

    @Test
    void finishedIsFalseWhileContributingAndTrueAfter() throws Exception {
        // The one-element array lets the lambda record the flag it sees. It starts true, so the
        // assertFalse below passes only if contribute() actually ran and saw false.
        boolean[] finishedDuring = {true};
        injected(() -> finishedDuring[0] = FrameworkInfoConfiguration.isFinished()).frameworkInfoToMap();
        assertFalse(finishedDuring[0]);
        assertTrue(FrameworkInfoConfiguration.isFinished());
    }

    @Test
    void throwingContributorLeavesFinishedFalse() throws Exception {
        // The flag is set true first, so the assertFalse after the failing call shows the flag was
        // lowered, not merely left at an earlier false.
        FrameworkInfoConfiguration.setFinished(true);
        FrameworkInfoConfiguration configuration = injected(() -> {
            throw new IllegalStateException("contribute failed");
        });
        assertThrows(IllegalStateException.class, configuration::frameworkInfoToMap);
        assertFalse(FrameworkInfoConfiguration.isFinished());
    }
}
