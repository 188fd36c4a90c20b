package app.live.fans;

import com.obratec.ting.android.live.common.lib.userprofilecard.view.LiveUserCardJoinFansAndFollowView;

/**
 * Each run makes one static invokeCallback call, passing a null callback.
 */
public final class FanViewUpdateTask implements Runnable {
    public FanViewUpdateTask(LiveUserCardJoinFansAndFollowView.ActionCallback callback) {
    }

    @Override
    public final void run() {
        LiveUserCardJoinFansAndFollowView.invokeCallback((LiveUserCardJoinFansAndFollowView.ActionCallback) null);
    }
}
