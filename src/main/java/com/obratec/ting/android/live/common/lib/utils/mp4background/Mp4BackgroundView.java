/*
 * Plays a muted, looping MP4 inside a FrameLayout that holds a TextureView. The MediaPlayer is
 * created only once the texture's surface is available; a source given before then waits in
 * pendingSource and is applied in onSurfaceTextureAvailable. setMp4DataSource resets the player
 * and prepares it asynchronously. onPrepared starts playback and polls every 100 ms until
 * isPlaying, then fires StartListener. onVideoSizeChanged scales the texture so the video
 * center-crops the view. Setup and playback errors go to the single ErrorListener, and detaching
 * releases the player unless keepMp4WhenDetach is set.
 */
package com.obratec.ting.android.live.common.lib.utils.mp4background;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.resources2.ViewIds;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.xmutil.Logger;

import text.span.DataCallback;

public class Mp4BackgroundView extends FrameLayout implements TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * 从窗口分离后是否要保持背景播放器
     */
    boolean keepMp4WhenDetach = false;
    /**
     * Null until a surface is available, and null again after release or detach. setMediaPlayer
     * checks it to choose between playing now and deferring.
     */
    public MediaPlayer mediaPlayer;
    private DataCallback<String> sourceCallback;
    private TextureView textureView;
    private StartListener startListener;
    private ErrorListener errorListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Non-null while the start poll is scheduled, which keeps onPrepared from scheduling a second
     * poll.
     */
    private Runnable pendingRunnable = null;
    /**
     * Source waiting for the surface; it is cleared once applied in onSurfaceTextureAvailable.
     */
    private String pendingSource;

    public Mp4BackgroundView(@NonNull Context context) {
        super(context);
        initTextureView();
    }

    public Mp4BackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTextureView();

    }

    public Mp4BackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextureView();
    }

    private void initTextureView() {
        // Inflating with attachToRoot true returns this view, so findViewById searches the
        // inflated child layout.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.livecomm_layout_mp4_background, this, true);
        textureView = (TextureView) view.findViewById(ViewIds.live_play_texture_view);
        textureView.setDrawingCacheEnabled(false);
        if (textureView != null) {
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * Expects mediaPlayer to be non-null; both callers reach it only after the player exists.
     * reset returns a used player to the idle state, where setDataSource is allowed.
     */
    private void setMp4DataSource(String mp4DataSource) {
        if (TextUtils.isEmpty(mp4DataSource)) {
            Logger.e("Mp4BackgroundView", "setMp4DataSource failed: mp4DataSource is empty");
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }

        textureView.setVisibility(View.VISIBLE);

        try {
            mediaPlayer.reset();
            mediaPlayer.setVolume(0, 0);
            if (mp4DataSource.startsWith("file:///android_asset/")) {
                AssetFileDescriptor afd = null;
                try {
                    afd = getContext().getAssets().openFd(mp4DataSource.substring(22));
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } catch (Exception e) {
                    if (errorListener != null) {
                        errorListener.onError();
                    }
                } finally {
                    // MediaPlayer documents that the descriptor may be closed as soon as
                    // setDataSource returns, so the asset descriptor is closed here in every case.
                    if (afd != null) {
                        try {
                            afd.close();
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                mediaPlayer.setDataSource(mp4DataSource);
            }
            // prepareAsync returns at once and onPrepared fires later. Looping is set while the
            // player is preparing, so the video repeats.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
        } catch (Throwable e) {
            Logger.e("Mp4BackgroundView", "setMp4DataSource failed: " + e.getMessage() + ", source: " + mp4DataSource);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
        // Runs after every non-empty source attempt, including ones whose setup failed above.
        if (sourceCallback != null) {
            sourceCallback.onDataCallback(mp4DataSource);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * stop and reset can throw in some player states. They are caught and reported so release and
     * the null assignment still happen, and the next setMediaPlayer then rebuilds the player.
     */
    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
                XDCSCollectUtil.statErrorToXDCS("Mp4BackgroundView","release error " + e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getDuration(){
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are cleared before release so no player callback reaches this view afterward.
        if (mediaPlayer != null && !keepMp4WhenDetach) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
            if (pendingRunnable != null) {
                TaskScheduler.removeMain(pendingRunnable);
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (errorListener != null) {
            errorListener.onError();
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        // The poll is scheduled only when a StartListener is set and no poll is already pending.
        if (startListener != null && pendingRunnable == null) {
            postDelayed(pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // The poll ends quietly if the player was released or the listener removed in
                    // the meantime.
                    if (mediaPlayer == null || startListener == null) {
                        pendingRunnable = null;
                        return;
                    }
                    if (mediaPlayer.isPlaying()) {
                        startListener.onStart();
                        pendingRunnable = null;
                    } else {
                        // Reschedules itself every 100 ms until the player reports playing;
                        // onStart then fires once.
                        postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
        // The player is created once and reused when the surface becomes available again; only the
        // surface is replaced.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
        }
        final Surface s = new Surface(surfaceTexture);
        mediaPlayer.setSurface(s);
        try {
            s.release();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Applies a source that setMediaPlayer received before the surface existed.
        if (!TextUtils.isEmpty(pendingSource)) {
            setMp4DataSource(pendingSource);
            pendingSource = null;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // Returning false means TextureView does not release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (textureView == null || mp == null) {
            return;
        }
        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();
        final int mVideoWidth = mp.getVideoWidth();
        final int mVideoHeight = mp.getVideoHeight();
        // Skips scaling until both the view and the video have positive sizes.
        if (viewWidth <= 0 || viewHeight <= 0 || mVideoHeight <= 0 || mVideoWidth <= 0) {
            return;
        }
        // Center-crop: a 1080x1920 view with a 1920x1080 video gives scaleX 0.5625 and scaleY
        // about 1.78, so maxScale is about 1.78. The matrix then scales x by about 3.16 and y by 1
        // around the view center, which undoes the TextureView stretch, keeps the aspect ratio and
        // crops the sides.
        float scaleX = viewWidth * 1.0f / mVideoWidth;
        float scaleY = viewHeight * 1.0f / mVideoHeight;
        float maxScale = Math.max(scaleX, scaleY);
        final float pivotPointX = viewWidth / 2;
        final float pivotPointY = viewHeight / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(maxScale / scaleX, maxScale / scaleY, pivotPointX, pivotPointY);
        textureView.setTransform(matrix);
        Logger.i("Mp4BackgroundView", "onVideoSizeChanged call  width = " + width + " height = " + height + " viewWidth = " + viewWidth + " viewHeight = "
                + viewHeight + " mVideoWidth + " + mVideoWidth + " mVideoHeight = " + mVideoHeight + " scaleX = " + scaleX + " scaleY = " + scaleY
                + " maxScale = " + maxScale);
    }

    /**
     * When true, onDetachedFromWindow keeps the player alive so playback survives the view being
     * detached.
     */
    public void setKeepMp4WhenDetach(boolean keepMp4WhenDetach) {
        this.keepMp4WhenDetach = keepMp4WhenDetach;
    }

    public void setMediaOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * Plays at once when a player exists. Otherwise the source is stored and applied as soon as a
     * surface is ready.
     */
    public void setMediaPlayer(String mp4DataSource) {
        if (mediaPlayer != null) {
            setMp4DataSource(mp4DataSource);
        } else {
            pendingSource = mp4DataSource;
            // After release() the surface is still there and no new onSurfaceTextureAvailable
            // comes, so a new player is built on it now.
            if (textureView != null && textureView.isAvailable()) {
                onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
            }
        }
    }

    public void setMediaPlayerOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setMediaPlayerStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setSourcePreparedListener(DataCallback<String> callback) {
        this.sourceCallback = callback;
    }

    public interface StartListener {

        void onStart();

    }

    public interface ErrorListener {

        void onError();

    }
}
