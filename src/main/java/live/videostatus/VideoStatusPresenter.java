/*
 * Room mode block that shows a video status view in the mode container and removes it again on
 * hide or reset.
 */
package live.videostatus;

import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.calravio.view.LiveVideoStatusContainerView;

import live.bgsound.player.BaseRoomModeBlock;

public class VideoStatusPresenter extends BaseRoomModeBlock implements StatusContainerHost {
    private LiveVideoStatusContainerView statusView;

    public VideoStatusPresenter() {
        super();
    }

    @Override
    public void hideStatusView() {
        ScreenUtil.removeFromParent(statusView);
    }

    @Override
    public void reset() {
        hideStatusView();
    }

    @Override
    public void showStatusView() {
        // The view is created once and reused. It is added only when a container exists and the
        // view has no parent, so repeated calls do not add it twice.
        if (statusView == null) {
            statusView = new LiveVideoStatusContainerView(getContext7());
        }
        if (modeContainer != null && statusView.getParent() == null) {
            modeContainer.addView(statusView);
        }
    }
}
