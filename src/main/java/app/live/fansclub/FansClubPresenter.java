/*
 * Room block that shows a host card with fan club state inside the mode container.
 * onLiveDetailLoaded, which runs only for a living room of type 1, adds the card and binds host
 * name, avatar, follow state, fan club data and colors taken from the AudienceRoomView block.
 * Later fan group, fan club status, CDN and rank messages update both the cached live detail's
 * roomFansClubVo and the card, so the two stay in step. Every card update is skipped while the
 * card has not been created, and fan and avatar clicks are forwarded to the mode helper.
 */
package app.live.fansclub;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.calravio.components.component2.AudienceRoomView;
import com.obratec.ting.android.calravio.view.OfficialCardView;

import kotlin.Unit;

import live.bgsound.player.BaseRoomModeBlock;

/**
 * Listens to its own card for fan and avatar clicks; bindDetail registers the listeners and
 * onDestroy clears them.
 */
public class FansClubPresenter extends BaseRoomModeBlock implements FansClubView, OfficialCardView.OnFansClickListener, OfficialCardView.OnAvatarClickListener {

    /**
     * Created lazily by ensureCard and reused afterwards; null until a live detail has been bound.
     */
    private OfficialCardView card;

    @Override
    protected boolean isOverlayEnabled() {
        return true;
    }

