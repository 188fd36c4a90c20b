/*
 * A FrameLayout that hosts a single render view, either texture-based or surface-based, and passes
 * that view's surface lifecycle on to one SurfaceCallback. The render view is created and added
 * during construction and reports through renderCallback. That callback keeps the current Surface
 * and its size, then notifies the outside listener. Sizing, aspect ratio, rotation and ownership
 * calls are forwarded to the render view.
 */
package com.obratec.ting.android.exoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.exoplayer.view.inner.RenderView;
import com.obratec.ting.android.exoplayer.view.inner.SurfaceRenderView;
import com.obratec.ting.android.exoplayer.view.inner.TextureRenderView;
import com.obratec.ting.android.xmutil.Logger;

public class XmPlayerVideoView extends FrameLayout {
    public interface SurfaceCallback {
        void onRenderReady();

        void onSurfaceReady(Surface surface);

        void onSurfaceSizeChanged(int width, int height);

        void onSurfaceDestroyed();
    }

    private Context context;
    private RenderView renderView;
    private Surface surface;
    private RenderView.RenderSurface renderSurface;
    private int videoWidth;
    private int videoHeight;
    /**
     * Read by initRenderView during construction, so it has to be set before init runs.
     * Constructors that don't take it keep the default, true.
     */
    private boolean ownSurface = true;
    private SurfaceCallback surfaceCallback;
    /**
     * Each handler first checks that the event came from the current renderView. Events from any
     * other render view are logged and dropped, so they can't overwrite the stored surface or
     * size.
     */
    private RenderView.RenderCallback renderCallback = new RenderView.RenderCallback() {
        @Override
        public void onRenderReady() {
            if (surfaceCallback != null) {
                surfaceCallback.onRenderReady();
            }
        }

        @Override
        public void onSurfaceChanged(@NonNull RenderView.RenderSurface renderSurface, int format, int width, int height) {
            if (renderSurface.getOwner() != renderView) {
                Logger.e("XmPlayerVideoView", "onSurfaceChanged: unmatched render callback");
                return;
            }

            Logger.d("XmPlayerVideoView", "XmPlayerVideoView onSurfaceChanged" + " width: " + width + ", height: " + height);
            videoWidth = width;
            videoHeight = height;
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceSizeChanged(width, height);
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull RenderView.RenderSurface renderSurface) {
            if (renderSurface.getOwner() != renderView) {
                Logger.e("XmPlayerVideoView", "onSurfaceDestroyed: unmatched render callback");
                return;
            }

            Logger.d("XmPlayerVideoView", "XmPlayerVideoView onSurfaceDestroyed");
            // Only the render surface reference is cleared here; the surface field set in
            // onSurfaceCreated is left as it is.
            XmPlayerVideoView.this.renderSurface = null;
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceDestroyed();
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull RenderView.RenderSurface renderSurface, int width, int height) {
            if (renderSurface.getOwner() != renderView) {
                Logger.e("XmPlayerVideoView", "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            Logger.d("XmPlayerVideoView", "XmPlayerVideoView onSurfaceCreated" + " width: " + width + ", height: " + height);

            XmPlayerVideoView.this.renderSurface = renderSurface;
            // The Surface is taken from the render surface when it is created, and that same
            // object is handed to the listener and returned by getSurface.
            surface = XmPlayerVideoView.this.renderSurface.getSurface();
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceReady(surface);
            }
        }
    };

    public XmPlayerVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public XmPlayerVideoView(@NonNull Context context, boolean ownSurface) {
        super(context);
        // Assigned before init so that initRenderView picks the render view type from this
        // argument and not from the default.
        this.ownSurface = ownSurface;
        init(context);
    }


    public XmPlayerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XmPlayerVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initRenderView() {
        // a TextureView-based render view when ownSurface is set, otherwise a SurfaceView-based one
        renderView = ownSurface ? new TextureRenderView(context) : new SurfaceRenderView(context);
        // With WRAP_CONTENT and CENTER gravity, the render view's own measured size sets its size,
        // and it is centered inside this frame.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT , Gravity.CENTER);
        // The cast requires every RenderView implementation to be a View subclass.
        addView((View) renderView, params);
        // The callback is registered after the view is added, and every event goes through the
        // ownership check in renderCallback.
        renderView.setRenderCallback(renderCallback);
    }

    private void init(Context context) {
        this.context = context;
        initRenderView();
    }

    public View getRenderView() {
        return (View) renderView;
    }

    /**
     * Returns null until onSurfaceCreated has run for the current render view.
     */
    public Surface getSurface() {
        return surface;
    }

    /**
     * Sizes that are not positive are ignored; for example, setVideoSize(0, 720) leaves the render
     * view unchanged.
     */
    public void setVideoSize(int width, int height) {
        if (this.renderView != null && width > 0 && height > 0) {
            this.renderView.setVideoSize(width, height);
        }
    }

    public void setAspectRatio(int aspectRatio) {
        if (this.renderView != null) {
            this.renderView.setAspectRatio(aspectRatio);
        }
    }

    /**
     * Only forwards the flag to the existing render view. It does not update the ownSurface field
     * or replace the view, so the texture or surface type chosen at construction stays.
     */
    public void setOwnSurface(boolean ownSurface) {
        if (this.renderView != null) {
            this.renderView.setOwnSurface(ownSurface);
        }
    }

    /**
     * A callback set after the surface already exists does not receive onSurfaceReady for it, so
     * the caller should check getSurface.
     */
    public void setSurfaceCallback(SurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    public void setVideoRotation(int degree) {
        if (renderView != null) {
            renderView.setVideoRotation(degree);
        }
    }
}
