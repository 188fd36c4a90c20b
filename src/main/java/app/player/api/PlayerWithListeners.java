/*
 * Extends VideoPlayer with listener add and remove, audio-focus handling, and reading back the
 * video path.
 */
package app.player.api;

public interface PlayerWithListeners  extends VideoPlayer{

    void setHandleAudioFocus(boolean isHandle);
    // 添加监听器
    void addPlayerListener(PlayerEventListener playerEvent);

    // 移除监听器
    void removePlayerListener(PlayerEventListener playerEvent);

    // 播放路径
    String getVideoPath();
}
