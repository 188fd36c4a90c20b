package com.obratec.ting.android.framework.reflect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Static helpers for reflective lookups; empty arrays are shared constants so callers can compare
 * and reuse them without allocating.
 */
public class ReflectUtils {

    static final Object[] EMPTY_ARGS = new Object[0];

    static final Class<?>[] EMPTY_TYPES = new Class<?>[0];

    /**
     * 获取 type 的所有接口实现，包括从父类实现的接口
     *
     * @param type 类类型
     * @return type 及其父类实现的所有接口的 Class
     */
    public static List<Class<?>> getAllInterfaces(Class<?> type) {
        if (type == null) return null;

        // A LinkedHashSet keeps first-seen order and drops interfaces reached twice through
        // different paths.
        LinkedHashSet<Class<?>> interfaces = new LinkedHashSet<>();
        collectInterfaces(type, interfaces);

        return new ArrayList<>(interfaces);
    }

    /**
     * 递归获取 Class 的所有接口
     *
     * @param type 类类型
     * @param interfaces 接口类型集合
     */
    private static void collectInterfaces(Class<?> type, HashSet<Class<?>> interfaces) {
        while (type != null) {
            for (Class<?> iface: type.getInterfaces()) {
                // Recurse only when the interface is new, so a diamond of interfaces is walked
                // once and never loops.
                if (interfaces.add(iface)) collectInterfaces(iface, interfaces);
            }

            // Walking superclasses picks up interfaces declared on ancestors; the loop ends after
            // Object, whose superclass is null.
            type = type.getSuperclass();
        }
    }

    /**
     * 参数数组是否一致
     *
     * @param t 第一个数组
     * @param v 第二个数组
     */
    static boolean sameArgs(Object[] t, Object[] v) {
        // A null array counts as equal to an empty one; two non-null arrays must have equal
        // length, and element values are not compared.
        return !(t == null && v != null && v.length > 0) && !(v == null && t != null && t.length > 0)
                && (t == null || v == null || t.length == v.length);
    }

    /**
     * 将空的类型数组置为 EMPTY_TYPES
     *
     * @param t 类型数组
     * @return 类型数组
     */
    static Class<?>[] nullToEmptyTypes(Class<?>[] t) {
        return t == null || t.length == 0 ? EMPTY_TYPES : t;
    }

    /**
     * 将空的参数数组置为 EMPTY_ARGS
     *
     * @param v 参数列表
     * @return 参数列表
     */
    static Object[] nullToEmptyArgs(Object[] v) {
        return v == null || v.length == 0 ? EMPTY_ARGS : v;
    }

    /**
     * 通过参数列表，获取对应的类型列表
     *
     * @param v 参数列表
     * @return 类型列表
     */
    static Class<?>[] getTypes(Object... v) {
        if (v == null) return null;
        if (v.length == 0) return EMPTY_TYPES;

        Class<?>[] types = new Class<?>[v.length];
        for (int i = 0; i < v.length; i++) {
            Object o = v[i];
            // A null argument yields a null type, since its class cannot be known.
            types[i] = o == null ? null : o.getClass();
        }

        return types;
    }

}
