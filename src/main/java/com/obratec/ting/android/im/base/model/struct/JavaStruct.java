/*
 * Static entry points for turning annotated objects into byte arrays and back. The convenience
 * pack and unpack overloads default to big-endian. They delegate to StructPacker and
 * StructUnpacker built with either a stream or an in-memory form.
 */
package com.obratec.ting.android.im.base.model.struct;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * JavaStruct主要是将java类按照需要转化为byte数组
 *
 */
public class JavaStruct {

    /**
     * The packer is bound to the given stream and byte order; the caller drives it afterwards.
     */
    public static StructPacker getPacker(OutputStream out, ByteOrder order) {
        StructPacker packer = new StructPacker(out, order);
        return packer;
    }

    public static StructUnpacker getUnpacker(InputStream in, ByteOrder order) {
        StructUnpacker unpacker = new StructUnpacker(in, order);
        return unpacker;
    }

    /**
     * 将java类转化为我们需要的byte数组
     *
     * @param object
     *            待转换的类
     * @return 所需要字节文件
     * @throws StructException
     */
    public static final byte[] pack(Object object) throws StructException {
        return pack(object, ByteOrder.BIG_ENDIAN);
    }

    public static final byte[] pack(Object object, ByteOrder order) throws StructException {
        // A packer is created for each call with only a byte order, and its pack result is
        // returned directly.
        StructPacker packer = new StructPacker(order);
        return packer.pack(object);
    }

    /**
     * 将字节数组转化为java类
     *
     * @param object
     *            将转换的数据存放到object
     * @param buff
     *            未转换的数据
     * @throws StructException
     */
    public static final void unpack(Object object, byte[] buff) throws StructException {
        unpack(object, buff, ByteOrder.BIG_ENDIAN);
    }

    public static final void unpack(Object object, byte[] buff, ByteOrder order) throws StructException {
        // Fills the fields of the passed object in place rather than returning a new one.
        StructUnpacker unpacker = new StructUnpacker(buff, order);
        unpacker.unpack(object);
    }
}
