package app.player.media;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;

import player.PlayerManager;

/**
 * Base of the listeners the main process hangs on the player (LocalMediaPlaybackListener): onInit
 * keeps the context and the PlayerManager and registers the listener for the player's events. The
 * event methods do nothing here; subclasses override the ones they need.
 */
public abstract class BasePlayerListener implements PlayerEventListener {
    protected Context context;
    protected PlayerManager playerManager;

    public void onInit(@NonNull Context context, @NonNull PlayerManager playerManager) {
        this.context = context;
        this.playerManager = playerManager;
        playerManager.addPlayerStatusListener(this);
    }

    /** The app is exiting. */
    public void onExit() {
    }

    /** Returns null: no permission is asked for here. */
    public String checkPermission(int requestCode, String permission, String reason) {
        return null;
    }

    @Override
    public void onPlayStateChanged(int state) {
    }

    @Override
    public void onPlayStart2() {
    }

    @Override
    public void onPlayPause2() {
    }

    @Override
    public void onPlayStop2() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onSoundPrepared() {
    }

    @Override
    public void onProgressChanged(int progress, int duration) {
    }

    @Override
    public void onTrackChanged(PlayableModel oldTrack, PlayableModel newTrack) {
    }

    @Override
    public void onPlayerReleased() {
    }

    @Override
    public boolean onPlayError(XmPlayerException error) {
        return false;
    }
}
