/*
 * Loads a class by name through the context class loader; a missing class raises an unchecked
 * exception.
 */
package kd.ebg.receipt.common.utils;

public class ClassUtil {
    @SuppressWarnings("unchecked")
    public static <T> Class<T> loadClass(String className) {
        try {
            return (Class<T>) Class.forName(className, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("class not found: " + className, e);
        }
    }
}
