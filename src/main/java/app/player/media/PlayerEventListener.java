/*
 * Callback set for player state, progress, track change, buffering, release and error events.
 */
package app.player.media;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;

/**
 * 监听播放器事件
 */
public interface PlayerEventListener {
    void onPlayStateChanged(int state);

    void onPlayStart2();

    void onPlayPause2();

    void onPlayStop2();

    void onBufferingStart();

    void onBufferingStop();

    void onSoundPrepared();

    void onProgressChanged(int progress, int duration);

    void onTrackChanged(PlayableModel oldTrack, PlayableModel newTrack);

    void onPlayerReleased();

    boolean onPlayError(XmPlayerException error);

    /**
     * Mode change, buffering update and completion default to no-ops, so implementers need
     * override only the other methods.
     */
    default void onPlayModeChanged(int playMode) {
    }

    default void onBufferingUpdate(int a, int b) {
    }

    default void onPlayCompleted() {
    }
}
