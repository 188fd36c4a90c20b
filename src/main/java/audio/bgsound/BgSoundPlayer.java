/*
 * Plays background sounds through one shared LiveLocalPlayer, created on the first play, and
 * relays the player's callbacks to a set of BgSoundListener objects. The callbacks also keep
 * playState (1 on playback start, 2 on pause, 0 after a sound ends or on release) and
 * bufferPercent current for polling. Audio focus is requested through AudioFocusHelper before each
 * play and abandoned on pause. Losing focus pauses playback, which abandons focus too. release
 * tears down the player and the singleton, so the next getInstance builds a fresh one.
 */
package audio.bgsound;

import android.content.Context;
import android.media.AudioManager;

import app.live.music.BgSoundListener;
import app.stats2.ToastUtil;
import com.obratec.ting.android.host.model.live.BgSound;
import com.obratec.ting.android.xmutil.Logger;

import live.player.LiveLocalPlayer;

import java.util.HashSet;
import java.util.Set;

public class BgSoundPlayer implements LiveLocalPlayer.PlayerListener,
    AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "o80.b";

    private Context context;

    private LiveLocalPlayer player;
    private Set<BgSoundListener> listeners;

    private int playState = 0;
    private int bufferPercent = 0;//缓冲百分比
    private int volume = 100;

    private static BgSoundPlayer instance;

    private BgSoundPlayer(Context context) {

        this.context = context;
    }

    /**
     * The context is kept only from the call that creates the instance; later calls return that
     * instance and ignore their argument.
     */
    public static BgSoundPlayer getInstance(Context context) {

        if (instance == null) {

            synchronized (BgSoundPlayer.class) {

                if (instance == null) {

                    instance = new BgSoundPlayer(context);
                }
            }
        }

        return instance;
    }

    /**
     * Releases the player, drops all listeners and resets state before clearing the instance, so a
     * reference still held elsewhere gets the getters' default values.
     */
    public static void release() {
        BgSoundPlayer bgSoundPlayer = instance;
        if (bgSoundPlayer == null) {
            return;
        }
        LiveLocalPlayer kPlayer = bgSoundPlayer.player;
        if (kPlayer != null) {
            kPlayer.release();
            bgSoundPlayer.player = null;
        }
        bgSoundPlayer.listeners = null;
        bgSoundPlayer.playState = 0;
        bgSoundPlayer.bufferPercent = 0;
        instance = null;
    }

    /**
     * Listeners live in a HashSet created on first registration, so registering the same listener
     * twice keeps one entry.
     */
    public void registerLister(BgSoundListener listener) {

        if (this.listeners == null) {

            this.listeners = new HashSet<>();
        }

        this.listeners.add(listener);

        Logger.i(TAG, "registerLister " + this.listeners.size());
    }

    /**
     * Unknown listeners and a missing set are ignored.
     */
    public void unRegisterListener(BgSoundListener listener) {
        Set<BgSoundListener> set = this.listeners;
        if (set != null && set.contains(listener)) {
            this.listeners.remove(listener);
            Logger.i(TAG, "unRegisterListener " + this.listeners.size());
        }
    }

    @Override
    public void onSoundChanged(BgSound oldSound, BgSound newSound) {
        // A new sound starts with no buffer progress.
        this.bufferPercent = 0;
        if (this.listeners == null) {
            return;
        }
        for (BgSoundListener listener : this.listeners) {
            listener.onSoundReplaced(oldSound, newSound);
        }
    }

    @Override
    public void onRepeatRequested() {
    }

    @Override
    public void onPlaybackStarted(BgSound bgSound) {
        this.playState = 1;
        Set<BgSoundListener> set = this.listeners;
        if (set == null) {
            return;
        }
        for (BgSoundListener listener : this.listeners) {
            listener.onSoundPlay(bgSound);
        }
    }

    @Override
    public void onPlaybackPaused(BgSound bgSound) {
        this.playState = 2;
        Set<BgSoundListener> set = this.listeners;
        if (set == null) {
            return;
        }
        for (BgSoundListener listener : this.listeners) {
            listener.onSoundPause(bgSound);
        }
    }

    @Override
    public void onPlaybackError(BgSound bgSound) {
        // A null sound skips the toast and the failure mark, but listeners are still notified,
        // with null.
        if (bgSound != null) {
            ToastUtil.showToast(bgSound.getFormatTitle() + " 播放出错");
            bgSound.setPlayFailed(true);
        }
        Set<BgSoundListener> set = this.listeners;
        if (set == null) {
            return;
        }
        for (BgSoundListener listener : this.listeners) {
            listener.onSoundRemoved(bgSound);
        }
    }

    @Override
    public void onSoundEnded(BgSound bgSound) {

        // Ending clears both state fields before listeners are told through onSoundSelected.
        this.bufferPercent = 0;
        this.playState = 0;

        Set<BgSoundListener> set = this.listeners;
        if (set == null) {
            return;
        }
        for (BgSoundListener listener : this.listeners) {
            listener.onSoundSelected(bgSound);
        }
    }

    @Override
    public void onPositionChanged(BgSound bgSound, long position) {
    }

    @Override
    public void onPercentChanged(BgSound bgSound, int percent) {
        // The percent is stored before forwarding, so getBufferPercent already returns it inside
        // listener callbacks.
        this.bufferPercent = percent;
        if (this.listeners == null) {
            return;
        }
        for (BgSoundListener listener : this.listeners) {
            listener.onSoundPositionChanged(bgSound, percent);
        }
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    public long getCurrentPosition() {

        if (this.player != null) {

            return this.player.getDuration();
        }

        return 0;
    }

    public long getDuration() {

        if (this.player != null) {

            return this.player.getSoundId();
        }

        return -1;
    }

    public int getCurrentIndex() {

        if (this.player != null) {

            return this.player.getPosition();
        }

        return -1;
    }

    public BgSound getCurrentSound() {

        if (this.player != null) {

            return this.player.getSound();
        }

        return null;
    }

    /**
     * Last percent reported by the player; reset to 0 on sound change, sound end and release.
     */
    public int getBufferPercent() {

        return this.bufferPercent;
    }

    public int getPlayState() {

        return this.playState;
    }

    public boolean isPlaying() {

        if (this.player != null) {

            return this.player.isBuffering();
        }

        return false;
    }

    public boolean isPaused() {

        if (this.player != null) {

            return this.player.isPlaying();
        }

        return false;
    }

    public void pause() {

        // Focus is abandoned only when a player exists; without one the call does nothing.
        if (this.player != null) {

            this.player.pause();

            AudioFocusHelper.abandonFocus(this);
        }
    }

    public void resume() {

        if (this.player != null) {

            this.player.togglePlayback();
        }
    }

    public void play(BgSound bgSound) {
        // Playback is skipped entirely when focus is not granted, including when the context is
        // null.
        boolean focusRet = AudioFocusHelper.requestFocus(this.context, this);

        if (!focusRet) {
            return;
        }

        // The player is created once and reused for later sounds, with this object as its
        // listener.
        if (this.player == null) {

            this.player = new LiveLocalPlayer(this.context, 0, this);
        }

        this.player.setOutputEnabled(false);
        // volume starts at 100 and is not changed in this class.
        this.player.playAtVolume(bgSound, this.volume);
    }

    public void seekTo(int seek) {

        if (this.player != null) {

            this.player.seekTo(seek);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

        // Both transient and permanent loss pause playback, and pause also abandons focus; gains
        // and ducking changes are ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                pause();
                break;
        }
    }
}
