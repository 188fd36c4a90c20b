/*
 * Registers itself with a PlayerManager as both event listener and info provider. Of the
 * callbacks, only onTrackChanged acts, keeping the latest model in currentModel. The rest are
 * empty hooks, and onPlayError always returns true.
 */
package app.playback6;

import android.content.Context;

import androidx.annotation.NonNull;

import app.player.media.PlayerEventListener;
import app.player.media.PlayerInfoProvider;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.xmutil.Logger;

import playerservice.PlayerManager;

public class LocalMediaService implements PlayerEventListener, PlayerInfoProvider {
    protected Context appContext;
    protected PlayerManager player;
    protected PlayableModel currentModel;

    public void init(@NonNull Context appContext, @NonNull PlayerManager playerManager) {
        // Keeping the application context rather than the one passed in avoids holding a
        // shorter-lived context. appContext also serves as the marker that init has run.
        this.appContext = appContext.getApplicationContext();
        player = playerManager;
        player.addPlayerEventListener(this);
        // 也设置一个infoprovider
        player.setPlayerInfoProvider(this);
    }

    @Override
    public boolean onPlayError(XmPlayerException e) {
        return true;
    }

    @Override
    public void onPlayStart2() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onTrackChanged(PlayableModel lastModel, PlayableModel curModel) {
        // A track change that arrives before init is logged and ignored, leaving currentModel
        // unchanged.
        if (appContext == null) {
            Logger.d("TAG", "LocalMediaService shall init first");
            return;
        }
        // update current sound
        currentModel = curModel;
    }

    @Override
    public void onSoundPrepared() {
    }

    @Override
    public void onPlayPause2() {
    }


    @Override
    public void onProgressChanged(int position, int duration) {
    }
}
