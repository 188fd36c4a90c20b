/*
 * Declares the local player that XmPlayerControl drives. It covers loading a url, the prepare,
 * play, pause, stop, reset and release calls, seeking, looping and play mode, tempo, volume and
 * mute, and queries for position, duration, buffer and state. Listeners and callbacks are set on
 * it to receive its events, and getState reports one of the nine STATE_ codes below.
 */
package com.obratec.ting.android.opensdk.player.service;

import android.view.Surface;

import com.obratec.ting.android.player.XMediaPlayer;
import com.obratec.ting.android.player.model.HttpConfig;

import app.player.media.PlayerEventListener;
import app.remote.ProgressListener;

/** The local player behind XmPlayerControl. */
public interface MediaPlayerCore {
    /**
     * The codes getState returns; MediaPlayerCoreImpl moves between them from its own calls and
     * from ExoPlayer events, and reports each change to the event listener.
     */
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_BUFFERING = 4;
    int STATE_PAUSED = 5;
    int STATE_STOPPED = 6;
    int STATE_COMPLETED = 7;
    int STATE_ERROR = 8;

    void setProgressListener(ProgressListener listener);

    void setSurface(Surface surface);

    void setDisplay(Surface surface);

    void prepare();

    void prepareAsync();

    void reset();

    void resume();

    void finish();

    boolean seekTo(int position);

    void setLooping(boolean looping);

    boolean isLooping();

    void setPlayMode(int mode);

    void setPlaybackListener(XMediaPlayer.PlaybackListener listener);

    void setProgressCallback(XmPlayerControl.ProgressCallback callback);

    void setPlayerEventListener(PlayerEventListener listener);

    void setHttpConfig(HttpConfig httpConfig);

    void setAutoPlay(boolean autoPlay);

    void setShouldPlay(boolean shouldPlay);

    void setAutoReplay(boolean autoReplay);

    void setTempo(float tempo);

    float getTempoValue();

    void setSpeed(float speed);

    float getSpeed();

    void setVolume(float left, float right);

    float getVolume();

    void setMute(boolean mute);

    boolean stop();

    void clear();

    void clearCache();

    void release();

    int getBufferProgress();

    String getPlayUrl();

    String getCurrentSource();

    int getPosition();

    long getPositionLong();

    int getDuration();

    long getDurationLong();

    int getState();

    /**
     * In MediaPlayerCoreImpl playUrl simply forwards to playTrack, so both load the url and start
     * preparing it.
     */
    boolean playUrl(String url, int mediaSourceType);

    boolean playTrack(String url, int mediaSourceType);

    boolean play(boolean errorFeedBackToServer);

    /**
     * In MediaPlayerCoreImpl shouldNotify decides only whether the event listener hears
     * onPlayPause2; the state still becomes STATE_PAUSED either way.
     */
    boolean pause(boolean shouldNotify);

    boolean isPlaying();

    boolean isPaused();

    boolean isPrepared();

    String getPlayerName();
}
