/*
 * Backs a RenderView with a SurfaceView, sizing it through MeasureHelper and forwarding
 * SurfaceHolder events to the RenderCallback. The created flag tracks whether the holder's surface
 * exists, so a callback set later still gets onSurfaceCreated. The renderReady flag makes
 * onRenderReady fire once per surface, on the first surfaceChanged, and surfaceDestroyed resets it
 * for the next surface.
 */
package com.obratec.ting.android.exoplayer.view.inner;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

/** A RenderView on a SurfaceView; its surface lives and dies with the view. */
public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {
    private final MeasureHelper measureHelper = new MeasureHelper();
    private RenderCallback renderCallback;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean created;
    private boolean renderReady;

    /**
     * There is one handle for the view's whole life; getSurface asks the holder each time, so it
     * returns whichever surface the holder has at that moment.
     */
    private final RenderSurface renderSurface = new RenderSurface() {
        @NonNull
        @Override
        public RenderView getOwner() {
            return SurfaceRenderView.this;
        }

        @Override
        public Surface getSurface() {
            return getHolder().getSurface();
        }
    };

    public SurfaceRenderView(Context context) {
        super(context);
        // This registration is what routes the holder's events to the three overrides below.
        getHolder().addCallback(this);
    }

    @Override
    public void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
        // A callback set after the surface exists is told at once, with the view's current size.
        if (callback != null && created) {
            callback.onSurfaceCreated(renderSurface, getWidth(), getHeight());
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        measureHelper.setVideoSize(videoWidth, videoHeight);
        // The surface buffer takes the video's pixel size, while onMeasure decides the on-screen
        // size it is scaled to.
        getHolder().setFixedSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    /** A SurfaceView's surface always goes with the view, so the setting changes nothing here. */
    @Override
    public void setOwnSurface(boolean ownSurface) {
    }

    @Override
    public void setVideoRotation(int degree) {
        // a SurfaceView cannot be rotated; only the measured size follows the rotation
        measureHelper.setVideoRotation(degree);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        created = true;
        if (renderCallback != null) {
            // Reports 0, 0 because the real size arrives with the surfaceChanged that
            // SurfaceHolder sends after every creation.
            renderCallback.onSurfaceCreated(renderSurface, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // With no callback set, readiness is not marked, so the first surfaceChanged after a
        // callback is set still fires onRenderReady.
        if (renderCallback != null) {
            renderCallback.onSurfaceChanged(renderSurface, format, width, height);
            if (!renderReady) {
                renderReady = true;
                renderCallback.onRenderReady();
            }
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        created = false;
        // Cleared so the next surface fires onRenderReady again.
        renderReady = false;
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(renderSurface);
        }
    }
}
