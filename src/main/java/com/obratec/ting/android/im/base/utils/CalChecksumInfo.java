/*
 * Packs a message name and content into three ordered struct fields: the name's byte length, the
 * NUL-terminated name bytes and the content bytes.
 */
package com.obratec.ting.android.im.base.utils;

import com.obratec.ting.android.im.base.model.struct.ArrayLengthMarker;
import com.obratec.ting.android.im.base.model.struct.StructClass;
import com.obratec.ting.android.im.base.model.struct.StructField;

import java.nio.CharBuffer;

@StructClass
public class CalChecksumInfo {

    /**
     * message name length
     */
    @ArrayLengthMarker(fieldName = "msgName")
    @StructField(order = 0)
    public int msgNameLen;

    /**
     * message name contents
     */
    @StructField(order = 1)
    public byte[] msgName;

    /**
     * message content
     */
    @StructField(order = 2)
    public byte[] content;

    public CalChecksumInfo(String msgName, byte[] content) {
        this.content = content;
        // Appends one NUL char before encoding with the platform default charset, so a name "ab"
        // yields 3 bytes and msgNameLen 3 when that charset uses one byte per ASCII char.
        this.msgName = new String(CharBuffer.allocate(msgName.toCharArray().length + 1)
                .put(msgName.toCharArray())
                .put('\0').array()).getBytes();
        this.msgNameLen = this.msgName.length;
    }
}
