/*
 * Controller for playback and mic PK: seek, position, start and stop, playing and PK state, PK
 * panel sync, a score callback, and inviting a user to a mic by uid and stream id.
 */
package app.playback4;

import app.audience.mic.LiveViewListener;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;

public interface PlaybackController extends LiveViewListener {

    void seekTo(long index);

    void onMicPkPanelSync(CommonMicPkPanelSyncRsp syncRsp);

    void setPosition(long position);

    void start();

    int getMicUserCount();

    void stop();
    /**
     * Whether the linked mics are in a PK mode; separate from isPlaying.
     */
    boolean isPkMode();

    boolean isPlaying();

    void setCallback(CommonMicPkPanelScore callback);

    void inviteUserJoinMic(long uid, String streamId);

}
