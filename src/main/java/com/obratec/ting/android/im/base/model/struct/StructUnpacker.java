/*
 * Fills an existing object from bytes in the reverse of StructPacker. readObject takes the fields
 * in the same sorted order, readValue decodes each primitive in the given byte order, and nested
 * structs are filled in place rather than created. Arrays are rebuilt at a length taken from their
 * ArrayLengthMarker field or, without one, from the array already in the field. I/O and reflection
 * failures come back from unpack as StructException.
 */
package com.obratec.ting.android.im.base.model.struct;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 与 {@link StructPacker} 相反: 按字段顺序从字节读回对象。数组的长度取自标了
 * {@link ArrayLengthMarker} 的字段 (须先读到), 没有标记时沿用数组现有的长度。
 */
public class StructUnpacker {
    /**
     * Wrapping lets readFully demand exact byte counts from any stream.
     */
    private final DataInputStream in;
    private final ByteOrder order;

    public StructUnpacker(byte[] buff, ByteOrder order) {
        this(new ByteArrayInputStream(buff), order);
    }

    public StructUnpacker(InputStream in, ByteOrder order) {
        this.in = new DataInputStream(in);
        // Must match the packer's order, or multi-byte values come back with their bytes swapped.
        this.order = order;
    }

    public void unpack(Object object) throws StructException {
        try {
            readObject(object);
        } catch (IllegalAccessException | IOException e) {
            throw new StructException(e);
        }
    }

    private void readObject(Object object) throws IllegalAccessException, IOException, StructException {
        Class<?> cls = object.getClass();
        // Fields are filled in this order, so a length field sorted before its array already holds
        // the read value when arrayLength looks at it.
        for (Field field : StructPacker.orderedFields(cls)) {
            Class<?> type = field.getType();
            if (type.isArray()) {
                int length = arrayLength(object, field);
                // A new array always replaces the old one; the old array only supplies existing
                // objects for nested struct elements.
                Object array = Array.newInstance(type.getComponentType(), length);
                Object old = field.get(object);
                for (int i = 0; i < length; i++) {
                    // Past the old array's end the element is null, which makes readValue throw
                    // for a struct component type; primitive components need no old element.
                    Object element = null != old && i < Array.getLength(old) ? Array.get(old, i) : null;
                    Array.set(array, i, readValue(type.getComponentType(), element));
                }
                field.set(object, array);
            } else {
                // For primitives the current value is ignored; for a nested struct it is the
                // object that gets filled.
                field.set(object, readValue(type, field.get(object)));
            }
        }
    }

    /**
     * The first declared field whose ArrayLengthMarker names this array gives the length, e.g. a
     * value of 3 gives a 3-element array; the marker field itself need not be a StructField.
     */
    private int arrayLength(Object object, Field arrayField) throws IllegalAccessException {
        for (Field field : object.getClass().getDeclaredFields()) {
            ArrayLengthMarker marker = field.getAnnotation(ArrayLengthMarker.class);
            if (null != marker && marker.fieldName().equals(arrayField.getName())) {
                field.setAccessible(true);
                // The marker field must hold a Number, and its value at this moment counts.
                return ((Number) field.get(object)).intValue();
            }
        }
        // Without a marker the existing length is reused, and a null array reads as length 0,
        // consuming no bytes.
        Object old = arrayField.get(object);
        return null == old ? 0 : Array.getLength(old);
    }

    private ByteBuffer read(int size) throws IOException {
        byte[] bytes = new byte[size];
        // readFully throws EOFException when fewer than size bytes are left.
        in.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(order);
    }

    private Object readValue(Class<?> type, Object current) throws IOException, IllegalAccessException, StructException {
        if (type == byte.class || type == Byte.class) {
            return in.readByte();
        } else if (type == boolean.class || type == Boolean.class) {
            // Any non-zero byte reads as true.
            return in.readByte() != 0;
        } else if (type == short.class || type == Short.class) {
            return read(2).getShort();
        } else if (type == char.class || type == Character.class) {
            return read(2).getChar();
        } else if (type == int.class || type == Integer.class) {
            return read(4).getInt();
        } else if (type == long.class || type == Long.class) {
            return read(8).getLong();
        } else if (type == float.class || type == Float.class) {
            return read(4).getFloat();
        } else if (type == double.class || type == Double.class) {
            return read(8).getDouble();
        }
        // The unpacker never creates a nested object, so the field must hold one before unpack.
        if (null == current) {
            throw new StructException("Nested struct field must be set before unpack: " + type.getName());
        }
        readObject(current);
        return current;
    }
}
