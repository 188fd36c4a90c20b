/*
 * Fixed-length byte buffer that stands in for a C-style string inside packed structs. Its single
 * annotated field is the buffer. Constructors size the buffer to the given length, optionally
 * pre-fill it with a pad character, then copy in the text bytes, cutting off whatever does not
 * fit. asCString reads up to the first zero byte, while toString decodes the whole buffer and
 * trims it.
 */
package com.obratec.ting.android.im.base.model.struct;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 定长的 C 风格字符串
 *
 */
@StructClass
public class CString implements Serializable {
    private static final long serialVersionUID = -3393948411351663341L;

    /**
     * The only field marked for packing, at order 0, so the packed form is exactly the raw buffer
     * bytes.
     */
    @StructField(order = 0)
    private byte[] buffer = null;

    public CString(int length) {
        this.buffer = new byte[length];
    }

    /** 将数据复制到缓冲区，超出长度的部分被截断 */
    private void copyData(byte[] data, int length) {
        // Copies min(data.length, length) bytes; with a 4-byte buffer, "abcdef" keeps "abcd" and
        // "ab" fills two bytes, leaving the rest as they were.
        if (data.length < length) {
            System.arraycopy(data, 0, this.buffer, 0, data.length);
        } else {
            System.arraycopy(data, 0, this.buffer, 0, length);
        }
    }

    /**
     * Constructor.
     * @param value 字符串
     * @param length 添充结构长度
     */
    public CString(String value, char c, int length) {
        // A null value is treated as empty text, so the buffer ends up holding only the pad
        // character.
        if (value == null) {
            value = "";
        }
        this.buffer = new byte[length];
        // Pre-fills every byte with the pad character before copying, so CString("ab", ' ', 4)
        // gives 'a','b',' ',' '.
        for (int i = 0; i < this.buffer.length; i++) {
            this.buffer[i] = (byte) c;
        }

        // String.getBytes uses the platform default charset, so a multi-byte character can be cut
        // in the middle when truncated.
        copyData(value.getBytes(), length);
    }

    /**
     * Constructor.
     * @param value barray
     * @param length 添充结构长度
     */
    public CString(byte[] value, char ch, int length) {
        this.buffer = new byte[length];
        for (int i = 0; i < this.buffer.length; i++) {
            this.buffer[i] = (byte) ch;
        }
        copyData(value, length);
    }

    public CString(byte[] value, int length) {
        // A new byte array starts at all zeros, so any bytes past the copied data act as
        // terminators for asCString.
        this.buffer = new byte[length];
        copyData(value, length);
    }

    public CString(String value, int length) {
        this.buffer = new byte[length];
        copyData(value.getBytes(), length);
    }

    public String asCString() {
        int i = 0;
        // Stops at the first zero byte or at the end of the buffer when there is none; a buffer
        // padded with spaces comes back with its spaces intact.
        while (i < buffer.length && buffer[i] != 0) {
            i++;
        }

        return new String(buffer, 0, i);
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the trimmed toString text, so buffers that differ only in leading or
        // trailing padding or zeros count as equal.
        if (((CString) o).toString().equals(toString())) {
            return true;
        }

        return false;
    }

    public byte[] getBuffer() {
        // Returns the internal array itself, so writes through it change this CString.
        return this.buffer;
    }

    public void setBuffer(byte[] buffer) {
        // After a swap, the length used by setString follows the new array.
        this.buffer = buffer;
    }

    public void setString(String str) {
        // Bytes past the new text are cleared to 0. Text longer than the buffer is truncated.
        Arrays.fill(buffer, (byte) 0);
        copyData(str.getBytes(), buffer.length);
    }

    @Override
    public String toString() {
        // trim removes leading and trailing chars up to and including space, which covers zero
        // bytes, so "ab\0\0" and "ab  " both print as "ab".
        return new String(this.buffer).trim();
    }
}
