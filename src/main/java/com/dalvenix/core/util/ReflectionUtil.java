package com.dalvenix.core.util;

import java.lang.reflect.Field;

/**
 * Reflection helpers.
 */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /** The named field of the object's class or a superclass, made accessible; null when absent. */
    public static Field findField(Object obj, String name) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException | RuntimeException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
