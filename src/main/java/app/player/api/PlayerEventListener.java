/*
 * Receives playback callbacks that carry the play URL, plus positions and durations where given.
 * Every method except onBufferUpdate is abstract and must be implemented; onBufferUpdate defaults
 * to a no-op.
 */
package app.player.api;

public interface PlayerEventListener {

    // 准备就绪
    void onVideoStart(String playUrl);

    // 拖动位置到达(拖动结束)
    void onSeekPerformed(String playUrl, long currentPositionMs, long targetPositionMs);

    // 播放停止
    void onStop(String playUrl);

    // 播放结束
    void onCompletedAt(String playUrl, long currentPositionMs, long totalDuration);

    // 播放进度
    void onPlayProgress(String playUrl, long currentPositionMs, long totalDuration);

    // 播放异常
    void onErrorReported(String playUrl, long currentPositionMs);

    void onBufferStart(String playUrl, long currentPositionMs);

    void onPausedAt(String playUrl, long currentPositionMs, long totalDuration);

    void onRetry(String playUrl);

    // 缓冲大小回调
    default void onBufferUpdate(String playUrl, long duration) {}

}
