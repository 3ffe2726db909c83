/* Stand-in for the gateway framework, which no registry serves: builds the exceptions that callers throw. */
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException preCheckException(String message) {
        return new RuntimeException(message);
    }
}
