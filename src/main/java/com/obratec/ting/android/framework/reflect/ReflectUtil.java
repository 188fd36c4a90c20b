/*
 * Field lookups feed every getter and setter here. findField climbs from the given class through
 * its superclasses, and the name-based reads and writes start that climb from the target's runtime
 * class, or from the given class for static fields. The short-named methods (getField, setField,
 * getStaticField) only forward to their longer counterparts.
 */
package com.obratec.ting.android.framework.reflect;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name through reflection; a field is looked up in the class and then in
 * its superclasses, and made accessible.
 */
public class ReflectUtil {

    /**
     * Checks each class's own declared fields, then moves to its superclass; the first match wins,
     * so a subclass field hides a same-named one higher up. With no match anywhere, or a null
     * class, it throws and names the class or null.
     */
    public static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        Class<?> current = cls;
        while (current != null) {
            try {
                Field field = current.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name + " in " + (cls == null ? null : cls.getName()));
    }

    /**
     * Unlike findField, looks only at this class's own fields, so an inherited field throws
     * NoSuchFieldException.
     */
    public static Field getDeclaredField(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static Object getFieldValue(Field field, Object target) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * target must be non-null, since its runtime class is where the lookup begins.
     */
    public static Object getFieldValue(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        return findField(target.getClass(), name).get(target);
    }

    /**
     * With forceAccess false only an accessible field is read.
     */
    public static Object getFieldValue(Object target, String name, boolean forceAccess) throws NoSuchFieldException, IllegalAccessException {
        Field field = findField(target.getClass(), name);
        // Overrides the accessible flag that findField set, so false brings back the normal Java
        // access checks.
        field.setAccessible(forceAccess);
        return field.get(target);
    }

    public static Object getField(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        return getFieldValue(target, name);
    }

    public static Object getField(Object target, String name, boolean forceAccess) throws NoSuchFieldException, IllegalAccessException {
        return getFieldValue(target, name, forceAccess);
    }

    public static Object getStaticFieldValue(Class<?> cls, String name) throws NoSuchFieldException, IllegalAccessException {
        // Passing null as the target reads a static field; for an instance field, Field.get throws
        // NullPointerException.
        return findField(cls, name).get(null);
    }

    public static Object getStaticField(Class<?> cls, String name) throws NoSuchFieldException, IllegalAccessException {
        return getStaticFieldValue(cls, name);
    }

    public static void setFieldValue(Object target, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        findField(target.getClass(), name).set(target, value);
    }

    public static void setField(Object target, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        setFieldValue(target, name, value);
    }

    public static void setField(Field field, Object target, Object value, boolean forceAccess) throws IllegalAccessException {
        // With forceAccess false, a field the caller could not normally reach is refused with
        // IllegalAccessException.
        field.setAccessible(forceAccess);
        field.set(target, value);
    }

    public static void setStaticField(Field field, Object value, boolean forceAccess) throws IllegalAccessException {
        setField(field, null, value, forceAccess);
    }
}
