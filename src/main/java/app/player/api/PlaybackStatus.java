/*
 * Exposes whether a player is prepared and its current playback position.
 */
package app.player.api;

public interface PlaybackStatus {

    /**
     * 是否就绪.
     */
    boolean isPrepared();

    /**
     * 播放进度.
     */
    long getPlaybackPosition();
}
