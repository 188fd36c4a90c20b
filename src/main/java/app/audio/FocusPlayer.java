/*
 * Plays one audio file at a time through a single shared MediaPlayer, holding transient audio
 * focus while a clip loads or plays. setDataSource stops any current clip, requests focus, resets
 * the player and prepares the file asynchronously. The prepared callback then starts playback and
 * notifies listeners. Completion, errors, focus loss and stop calls clear the playing and
 * preparing flags and notify listeners; all but focus loss also abandon focus. Callers get the one
 * instance through getInstance, which also records the context that focus requests use.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.player3.MediaPlayerController;

import com.obratec.ting.android.framework.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 抢占式播放器，同一时间，只有一个播放实例再播放
 */
public class FocusPlayer implements AudioManager.OnAudioFocusChangeListener, MediaPlayerController {

    /**
     * 音频焦点管理
     */
    private AudioManager audioManager;

    /**
     * Static so getInstance can set it before the holder builds the instance; when it is null,
     * e.g. after release, requestFocus falls back to the BaseApplication context.
     */
    private static Context appContext;

    private int state = 0;

    private MediaPlayer mediaPlayer;

    private List<MediaPlayerListener> listeners;


    /**
     * Each call overwrites the stored context with its application context but returns the same
     * instance, which the holder class creates on first use.
     */
    public static FocusPlayer getInstance(Context context) {
        appContext = context.getApplicationContext();
        return InstanceHolder.get();
    }

    /**
     * Set only in onPrepared; cleared on stop, completion, error or permanent focus loss.
     */
    private boolean playing = false;

    /**
     * True from a successful prepareAsync until the prepared or error callback.
     */
    private boolean preparing = false;

    /**
     * 请求audio的焦点，若获取成功，则返回true，若获取失败返回false
     */
    private boolean requestFocus() {
        if (appContext == null) {
            appContext = BaseApplication.getMyApplicationContext();
        }
        if (appContext == null) {
            return false;
        }
        if (audioManager == null) {
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        }
        // Any result other than granted, or a missing AudioManager, counts as failure, and
        // setDataSource then loads nothing.
        return audioManager != null && audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void setDataSource(String filePath) {
        // A clip that is already playing is stopped first so the new file takes over.
        if (playing) {
            setAutoPlay(false);
        }
        if (requestFocus()) {
            try {
                // Reset returns the player to idle from any earlier prepared, started or stopped
                // state so that setDataSource is allowed.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepareAsync();
                preparing = true;
            } catch (Exception e) {
                e.printStackTrace();
                releaseFocus();
            }
        }
    }

    @Override
    public void removeListener(MediaPlayerListener listener) {
        if (listeners != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    @Override
    public void addListener(MediaPlayerListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // The contains check keeps one listener from being notified twice; the copy-on-write list
        // lets callbacks add or remove listeners during iteration.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Stops and resets the player only when a clip is playing and none is preparing; listeners get
     * onBufferingChanged with the passed flag, then focus is abandoned.
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        if (preparing) {
            return;
        }
        if (!playing) {
            return;
        }
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (listeners != null) {
                for (var listener : listeners) {
                    listener.onBufferingChanged(autoPlay);
                }
            }
            releaseFocus();
            playing = false;
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed stop, focus is abandoned but playing stays true.
            releaseFocus();
        }
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * 释放audio焦点
     */
    public void releaseFocus() {
        if (audioManager == null) {
            return;
        }
        audioManager.abandonAudioFocus(this);
        // Dropping the manager makes a second call a no-op and makes the next requestFocus fetch
        // it again.
        audioManager = null;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onAudioFocusChange(int state) {
        // Only a permanent loss outside preparation stops the player; other focus codes change
        // nothing.
        if (state == AudioManager.AUDIOFOCUS_LOSS && !preparing) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                if (listeners != null) {
                    for (var listener : listeners) {
                        listener.onBufferingChanged(false);
                    }
                }
                playing = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        // Stopping before clearing the list lets the current listeners still receive
        // onBufferingChanged(false).
        if (playing) {
            setAutoPlay(false);
        }
        if (listeners != null) {
            listeners.clear();
        }
        listeners = null;
        if (audioManager != null) {
            releaseFocus();
        }
        // The singleton and its MediaPlayer survive; later focus requests use the BaseApplication
        // context.
        appContext = null;
    }

    private FocusPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing playing first makes the following setAutoPlay(true) return at once
                // without stopping or notifying.
                playing = false;
                setAutoPlay(true);
                releaseFocus();
                if (listeners != null) {
                    for (var l : listeners) {
                        l.onCompletion();
                    }
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                preparing = false;
                mp.start();
                if (listeners != null) {
                    for (var listener : listeners) {
                        listener.onStart();
                    }
                }
                playing = true;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An unsupported-media extra code goes to onErrorOccurred; any other error passes
                // both codes to onVideoSizeChanged.
                if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                    if (listeners != null) {
                        for (var l : listeners) {
                            l.onErrorOccurred();
                        }
                    }
                } else {
                    if (listeners != null) {
                        for (var l : listeners) {
                            l.onVideoSizeChanged(what, extra);
                        }
                    }
                }
                preparing = false;
                playing = false;
                releaseFocus();
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    /**
     * Class initialisation creates the instance once, thread-safely, on the first get call.
     */
    private static class InstanceHolder {
        private static final FocusPlayer instance = new FocusPlayer();

        public static FocusPlayer get() {
            return instance;
        }
    }
}
