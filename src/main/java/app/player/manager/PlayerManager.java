package app.player.manager;

import android.content.Context;
import android.view.Surface;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.player.media.PlayerEventListener;
import app.player.sei.SeiInfoListener;

/**
 * The live room's handle on the app's sound player (player.PlayerManager): LiveMediaPlayer makes
 * one with create() and plays the live stream through it. Beside the player's own calls it keeps
 * the listeners of the live stream (SEI frames, a lost player connection) and the flv type of the
 * stream to play next.
 */
public class PlayerManager {

    /** Told when the player loses its connection; the caller then waits for the next one. */
    public interface DisconnectListener {
        void onDisconnected();
    }

    /** Told once the player is ready to take commands. */
    public interface PlayerConnectListener extends player.PlayerManager.PlayerConnectListener {
    }

    private final player.PlayerManager delegate;
    private final List<SeiInfoListener> seiListeners = new CopyOnWriteArrayList<>();
    private final List<DisconnectListener> disconnectListeners = new CopyOnWriteArrayList<>();
    private int flvType;

    private PlayerManager(player.PlayerManager delegate) {
        this.delegate = delegate;
    }

    public static PlayerManager create(Context context) {
        return new PlayerManager(player.PlayerManager.getInstance(context));
    }

    public void addPlayerListener(PlayerEventListener listener) {
        delegate.addPlayerStatusListener(listener);
    }

    public void removePlayerListener(PlayerEventListener listener) {
        delegate.removePlayerStatusListener(listener);
    }

    public void addSeiListener(SeiInfoListener listener) {
        if (listener != null && !seiListeners.contains(listener)) {
            seiListeners.add(listener);
        }
    }

    public void removeSeiListener(SeiInfoListener listener) {
        seiListeners.remove(listener);
    }

    public void addDisconnectListener(DisconnectListener listener) {
        if (listener != null && !disconnectListeners.contains(listener)) {
            disconnectListeners.add(listener);
        }
    }

    public void removeDisconnectListener(DisconnectListener listener) {
        disconnectListeners.remove(listener);
    }

    /** The listener is told when the player is connected (at once if it already is). */
    public void waitForConnection(PlayerConnectListener listener) {
        delegate.addConnectListener(listener);
        if (delegate.isConnected()) {
            listener.onConnected();
        }
    }

    public void removeConnectListener(PlayerConnectListener listener) {
        delegate.removeConnectListener(listener);
    }

    public boolean isConnected() {
        return delegate.isConnected();
    }

    public PlayableModel getCurrentPlayable() {
        return delegate.getCurrentPlayable();
    }

    public boolean isPrepared() {
        return delegate.isPrepared();
    }

    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    public void setPreviewSurface(Surface surface) {
        delegate.setPreviewSurface(surface);
    }

    public void setSurface(Surface surface) {
        delegate.setSurface(surface);
    }

    public void clearSurface() {
        delegate.clearSurface();
    }

    /** The flv type (XMediaplayerImpl.FlvType) of the live stream played next. */
    public void setFlvType(int flvType) {
        this.flvType = flvType;
    }

    public void resume() {
        delegate.resume();
    }

    /** Sends a command with its reason code (60xxx) that ends the current playback. */
    public void sendCommand(int code) {
        delegate.pauseWithReason(code);
    }

    public boolean seekTo(int position) {
        return delegate.seekTo(position);
    }

    public void resetState() {
        delegate.resetPlayer();
    }

    public void releaseCache() {
        delegate.releaseCache();
    }

    public void releaseLoader() {
        delegate.release();
    }

    public void setPlaybackSpeed(float speed) {
        delegate.setPlaybackSpeed(speed);
    }

    public float getSpeed() {
        return delegate.getSpeed();
    }

    public void setCurrentTrack(Track track) {
        delegate.setCurrentTrack(track);
    }
}
