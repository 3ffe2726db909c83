/* Stand-in for the gateway framework, which no registry serves: string checks. */
package kd.ebg.egf.common.utils.string;

public class StrUtil {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
