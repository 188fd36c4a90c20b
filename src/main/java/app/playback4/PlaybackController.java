package app.playback4;

import app.audience.mic.LiveViewListener;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;

/**
 * Playback control that also receives live-view events through LiveViewListener.
 */
public interface PlaybackController extends LiveViewListener {

    void seekTo(long index);

    void setListener(CommonMicPkPanelSyncRsp listener);

    void setPosition(long position);

    void start();

    int getState();

    void stop();
    /**
     * Reports whether playback can start; separate from isPlaying.
     */
    boolean isReady();

    boolean isPlaying();

    void setCallback(CommonMicPkPanelScore callback);

}
