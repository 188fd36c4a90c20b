/*
 * Reports clicks, exposures and expand/collapse switches of the room's right-side promotion items
 * as traces, and drives the visibility of that right container. promotionHelper receives ad and
 * pendant state and reports back through visibilityCallback, which refreshes or hides the small
 * banners. Room lifecycle hooks clear that state on a room switch and hide the ad when the room is
 * shown or when host data arrives while live. onViewCreated registers rightContainer with
 * LiveViewPositionManager and onDetachRoom undoes that registration. A visible play-mode view
 * collapses the container after a short delay.
 */
package app.visibility;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.ad.data.OperationInfo;
import com.obratec.ting.android.live.ad.view.room.LiveAdPromotionView;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.entity.OfficialLiveInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ToastUtil;

import app.live.position.LiveViewPositionManager;

import telrorex.PendantCallback;
import telrorex.TelroRexComponent;

/**
 * 直播间右侧运营位（推广 banner）的显示控制与埋点
 */
public class LiveRoomPromotionPresenter extends TelroRexComponent<PersonLiveDetail>
        implements LiveAdPromotionView.AdShowListener, LiveViewPositionManager.PositionListener {
    /**
     * Called by promotionHelper with its decision: true refreshes the promotion content, false
     * hides only the small banners.
     */
    private final VisibilityManager.VisibilityAction visibilityCallback = visible -> {
        updateRightContainer(visible);
    };
    private final VisibilityManager promotionHelper = new VisibilityManager(visibilityCallback);
    /**
     * Holds the last value passed to onPendantExpanded and goes back to false on a room switch.
     */
    private boolean hidden;

    /**
     * rightContainer can be null before the view exists, so each branch checks it.
     */
    private void updateRightContainer(boolean visible) {
        if (visible) {
            if (rightContainer != null) {
                rightContainer.refreshPromotion();
            }
        } else {
            if (rightContainer !=null)
                rightContainer.hideSmallBanners();
        }
    }

    /**
     * Posted from onPositionChanged and run 800 ms later, so it checks rightContainer again before
     * hiding the ad and collapsing the top banner.
     */
    private void resetDisplay() {
        if (rightContainer != null) {
            setAdVisible(false);
            setTopBannerExpand(false);
        }
    }

    /**
     * Shares id 33380 with onExpandItemClicked, and only the status value tells the two apart.
     * Image items report their target URL and other items their web view URL. A null item is
     * ignored.
     */
    public void onShrinkItemClicked(OperationInfo.OperationItemInfo dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        String targetUrl = dataBean.isImage() ? dataBean.getTargetUrl() : dataBean.getWebViewUrl();
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33380)
                .setServiceId("slipPage")
                .put("id", dataBean.getId() + "")
                .put("status", "\u7f29\u8d77")
                .put("url", targetUrl)
                .put("position", String.valueOf(position))
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(TraceProps.createSlipPageTraceProps(dataBean.getXmRequestId(), String.valueOf(dataBean.getId())))
                .createTrace();
    }

    /**
     * Traces a bottom banner click under its own id, 33383, with no status field.
     */
    public void onBottomItemClicked(OperationInfo.OperationItemInfo info, int position) {
        if (info == null){
            return;
        }
        String targetUrl = info.isImage() ? info.getTargetUrl() : info.getWebViewUrl();
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33383)
                .setServiceId("slipPage")
                .put("url", targetUrl)
                .put("id", info.getId() + "")
                .put("position", String.valueOf(position))
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(TraceProps.createSlipPageTraceProps(info.getXmRequestId(), String.valueOf(info.getId())))
                .createTrace();
    }

    public void onExpandItemClicked(OperationInfo.OperationItemInfo info, int position) {
        if (info == null){
            return;
        }
        String targetUrl = info.isImage() ? info.getTargetUrl() : info.getWebViewUrl();
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33380)
                .setServiceId("slipPage")
                .put("status", "\u5c55\u5f00")
                .put("url", targetUrl)
                .put("id", info.getId() + "")
                .put("position", String.valueOf(position))
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(TraceProps.createSlipPageTraceProps(info.getXmRequestId(), String.valueOf(info.getId())))
                .createTrace();
    }

    /**
     * Hides the pendant operations before the null check, so this also happens for a null info. A
     * failure to find or call PendantCallback is shown as a toast with its message and printed,
     * not rethrown.
     */
    public void onBottomItemExposed(OperationInfo.OperationItemInfo info, int position) {
        try {
            getComponentOrThrow(PendantCallback.class).hideOperations();
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
            e.printStackTrace();
        }
        if (info == null){
            return;
        }
        String targetUrl = info.isImage() ? info.getTargetUrl() : info.getWebViewUrl();
        // Exposure traces use click(...) rather than setMetaId with a service id, and build their
        // click trace props from the request id alone.
        new ZalviDorManager.TraceBuilder()
                .click(33382)
                .put("url", targetUrl)
                .put("id", info.getId() + "")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(TraceProps.createClickTraceProps(info.getXmRequestId()))
                .createTrace();
    }

    /**
     * Expanded and shrunk exposures share id 33379 and differ only by status. position is accepted
     * but not added to the trace.
     */
    public void onExpandItemExposed(OperationInfo.OperationItemInfo info, int position) {
        if (info == null){
            return;
        }
        String targetUrl = info.isImage() ? info.getTargetUrl() : info.getWebViewUrl();
        new ZalviDorManager.TraceBuilder()
                .click(33379)
                .put("status", "\u5c55\u5f00")
                .put("url", targetUrl)
                .put("id", info.getId() + "")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(TraceProps.createClickTraceProps(info.getXmRequestId()))
                .createTrace();
    }

    public void onShrinkItemExposed(OperationInfo.OperationItemInfo info, int position) {
        if (info == null){
            return;
        }
        String targetUrl = info.isImage() ? info.getTargetUrl() : info.getWebViewUrl();
        new ZalviDorManager.TraceBuilder()
                .click(33379)
                .put("status", "\u7f29\u8d77")
                .put("id", info.getId() + "")
                .put("url", targetUrl)
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(TraceProps.createClickTraceProps(info.getXmRequestId()))
                .createTrace();
    }

    /**
     * Both switch handlers use id 33381 and swap the two text values between "Item" and "status".
     * info is read without a null check, so callers must pass a non-null item.
     */
    public void onShrinkSwitched(OperationInfo.OperationItemInfo info, int position) {
        new ZalviDorManager.TraceBuilder()
                .click(33381)
                .put("Item", "\u7f29\u8d77")
                .put("status", "\u5c55\u5f00")
                .put("id", info.getId() + "")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(TraceProps.createClickTraceProps(info.getXmRequestId()))
                .createTrace();
    }

    public void onExpandSwitched(OperationInfo.OperationItemInfo info, int position) {
        new ZalviDorManager.TraceBuilder()
                .click(33381)
                .put("Item", "\u5c55\u5f00")
                .put("status", "\u7f29\u8d77")
                .put("id", info.getId() + "")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(TraceProps.createClickTraceProps(info.getXmRequestId()))
                .createTrace();
    }

    @Override
    public void onRoomShown() {
        // Each time the room is shown, the ad starts out hidden.
        super.onRoomShown();
        setAdVisible(false);
    }

    @Override
    public void setHostData(@NonNull PersonLiveDetail data) {
        super.setHostData(data);
        if (isLiving()){
            //设置是否能够显示广告数据
            setAdVisible(false);
        }
        OfficialLiveInfo officialInfo = data.getOfficialInfo();
        // A timer is shown only for a positive remaining time; a zero time or a missing
        // OfficialLiveInfo shows nothing.
        if (officialInfo != null && officialInfo.getRemainTime() > 0L) {
            showBottomTimer(officialInfo.getRemainTime(), officialInfo.getTxt());
        }
    }

    @Override
    public void onSwitchRoom(long newRoomId, Bundle bundle) {
        super.onSwitchRoom(newRoomId, bundle);
        // Clears the pendant flag and promotionHelper so the previous room's visibility state does
        // not carry over.
        hidden = false;
        promotionHelper.reset();
    }

    @Override
    public void onPositionChanged(@Nullable LiveViewPositionInfo liveViewPositionInfo) {
        // Only play-mode updates are handled, matching the key registered in onViewCreated. Once
        // the play-mode view is visible, the container is collapsed after 800 ms.
        if (liveViewPositionInfo != null && liveViewPositionInfo.getType().equals("type_play_mode")) {
            //播放模式视图可见后，延迟收起右侧浮层
            if (liveViewPositionInfo.isVisible() && rightContainer != null) {
                rightContainer.postDelayed(this::resetDisplay, 800L);
            }
        }
    }

    @Override
    public void onPendantExpanded(boolean hidden) {
        super.onPendantExpanded(hidden);
        this.hidden = hidden;
        // Hands the pendant state to promotionHelper as its mic flag.
        promotionHelper.setMicVisible(hidden);
    }

    @Override
    public void onShow(boolean isShow) {
        try {
            // Forwards the container's show state to the pendant component; a failed lookup or
            // call is only printed.
            getComponentOrThrow(PendantCallback.class).onStateChanged(isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetRightContainer() {
        // Marks the advertisement as not visible in promotionHelper instead of changing the views
        // directly.
        promotionHelper.setAdvertisementVisible(false);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);

        // Registration needs rightContainer, and onDetachRoom must pass the same keys and bottom
        // banner view to unregister.
        if (rightContainer != null) {
            rightContainer.setOnShowListener(this);
            LiveViewPositionManager.getInstance().registerLayoutListener("type_right_bottom_box", rightContainer.getBottomBannerView());
            LiveViewPositionManager.getInstance().addListener(this, "type_play_mode");
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();

       // Drops the show listener and undoes both registrations made in onViewCreated, using
       // matching keys.
       if (rightContainer != null){
           rightContainer.setOnShowListener(null);
       }
       if (rightContainer != null) {
           LiveViewPositionManager.getInstance().unregisterLayoutListener("type_right_bottom_box", rightContainer.getBottomBannerView());
           LiveViewPositionManager.getInstance().removeListener(this, "type_play_mode");
       }
    }
}
