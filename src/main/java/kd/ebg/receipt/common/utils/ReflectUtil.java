/*
 * Finds the subtypes of a type among the receipt program's classes, bank plugins included, and
 * creates instances through the no-argument constructor.
 */
package kd.ebg.receipt.common.utils;

import java.util.HashSet;
import java.util.Set;

import org.reflections.Reflections;

public class ReflectUtil {
    private static final String basePackage = "kd.ebg.receipt";

    public static Set<Class<?>> getSubTypesOf(Class<?> type) {
        return new HashSet<Class<?>>(new Reflections(basePackage).getSubTypesOf(type));
    }

    public static <T> T newInstance(Class<T> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