    private void updateActive(boolean share) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setActive(share);
        }
    }

    private void bindAvatarClick() {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setMAvatarClickListener(this);
        }
    }

    private void updateFansClubInfo(boolean isFollowed, boolean isActive, boolean needWarmup, int fansLevel) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.updateState(isFollowed, isActive, needWarmup, fansLevel);
        }
    }

    private void bindHeader(String hostName, long hostUid, String hostLogo) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.bindUser(hostName, hostLogo, hostUid);
        }
    }

    private void bindFansClick() {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setMFansClickListener(this);
        }
    }

    private void updateWeakStatus(boolean isWeak) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setWeakStatus(isWeak);
        }
    }


    @Override
    public void onFansClubOpened() {
        // Sets the cached code to 1, the same value fan group types 1 and 2 write, then shows
        // level 1 and the fan state on the card.
        if (this.roomContext != null && this.roomContext.getLiveDetail() != null) {
            if (this.roomContext.getLiveDetail().roomFansClubVo != null) {
                this.roomContext.getLiveDetail().roomFansClubVo.setCode(1);
            }
            /* 更新粉丝等级 */
            updateFansLevel(1);
            /* 是否粉丝状态 true */
            updateFans(true);
        }
    }

    /**
     * Public, so both callers and the pop animation callbacks can set the level; it does nothing
     * before the card exists.
     */
    public void updateFansLevel(int fansLevel) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setFansLevel(fansLevel);
        }
    }

    @Override
    public void onAvatarClick() {
        //头像被点击
        if (getModeHelper() != null) {
            // Removes the seat of the room's host, taken from the room context rather than from
            // the card.
            getModeHelper().removeSeat(roomContext.getHostUid());
        }
    }

    @Override
    public void onHideCard() {
        hideCardView();
    }

    @Override
    public void reset() {
    }

    /**
     * Only hides the card and keeps it in the container; the next bind through ensureCard makes it
     * visible again.
     */
    private void hideCardView() {
        if (this.card != null) {
            card.setVisibility(View.GONE);
        }
    }

    private void bindDetail(PersonLiveDetail personLiveDetail) {
        // All three must be present; otherwise the card is neither created nor refreshed.
        if (personLiveDetail != null && this.modeContainer != null && this.roomContext != null) {
            // Must run first, because each bind call below skips a null card.
            ensureCard();
            bindHeader(personLiveDetail.getAnchorName(), this.roomContext.getHostUid(), personLiveDetail.getAnchorAvatar());
            bindFansClick();
            bindAvatarClick();

            LiveUserInfo.FansClubVoBean fansClubVoBean = personLiveDetail.roomFansClubVo;
            // Without fan club data, the card keeps whatever fan state it had before.
            if (fansClubVoBean != null) {
                updateFansClubInfo(personLiveDetail.isFollowed(), fansClubVoBean.isJoinFansClub(), fansClubVoBean.isActive(), fansClubVoBean.getFansGrade());
            }

            /* 获取设置背景颜色的接口 */
            AudienceRoomView fansService = getFansService();
            if (fansService != null) {
                // getLayoutMode feeds the dark color and getViewStatus feeds the main color.
                int mainDarkColor = fansService.getLayoutMode();
                int mainColor = fansService.getViewStatus();
                setMainDarkColor2(mainDarkColor);
                setMainColor2(mainColor);
            }
        }
    }

    @Override
    public void onCdnStatus(CommonCdnStatusMessage commonCdnStatusMessage) {
        // Weak status is shown only to non-anchors: status type 1 clears it, type 2 sets it, and
        // any other type is ignored.
        if (this.roomContext != null && !this.roomContext.isAnchor()) {
            if (commonCdnStatusMessage.getStatusType() == 1) {
                updateWeakStatus(false);
            } else if (commonCdnStatusMessage.getStatusType() == 2) {
                updateWeakStatus(true);
            }
        }
    }

    @Override
    public void onLiveDetailLoaded() {
        // Binding needs a detail, a room that is living and live type 1; otherwise the card is
        // never created.
        if (this.roomContext != null && this.roomContext.getLiveDetail() != null && this.roomContext.isLiving() && this.roomContext.getLiveType() == 1) {
            bindDetail(this.roomContext.getLiveDetail());
            PersonLiveDetail.LiveRecordInfo liveRecordInfo = this.roomContext.getLiveDetail().getLiveRecordInfo();
            if (liveRecordInfo != null && !this.roomContext.isAnchor()) {
                // A record that is not alive shows the weak state, so alive false leads to
                // updateWeakStatus(true).
                updateWeakStatus(!liveRecordInfo.alive);
            }
        }
    }

    @Nullable
    private AudienceRoomView getFansService() {
        // May return null when the room has no such block; bindDetail checks for this.
        return roomContext.findBlock(AudienceRoomView.class);
    }

    private void ensureCard() {
        // Needs both container and room context; the same card instance is reused on every bind.
        if (modeContainer != null && roomContext != null) {
            if (this.card == null) {
                card = new OfficialCardView(getContext7());
            }
            boolean contains = false;
            /* 获取容器子view走一遍，查看是否有card */
            for (int i = 0; i < modeContainer.getChildCount(); i++) {
                if (modeContainer.getChildAt(i) == card) {
                    contains = true;
                }
            }
            if (!contains) {
                // Full width and wrap-content height, since -1 and -2 are MATCH_PARENT and
                // WRAP_CONTENT.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                modeContainer.addView(card, layoutParams);
            }

            card.setVisibility(View.VISIBLE);
            card.setActivity(this.roomContext.getActivity());
            // The cast requires the room fragment to be a BaseFragment2; any other type throws
            // ClassCastException.
            card.setMHostFragment((BaseFragment2) this.roomContext.getFragment());
        }
    }

    private void updateFans(boolean share) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setFans(share);
            // Leaving the fan state also resets the level to 0, so no stale level stays on the
            // card.
            if (!share) {
                card.setFansLevel(0);
            }
        }
    }

    @Override
    public void onFansClick() {
        if (getModeHelper() != null) {
            // Fan clicks only prepare the mode helper; with no helper, nothing happens.
            getModeHelper().prepare();
        }
    }

    @Override
    public void onFansGroupMessage(CommonFansGroupMsg commonFansGroupMsg) {
        if (commonFansGroupMsg != null && this.roomContext != null && this.roomContext.getLiveDetail() != null) {
            // Type 1 shows the opening message, 2 the upgrade message, 3 clears the fan state, and
            // any other type is ignored. Each one writes the cached detail first and then updates
            // the card.
            int type = commonFansGroupMsg.type;
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        return;
                    }
                    if (this.roomContext.getLiveDetail().roomFansClubVo != null) {
                        this.roomContext.getLiveDetail().roomFansClubVo.setCode(0);
                    }
                    updateFans(false);
                    return;
                }
                if (this.roomContext.getLiveDetail().roomFansClubVo != null) {
                    this.roomContext.getLiveDetail().roomFansClubVo.setCode(1);
                }
                updateFans(true);
                OfficialCardView officialCardView = card;
                if (officialCardView != null) {
                    // The text is set before the pop animation starts; the level from the message
                    // is applied only when the animation callback runs.
                    officialCardView.getMFansUpgradeTv().setText(getContext7().getString(R.string.livecomm_congratulations_on_your_fan_club_upgrade));
                    card.showFansPopAnim(() -> onFansClubUpgradeCallback(commonFansGroupMsg));
                    return;
                }
                return;
            }
            // Type 1 sets the cached club to code 1 and active, and updates the card's active
            // state, not its fan flag.
            if (this.roomContext.getLiveDetail().roomFansClubVo != null) {
                this.roomContext.getLiveDetail().roomFansClubVo.setCode(1);
                this.roomContext.getLiveDetail().roomFansClubVo.setActive(true);
            }
            updateActive(true);
            OfficialCardView officialCardView2 = card;
            if (officialCardView2 != null) {
                officialCardView2.getMFansUpgradeTv().setText(getContext7().getString(com.obratec.ting.android.live.common.R.string.livecomm_congratulations_on_opening_fan_club));
                // The grade is applied once the animation callback fires, so a grade of 3 shows
                // level 3 afterwards.
                card.showFansPopAnim(() -> onFansClubOpenedCallback(commonFansGroupMsg));
            }
        }
    }

    /**
     * Callbacks for showFansPopAnim; both set the card level from the message grade.
     */
    private Unit onFansClubOpenedCallback(CommonFansGroupMsg fansGroupMsg) {
        updateFansLevel(fansGroupMsg.grade);
        return null;
    }

    private Unit onFansClubUpgradeCallback(CommonFansGroupMsg fansGroupMsg) {
        updateFansLevel(fansGroupMsg.grade);
        return null;
    }

    @Override
    public void onFansClubStatus(LiveFansClubStatusModel liveFansClubStatusModel) {
        // Only status type 1 is handled; it marks both the cached club and the card as active.
        if (liveFansClubStatusModel != null && this.roomContext != null && this.roomContext.getLiveDetail() != null && liveFansClubStatusModel.getType() == 1) {
            if (this.roomContext.getLiveDetail().roomFansClubVo != null) {
                this.roomContext.getLiveDetail().roomFansClubVo.setActive(true);
            }
            updateActive(true);
        }
    }

    @Override
    public void onFansRankUpdate(long currentHostUid, double fansProgress, boolean isWeak) {
        /* 主持人UID > 0 */
        if (currentHostUid > 0 && isWeak && this.roomContext != null && this.roomContext.getHostUid() == currentHostUid) {
            OfficialCardView officialCardView = card;
            if (officialCardView != null) {
                officialCardView.updateSoundWave(fansProgress);
            }
        }
    }

    @Override
    public void updateProgress(double currentProgress, long totalProgress, int currentLevel, boolean isAnchor) {
        // Needs the room context even though only the card is used.
        if (this.roomContext != null) {
            OfficialCardView officialCardView = card;
            if (officialCardView != null) {
                officialCardView.scheduleFansIntimacy(currentProgress, totalProgress, currentLevel, isAnchor);
            }
        }
    }

    @Override
    public void setMainColor2(int setMainColor) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setMainColor(setMainColor);
        }
    }

    @Override
    public void setMainDarkColor2(int setMainDarkColor) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setMainDarkColor(setMainDarkColor);
        }
    }

    @Override
    public void setFollowed(boolean isFollow) {
        OfficialCardView officialCardView = card;
        if (officialCardView != null) {
            officialCardView.setFollow(isFollow);
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are cleared before super.onDestroy, so the card no longer calls back into this
        // block.
        if (this.card != null) {
            card.clearFansClickListener();
            card.clearAvatarClickListener();
        }
        super.onDestroy();
    }
}
