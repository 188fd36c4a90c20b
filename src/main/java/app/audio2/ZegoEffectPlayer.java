/*
 * Wraps one Zego media player as a process-wide singleton for sound effects and forwards the SDK's
 * playback events to a single EffectPlayerCallback. Each forwarded event is reposted to the main
 * looper, where the current callback is read and, if set, notified; video, snapshot, load and EOF
 * events are dropped. Callers run init before playing, which registers the event listener and a
 * one-second progress interval. unInit detaches the listener and releases the SDK player.
 */
package app.audio2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import app.lifecycle.EffectPlayer;

public class ZegoEffectPlayer implements EffectPlayer {

    /**
     * Every forwarded event runs through this main-thread handler, so callback methods run on the
     * UI thread whatever thread the SDK reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ZegoMediaPlayer player;
    /**
     * Read inside each posted Runnable, not when the event arrives. A listener cleared in between
     * receives nothing, and a replacement receives the event.
     */
    private EffectPlayerCallback callback;

    /**
     * Holder idiom: the JVM creates INSTANCE once, under the class-initialization lock, when
     * getInstance first touches this class. The private constructor keeps other code from making
     * more instances.
     */
    private static class InstanceHolder {
        private static final ZegoEffectPlayer INSTANCE = new ZegoEffectPlayer();
        static ZegoEffectPlayer getInstance() {
            return INSTANCE;
        }
    }

    private ZegoEffectPlayer() {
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

        // The first audio frame is reported as onPrepared, not onStart.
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
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCompletion();
                    }
                }
            });
        }

        // Buffering is reported as a buffer update of 0 against the total duration, which is read
        // from the player when the Runnable runs.
        @Override
        public void onBufferBegin(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onBufferUpdate(0, player.getDuration());
                    }
                }
            });
        }

        // End of buffering is reported as onStart, so listeners see onStart both at the real start
        // and after each stall.
        @Override
        public void onBufferEnd(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });
        }

        // errorCode and position are dropped; listeners get onSeekComplete whatever the errorCode
        // says.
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

        // Fires at the interval set in init (1000 ms) with the SDK's progress value.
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


    public static ZegoEffectPlayer getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null argument clears the listener, so later events are dropped. Both branches leave the
     * field equal to the argument.
     */
    @Override
    public void setListener(EffectPlayerCallback callback) {
        if (callback == null) {
            this.callback = null;
            return;
        }
        this.callback = callback;
    }

    /**
     * Starts the URL directly on the SDK player, passing repeat through to the SDK's start call.
     */
    @Override
    public void play(String url, boolean repeat) {
        player.start(url, repeat);
    }

    /**
     * The Zego effect player takes no named switches; the key and value are not used.
     */
    @Override
    public void setParameter(String key, boolean param) {
    }

    /**
     * Sets up the SDK player, attaches playerListener and asks for progress every 1000 ms. Events
     * reach the callback only after this runs.
     */
    @Override
    public void init() {
        player.init(1, 1);
        player.setEventWithIndexCallback(playerListener);
        player.setProcessInterval(1000);
    }

    /**
     * Detaches the listener and zeroes the interval before uninit, so the released player no
     * longer holds this listener. Runnables already posted to the main handler still run.
     */
    @Override
    public void unInit() {
        player.setEventWithIndexCallback(null);
        player.setProcessInterval(0);
        player.uninit();
    }
}
