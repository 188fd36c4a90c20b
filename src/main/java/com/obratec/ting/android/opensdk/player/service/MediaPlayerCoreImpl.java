/*
 * Wraps one ExoPlayer that is built lazily and touched only on the main looper, and keeps its own
 * state code next to it. setState reports a state only when it changes. Calls made before the
 * player exists store their settings (volume, mute, tempo, play mode, autoPlay), and player()
 * applies them when it builds the player. ExoPlayer callbacks go through playerListener into state
 * changes and PlayerEventListener calls. While playing, progressTask re-posts itself on the same
 * handler.
 */
package com.obratec.ting.android.opensdk.player.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.obratec.ting.android.player.XMediaPlayer;
import com.obratec.ting.android.player.model.HttpConfig;

import app.player.media.PlayerEventListener;
import app.remote.ProgressListener;

/**
 * The local player: an androidx.media3 ExoPlayer, created on first use on the main looper. Player
 * events reach the PlayerEventListener; the position is reported every second while playing.
 */
public class MediaPlayerCoreImpl implements MediaPlayerCore {
    /**
     * The gap between progress reports, so a sound playing for 3 seconds is reported at about 0,
     * 1000 and 2000 ms.
     */
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Context context;
    /**
     * Runs on the same main looper the ExoPlayer is built with. Posting here therefore puts work
     * on the player's thread, and playTrack and isPlaying compare against this looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until player() first builds it and again after release(); methods that check for null
     * do nothing rather than build one.
     */
    private ExoPlayer player;
    private PlayerEventListener eventListener;
    private ProgressListener progressListener;
    private XmPlayerControl.ProgressCallback progressCallback;
    private XMediaPlayer.PlaybackListener playbackListener;
    private HttpConfig httpConfig;
    private String playUrl;
    /**
     * Kept by this class instead of read from ExoPlayer. isPaused, isPrepared and an off-looper
     * isPlaying all answer from it.
     */
    private int state = STATE_IDLE;
    /**
     * Passed to setPlayWhenReady by playTrack; it is true by default, so a loaded track starts as
     * soon as it is ready.
     */
    private boolean autoPlay = true;
    /**
     * Set by both setLooping and setAutoReplay, and read when playback reaches its end.
     */
    private boolean autoReplay;
    /**
     * Muting leaves volume untouched, so unmuting restores the last volume.
     */
    private boolean muted;
    private float volume = 1f;
    private float tempo = 1f;
    private int playMode;

    /**
     * Stops re-posting itself once the player is gone or not playing. onIsPlayingChanged starts a
     * new chain when playback resumes.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) {
                return;
            }
            int position = getPosition();
            int duration = getDuration();
            if (eventListener != null) {
                eventListener.onProgressChanged(position, duration);
            }
            if (progressListener != null) {
                progressListener.onProgress(duration);
            }
            if (progressCallback != null) {
                progressCallback.onProgress(position);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_BUFFERING) {
                if (eventListener != null) {
                    eventListener.onBufferingStart();
                }
            } else if (playbackState == Player.STATE_READY) {
                // READY also arrives after a seek or a rebuffer. Only the first READY after a
                // prepare, while the state is still PREPARING, becomes PREPARED and fires
                // onSoundPrepared.
                boolean wasPreparing = state == STATE_PREPARING;
                if (wasPreparing) {
                    setState(STATE_PREPARED);
                    if (eventListener != null) {
                        eventListener.onSoundPrepared();
                    }
                }
                if (eventListener != null) {
                    eventListener.onBufferingStop();
                }
            } else if (playbackState == Player.STATE_ENDED) {
                // Restarts from position 0 and returns before the completed state, so listeners
                // never hear onPlayCompleted while autoReplay is on.
                if (autoReplay) {
                    player.seekTo(0);
                    player.play();
                    return;
                }
                setState(STATE_COMPLETED);
                if (eventListener != null) {
                    eventListener.onPlayCompleted();
                }
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                setState(STATE_PLAYING);
                if (eventListener != null) {
                    eventListener.onPlayStart2();
                }
                // Removing the task before posting keeps a single progress chain running, and the
                // first report follows at once.
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            } else {
                // Only the reports stop here; the state is left as it is, and pause(), stop() and
                // the end and error callbacks set it.
                handler.removeCallbacks(progressTask);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // ExoPlayer's errorCode fills both what and errorCode, and networkConnected is passed
            // as true.
            setState(STATE_ERROR);
            if (eventListener != null) {
                eventListener.onPlayError(new XmPlayerException(error.errorCode, error.errorCode,
                        error.getMessage(), true));
            }
        }
    };

    public MediaPlayerCoreImpl(Context context) {
        // Keeps the application context when there is one, so the player does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Builds the player on first use with the stored settings. For example, setTempo(1.5f) before
     * any play builds the player at speed 1.5.
     */
    private ExoPlayer player() {
        if (player == null) {
            player = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build();
            player.addListener(playerListener);
            player.setVolume(muted ? 0f : volume);
            player.setPlaybackParameters(new PlaybackParameters(tempo));
            player.setRepeatMode(playMode == 1 ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
        return player;
    }

    /**
     * Reports only real changes, so setting PLAYING twice in a row notifies the listener once.
     */
    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (eventListener != null) {
                eventListener.onPlayStateChanged(newState);
            }
        }
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        player().setVideoSurface(surface);
    }

