/*
 * Builds or parses a framed message laid out in StructField order as msgLen, msgNameLen, the
 * NUL-terminated name, the content and a 4-byte checksum. The name/content constructor fills the
 * fields for encoding. The byte-array constructor reads the big-endian name length at offset 4 and
 * copies out only the content, which sits between the name and the trailing 4 bytes.
 */
package com.obratec.ting.android.im.base.utils;

import com.obratec.ting.android.im.base.model.struct.ArrayLengthMarker;
import com.obratec.ting.android.im.base.model.struct.StructClass;
import com.obratec.ting.android.im.base.model.struct.StructField;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

@StructClass
public class EncodedMessageInfo {

    /**
     * message final length,  include checksum length
     */
    @StructField(order = 0)
    public int msgLen;

    /**
     * message name length
     */
    @ArrayLengthMarker(fieldName = "msgName")
    @StructField(order = 1)
    public int msgNameLen;

    /**
     * message name contents
     */
    @StructField(order = 2)
    public byte[] msgName;

    /**
     * message content
     */
    @StructField(order = 3)
    public byte[] content;

    /**
     * message content length
     */
    @ArrayLengthMarker(fieldName = "content")
    public int contentLen;

    /**
     * checksum length
     */
    @ArrayLengthMarker(fieldName = "checksum")
    public int checksumLen = 4;

    /**
     * checksum
     */
    @StructField(order = 4)
    public byte[] checksum;

    /**
     * used for encode
     * @param msgName message name
     * @param content message content
     */
    public EncodedMessageInfo(String msgName, byte[] content) {
        this.content = content;
        this.msgName = new String(CharBuffer.allocate(msgName.toCharArray().length + 1)
                .put(msgName.toCharArray())
                .put('\0').array()).getBytes();
        this.msgNameLen = this.msgName.length;
        // The 8 covers the 4-byte msgNameLen field and the 4-byte checksum; e.g. a 3-byte name
        // with 10 content bytes gives 21.
        this.msgLen = msgNameLen + content.length + 8;
    }

    /**
     * used for decode
     * @param bytes  encoded message bytes
     */
    public EncodedMessageInfo(byte[] bytes) {
        if (bytes == null || bytes.length < 12) {
            throw new IllegalArgumentException("encoded message too short");
        }
        ByteBuffer tmpBuffer = ByteBuffer.allocate(4);
        for (int i = 0; i < 4; i++) {
            tmpBuffer.put(bytes[i + 4]);
        }
        int msgNameLen = ByteBuffer.wrap(tmpBuffer.array()).getInt();
        // The 12 fixed bytes are msgLen, msgNameLen and the checksum; e.g. 30 bytes with name
        // length 6 leave contentLen 12, copied from offset 14.
        if (msgNameLen < 0 || msgNameLen > bytes.length - 12) {
            throw new IllegalArgumentException("invalid message name length: " + msgNameLen);
        }
        this.contentLen = bytes.length - 12 - msgNameLen;
        ByteBuffer buffer = ByteBuffer.allocate(contentLen);
        for (int i = 0; i < contentLen; i++) {
            buffer.put(bytes[i + msgNameLen + 8]);
        }
        this.content = buffer.array();
    }
}
