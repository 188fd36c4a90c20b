/*
 * A sound-effect player used between init and unInit. It takes boolean parameters by key and
 * reports playback events to one callback.
 */
package app.lifecycle;

/**
 * 音效播放接口
 */
public interface EffectPlayer {
    void init();
    void setListener(EffectPlayerCallback listener);
    void setParameter(String key, boolean param);
    void unInit();
    /** Plays the effect; with repeat it loops until stopped. */
    void play(String url, boolean repeat);

    /**
     * Has the same methods as MusicPlayer.MusicPlayerCallback but is a separate type, so a
     * listener must implement each interface it registers for.
     */
    interface EffectPlayerCallback {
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
