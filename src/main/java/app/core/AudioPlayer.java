/*
 * Plays one audio URL at a time through a single shared MediaPlayer, pausing other app playback
 * while it runs and restoring it afterwards. play() resets the player, sets the source and
 * prepares it asynchronously. When preparation finishes, the listener records whether
 * PlayerManager was playing, pauses it and any live video, starts the sound and calls onStart. On
 * completion, onComplete runs and then stop(). stop() resumes PlayerManager if it had been
 * playing, then release() frees the player, clears the pause listeners and nulls the field, so the
 * next play() builds a new MediaPlayer. Every public instance method synchronizes on the
 * singleton.
 */
package app.core;

import android.media.AudioManager;
import android.media.MediaPlayer;

import app.router.BundleRouter;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.xmutil.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import player.PlayerManager;

/**
 * 音频播放器
 * <p>
 */
public class AudioPlayer {

    private static class InstanceHolder {
        static AudioPlayer instance = new AudioPlayer();

    }

    public interface PlaybackCallback {

        void onError();

        void onStart();

        void onStop();

        void onComplete();
    }

    /**
     * 播放暂停时调用
     */
    public interface PauseListener {
        void onPause();
    }

    /**
     * Copy-on-write, so pause() can iterate the listeners while the list is changed; release()
     * empties it.
     */
    private List<PauseListener> pauseListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private String currentUrl;
    /**
     * Set in onPrepared to whether PlayerManager was playing when this sound was about to start;
     * stop() reads it to decide whether to resume that playback.
     */
    private boolean autoPlay;

    public static AudioPlayer getInstance() {
        return InstanceHolder.instance;
    }

    private AudioPlayer() {

    }

    public synchronized int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public synchronized boolean pause() {
        if (mediaPlayer == null) {
            return false;
        }
        // Listeners are told whenever a player exists, before the isPlaying check, so they fire
        // even when pause() ends up returning false.
        for (AudioPlayer.PauseListener listener : pauseListeners) {
            listener.onPause();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            return false;
        }
        return true;
    }

    public synchronized void play(String url, final PlaybackCallback callback) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Playing the same URL again acts as a toggle: stop, report onStop and return. A different
        // URL only stops the current sound and goes on to load the new one.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            //相同的录音，已经处于播放状态，停止并返回
            if (currentUrl != null && (url != null) && currentUrl.equals(url)) {
                // stop() ends in release(), which nulls mediaPlayer; the early return keeps the
                // code below from touching it.
                stop();
                if (callback != null) {
                    callback.onStop();
                }
                return;
            }
        }
        try {
            // reset() puts the player back into the idle state, which setDataSource requires after
            // an earlier stop or completion.
            mediaPlayer.reset();
            currentUrl = url;
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    //播放结束
                    callback.onComplete();
                }
                // Runs after onComplete, so the player is released and rebuilt on the next play().
                stop();
            }
        });

        try {
            // prepareAsync throws IllegalStateException when the player is in the wrong state; the
            // method then returns without notifying the callback.
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //记录自动播放的状态
                autoPlay = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).isPlaying();
                if (autoPlay) {
                    PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).pause(60128);
                }
                try {
                    LiveActionRouter liveActionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
                    liveActionRouter.getFunctionAction().pauseLiveVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The field can be nulled by stop() or release() between prepareAsync and this
                // callback, so it is checked before starting.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                if (callback != null) {
                    //开始播放
                    callback.onStart();
                }
            }
        });
    }

    public synchronized void release() {
        Logger.i("RecordLayout", "释放播放器");
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        pauseListeners.clear();
        mediaPlayer = null;
    }

    /**
     * Returns false when there is no player or it is already playing. After stop() the player is
     * null, so a stopped sound cannot be resumed.
     */
    public synchronized boolean resume() {
        if (mediaPlayer == null) {
            return false;
        }
        if (mediaPlayer.isPlaying()) {
            return false;
        } else {
            mediaPlayer.start();
        }
        return true;
    }

    public synchronized void stop() {
        Logger.i("RecordLayout", "停止声音播放");
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
        if (autoPlay) {
            //还原声音播放状态
            PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).play();
        }
        release();
    }
}
