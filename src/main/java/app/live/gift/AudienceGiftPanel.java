/*
 * Audience-side gift panel component that routes a picked item either to a full-screen web dialog
 * (gift type 7) or to a hybrid page opened from the item's interaction link, after making sure the
 * user is logged in. Closing that web dialog posts a RefreshRunnable, which calls back into
 * onAwardRefresh. Each award display request stores the award info it carries and then goes to
 * loadAward. Switching or detaching the room dismisses and releases the panel and tears down the
 * web dialog, nulling both fields so that nothing from the old room stays in use.
 */
package app.live.gift;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import login.UserInfoManager;

import app.async.TaskScheduler;

import app.navigation.LiveUrlUtils;

import com.obratec.ting.android.live.common.dialog.web.PenguinFullScreenWebViewDialogFragment;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftDismissListener;
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftPresenter;

import java.util.ArrayList;
import java.util.List;

import app.mediapath.LiveRoomFragmentUtil;

public class AudienceGiftPanel extends BaseGiftPanelComponent implements AudienceGiftView {
    /**
     * Award infos from the last showRoomAward, showHostAward and showNewbieAward calls; each of
     * those calls overwrites only its own field before loading.
     */
    protected NewAudienceAwardInfo roomAward;
    protected NewAudienceAwardInfo hostAward;
    protected NewAudienceAwardInfo newbieAward;
    /**
     * Last web dialog opened by openWebDialog; it is nulled on room switch and detach.
     */
    private PenguinFullScreenWebViewDialogFragment webDialog;
    /**
     * Single listener that setListener replaces outright, kept apart from the list that
     * addListener fills.
     */
    protected AwardListener listener;
    /**
     * Built lazily on the first addListener call and holds each listener at most once.
     */
    protected List<AwardListener> listeners;

    /**
     * Hands a RefreshRunnable to TaskScheduler.postMain; when run, it calls onAwardRefresh on this
     * panel.
     */
    private void scheduleRefresh() {
        TaskScheduler.postMain(new RefreshRunnable(this));
    }

    /**
     * Only GiftInfo and PackageInfo.Item carry a link, so any other item type leaves url null and
     * nothing happens.
     */
    private void openInteractionLink(BaseItem info) {
        if (info == null) {
            return;
        }

        String url = null;
        if (info instanceof GiftInfoCombine.GiftInfo) {
            GiftInfoCombine.GiftInfo gift = (GiftInfoCombine.GiftInfo) info;
            url = gift.interactionLink;
        } else if (info instanceof PackageInfo.Item) {
            PackageInfo.Item item = (PackageInfo.Item) info;
            url = item.interactionLink;
        }

        // A null or empty link does nothing, and the panel stays open.
        if (!TextUtils.isEmpty(url)) {
            // The panel is dismissed before the page opens.
            if (this.giftPanel != null) {
                this.giftPanel.dismiss();
            }

            LiveRoomFragmentUtil.openHybridInComponent(this, url);
            // The static flag on ProvideForH5CustomerDialogFragment is set only for links that
            // LiveUrlUtils.isMsgType184Url accepts.
            if (LiveUrlUtils.isMsgType184Url(url)) {
                ProvideForH5CustomerDialogFragment.sGiftDialogPending = true;
            }
        }
    }

