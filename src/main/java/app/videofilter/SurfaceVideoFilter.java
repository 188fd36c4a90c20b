/*
 * Runs camera frames through material effects on a dedicated GL thread and renders the result into
 * the client's SurfaceTexture. allocateAndStart creates the thread, an EGL core and the input
 * SurfaceTexture. When the frame size changes, dequeueInputBuffer points the EGL output at the
 * client's texture through setupSurface. onFrameAvailable then copies each frame into an offscreen
 * texture, passes it to the effect controller, and draws either the processed or the original
 * texture. GL setup and teardown are posted to the thread's handler, and callers block on a
 * CountDownLatch until that work finishes.
 */
package app.videofilter;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;

import app.live.material.MaterialEffectController;

import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import opengl.Callback;
import opengl.EglCore;
import opengl.GlUtil;
import opengl.TextureDrawer;

public class SurfaceVideoFilter extends ZegoVideoFilter implements SurfaceTexture.OnFrameAvailableListener {

    private Client client;
    private HandlerThread thread = null;
    /**
     * Volatile so that a handler set or cleared on one thread is seen by the others.
     */
    private volatile Handler handler = null;
    /**
     * Set from Callback.isSupported() at start. It chooses between setPresentationTime and
     * swapBuffers after each frame.
     */
    private boolean enabled = false;
    private EglCore renderer = null;
    private TextureDrawer drawer = null;
    private SurfaceTexture surfaceTexture = null;
    private Surface surface = null;
    /**
     * Filled for each frame from the SurfaceTexture, then multiplied in place by flipMatrix.
     */
    private final float[] transformMatrix = new float[16];
    /**
     * GL names where 0 means not created yet. onFrameAvailable uses this to create them lazily,
     * and the release paths use it to skip deletion.
     */
    private int externalTexture = 0;
    private int framebuffer = 0;
    private int texture = 0;
    /**
     * The current output size. It is reset to 0 on release, so the next dequeueInputBuffer of any
     * size runs setupSurface again.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Stays the identity matrix, so the final draw copies the texture to the output unchanged.
     */
    private final float[] outputMatrix = new float[16];
    private final float[] flipMatrix = new float[16];
    private final MaterialEffectController listener;

    public SurfaceVideoFilter(@NonNull MaterialEffectController listener) {
        super();
        this.listener = listener;
        this.initMatrices();
    }

    private void initMatrices() {
        Matrix.setIdentityM(outputMatrix, 0);
        // flip matrix: 180 degree rotation around the texture center
        Matrix.setIdentityM(flipMatrix, 0);
        // Maps texture coordinate (s, t) to (s, 1 - t). For example, (0.2, 0.1) becomes (0.2,
        // 0.9), a vertical flip.
        Matrix.translateM(flipMatrix, 0, 0.5f, 0.5f, 0);
        float[] matrix = new float[16];
        Matrix.setRotateEulerM(matrix, 0, 180, 0, 0);
        Matrix.multiplyMM(flipMatrix, 0, flipMatrix, 0, matrix, 0);
        Matrix.translateM(flipMatrix, 0, -0.5f, -0.5f, 0);
    }

