/*
 * Plays the action's track as a one-item list from index 0, then either shows the play fragment or
 * defers it, depending on showUi.
 */
package app.playback;

import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Arrays;

import player.PlayerManager;

class PlayTrackCallback implements NetworkUtils2.Callback {
    final PlayTrackAction action;
    final boolean appendMode;

    PlayTrackCallback(PlayTrackAction action, boolean appendMode) {
        this.action = action;
        this.appendMode = appendMode;
    }

    @Override
    public void onConfirmed() {
        Logger.logToFile("XiaoaiControl == playTrackHistoy 10 ");
        // lastTrackId records the track only for plays made without UI.
        if (!this.action.showUi) {
            LivePlayHelper.lastTrackId = this.action.track.getDataId();
        }
        // appendMode true uses playList and false uses replacePlayList; both receive the same
        // single-track list.
        if (appendMode) {
            PlayerManager.getInstance(this.action.context.getApplicationContext()).playList(Arrays.asList(new Track[]{this.action.track}), 0);
        } else {
            PlayerManager.getInstance(this.action.context.getApplicationContext()).replacePlayList(Arrays.asList(new Track[]{this.action.track}), 0);
        }
        // When showUi is false nothing is shown and pending type 2 is set instead.
        LivePlayHelper.showPlayFragment2(this.action.context, this.action.showUi, this.action.view);
    }
}
