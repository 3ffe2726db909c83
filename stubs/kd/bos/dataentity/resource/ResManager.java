/* Stand-in for the hosting platform, which no registry serves: its resource lookup, which here returns the given text. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resId, String project, Object... args) {
        return text;
    }
}