    /**
     * Guards run in order: without a child fragment manager nothing happens; a logged-out user
     * gets the login screen and nothing more; then only a gift of type 7 with a non-empty link
     * goes on.
     */
    private void openWebDialog(BaseItem baseItem) {
        if (getChildFragmentManager() == null) {
            return;
        }

        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getActivityContext());
            return;
        }

        if (baseItem instanceof GiftInfoCombine.GiftInfo) {
            GiftInfoCombine.GiftInfo gift = (GiftInfoCombine.GiftInfo) baseItem;
            if (gift.giftType != 7) {
                return;
            }
            String url = gift.interactionLink;
            if (TextUtils.isEmpty(url)) {
                return;
            }

            if (this.giftPanel != null) {
                this.giftPanel.dismiss();
            }

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // A dialog already shown under the same tag is removed in the same transaction that
            // shows the new one, so only one stays under this tag.
            webDialog = (PenguinFullScreenWebViewDialogFragment) fm.findFragmentByTag("PenguinFullScreenWebViewDialogFragment");
            if (webDialog != null) {
                ft.remove(webDialog);
            }

            webDialog = PenguinFullScreenWebViewDialogFragment.createWithUrl(url, getHostUid(), baseItem, 3);
            webDialog.setGift(baseItem);
            AudienceGiftPanel self = this;
            // Quitting the web dialog schedules an award refresh.
            webDialog.setQuitListener(() -> self.scheduleRefresh());
            webDialog.show(ft, "PenguinFullScreenWebViewDialogFragment");
        }
    }

    /**
     * Null is ignored, and so is a listener already in the list by equals, so adding the same
     * listener twice leaves one entry.
     */
    @Override
    public void addListener(AwardListener listener) {
        if (listener == null) {
            return;
        }

        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Adapts this component for RepeatGiftPresenter: showing and hiding repeat gifts go to
     * giftPanel as it is at call time, so once the panel has been released they do nothing; UI
     * checks and the fragment manager come from this component; content visibility requests are
     * ignored.
     */
    protected BaseGiftPanelDialog.TabPanelController createPanelController(BaseGiftPanelDialog gp, RepeatGiftDismissListener repeatControlDismissListener) {
        AudienceGiftPanel self = this;
        return new RepeatGiftPresenter(gp, new RepeatGiftPresenter.HostView() {
            @Override
            public void setContentVisibility(int visibility) {
            }

            @Override
            public void showRepeatGift() {
                if (self.giftPanel != null) {
                    self.giftPanel.showRepeatGift();
                }
            }

            @Override
            public void hideRepeatGift() {
                if (self.giftPanel != null) {
                    self.giftPanel.hideRepeatGift();
                }
            }

            @Override
            public boolean canUpdateUi() {
                return self.canUpdateUi();
            }

            @Override
            public FragmentManager getChildFragmentManager() {
                return self.getChildFragmentManager();
            }
        }, repeatControlDismissListener);
    }

    /**
     * Logged-out users only get the login screen. Type 7 gifts go to openWebDialog, other gifts
     * and package items go to openInteractionLink, and any other item type is ignored.
     */
    protected void onGiftSelected(BaseItem baseItem) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getActivityContext());
            return;
        }

        if (baseItem instanceof GiftInfoCombine.GiftInfo) {
            GiftInfoCombine.GiftInfo gift = (GiftInfoCombine.GiftInfo) baseItem;
            if (gift.giftType == 7) {
                openWebDialog(baseItem);
            } else {
                openInteractionLink(baseItem);
            }
        } else if (baseItem instanceof PackageInfo.Item) {
            openInteractionLink(baseItem);
        }
    }

    /**
     * Does nothing here; RefreshRunnable calls it after the web dialog quits.
     */
    protected void onAwardRefresh() {
    }

    protected void showGiftPanel() {
        if (this.giftPanel != null) {
            this.giftPanel.show();
        }
    }

    /**
     * The superclass runs first; then the panel and dialog are released and nulled.
     */
    @Override
    public void onSwitchRoom2(long oldRoomId, Bundle bundle) {
        super.onSwitchRoom2(oldRoomId, bundle);

        if (this.giftPanel != null) {
            this.giftPanel.dismiss();
            this.giftPanel.release();
            this.giftPanel = null;
        }

        if (this.webDialog != null) {
            this.webDialog.onDestroy();
            this.webDialog.dismiss();
            this.webDialog = null;
        }
    }

    @Override
    public void setListener(AwardListener awardListener) {
        this.listener = awardListener;
    }

    @Override
    public void showNewbieAward(long roomId, long hostUid, NewAudienceAwardInfo newbieAwardInfo) {
        // Only the newbie award is replaced; the package id passed on is 0.
        this.newbieAward = newbieAwardInfo;
        loadAward(roomId, hostUid, 0L);
    }

    @Override
    public void showHostAward(long roomId, long hostUid, NewAudienceAwardInfo hostAwardInfo) {
        this.hostAward = hostAwardInfo;
        loadAward(roomId, hostUid, 0L);
    }

    @Override
    public void showRoomAward(long roomId, long hostUid, NewAudienceAwardInfo roomAwardInfo, long fromId) {
        // Only room awards pass a real id on, here fromId as loadAward's package id.
        this.roomAward = roomAwardInfo;
        loadAward(roomId, hostUid, fromId);
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();

        if (this.giftPanel != null) {
            this.giftPanel.dismiss();
            this.giftPanel.release();
            this.giftPanel = null;
        }

        if (this.webDialog != null) {
            this.webDialog.onDestroy();
            this.webDialog.dismiss();
            this.webDialog = null;
        }
    }

    @Override
    public void showAwardWithDelay(long roomId, long hostUid, long packageId) {
        // No delay is applied here; the package id goes straight to loadAward.
        loadAward(roomId, hostUid, packageId);
    }

    @Override
    public void showAward(long roomId, long hostUid) {
        loadAward(roomId, hostUid, 0L);
    }

    protected void loadAward(long roomId, long hostUid, long packageId) {
        throw null;
    }

    /**
     * Callbacks registered through setListener or addListener.
     */
    public interface AwardListener {
        void onShow();
        void onDismiss();
    }
}
