/*
 * Contributes the receipt program's framework information. The framework injects its
 * implementation into FrameworkInfoConfiguration, which calls contribute() once.
 */
package kd.ebg.receipt.common.framework.info;

public interface FrameworkInfoContributor {
    void contribute();
}
