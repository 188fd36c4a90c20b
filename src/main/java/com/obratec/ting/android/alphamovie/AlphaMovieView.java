/*
 * Plays a file path into this view's texture once its surface exists: setVideoFromSD stores the
 * path and plays it at once, or leaves it for onSurfaceTextureAvailable. One player is made lazily
 * and reused; each play resets it, binds the surface, sets the source and prepares it, and the
 * prepared callback starts playback. When the texture is destroyed, the player and surface are
 * released, so the next surface builds a new player. stopPlayback and release also drop a path
 * still waiting to play.
 */
package com.obratec.ting.android.alphamovie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import ui.media.AlphaMovieViewAttrs;
import ui.media.LogSink;

/**
 * Plays a gift animation video (an MP4 from local storage) into this texture view through a
 * MoviePlayer: the MediaPlayer one, or the ExoPlayer one when the decodePlayerType attribute is 1.
 * The started listener is told once the first prepared video starts, the ended listener when it
 * completes; errors go to the error listener set last.
 */
public class AlphaMovieView extends GLTextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "AlphaMovieView";

    /** Told when a prepared video starts playing. */
    public interface OnVideoStartedListener {
        void start();
    }

    /** Told when a video played to its end. */
    public interface OnVideoEndedListener {
        void fadeOutAndStop();
    }

    /**
     * Fixed at construction from the layout attribute: 1 selects ExoMoviePlayer, and any other
     * value, including a missing attribute, selects MediaMoviePlayer.
     */
    private final int decodePlayerType;
    private int scaleType;
    private float topLinearAlphaRange;
    private MoviePlayer player;
    /**
     * Wraps the current texture; null before the texture is available and after it is destroyed,
     * and playback is only set up while it is non-null.
     */
    private Surface surface;
    /**
     * The path waiting for a surface; if setVideoFromSD is called several times before the surface
     * exists, only the last path is played.
     */
    private String pendingPath;
    private OnVideoStartedListener startedListener;
    private OnVideoEndedListener endedListener;
    private OnErrorListener errorListener;
    private MediaPlayer.OnErrorListener mediaErrorListener;

    public AlphaMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int playerType = 0;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, AlphaMovieViewAttrs.AlphaMovieView);
            scaleType = array.getInt(AlphaMovieViewAttrs.AlphaMovieView_scaleType, 0);
            playerType = array.getInt(AlphaMovieViewAttrs.AlphaMovieView_decodePlayerType, 0);
            array.recycle();
        }
        decodePlayerType = playerType;
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        this.startedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        this.endedListener = listener;
    }

    /**
     * Setting either form of error listener clears the other, so errors reach only the listener
     * set last.
     */
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
        this.mediaErrorListener = null;
    }

    /** The MediaPlayer form of the error listener; its player argument is null. */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.mediaErrorListener = listener;
        this.errorListener = null;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public int getScaleType() {
        return scaleType;
    }

    /** The height fraction at the top of the video that fades in linearly (0 = none). */
    public void setTopLinearAlphaRange(float range) {
        this.topLinearAlphaRange = range;
    }

    public float getTopLinearAlphaRange() {
        return topLinearAlphaRange;
    }

    /**
     * Plays the file at path; it starts once the view's surface is available.
     */
    public void setVideoFromSD(String path) {
        // A null or empty path is ignored and leaves any earlier pending path in place.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        pendingPath = path;
        if (surface != null) {
            playPending();
        }
    }

    private MoviePlayer obtainPlayer() {
        if (player == null) {
            // Listeners are attached once, when the player is created, but they read the listener
            // fields each time they fire, so setters called later still take effect.
            player = decodePlayerType == 1 ? new ExoMoviePlayer(getContext()) : new MediaMoviePlayer(getContext());
            player.setOnPreparedListener(p -> {
                p.start();
                if (startedListener != null) {
                    startedListener.start();
                }
            });
            player.setOnCompletionListener(p -> {
                if (endedListener != null) {
                    endedListener.fadeOutAndStop();
                }
            });
            // The error listener is consulted first, then the MediaPlayer form; with neither set,
            // false reports the error as unhandled.
            player.setOnErrorListener((p, what, extra, exception) -> {
                log("play error what=" + what + " extra=" + extra);
                if (errorListener != null) {
                    return errorListener.onError(p, what, extra, exception);
                }
                if (mediaErrorListener != null) {
                    return mediaErrorListener.onError(null, what, extra);
                }
                return false;
            });
        }
        return player;
    }

    /**
     * The pending path is cleared before playing so that a later surface callback does not replay
     * it.
     */
    private void playPending() {
        String path = pendingPath;
        pendingPath = null;
        MoviePlayer moviePlayer = obtainPlayer();
        try {
            // A reset comes first so a player reused after an earlier video can accept a new data
            // source.
            moviePlayer.reset();
            moviePlayer.setSurface(surface);
            moviePlayer.setDataSource(path);
            moviePlayer.setLooping(false);
            moviePlayer.prepare();
        } catch (Exception e) {
            log("play " + path + " failed: " + e);
            if (errorListener != null) {
                errorListener.onError(moviePlayer, 0, 0, e);
            } else if (mediaErrorListener != null) {
                mediaErrorListener.onError(null, 0, 0);
            }
        }
    }

    /**
     * Only stops playback; the player object is kept and reset before the next video.
     */
    public void stopPlayback() {
        pendingPath = null;
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        pendingPath = null;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (pendingPath != null) {
            playPending();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * Messages go to the logger shared through GLTextureView and are dropped while none is set.
     */
    private static void log(String msg) {
        LogSink logger = getLogger();
        if (logger != null) {
            logger.i(TAG, msg);
        }
    }
}
