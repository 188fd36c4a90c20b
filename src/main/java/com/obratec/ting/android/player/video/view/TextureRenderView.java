package com.obratec.ting.android.player.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.player.api2.MediaPlayer2;
import ui.video.VideoSurfaceController;

/**
 * The texture render view XmExoVideoView makes for render type 2: a TextureView that sizes itself
 * to the video (keeping its ratio inside the parent, turned by the video rotation) and hands its
 * surface to the player through its SurfaceHost. XmExoVideoView handles the surface lifecycle in
 * these callbacks (its log lines name them): surface available -> onSurfaceSizeChanged(host, w, h),
 * size changed -> onSurfaceChanged(host, 0, w, h), surface destroyed -> onSurfaceCreated(host).
 */
public class TextureRenderView extends TextureView implements VideoSurfaceController, TextureView.SurfaceTextureListener {

    private final List<SurfaceCallback> callbacks = new CopyOnWriteArrayList<>();
    private Surface surface;
    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int videoRotation;
    private int aspectRatio;

    private final SurfaceHost surfaceHost = new SurfaceHost() {
        @NonNull
        @Override
        public VideoSurfaceController getRenderer() {
            return TextureRenderView.this;
        }

        @Override
        public void setPlayer(MediaPlayer2 player) {
            if (player != null) {
                player.setSurface(surface);
            }
        }
    };

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public SurfaceHost getSurfaceHolder() {
        return surfaceHost;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void addCallback(@NonNull SurfaceCallback callback) {
        callbacks.add(callback);
        // A callback added after the surface exists learns of it at once.
        if (surface != null) {
            callback.onSurfaceSizeChanged(surfaceHost, getWidth(), getHeight());
        }
    }

    @Override
    public void removeCallback(@NonNull SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void setAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setSurfaceSize(int width, int height) {
        if (width > 0 && height > 0) {
            sarNum = width;
            sarDen = height;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degrees) {
        videoRotation = degrees;
        setRotation(degrees);
        requestLayout();
    }

    /**
     * A texture view scales every frame into its bounds, so playback never waits for the surface
     * to match the video size.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Aspect ratio 3 stretches the video to the parent; every other mode keeps the ratio.
        if (videoWidth > 0 && videoHeight > 0 && aspectRatio != 3) {
            float videoRatio = (float) videoWidth / videoHeight;
            if (sarNum > 0 && sarDen > 0) {
                videoRatio = videoRatio * sarNum / sarDen;
            }
            if (videoRotation == 90 || videoRotation == 270) {
                videoRatio = 1 / videoRatio;
                int swap = width;
                width = height;
                height = swap;
            }
            if (width > height * videoRatio) {
                width = (int) (height * videoRatio);
            } else {
                height = (int) (width / videoRatio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceSizeChanged(surfaceHost, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceChanged(surfaceHost, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceCreated(surfaceHost);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
