package com.obratec.ting.android.exoplayer.view.inner;

import android.view.Surface;

import androidx.annotation.NonNull;

/**
 * A view that a video is rendered into (a TextureView or a SurfaceView), sized from the video size,
 * rotation and aspect-ratio mode, and reporting its surface's lifecycle to one RenderCallback.
 */
public interface RenderView {
    /** Fit inside the parent, keeping the video's ratio. */
    int AR_ASPECT_FIT_PARENT = 0;
    /** Fill the parent, keeping the video's ratio (the overflow is cut off). */
    int AR_ASPECT_FILL_PARENT = 1;
    /** The video's own size. */
    int AR_ASPECT_WRAP_CONTENT = 2;
    /** Stretch to the parent. */
    int AR_MATCH_PARENT = 3;
    /** Fit inside the parent at 16:9. */
    int AR_16_9_FIT_PARENT = 4;
    /** Fit inside the parent at 4:3. */
    int AR_4_3_FIT_PARENT = 5;

    /** The surface of one render view. */
    interface RenderSurface {
        @NonNull
        RenderView getOwner();

        Surface getSurface();
    }

    interface RenderCallback {
        /** The view has shown its first frame (texture) or laid out its surface (surface view). */
        void onRenderReady();

        void onSurfaceCreated(@NonNull RenderSurface renderSurface, int width, int height);

        void onSurfaceChanged(@NonNull RenderSurface renderSurface, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderSurface renderSurface);
    }

    void setRenderCallback(RenderCallback callback);

    void setVideoSize(int videoWidth, int videoHeight);

    void setAspectRatio(int aspectRatio);

    /** When set, the view keeps its surface while it is detached and hands the same one back. */
    void setOwnSurface(boolean ownSurface);

    void setVideoRotation(int degree);
}
