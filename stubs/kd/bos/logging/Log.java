/* Stand-in for the hosting platform, which no registry serves: its log, handed on to slf4j. */
package kd.bos.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log {
    private final Logger logger;

    Log(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void error(String message, Throwable e) {
        logger.error(message, e);
    }
}
