/*
 * Holds one received raw message: the class name of its pb message and its encoded bytes, both set
 * once.
 */
package com.obratec.ting.android.im.base.model;

/**
 * 收到的原始消息: pb 消息的类名和它编码后的数据。
 */
public class ByteDataMessage {
    private String name;
    private byte[] content;

    public ByteDataMessage(String name, byte[] content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public byte[] getContent() {
        return content;
    }
}