    @Override
    public void setDisplay(Surface surface) {
        setSurface(surface);
    }

    @Override
    public void prepare() {
        // With no url loaded there is nothing to prepare, so the state stays unchanged.
        if (playUrl != null) {
            setState(STATE_PREPARING);
            player().prepare();
        }
    }

    @Override
    public void prepareAsync() {
        prepare();
    }

    /**
     * Drops the media item and the url but keeps the player object. seekTo and play return false
     * until the next playTrack.
     */
    @Override
    public void reset() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        playUrl = null;
        setState(STATE_IDLE);
    }

    @Override
    public void resume() {
        play(false);
    }

    @Override
    public void finish() {
        stop();
    }

    @Override
    public boolean seekTo(int position) {
        if (player == null || playUrl == null) {
            return false;
        }
        player.seekTo(position);
        return true;
    }

    @Override
    public void setLooping(boolean looping) {
        autoReplay = looping;
    }

    @Override
    public boolean isLooping() {
        return autoReplay;
    }

    /** 1 repeats the one sound; any other mode plays it once. */
    @Override
    public void setPlayMode(int mode) {
        playMode = mode;
        // When there is no player yet, the mode is applied later by player().
        if (player != null) {
            player.setRepeatMode(mode == 1 ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void setPlaybackListener(XMediaPlayer.PlaybackListener listener) {
        playbackListener = listener;
    }

    @Override
    public void setProgressCallback(XmPlayerControl.ProgressCallback callback) {
        progressCallback = callback;
    }

    @Override
    public void setPlayerEventListener(PlayerEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setShouldPlay(boolean shouldPlay) {
        // Once a player exists, this starts or holds the current sound directly and leaves
        // autoPlay alone; before that, it becomes autoPlay for the next playTrack.
        if (player != null) {
            player.setPlayWhenReady(shouldPlay);
        } else {
            autoPlay = shouldPlay;
        }
    }

    @Override
    public void setAutoReplay(boolean autoReplay) {
        this.autoReplay = autoReplay;
    }

    @Override
    public void setTempo(float tempo) {
        // Zero and negative tempos are ignored, and the stored tempo stays unchanged.
        if (tempo <= 0) {
            return;
        }
        this.tempo = tempo;
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(tempo));
        }
    }

    @Override
    public float getTempoValue() {
        return tempo;
    }

    @Override
    public void setSpeed(float speed) {
        setTempo(speed);
    }

    @Override
    public float getSpeed() {
        return tempo;
    }

    @Override
    public void setVolume(float left, float right) {
        // ExoPlayer takes a single volume, so the louder channel wins: (0.3, 0.8) gives 0.8. While
        // muted, the value is only stored.
        volume = Math.max(left, right);
        if (player != null && !muted) {
            player.setVolume(volume);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
        if (player != null) {
            player.setVolume(mute ? 0f : volume);
        }
    }

    @Override
    public boolean stop() {
        // Cancels the progress reports even when there is no player. The STOPPED state makes the
        // next play() prepare again.
        handler.removeCallbacks(progressTask);
        if (player == null) {
            return false;
        }
        player.stop();
        setState(STATE_STOPPED);
        if (eventListener != null) {
            eventListener.onPlayStop2();
        }
        return true;
    }

    @Override
    public void clear() {
        reset();
    }

    /** Drops what the player holds for the current source; it is prepared again on the next play. */
    @Override
    public void clearCache() {
        // Acts only when the player is not playing. The state code is left as it is.
        if (player != null && !player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            // The listener is removed first so that events raised during release do not reach this
            // class. Setting player to null makes the next player() build a fresh one.
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        // Reported even when no player was ever built.
        setState(STATE_IDLE);
        if (eventListener != null) {
            eventListener.onPlayerReleased();
        }
    }

    @Override
    public int getBufferProgress() {
        // A percentage from 0 to 100, or 0 without a player.
        return player != null ? player.getBufferedPercentage() : 0;
    }

    @Override
    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public String getCurrentSource() {
        return playUrl;
    }

    @Override
    public int getPosition() {
        return (int) getPositionLong();
    }

    @Override
    public long getPositionLong() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return (int) getDurationLong();
    }

    /** 0 while the duration is unknown. */
    @Override
    public long getDurationLong() {
        if (player == null) {
            return 0;
        }
        // ExoPlayer returns C.TIME_UNSET, a negative value, until it knows the duration.
        long duration = player.getDuration();
        return duration < 0 ? 0 : duration;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean playUrl(String url, int mediaSourceType) {
        return playTrack(url, mediaSourceType);
    }

    @Override
    public boolean playTrack(String url, int mediaSourceType) {
        // A null or empty url is rejected before any state changes.
        if (url == null || url.isEmpty()) {
            return false;
        }
        // A live room starts its stream from a background thread (LiveMediaPlayer.setMediaSource):
        // the player is handed the track on its own (main) looper.
        if (Looper.myLooper() != handler.getLooper()) {
            // Returns true as soon as the call is queued. The posted call runs every check again,
            // this time on the player's looper.
            handler.post(() -> playTrack(url, mediaSourceType));
            return true;
        }
        playUrl = url;
        ExoPlayer exoPlayer = player();
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        // PREPARING is set before prepare() so that the next READY event is seen as the end of
        // preparation.
        setState(STATE_PREPARING);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(autoPlay);
        return true;
    }

    @Override
    public boolean play(boolean errorFeedBackToServer) {
        if (player == null || playUrl == null) {
            return false;
        }
        // After stop, an error or a reset the player holds nothing prepared, so it is prepared
        // again before play.
        if (state == STATE_STOPPED || state == STATE_ERROR || state == STATE_IDLE) {
            setState(STATE_PREPARING);
            player.prepare();
        }
        // A finished sound starts over: a track that ended at 180000 ms is sought to 0 and then
        // played.
        if (state == STATE_COMPLETED) {
            player.seekTo(0);
        }
        player.play();
        return true;
    }

    @Override
    public boolean pause(boolean shouldNotify) {
        if (player == null) {
            return false;
        }
        player.pause();
        // PAUSED is set here rather than from the listener. With shouldNotify false, the state
        // change is still reported and only onPlayPause2 is skipped.
        setState(STATE_PAUSED);
        if (shouldNotify && eventListener != null) {
            eventListener.onPlayPause2();
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        // Asked off the player's looper (the live room starts its stream from a background thread),
        // the kept state answers: the player itself may only be touched on its looper.
        if (Looper.myLooper() != handler.getLooper()) {
            return state == STATE_PLAYING;
        }
        return player != null && player.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public boolean isPrepared() {
        // Counts as prepared from PREPARED onward, including while paused or after completion.
        return state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED
                || state == STATE_COMPLETED;
    }

    @Override
    public String getPlayerName() {
        return "media3-exoplayer";
    }
}
