package com.obratec.ting.android.framework.reflect;

import java.lang.reflect.Method;

/**
 * Calls a class's static no-argument method by name (declared on the class or a superclass, also
 * when hidden) and returns what it returns.
 */
public class ReflectMethodUtil {
    public static Object getMethod(Class<?> cls, String name) throws Exception {
        Class<?> clazz = cls;
        while (clazz != null) {
            try {
                Method method = clazz.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(null);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException(name + " in " + cls);
    }
}
