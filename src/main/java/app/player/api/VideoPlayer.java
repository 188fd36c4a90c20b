/*
 * Declares basic video playback control: path, start, pause, seek, looping, mute, volume, duration
 * and live status.
 */
package app.player.api;

public interface VideoPlayer  {

    long getDuration();
    void start();

    /**
     * 是否是直播间.
     */
    boolean isLive();

    /**
     * This is the only default method; it does nothing unless an implementation overrides it.
     */
    default void setVideoStartPosition(long playUrl) {}
    void setVideoPath(String path);
    void setLooping(boolean looping);
    void setMuted(boolean muted);

    /**
     * 设置播放界面的音量.
     */
    void setVolume(float left, float right);

    boolean isPlaying();

    void pause();

    void seekTo(long milliseconds);
}
