/*
 * Turns objects of classes marked StructClass into bytes. pack encodes the object into a fresh
 * buffer, writes that result to the stream given at construction, and returns it. writeObject
 * walks the fields that orderedFields selects and sorts, and writeValue writes each value by its
 * type, recursing into array elements and nested objects. StructUnpacker calls the same
 * orderedFields, so both sides see the fields in one order.
 */
package com.obratec.ting.android.im.base.model.struct;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按 {@link StructField#order()} 的顺序把 {@link StructClass} 对象的字段写成字节:
 * 基本类型按给定字节序, 数组逐个元素, 嵌套的 StructClass 对象递归写出。
 */
public class StructPacker {
    /**
     * With the one-argument constructor this is an in-memory buffer that gathers the bytes of
     * every pack call.
     */
    private final OutputStream out;
    /**
     * Byte order for multi-byte numbers; bytes and booleans do not depend on it.
     */
    private final ByteOrder order;

    public StructPacker(ByteOrder order) {
        this(new ByteArrayOutputStream(), order);
    }

    public StructPacker(OutputStream out, ByteOrder order) {
        this.out = out;
        this.order = order;
    }

    /**
     * 写出 object 并返回本次写出的字节
     */
    public byte[] pack(Object object) throws StructException {
        // Encoding into a fresh buffer makes the returned array hold only this call's bytes, even
        // when out already holds earlier ones.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeObject(new DataOutputStream(bytes), object);
        byte[] result = bytes.toByteArray();
        try {
            // A failure of out surfaces as StructException, and the caller then gets no bytes
            // back.
            out.write(result);
        } catch (IOException e) {
            throw new StructException(e);
        }
        return result;
    }

    /**
     * Only fields declared in cls itself and marked StructField count, so fields inherited from a
     * superclass are neither written nor read; each is made accessible so private fields work.
     */
    static List<Field> orderedFields(Class<?> cls) throws StructException {
        // Nested objects come through here too, so a field of any type other than the primitives
        // and their boxes, such as String, fails unless its class is a StructClass.
        if (!cls.isAnnotationPresent(StructClass.class)) {
            throw new StructException("Not a StructClass: " + cls.getName());
        }
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(StructField.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        // Sorts by ascending order, e.g. orders 2, 0, 1 are written as 0, 1, 2; the sort is
        // stable, so equal orders keep the getDeclaredFields order, which Java does not fix.
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return Integer.compare(a.getAnnotation(StructField.class).order(),
                        b.getAnnotation(StructField.class).order());
            }
        });
        return fields;
    }

    private void writeObject(DataOutputStream dos, Object object) throws StructException {
        try {
            for (Field field : orderedFields(object.getClass())) {
                writeValue(dos, field.getType(), field.get(object));
            }
        } catch (IllegalAccessException | IOException e) {
            throw new StructException(e);
        }
    }

    private void writeValue(DataOutputStream dos, Class<?> type, Object value) throws IOException, StructException {
        // Arrays carry no length prefix, only their elements, so the reader must learn the length
        // elsewhere; a null array writes nothing.
        if (type.isArray()) {
            if (null == value) {
                return;
            }
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                writeValue(dos, type.getComponentType(), Array.get(value, i));
            }
            return;
        }
        // A null boxed value fails here on unboxing with a NullPointerException, which pack does
        // not wrap.
        if (type == byte.class || type == Byte.class) {
            dos.writeByte((Byte) value);
        } else if (type == boolean.class || type == Boolean.class) {
            // A boolean takes one byte, 1 or 0.
            dos.writeByte(((Boolean) value) ? 1 : 0);
        } else if (type == short.class || type == Short.class) {
            // Each number goes through a ByteBuffer in the chosen order, e.g. the short 0x0102 is
            // written 01 02 big-endian and 02 01 little-endian.
            dos.write(ByteBuffer.allocate(2).order(order).putShort((Short) value).array());
        } else if (type == char.class || type == Character.class) {
            dos.write(ByteBuffer.allocate(2).order(order).putChar((Character) value).array());
        } else if (type == int.class || type == Integer.class) {
            dos.write(ByteBuffer.allocate(4).order(order).putInt((Integer) value).array());
        } else if (type == long.class || type == Long.class) {
            dos.write(ByteBuffer.allocate(8).order(order).putLong((Long) value).array());
        } else if (type == float.class || type == Float.class) {
            dos.write(ByteBuffer.allocate(4).order(order).putFloat((Float) value).array());
        } else if (type == double.class || type == Double.class) {
            dos.write(ByteBuffer.allocate(8).order(order).putDouble((Double) value).array());
        } else if (null != value) {
            writeObject(dos, value);
        }
    }
}
