/*
 * Backs a RenderView with a TextureView, measuring through MeasureHelper, rotating the view itself
 * and turning SurfaceTexture events into RenderCallback calls. The keptTexture and surface fields
 * link onSurfaceTextureAvailable and onSurfaceTextureDestroyed. With ownSurface set, which is the
 * default, destroy returns false so the texture outlives detachment, and the next availability
 * puts it back with setSurfaceTexture, so the Surface handed out stays the same. With ownSurface
 * off, destroy releases the Surface and drops the texture. The first frame update fires
 * onRenderReady once per stream.
 */
package com.obratec.ting.android.exoplayer.view.inner;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

/** A RenderView on a TextureView; with own surface set it keeps its SurfaceTexture while detached. */
public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {
    private final MeasureHelper measureHelper = new MeasureHelper();
    private RenderCallback renderCallback;
    /**
     * The texture the current Surface wraps; it is held across detachment when ownSurface is set.
     */
    private SurfaceTexture keptTexture;
    /**
     * Null until the first texture is available and again after a release.
     */
    private Surface surface;
    private boolean ownSurface = true;
    private boolean renderReady;

    private final RenderSurface renderSurface = new RenderSurface() {
        @NonNull
        @Override
        public RenderView getOwner() {
            return TextureRenderView.this;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
        // A non-null surface means one already exists, so a late callback is told at once with the
        // view's current size.
        if (callback != null && surface != null) {
            callback.onSurfaceCreated(renderSurface, getWidth(), getHeight());
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        measureHelper.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void setOwnSurface(boolean ownSurface) {
        this.ownSurface = ownSurface;
    }

    @Override
    public void setVideoRotation(int degree) {
        measureHelper.setVideoRotation(degree);
        // The view itself is turned here, while MeasureHelper measures it in the video's
        // orientation.
        setRotation(degree);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        // A new texture arriving while another is kept is swapped for the kept one, and no new
        // Surface is made. The first texture, or the kept one coming back, gets a fresh Surface.
        if (ownSurface && keptTexture != null && keptTexture != texture) {
            // hand the kept texture back so the player goes on drawing into the same surface
            setSurfaceTexture(keptTexture);
        } else {
            keptTexture = texture;
            surface = new Surface(texture);
        }
        if (renderCallback != null) {
            // Reached in both branches, so a reattach is reported as onSurfaceCreated.
            renderCallback.onSurfaceCreated(renderSurface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        if (renderCallback != null) {
            // A TextureView gives no pixel format, so 0 is passed.
            renderCallback.onSurfaceChanged(renderSurface, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(renderSurface);
        }
        renderReady = false;
        if (ownSurface) {
            // False tells the TextureView not to release the texture, so surface and keptTexture
            // stay for the next onSurfaceTextureAvailable.
            return false;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        keptTexture = null;
        // True lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
        // The flag is cleared only in onSurfaceTextureDestroyed, so just the first frame after
        // each new texture counts.
        if (!renderReady) {
            renderReady = true;
            if (renderCallback != null) {
                renderCallback.onRenderReady();
            }
        }
    }
}
