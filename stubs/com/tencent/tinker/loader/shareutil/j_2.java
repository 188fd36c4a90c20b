package com.tencent.tinker.loader.shareutil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the reflection helper of the Tinker loader (shipped only inside its SDK, under this
 * shrunk name): finds a method or field by name up the class hierarchy and makes it accessible.
 */
public final class j_2 {
    private j_2() {
    }

    public static Method a(Object instance, String name, Class<?>[] parameterTypes) {
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new RuntimeException("method " + name + " not found in " + instance.getClass());
    }

    public static Field a(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new RuntimeException("field " + name + " not found in " + type);
    }
}
