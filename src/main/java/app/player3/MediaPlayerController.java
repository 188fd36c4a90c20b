package app.player3;

/**
 * 播放器控制接口。
 */
public interface MediaPlayerController {

    /**
     * 播放状态的监听器。
     */
    interface MediaPlayerListener {
        /**
         * Callbacks for buffering, error, size, completion and start.
         */
        void onBufferingChanged(boolean isBuffering);
        void onErrorOccurred();
        void onVideoSizeChanged(int width, int height);
        void onCompletion();
        void onStart();
    }

    /**
     * 设置音视频的播放源。
     * @param source 播放地址
     */
    void setDataSource(String source);

    /**
     * 添加一个状态监听器。
     * @param listener 监听器
     */
    void addListener(MediaPlayerListener listener);

    /**
     * 移除一个状态监听器。
     * @param listener 监听器
     */
    void removeListener(MediaPlayerListener listener);

    /**
     * 设置是否自动播放。
     * @param autoPlay true 为自动播放
     */
    void setAutoPlay(boolean autoPlay);

    /**
     * 获取当前播放时间。
     * @return 当前播放位置（毫秒）
     */
    int getCurrentPosition();

    /**
     * 判断是否正在播放。
     * @return true 表示正在播放
     */
    boolean isPlaying();

    /**
     * 释放播放器资源。
     */
    void release();
}
