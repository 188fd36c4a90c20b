/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoavkit2.videofilter;

import android.graphics.SurfaceTexture;

import java.nio.ByteBuffer;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public abstract class ZegoVideoFilter {
    public static final int BUFFER_TYPE_MEM = 1;
    public static final int BUFFER_TYPE_SURFACE_TEXTURE = 8;

    /** What the engine hands a filter to take its frames. */
    public interface Client {
        int dequeueInputBuffer(int width, int height, int stride);
        ByteBuffer getInputBuffer(int index);
        void queueInputBuffer(int index, int width, int height, int stride, long timestamp100n);
        SurfaceTexture getSurfaceTexture();
        void destroy();
    }

    protected abstract void allocateAndStart(Client client);
    protected abstract void stopAndDeAllocate();
    protected abstract int supportBufferType();
    protected abstract int dequeueInputBuffer(int width, int height, int stride);
    protected abstract ByteBuffer getInputBuffer(int index);
    protected abstract void queueInputBuffer(int index, int width, int height, int stride, long timestamp100n);
    protected abstract SurfaceTexture getSurfaceTexture();
    protected abstract void onProcessCallback(int textureId, int width, int height, long timestamp100n);
}