    /**
     * Full teardown on the GL thread. GL objects are deleted only while the EGL core is valid and
     * current. After that, the core, the output Surface and the input SurfaceTexture are released.
     */
    private void releaseGl() {
        if (renderer.isValid()) {
            renderer.makeCurrent();
            if (texture != 0) {
                GLES20.glDeleteTextures(1, new int[]{ texture }, 0);
                texture = 0;
            }
            if (framebuffer != 0) {
                GLES20.glDeleteFramebuffers(1, new int[]{ framebuffer }, 0);
                framebuffer = 0;
            }
            if (drawer != null) {
                drawer.release();
                drawer = null;
            }
            if (this.externalTexture != 0) {
                // The SurfaceTexture is detached before its texture name is deleted, so it no
                // longer refers to that name.
                this.surfaceTexture.detachFromGLContext();
                GLES20.glDeleteTextures(1, new int[]{ this.externalTexture }, 0);
                this.externalTexture = 0;
            }
            this.listener.clearEffects();
            this.listener.stop();
        }
        renderer.release();
        renderer = null;
        width = 0;
        height = 0;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            // The listener is cleared before release so no further frame callbacks reach this
            // filter.
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Rebuilds the output for a new size on the GL thread. Zeroing texture, framebuffer and
     * externalTexture makes the next onFrameAvailable recreate them at w×h and reattach the input.
     */
    private void setupSurface(SurfaceTexture st, int w, int h) {
        if (renderer.isValid()) {
            renderer.makeCurrent();
            if (texture != 0) {
                GLES20.glDeleteTextures(1, new int[]{ texture }, 0);
                texture = 0;
            }
            if (framebuffer != 0) {
                GLES20.glDeleteFramebuffers(1, new int[]{ framebuffer }, 0);
                framebuffer = 0;
            }
            if (drawer != null) {
                drawer.release();
                drawer = null;
            }
            if (this.externalTexture != 0) {
                this.surfaceTexture.detachFromGLContext();
                GLES20.glDeleteTextures(1, new int[]{ this.externalTexture }, 0);
                this.externalTexture = 0;
            }
            this.listener.stop();
            this.listener.clearEffects();
            // The old output surface and context are detached before the new Surface is set as
            // output.
            renderer.detachSurface();
            renderer.detachContext();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Sizes the client's texture buffers to the frame size before wrapping them as the EGL
        // output surface.
        st.setDefaultBufferSize(w, h);
        surface = new Surface(st);
        width = w;
        height = h;
        renderer.setOutputSurface(surface);
        renderer.makeCurrent();
        // The controller is started and then paused, so it stays inactive until it is resumed.
        this.listener.start();
        this.listener.pause();
    }

    @Override
    protected void allocateAndStart(Client client) {
        this.client = client;
        thread = new HandlerThread("video-filter");
        thread.start();
        handler = new Handler(thread.getLooper());
        final CountDownLatch ready = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                renderer = EglCore.create(null, EglCore.configFlags);
                // The SurfaceTexture is created on texture 0 and detached at once, so
                // onFrameAvailable can attach a real external texture while the EGL context is
                // current. Registering the listener on this thread ties frame callbacks to its
                // looper.
                surfaceTexture = new SurfaceTexture(0);
                surfaceTexture.setOnFrameAvailableListener(SurfaceVideoFilter.this);
                surfaceTexture.detachFromGLContext();
                enabled = Callback.isSupported();
                ready.countDown();
            }
        });
        try {
            // Blocks the caller until setup has run. An interrupt prints the stack trace and
            // returns without waiting any further.
            ready.await();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int dequeueInputBuffer(final int w, final int h, int stride) {
        // Only tightly packed four-byte pixels are accepted: width 1280 needs stride 5120, and any
        // other stride returns -1.
        if (stride != w * 4) {
            return -1;
        }
        if (this.width != w || this.height != h) {
            // The client's own buffer is requested first. If that fails, the stored size stays
            // unchanged, so the next call tries again.
            if (
                    this.client.dequeueInputBuffer(w, h, stride) < 0
            ) {
                return -1;
            }
            final SurfaceTexture st = this.client.getSurfaceTexture();
            final CountDownLatch latch = new CountDownLatch(1);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Surface setup runs on the GL thread while this caller waits on the latch, so
                    // setup completes before 0 is returned unless the wait is interrupted.
                    setupSurface(st, w, h);
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // Index 0 is the only buffer this filter reports.
        return 0;
    }

    @Override
    protected ByteBuffer getInputBuffer(int i) {
        // No byte buffer is handed out. Frames reach the filter through the SurfaceTexture from
        // getSurfaceTexture and are handled in onFrameAvailable.
        return null;
    }

    @Override
    protected void queueInputBuffer(int i, int i1, int i2, int i3, long l) {

    }

    @Override
    protected SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    protected void stopAndDeAllocate() {
        final CountDownLatch ready = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                releaseGl();
                ready.countDown();
            }
        });
        try {
            ready.await();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        handler = null;
        thread.quit();
        thread = null;
        this.client.destroy();
        this.client = null;
    }

    @Override
    protected int supportBufferType() {
        return 8;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // The external texture is created and attached on the first frame after start or setup,
        // while the EGL context is current.
        if (this.externalTexture == 0) {
            this.externalTexture = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            st.attachToGLContext(this.externalTexture);
        }
        // updateTexImage latches the newest frame into the external texture before its timestamp
        // and transform are read.
        st.updateTexImage();
        long timestamp = st.getTimestamp();
        st.getTransformMatrix(transformMatrix);
        if (drawer == null) {
            drawer = new TextureDrawer();
        }
        // A zero texture means a new size, so an empty RGBA texture of width×height and a
        // framebuffer over it are built. Later frames rebind that framebuffer explicitly before
        // drawing.
        if (this.texture == 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            this.texture = GlUtil.createTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            this.framebuffer = GlUtil.createFramebuffer(this.texture);
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The frame's transform is combined with the vertical flip before the frame is drawn into
        // the offscreen texture.
        Matrix.multiplyMM(transformMatrix, 0, transformMatrix, 0, flipMatrix, 0);
        drawer.drawOes(this.externalTexture, transformMatrix, width, height, 0, 0, width, height);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The controller supplies a target texture and reports whether updateFrame wrote effects
        // into it. If it did not, the unprocessed offscreen texture is shown instead.
        int destTex = this.listener.getEffectState(width, height);
        boolean update = this.listener.updateFrame(texture, destTex,
                width, height, 0, timestamp);
        // Binding framebuffer 0 targets the EGL window surface, so the final draw goes to the
        // client's texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (update) {
            drawer.drawTexture(destTex, outputMatrix, width, height, 0, 0, width, height);
        } else {
            drawer.drawTexture(texture, outputMatrix, width, height, 0, 0, width, height);
        }
        // When enabled, the timestamp goes to the renderer through its Callback interface instead
        // of a swapBuffers call here.
        if (enabled) {
            ((Callback)renderer).setPresentationTime(timestamp);
        } else {
            renderer.swapBuffers();
        }
    }

    @Override
    protected void onProcessCallback(int i, int i1, int i2, long l) {

    }
}
