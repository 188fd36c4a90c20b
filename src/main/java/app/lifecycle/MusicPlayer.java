/*
 * A music player that is set up with init and released with unInit. It is fed by setDataSource and
 * prepare, or by play. It offers pause, resume, stop, seek and volume controls, along with state
 * and position queries.
 */
package app.lifecycle;

/**
 * @desc: 音乐播放器及其状态回调
 */
public interface MusicPlayer {
    void setListener(MusicPlayerCallback listener);

    int getState();
    void setDataSource(String path);
    void prepare();
    void setVolume(int percent);
    void pause();
    void stop();
    void resume();
    /**
     * trySeekTo reports its outcome as a boolean, while seekTo returns nothing.
     */
    boolean trySeekTo(long position);
    void seekTo(long position);
    boolean isPlaying();
    long getPosition();
    long getDuration();

    void unInit();
    boolean isStopped();
    boolean isReady();

    void init();
    /** Starts the URL from the beginning. */
    void play(String url);
    boolean isPaused();
    int getVolume();
    /** Sets how often onProgress is reported, in ms; 0 stops the reports. */
    boolean setProcessInterval(long milliSecond);

    /**
     * Gets the events the player raises; onProgress comes at the interval given to
     * setProcessInterval.
     */
    interface MusicPlayerCallback {
        void onProgress(long progress);
        void onBufferUpdate(int percent, long duration);
        void onPrepared();
        void onCompletion();
        void onStart();
        void onPause();
        void onResume();
        void onError(int error);
        void onStop();
        void onSeekComplete();
    }
}
