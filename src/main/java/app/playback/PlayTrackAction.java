/*
 * Holds one track-play request, and its execute method chooses the path. A live_flv track with a
 * positive id goes to LiveRoomCallback through notifyCallbackQuiet; any other track goes to
 * PlayTrackCallback through notifyCallbackWithCode with its type code.
 */
package app.playback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.OneShotGuard;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

class PlayTrackAction extends OneShotGuard {
    final Context context;
    final boolean showUi;
    final View view;
    final boolean appendMode;
    final Track track;

    PlayTrackAction(Track track, Context context, View view, boolean appendMode, boolean showUi) {
        this.track = track;
        this.context = context;
        this.view = view;
        this.appendMode = appendMode;
        this.showUi = showUi;
    }

    @Override
    public void execute() {
        // True when the track has a non-empty downloaded file path; the flag is passed to
        // NetworkUtils2 on both paths.
        boolean local = !TextUtils.isEmpty(track.getDownloadedSaveFilePath());
        // Cleared before each play; PlayTrackCallback may set it again when showUi is false.
        LivePlayHelper.lastTrackId = 0L;
        if (LivePlayHelper.hasLiveId(track)) {
            NetworkUtils2.notifyCallbackQuiet(new LiveRoomCallback(this), local);
            return;
        }
        Logger.logToFile("XiaoaiControl == playTrackHistoy 9 ");
        boolean append = this.appendMode;
        NetworkUtils2.notifyCallbackWithCode(new PlayTrackCallback(this, append), local, NetworkUtils2.getPlayableTypeCode(track));
    }
}
