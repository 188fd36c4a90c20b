package videopk;

import android.view.View;
import android.widget.RelativeLayout;

import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.calravio.view.pk.PrileTecVideoAudioContainerView;

import app.log2.Log2;
import live.bgsound.player.BaseRoomModeBlock;
import videopkbg.VideoPkBgBlock;

/**
 * Shows the blurred avatar of the PK visitor behind the video PK (for an audio-video PK the
 * visitor is the host itself); the matching icon stands in until a visitor is known.
 */
public class VideoPkBgPlayBlock extends BaseRoomModeBlock implements VideoPkBgBlock {
    private PrileTecVideoAudioContainerView bgView;
    private long visitorUid;

    @Override
    public void setVisitorUid(long visitorUid) {
        this.visitorUid = visitorUid;
        bindAvatar();
    }

    @Override
    public void setVisible(boolean isVisible, boolean isAvPk) {
        Log2.info("VideoPkBgPlayBlock", "setVisible: " + isVisible + ", isAvPk: " + isAvPk);
        if (!isVisible) {
            ScreenUtil.removeFromParent(bgView);
            return;
        }
        if (bgView == null) {
            if (getContext7() == null) {
                return;
            }
            bgView = new PrileTecVideoAudioContainerView(getContext7());
        }
        if (modeContainer != null && bgView.getParent() == null) {
            // -1 is MATCH_PARENT: the background fills the play area behind the PK videos.
            modeContainer.addView(bgView, 0, new RelativeLayout.LayoutParams(-1, -1));
        }
        bgView.setVisibility(View.VISIBLE);
        bindAvatar();
    }

    private void bindAvatar() {
        if (bgView == null) {
            return;
        }
        if (visitorUid > 0) {
            bgView.setVideoPkAvatarBg(visitorUid);
        } else {
            bgView.showMatchingIcon();
        }
    }

    @Override
    public void reset() {
        visitorUid = 0;
        ScreenUtil.removeFromParent(bgView);
    }
}
