/*
 * Hands out ByteBuffers from two bounded, thread-safe pools keyed by capacity, 256 or 1024, and
 * takes them back after use. obtain picks a pool by the requested size; recycle picks one by the
 * buffer's exact capacity.
 */
package com.obratec.ting.android.cylenia.lib.impl.zego.data;

import androidx.core.util.Pools;

import java.nio.ByteBuffer;

/**
 * 音频转换浅度复制时的buffer复用池
 * dataLen < BUFF_MIN_SIZE 时，复用小池
 * BUFF_MIN_SIZE <= dataLen < BUFF_MAX_SIZE 时，复用大池
 */
public class Buffer {

    /**
     * dataLen < BUFF_MIN_SIZE 时复用
     */
    private static final int BUFF_MIN_SIZE = 256;
    private static final Pools.SynchronizedPool<ByteBuffer> POOL_MIN = new Pools.SynchronizedPool<>(10);

    /**
     * BUFF_MIN_SIZE <= dataLen < BUFF_MAX_SIZE 时复用
     */
    private static final int BUFF_MAX_SIZE = 1024;
    private static final Pools.SynchronizedPool<ByteBuffer> POOL_MAX = new Pools.SynchronizedPool<>(10);


    /**
     * A size below 256 gets a 256-byte buffer, a size from 256 to 1023 gets a 1024-byte buffer,
     * and anything larger gets a new buffer of exactly that size. For example, obtain(300) returns
     * capacity 1024 with limit 1024, so callers must track how many bytes they use.
     */
    public static ByteBuffer obtain(int size) {
        ByteBuffer buffer = null;
        if (size < BUFF_MIN_SIZE) {
            buffer = POOL_MIN.acquire();
            if (buffer == null) {
                buffer = ByteBuffer.allocate(BUFF_MIN_SIZE);
            }
        } else if (size < BUFF_MAX_SIZE) {
            buffer = POOL_MAX.acquire();
            if (buffer == null) {
                buffer = ByteBuffer.allocate(BUFF_MAX_SIZE);
            }
        }
        if(buffer == null) {
            // 超出池的大小，则 new 一个对象
            buffer = ByteBuffer.allocate(size);
        }
        return buffer;
    }


    /**
     * Only buffers with a capacity of exactly 256 or 1024 return to a pool, after clear resets
     * position and limit. A full pool simply drops the buffer, and releasing a buffer that is
     * already pooled throws IllegalStateException, which is ignored here.
     */
    public static void recycle(ByteBuffer buff) {
        if (buff != null) {
            if (buff.capacity() == BUFF_MIN_SIZE) {
                buff.clear();
                try {
                    POOL_MIN.release(buff);
                } catch (IllegalStateException e) {
                    // 放回 pool 的异常
                }
            } else if (buff.capacity() == BUFF_MAX_SIZE) {
                buff.clear();
                try {
                    POOL_MAX.release(buff);
                } catch (IllegalStateException e) {
                    // 放回 pool 的异常
                }
            } else {
                buff.clear();
            }
        }
    }
}
