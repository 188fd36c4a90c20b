/*
 * Callback for the live branch of PlayTrackAction. When confirmed, it plays the action's track as
 * a one-item list from index 0, then passes its room id and data id as roomId and liveId to
 * showLiveFragment.
 */
package app.playback;

import android.os.Bundle;

import com.obratec.ting.android.opensdk.model.track.Track;

import java.util.Arrays;

import player.PlayerManager;

class LiveRoomCallback implements NetworkUtils2.Callback {
    final PlayTrackAction action;

    LiveRoomCallback(PlayTrackAction action) {
        this.action = action;
    }

    @Override
    public void onConfirmed() {
        PlayerManager.getInstance(this.action.context.getApplicationContext()).playList(Arrays.asList(new Track[]{this.action.track}), 0);
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", this.action.track.getLiveRoomId());
        bundle.putLong("liveId", this.action.track.getDataId());
        // Because show is false here, only pending type 0 is set and the bundle is not displayed.
        LivePlayHelper.showLiveFragment(this.action.context, bundle, false, this.action.view);
    }
}
