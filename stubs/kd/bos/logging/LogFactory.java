/* Stand-in for the hosting platform, which no registry serves: creates its logs. */
package kd.bos.logging;

public class LogFactory {
    public static Log getLog(Class<?> clazz) {
        return new Log(clazz);
    }
}
