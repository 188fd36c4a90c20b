/*
 * Adapts ExoPlayer to the XMediaplayerImpl contract. Callers set a data source, call prepareAsync
 * and then start. One Player.Listener turns ExoPlayer's state changes into the prepared,
 * completion, seek-complete and error callbacks. While playback runs, a task reposted on the
 * player's looper reports position and buffering once a second. Each control call also tells the
 * optional DataSourceInterceptor first, so it sees prepare, seek, stop, reset and release before
 * ExoPlayer acts on them.
 */
package app.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.XmPlaybackStatsListener;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;
import com.obratec.ting.android.player.XMediaPlayer;
import com.obratec.ting.android.player.XMediaplayerImpl;
import com.obratec.ting.android.player.model.HttpConfig;

/**
 * An XMediaplayerImpl over ExoPlayer: the player's events go to the XMediaPlayer listeners and
 * to the data source interceptor's lifecycle hooks; stats listeners are attached to the ExoPlayer.
 */
public class XmExoMediaPlayer implements XMediaplayerImpl {

    /**
     * Period of progressTask. With 1000, listeners get a position roughly every second while
     * playing.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000;

    private final Context context;
    private final DataSourceInterceptor interceptor;
    private final ExoPlayer exoPlayer;
    private final DefaultBandwidthMeter bandwidthMeter;
    private final Handler handler;
    private String playUrl;
    private HttpConfig httpConfig;
    private float volume = 1f;
    private boolean preparing;

    private XMediaPlayer.PreparedListener preparedListener;
    private XMediaPlayer.CompletionListener completionListener;
    private XMediaPlayer.SeekCompleteListener seekCompleteListener;
    private XMediaPlayer.ErrorListener errorListener;
    private XMediaPlayer.InfoListener infoListener;
    private XMediaPlayer.BufferingUpdateListener bufferingUpdateListener;
    private XMediaPlayer.ProgressListener progressListener;
    private XMediaPlayer.PlaybackListener playbackListener;
    private XMediaPlayer.CallbackListener callbackListener;

    /**
     * Reports position and buffer percent to the listeners and the interceptor. It reschedules
     * itself only while ExoPlayer is playing, and onIsPlayingChanged starts it again.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (progressListener != null) {
                progressListener.onProgress(XmExoMediaPlayer.this, getCurrentPosition());
            }
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(XmExoMediaPlayer.this, getBufferPercent());
            }
            if (interceptor != null) {
                interceptor.onProgress(getCurrentPosition());
            }
            if (exoPlayer.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public XmExoMediaPlayer(Context context, DataSourceInterceptor interceptor) {
        // Uses the application context when there is one, otherwise the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.interceptor = interceptor;
        // The handler and ExoPlayer share this looper: the creating thread's when it has one, else
        // the main thread. ExoPlayer must be called on that thread, and the listener and
        // progressTask run there too.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
        // A process-wide bandwidth meter; getNetSpeed reads its estimate.
        this.bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this.context);
        this.exoPlayer = new ExoPlayer.Builder(this.context)
                .setLooper(looper)
                .setBandwidthMeter(bandwidthMeter)
                .build();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The preparing flag makes onPrepared fire once per prepareAsync. Later returns to
                // READY after a seek or rebuffering do not fire it again.
                if (state == Player.STATE_READY && preparing) {
                    preparing = false;
                    if (preparedListener != null) {
                        preparedListener.onPrepared(XmExoMediaPlayer.this);
                    }
                } else if (state == Player.STATE_ENDED) {
                    // On end of playback the interceptor hears it before the completion listener.
                    if (interceptor != null) {
                        interceptor.onComplete();
                    }
                    if (completionListener != null) {
                        completionListener.onCompletion(XmExoMediaPlayer.this);
                    }
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Removing first keeps at most one progressTask chain pending, however often
                // playing toggles.
                handler.removeCallbacks(progressTask);
                if (isPlaying) {
                    handler.post(progressTask);
                }
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // Only user seeks report seek completion; automatic transitions such as a loop
                // restart do not.
                if (reason == Player.DISCONTINUITY_REASON_SEEK && seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(XmExoMediaPlayer.this);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Clears the flag so that a READY after an error is not reported as a finished
                // prepare.
                preparing = false;
                if (errorListener != null) {
                    // ExoPlayer's error code goes out as "what"; "extra" is always 0.
                    errorListener.onError(XmExoMediaPlayer.this, error.errorCode, 0, error.getMessage());
                }
            }
        });
    }

    /**
     * Whether the FFmpeg extension audio renderer is wanted (DecodeConfig decides per device). The
     * build carries no FFmpeg extension, so ExoPlayer's platform decoders play either way.
     */
    public void setAudioRendererEnabled(boolean enabled) {
        ffmpegAudioRenderer = enabled;
    }

    private boolean ffmpegAudioRenderer;

    public void addStatsListener(XmPlaybackStatsListener listener) {
        // Stats listeners are attached as ExoPlayer analytics listeners and receive its analytics
        // events directly.
        exoPlayer.addAnalyticsListener(listener);
    }

