/*
 * Contract for a video rendering surface that a player draws into. It exposes its View, accepts
 * aspect ratio, video size, surface size and rotation settings, and reports surface creation and
 * size changes to registered SurfaceCallbacks. Each callback receives a SurfaceHost that links
 * back to its controller and accepts a MediaPlayer2.
 */
package ui.video;

import android.view.View;

import androidx.annotation.NonNull;

import app.player.api2.MediaPlayer2;

/**
 * Video rendering backend.
 */
abstract public interface VideoSurfaceController {

    View getView();

    void addCallback(@NonNull SurfaceCallback callback);

    void removeCallback(@NonNull SurfaceCallback callback);

    void setAspectRatio(int ratio);

    void setVideoSize(int width, int height);

    void setSurfaceSize(int width, int height);

    void setVideoRotation(int degrees);

    boolean isReady();

    /**
     * Callback interface.
     */
    interface SurfaceCallback {
        void onSurfaceCreated(@NonNull SurfaceHost host);

        void onSurfaceChanged(
                @NonNull SurfaceHost host,
                int format,
                int renderWidth,
                int renderHeight);

        void onSurfaceSizeChanged(
                @NonNull SurfaceHost host,
                int surfaceWidth,
                int surfaceHeight);
    }

    /**
     * Interface for the SurfaceHost
     */
    interface SurfaceHost {

        @NonNull
        VideoSurfaceController getRenderer();

        void setPlayer(MediaPlayer2 player);
    }
}
