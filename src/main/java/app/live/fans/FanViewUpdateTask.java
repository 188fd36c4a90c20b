package app.live.fans;

import com.obratec.ting.android.live.common.lib.userprofilecard.view.LiveUserCardJoinFansAndFollowView;

/**
 * Each run makes one static invokeCallback call, passing the given callback.
 */
public final class FanViewUpdateTask implements Runnable {
    private final LiveUserCardJoinFansAndFollowView.ActionCallback callback;

    public FanViewUpdateTask(LiveUserCardJoinFansAndFollowView.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        LiveUserCardJoinFansAndFollowView.invokeCallback(this.callback);
    }
}