    public void removeStatsListener(XmPlaybackStatsListener listener) {
        exoPlayer.removeAnalyticsListener(listener);
    }

    /** Bitrate of the audio being played, bit/s; 0 when unknown. */
    public int getBitrate() {
        Format format = exoPlayer.getAudioFormat();
        // The audio format is null when no audio track is selected yet.
        return format == null || format.bitrate == Format.NO_VALUE ? 0 : format.bitrate;
    }

    /** Estimated download speed, kbit/s. */
    public float getNetSpeed() {
        // The meter estimates bit/s; for example, 128000 becomes 128.0 kbit/s.
        return bandwidthMeter.getBitrateEstimate() / 1000f;
    }

    @Override
    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    @Override
    public void setProgressListener(XMediaPlayer.ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public int getCurrentPosition() {
        return (int) exoPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        long duration = exoPlayer.getDuration();
        // Duration is C.TIME_UNSET until ExoPlayer knows it, for example before prepare completes;
        // callers then get 0.
        return duration == C.TIME_UNSET ? 0 : (int) duration;
    }

    @Override
    public void setVolume2(float leftVolume, float rightVolume) {
        // ExoPlayer has a single volume, so the louder channel wins: (0.3, 0.8) sets 0.8.
        volume = Math.max(leftVolume, rightVolume);
        exoPlayer.setVolume(volume);
    }

    @Override
    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public void setDataSource(String data) {
        playUrl = data;
        // The interceptor hears the new Uri before the item is set, and only for non-null data.
        if (interceptor != null && data != null) {
            interceptor.onUriChanged(Uri.parse(data));
        }
        // Replaces the current item without preparing it; prepareAsync must follow before
        // playback.
        exoPlayer.setMediaItem(MediaItem.fromUri(data));
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    @Override
    public int getBufferPercent() {
        // A value from 0 to 100.
        return exoPlayer.getBufferedPercentage();
    }

    @Override
    public long getTotalBufferedDuration() {
        return exoPlayer.getTotalBufferedDuration();
    }

    @Override
    public void setPlaybackListener(XMediaPlayer.PlaybackListener listener) {
        this.playbackListener = listener;
    }

    @Override
    public void setBufferingUpdateListener(XMediaPlayer.BufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    @Override
    public void setTempo(float tempo) {
        // The one-argument PlaybackParameters changes speed and leaves pitch at 1, so a tempo of
        // 1.5 plays 1.5 times faster.
        exoPlayer.setPlaybackParameters(new PlaybackParameters(tempo));
    }

    @Override
    public float getTempo() {
        return exoPlayer.getPlaybackParameters().speed;
    }

    @Override
    public void setLooping(boolean looping) {
        // REPEAT_MODE_ONE replays the current item endlessly.
        exoPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setPreparedListener(XMediaPlayer.PreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setCompletionListener(XMediaPlayer.CompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setErrorListener(XMediaPlayer.ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setInfoListener(XMediaPlayer.InfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setSeekCompleteListener(XMediaPlayer.SeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setCallbackListener(XMediaPlayer.CallbackListener listener) {
        this.callbackListener = listener;
    }

    @Override
    public void prepareAsync() {
        // Set before prepare so that the READY this prepare leads to is reported as prepared.
        preparing = true;
        if (interceptor != null) {
            interceptor.onPrepare();
        }
        exoPlayer.prepare();
    }

    @Override
    public void start() {
        // play() sets play-when-ready; if preparation is still running, playback begins once
        // ready.
        exoPlayer.play();
    }

    @Override
    public void seekTo2(int msec) {
        if (interceptor != null) {
            interceptor.onSeek(msec);
        }
        // The interceptor sees the target position, in milliseconds, before ExoPlayer seeks.
        exoPlayer.seekTo(msec);
    }

    @Override
    public void stop() {
        if (interceptor != null) {
            interceptor.onStop();
        }
        // stop() keeps the media item, so prepareAsync can start it again.
        exoPlayer.stop();
    }

    @Override
    public void pause() {
        exoPlayer.pause();
    }

    @Override
    public void release() {
        // Removes the pending progressTask before release so that no posted run touches the
        // released player.
        handler.removeCallbacks(progressTask);
        if (interceptor != null) {
            interceptor.onRelease();
        }
        exoPlayer.release();
    }

    @Override
    public void reset() {
        // Unlike stop, reset also drops the media item and the stored URL, so setDataSource and
        // prepareAsync are needed again.
        preparing = false;
        if (interceptor != null) {
            interceptor.onReset();
        }
        exoPlayer.stop();
        exoPlayer.clearMediaItems();
        playUrl = null;
    }

    @Override
    public void setWakeMode(boolean isKeep) {
        // WAKE_MODE_NETWORK keeps the CPU and Wi-Fi awake during playback; WAKE_MODE_NONE holds
        // neither.
        exoPlayer.setWakeMode(isKeep ? C.WAKE_MODE_NETWORK : C.WAKE_MODE_NONE);
    }

    @Override
    public XMediaplayerImpl getPlayerImpl() {
        return this;
    }
}
