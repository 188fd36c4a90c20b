/*
 * Builds, caches and shows the audience gift panel for the current room and live session. Every
 * show goes through ensureGiftDialog, which reuses the cached panel while the room and live IDs
 * still match and otherwise destroys it and builds a new one; it also refreshes the
 * dismiss-after-send mode and user info each time. A new-audience award waiting in
 * pendingAwardInfo is preselected on the next show and then cleared. Selecting an item that
 * carries an interaction link closes the panel and opens that link as a hybrid page.
 */
package app.live.gift2;

import android.text.TextUtils;

import app.live.gift.BaseGiftPanelComponent;
import app.live.mode.RoomModeManager;
import app.navigation.LiveUrlUtils;

import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.calravio.giftModule.dialog.AnchorGiftDialog;

import app.mediapath.LiveRoomFragmentUtil;

/**
 * 观众端礼物面板控制器
 */
public class AudienceGiftController extends BaseGiftPanelComponent implements AudienceGiftView  {
    
    /** 待选中的新人礼物包信息，选中后会被清除 */
    private NewAudienceAwardInfo pendingAwardInfo;


    /**
     * 确保礼物面板实例存在
     * 如果面板实例不存在或房间/直播 ID 发生变化，则销毁旧实例并重新创建或更新
     * 
     * @return 礼物面板实例
     */
    private BaseGiftPanelDialog ensureGiftDialog() {
        // Example: a panel built for room 10 is reused while getRoomId() still returns 10; once it
        // returns 11, the old panel is cleaned up and rebuilt.
        if (giftPanel == null || giftPanel.getRoomId() != getRoomId() || giftPanel.getLiveId() != getLiveId()) {
            // 销毁旧实例
            if (giftPanel != null) {
                // Cleanup runs before the reference is dropped, so the old panel's resources are
                // released before a new panel replaces it.
                giftPanel.onDestroyCleanup();
                giftPanel = null;
            }
            giftPanel = createGiftDialog();
        }

        // Applied on every show, not only at build time, so a mode change takes effect on a cached
        // panel.
        giftPanel.setNeedDismissAfterSend(RoomModeManager.isMode2Active());
        // May set null when the user-info provider cannot be read.
        giftPanel.setUserInfo(getCurrentUserInfo2());
        return giftPanel;
    }

    /**
     * 创建或更新观众端礼物面板实例
     * 根据房间和直播信息配置礼物面板参数
     * 
     * @return 礼物面板实例
     */
    private BaseGiftPanelDialog createGiftDialog() {
        int bizType = getRoomBizType();
        // 是否已关注
        boolean isFocus = getLiveDetail() instanceof PersonLiveDetail
                && ((PersonLiveDetail) getLiveDetail()).isFollowed();
        int liveType = getLiveType();

        // Since ensureGiftDialog clears the field after cleanup, giftPanel is null here when the
        // room or live ID changed, so a new panel is built. The else branch re-points an existing
        // panel at the new IDs.
        if (giftPanel == null) {
            // Receiver and anchor are both set to the host UID, and item selection is wired to
            // openInteractionLink.
            giftPanel = new AnchorGiftDialog
                    .AnchorGiftDialogBuilder(getActivity(), getLiveId(), getUserUid())
                    .setPanelTypeBuilder(3).setRoomIdBuilder(getRoomId()).setReceiverUidBuilder(getHostUid()).setAnchorUidBuilder(getHostUid())
                    .setFollowed(isFocus)
                    .setDefaultTab(0)
                    .setBizType(bizType)
                    .setFromLiveRoom(true).setFragment2(getFragment())
                    .setLiveType(liveType)
                    .setItemSelectListener(new BaseGiftPanelDialog.ItemSelectListener() {
                        @Override
                        public void onItemSelected(BaseItem commodity) {
                            openInteractionLink(commodity);
                        }
                    }).build();
        } else {
            giftPanel.setRoomId(getRoomId());
            giftPanel.setReceiverUid(getHostUid());
            giftPanel.setAnchorUid(getHostUid());
            giftPanel.setLiveId(getLiveId());
            giftPanel.setUserUid(getUserUid());
        }
        return giftPanel;
    }

    /**
     * 获取当前用户信息
     * 用于设置礼物面板的用户信息
     * 
     * @return 当前用户信息，获取失败返回 null
     */
    private LiveUserInfo getCurrentUserInfo2() {
        try {
            // If the lookup yields null, the resulting NullPointerException is caught below as
            // well, and null is returned.
            UserInfoProvider component = findComponent(UserInfoProvider.class);
            return component.getUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 打开商品的互动链接
     * 如果商品配置了互动链接，则关闭礼物面板并跳转到 H5 页面
     * 
     * @param item 商品信息
     */
    private void openInteractionLink(BaseItem item) {
        // Without a panel there is nothing to dismiss, so the link is ignored.
        if (item == null || giftPanel == null) {
            return;
        }
        String link = null;
        // Only these two item types carry a link; any other type leaves link null and returns
        // below.
        if (item instanceof GiftInfoCombine.GiftInfo) {
            link = ((GiftInfoCombine.GiftInfo) item).interactionLink;
        } else if (item instanceof PackageInfo.Item) {
            link = ((PackageInfo.Item) item).interactionLink;
        }
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // 关闭礼物面板
        giftPanel.dismiss();
        // 使用统一工具类打开 Hybrid 页面
        LiveRoomFragmentUtil.openHybridInComponent(this, link);
        // The static flag is set only after the page is opened, and only for links this check
        // accepts.
        if (LiveUrlUtils.isMsgType184Url(link)) {
            ProvideForH5CustomerDialogFragment.sGiftDialogPending = true;
        }
    }

    /**
     * 显示礼物面板
     * 如果有待展示的新人礼物包信息，会自动选中该礼物
     */
    private void showGiftDialog() {
        giftPanel = ensureGiftDialog();
        // Only id and expiry are copied into a fresh package item for selection; the award is
        // cleared afterwards so later shows do not select it again.
        if (pendingAwardInfo != null) {
            PackageInfo.Item item = new PackageInfo.Item();
            item.id = pendingAwardInfo.id;
            item.expireAtTimestamp = pendingAwardInfo.expireAt;
            giftPanel.selectPackageItem(item);
            pendingAwardInfo = null;
        }
        giftPanel.show();
    }

    // ========================================
    // Public API
    // ========================================

    @Override
    public BaseGiftPanelDialog getGiftDialog() {
        // Null until the panel has been shown once.
        return giftPanel;
    }

    @Override
    public void showDialog() {
        // When the UI cannot be updated the call is dropped, not queued.
        if (!canUpdateUi()) {
            return;
        }
        showGiftDialog();
    }

    @Override
    public void showAudienceAward(NewAudienceAwardInfo awardInfo) {
        // Returning here means the award is never stored, so it is lost rather than shown later.
        if (!canUpdateUi()) {
            return;
        }
        pendingAwardInfo = awardInfo;
        showGiftDialog();
    }
}
