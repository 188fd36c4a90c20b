/*
 * Wraps one Zego media player as a process-wide singleton for music. It forwards SDK events to a
 * MusicPlayerCallback on the main thread and keeps its own playback state. state and currentPath
 * are changed both by the public control methods and by the error and end events, and the
 * is-queries and trySeekTo read them instead of asking the SDK. setDataSource followed by prepare,
 * or play alone, starts a URL. init must run first to attach the listener and the one-second
 * progress interval; unInit clears state and releases the SDK player.
 */
package app.audio2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import app.lifecycle.MusicPlayer;

public class ZegoMusicPlayer implements MusicPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ZegoMediaPlayer player;
    /**
     * Read inside each posted Runnable, so the callback that is current when the event runs on the
     * main thread is the one notified.
     */
    private MusicPlayerCallback callback;

    // 0: stopped, 1: playing, 2: paused
    private int state = 0;
    /**
     * Holds the URL most recently set or started; it is cleared on natural end and by unInit.
     * isReady and trySeekTo depend on it being non-empty.
     */
    private String currentPath;

    private static class InstanceHolder {
        private static final ZegoMusicPlayer INSTANCE = new ZegoMusicPlayer();
        static ZegoMusicPlayer getInstance() {
            return INSTANCE;
        }
    }

    private ZegoMusicPlayer() {
        player = new ZegoMediaPlayer();
    }

    private final IZegoMediaPlayerWithIndexCallback playerListener = new IZegoMediaPlayerWithIndexCallback() {
        @Override
        public void onPlayStart(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });
        }

        @Override
        public void onPlayPause(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPause();
                    }
                }
            });
        }

        @Override
        public void onPlayStop(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStop();
                    }
                }
            });
        }

        @Override
        public void onPlayError(final int errorCode, final int index) {
            // Updated before the post, on the thread that delivers the event, so getState reads
            // stopped even before the listener hears of the error. currentPath is kept.
            state = 0;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(errorCode);
                    }
                }
            });
        }

        @Override
        public void onVideoBegin(final int index) {

        }

        @Override
        public void onAudioBegin(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPrepared();
                    }
                }
            });
        }

        @Override
        public void onPlayEnd(final int index) {
            // After a natural end both fields are reset, so isReady turns false and trySeekTo
            // refuses until a new URL is set and started.
            currentPath = null;
            state = 0;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCompletion();
                    }
                }
            });
        }

        @Override
        public void onBufferBegin(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // Buffering is reported as 0 against the duration read when the Runnable
                        // runs.
                        callback.onBufferUpdate(0, player.getDuration());
                    }
                }
            });
        }

        @Override
        public void onBufferEnd(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // End of buffering reuses onStart; no buffering event changes state.
                        callback.onStart();
                    }
                }
            });
        }

        @Override
        public void onSeekComplete(final int errorCode, final long position, final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSeekComplete();
                    }
                }
            });
        }


        @Override
        public void onReadEOF(int index) {

        }



        @Override
        public void onRenderingProcessInterval(long progress, int index) {

        }

        @Override
        public void onProcessInterval(final long progress, final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onProgress(progress);
                    }
                }
            });
        }

        @Override
        public void onSnapshot(Bitmap bitmap, int i) {

        }

        @Override
        public void onLoadComplete(int i) {

        }
        @Override
        public void onMediaPlayerVideoSizeChanged(int width, int height, int i) {
        }
    };

    public static ZegoMusicPlayer getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void init() {
        // Sets up the SDK player with different init arguments from the effect player and attaches
        // the listener. It then requests progress every 1000 ms and resets state to stopped;
        // currentPath is left as it was.
        player.init(1, 0);
        player.setEventWithIndexCallback(playerListener);
        player.setProcessInterval(1000);
        state = 0;
    }

    @Override
    public void unInit() {
        // State and path are cleared before the SDK player is released, so queries read stopped
        // and not ready afterwards.
        state = 0;
        currentPath = null;
        player.setEventWithIndexCallback(null);
        player.setProcessInterval(0);
        player.uninit();
    }

    @Override
    public void setListener(MusicPlayerCallback callback) {
        if (callback == null) {
            this.callback = null;
            return;
        }
        this.callback = callback;
    }

    @Override
    public void play(String url) {
        startPlayback(url, 0);
    }

    /**
     * A null or empty URL is ignored with no error and no state change. Otherwise the URL becomes
     * currentPath and is started with offset passed to the SDK. state reads playing at once,
     * without waiting for onPlayStart.
     */
    public void startPlayback(String url, long offset) {
        if (!TextUtils.isEmpty(url)) {
            currentPath = url;
            player.start(url, offset);
            state = 1;
        }
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getPosition() {
        return player.getCurrentDuration();
    }

    /**
     * Unlike trySeekTo, this seeks without checking state or path.
     */
    @Override
    public void seekTo(long millisecond) {
        player.seekTo(millisecond);
    }

    /**
     * pause, resume and stop set state from the call itself, whatever the previous state or the
     * SDK's response.
     */
    @Override
    public void pause() {
        player.pause();
        state = 2;
    }

    @Override
    public void resume() {
        player.resume();
        state = 1;
    }

    @Override
    public void stop() {
        player.stop();
        state = 0;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * Remembers the URL; prepare() starts it from the beginning.
     */
    @Override
    public void setDataSource(String path) {
        currentPath = path;
    }

    /**
     * Starts currentPath from position 0 at once; with no path set, startPlayback does nothing.
     */
    @Override
    public void prepare() {
        startPlayback(currentPath, 0);
    }

    /**
     * Seeks only while a URL is playing or paused; a stopped player refuses.
     */
    @Override
    public boolean trySeekTo(long position) {
        // Example: after onPlayEnd, state is 0 and currentPath is null, so trySeekTo(5000) returns
        // false without touching the SDK. While paused with a URL set, it seeks and returns true.
        if (state == 0 || TextUtils.isEmpty(currentPath)) {
            return false;
        }
        player.seekTo(position);
        return true;
    }

    /**
     * True whenever a URL is stored, including after stop(), which keeps currentPath.
     */
    @Override
    public boolean isReady() {
        return !TextUtils.isEmpty(currentPath);
    }

    @Override
    public boolean isStopped() {
        return state == 0;
    }

    @Override
    public boolean isPlaying() {
        return state == 1;
    }


    @Override
    public void setVolume(int volume) {
        player.setVolume(volume);
    }

    @Override
    public boolean isPaused() {
        return state == 2;
    }

    /**
     * Reads the SDK's publish volume, which is a different getter from the player.setVolume call
     * that setVolume writes through.
     */
    @Override
    public int getVolume() {
        return player.getPublishVolume();
    }

    /**
     * Replaces the 1000 ms set by init and returns the SDK's result as is.
     */
    @Override
    public boolean setProcessInterval(final long milliSecond) {
        return player.setProcessInterval(milliSecond);
    }
}
