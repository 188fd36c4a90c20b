/*
 * Drives the right-side operation container and the bottom timer of a live room. Room detail,
 * login, push, orientation and panel events become calls on LiveTelroRexContainerView, usually
 * after a null check on the container. Work that needs the view is deferred through
 * runAfterInflate, while timed work goes through TaskScheduler. Operation refreshes are posted as
 * a DelayedOperationRefresh with postBackgroundDelayed; the ad expand animation and the bottom
 * pendant loop restart are posted with postMainDelayed. The fields pendingRefresh, pendingHide,
 * pendantExpanded, panelExpanded and lastPendantCount link these paths and are cancelled or reset
 * in onSwitchRoom2, resetView and onDestroyView.
 */
package telrorex;

import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anchor.AnchorWebHook;
import app.async.TaskScheduler;
import app.log2.Log2;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import app.ui.util.ViewUtils;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.ad.data.OperationTypeConstants;
import com.obratec.ting.android.live.ad.view.room.LiveAdView;
import com.obratec.ting.android.live.ad.view.room.LiveOfficialBottomTimeView;
import com.obratec.ting.android.live.ad.view.room.LiveOperationView;
import com.obratec.ting.android.live.ad.view.room.LiveTelroRexContainerView;
import com.obratec.ting.android.live.ad.view.room.RoomInfo2;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonPushJsData;
import com.obratec.ting.android.xmutil.Logger;

import app.chat.message.LoginCallback;

import java.util.ArrayList;
import java.util.List;

import parser.IntParser;

import app.mediapath.DrabeVanCommonUtil;

public abstract class TelroRexComponent<T extends BaseRoomDetail> extends RoomDataComponent<T> implements TelroRexView,
        LiveTelroRexContainerView.RoomFragmentCallback,
        LiveTelroRexContainerView.RightBottomHeightCallback,
        RoomInfo2, LoginCallback, LiveAdView.TrackEventListener,
        LiveOperationView.ViewStatusListener, LiveOperationView.ExtendPendantStateListener {

    private static final String TAG = "TelroRexComponent";
    private static final String SHOW_POP_GUIDE = "LiveRecallGiftGuideDialog";
    private final List<Long> timestamps = new ArrayList<>();
    @Nullable
    protected LiveTelroRexContainerView rightContainer;
    protected LiveOfficialBottomTimeView bottomTimeView;
    private int bannerHeight;
    /**
     * Set by scheduleOperations and set to null by showOperations. The landscape branch and
     * resetView cancel the task but keep this reference, so a later return to portrait can see
     * that a refresh was left undone.
     */
    private DelayedOperationRefresh pendingRefresh;
    private Runnable pendingHide;
    /**
     * Despite its name, holds the orientation from the previous onOrientationChanged2 pass that
     * got past canUpdateUi; it starts at 0.
     */
    private int lastPendantCount;
    /**
     * Last state from onExtendPendantStateChanged, read later by refreshAd when the delayed ad
     * animation runs.
     */
    private boolean pendantExpanded = false;

    /**
     * A method reference builds a new object each time it is evaluated, so one instance is kept
     * here and is both posted and removed.
     */
    private final Runnable delayedAdShow = this::refreshAd;

    public TelroRexComponent() {
        panelExpanded = false;
    }

    private boolean panelExpanded;

    /**
     * Runs through runAfterInflate from setHostData, so the container exists before callbacks are
     * registered and the detail is applied.
     */
    private void bindRoomDetail(T detail) {
        if (rightContainer != null) {
            rightContainer.setCallback(this);
            rightContainer.setExtendPendantStateListener(this);
        }
        applyDetailState(detail);
    }

    private void refreshAd() {
        if (rightContainer != null) rightContainer.animateBannerExpand(pendantExpanded);
    }

    private void onLoginRefresh() {
        if (rightContainer != null) rightContainer.loadDefaultOperations();
    }

    private void onLoginChanged() {
        if (rightContainer != null) rightContainer.loadDefaultOperations();
    }

    /**
     * The pendant id arrives as text and is converted with IntParser.parseLong; a null push is
     * dropped.
     */
    private void pushAdData(CommonPushJsData data) {
        if (rightContainer != null && data != null) {
            rightContainer.setPushJsData(IntParser.parseLong(data.getPendantId()), data.getData());
        }
    }

    private void applyOperations(List operationTypes) {
        if (rightContainer != null) rightContainer.loadOperations(operationTypes);
    }

    /**
     * A positive total starts the countdown and sets the text. Zero or a negative total hides the
     * view with GONE: for example, totalSecond 0 gives GONE and no countdown.
     */
    private void applyBottomTimer(long totalSecond, String mText) {
        if (bottomTimeView == null) {
            return;
        }
        if (totalSecond > 0) {
            bottomTimeView.startCountdown(totalSecond);
            bottomTimeView.setMText(mText);
        } else {
            bottomTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by DelayedOperationRefresh. In fullscreen or landscape it returns before clearing
     * pendingRefresh, which lets onOrientationChanged2 replay the refresh on the way back to
     * portrait.
     */
    void showOperations(List<Integer> operationTypes) {
        if (isFullscreen() || isLandscape()) return;
        pendingRefresh = null;
        runAfterInflate(() -> applyOperations(operationTypes));
    }

    /**
     * In landscape the container is only made invisible. Otherwise the state goes to the
     * PendantCallback component, and any exception from the lookup or the call is printed and then
     * swallowed.
     */
    @Override
    public void onLargePendantStateChanged(boolean isExpand) {
        if (isLandscape()) {
            ViewUtils.setVisibilityAll(View.INVISIBLE, rightContainer);
            return;
        }
        try {
            getComponentOrThrow(PendantCallback.class).setPendantExpanded(isExpand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as onLargePendantStateChanged, but forwards to setPanelExpanded.
     */
    @Override
    public void onLittlePendantStateChanged(boolean isExpand) {
        if (isLandscape()) {
            ViewUtils.setVisibilityAll(View.INVISIBLE, rightContainer);
            return;
        }
        try {
            getComponentOrThrow(PendantCallback.class).setPanelExpanded(isExpand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Media type 2 always starts with the top banner collapsed. For any other type it starts
     * expanded unless isPendantRollFlag is true: for example, type 1 with the flag set gives
     * false.
     */
    protected void applyDetailState(T detail) {
        if (detail.getMediaType() == 2) {
            if (rightContainer != null) rightContainer.setTopBannerInitExpandStatus(false);
        } else {
            if (rightContainer != null) rightContainer.setTopBannerInitExpandStatus(!detail.isPendantRollFlag());
        }
    }

    @Override
    public BaseFragment getHostFragment() {
        // Returns null when the fragment is not a BaseFragment.
        return getFragment() instanceof BaseFragment ? (BaseFragment) getFragment() : null;
    }

    public boolean isOperationVisible() {
        // With no container this reports true, so callers treat the operations as visible.
        return rightContainer != null ? rightContainer.isDataLoaded() : true;
    }

    @Override
    public void onPendantExpanded(boolean isExpand) {
        // Only expansion schedules the container refresh, 1500 ms later; collapsing does nothing
        // here.
        if (rightContainer != null && canUpdateUi() && isExpand) rightContainer.scheduleRefreshDelayed(1500);
    }

    @Override
    public void onSwitchRoom2(long newRoomId, Bundle args) {
        super.onSwitchRoom2(newRoomId, args);
        panelExpanded = false;
        TaskScheduler.removeMain(delayedAdShow);
    }

    @Override
    public int[] getBottomBannerPosition2() {
        // Without a container this returns a fresh {0, 0} array.
        return rightContainer != null ? rightContainer.getBottomBannerPosition() : new int[2];
    }

    @Override
    public boolean isRecordRoom() {
        return isHalfMode();
    }

    @Override
    public void onViewCreated(@NonNull View root) {
        super.onViewCreated(root);
        // The container is looked up by getContainerId in the inflated root, so
        // createComponentView's view must carry that id for the cast to find it.
        rightContainer = (LiveTelroRexContainerView) findViewById(getContainerId());
        bottomTimeView = (LiveOfficialBottomTimeView) findViewById(ViewIds.live_official_bottom_timer_view);
        if (rightContainer != null) {
            rightContainer.setAdRoomDataProvider(this);
            rightContainer.setRightBottomSmallBannerHeightCallBack(this);
            rightContainer.setViewStatusListener(this);
            rightContainer.resumeBanners();
            rightContainer.setTrackAdViewEventListener(this);
        }
        // Applies the current orientation at once, so visibility and lastPendantCount are set
        // before any rotation event arrives.
        onOrientationChanged2(getOrientation(), false);
    }

    @Override
    public void onOrientationChanged2(int newOrientation, boolean isFullScreen) {
        // Does nothing once the UI can no longer be updated, and in that case lastPendantCount is
        // not updated.
        super.onOrientationChanged2(newOrientation, isFullScreen);
        if (!canUpdateUi()) return;
        if (isLandscape()) {
            // Cancels the delayed refresh but keeps the reference; this is what makes the replay
            // check further down possible.
            TaskScheduler.removeBackground(pendingRefresh);
            ViewUtils.setVisibilityAll(View.GONE, rightContainer);
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, rightContainer);
            // Example: portrait (1) to landscape (2) cancels a pending refresh. Back in portrait,
            // 1 differs from the stored 2, so with a refresh still pending and a loaded detail the
            // full right-side operation list is shown.
            if (lastPendantCount != newOrientation) {
                if (pendingRefresh != null && getLiveDetail() != null) {
                    showOperations(OperationTypeConstants.ROOM_ALL_RIGHT_OPERATIONS);
                }
            }
        }
        lastPendantCount = newOrientation;
    }

    /**
     * 设置顶部挂件初始展开状态
     *
     * @param expand true 展开
     */
    public void setTopBannerExpand(boolean expand)
    {
        if (rightContainer != null) {
            rightContainer.setTopBannerInitExpandStatus(expand);
        }
    }

    @Override
    public void scheduleOperations(List<Integer> operationTypes) {
        if (!canUpdateUi() || AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return;
        }
        // Room biz types 4 and 10000 wait 1100 ms; every other type waits 1000 ms. Two calls 300
        // ms apart therefore refresh 1000 ms after the second call.
        long delay = getRoomBizType() == 4 ||
                getRoomBizType() == 10000 ? 1100L : 1000L;
        if (pendingRefresh != null) {
            TaskScheduler.removeBackground(pendingRefresh);
        }
        pendingRefresh = new DelayedOperationRefresh(this, operationTypes);
        TaskScheduler.postBackgroundDelayed(pendingRefresh, delay);
    }

    /**
     * 设置直播间右侧挂件容器底部marginBottom
     *
     * @param marginBottom 变化的值
     */
    public void setBottomMargin(int marginBottom) {
        if (rightContainer != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightContainer.getLayoutParams();
            layoutParams.bottomMargin = marginBottom;
        }
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfo) {
        TaskScheduler.runOnMain(this::onLoginRefresh);
    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfo) {
        TaskScheduler.runOnMain(this::onLoginChanged);
    }

    @Override
    public void onDataRefreshed() {
        if (panelExpanded && rightContainer != null) {
            rightContainer.setBottomOperationVisibility(false);
        }
    }

    @Override
    public void onExtendPendantStateChanged(boolean isExpand) {
        pendantExpanded = isExpand;
        Log2.warn(TAG, "onFirstPendantExtendStateDetected: isExpand = "+isExpand);
        scheduleDelayedAd(2500);
    }

    @Override
    public void onOpenUrl(String url, ILiveFunctionAction.OpenCallingCallback openCallingCallback) {
        if (LiveWebUtil.isNativeWebUrl(url))
        {
            if (isAnchor()) {
                AnchorWebHook.onOpenNativeWebUrl();
            }
            DrabeVanCommonUtil.checkCanOpenCalling(getActivity(), openCallingCallback);
            return;
        }
        if (openCallingCallback != null) {
            openCallingCallback.onAllowed();
        }
    }

    @Override
    public void onHeightChanged(int newRightBottomViewsHeight) {
        // Adds a 10 dp gap before comparing: 200 px at density 3.0 becomes 230. An unchanged total
        // is neither logged nor stored.
        newRightBottomViewsHeight += DensityUtils.dp2px(getActivityContext(), 10.0F);
        if (newRightBottomViewsHeight == bannerHeight) return;
        Log2.warn(TAG, "getAllSmallBannerViewsHeight allHeight " + newRightBottomViewsHeight);
        bannerHeight = newRightBottomViewsHeight;
    }

    @Override
    public boolean showPendantDelayed(int operationType, int time) {
        if (rightContainer != null) {
            boolean isShow = rightContainer.removeBannerById(operationType);
            if (isShow) {
                // Only the latest posted runnable is kept in pendingHide, which is what
                // onDestroyView cancels.
                TaskScheduler.postMainDelayed(pendingHide = this::hideBottomPendant, time * 1000L);
            }
            return isShow;
        }
        return false;
    }

    @Override
    public void setHostData(@NonNull T detail) {
        super.setHostData(detail);
        if (!isFullscreen() && !isLandscape()) {
            ViewUtils.setVisibilityAll(View.VISIBLE, rightContainer);
        }
        runAfterInflate(() -> bindRoomDetail(detail));
    }

    @Override
    public void showPopGuide(Runnable onShowFinish) {
        if (null == rightContainer) {
            Logger.i(SHOW_POP_GUIDE, "显示运营位 POP 引导失败，右侧 View 为空，回调展示完毕");
            onShowFinish.run();
            return;
        }
        if (null == rightContainer.getBottomBannerView()) {
            Logger.i(SHOW_POP_GUIDE, "显示运营位 POP 引导失败，底部运营位 View 为空，回调展示完毕");
            onShowFinish.run();
            return;
        }
        Logger.i(SHOW_POP_GUIDE, "显示运营位 POP 引导");

        PendantCallback callback = findComponent(PendantCallback.class);
        // With no PendantCallback registered, onShowFinish is run at once.
        if (callback != null) {
            callback.showPopGuide(onShowFinish);
        } else {
            onShowFinish.run();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rightContainer != null) {
            if (pendingRefresh != null) {
                TaskScheduler.removeBackground(pendingRefresh);
            }
            rightContainer.release();
            rightContainer.releaseRoomData();
        }
        TaskScheduler.removeMain(delayedAdShow);

        if (pendingHide != null) {
            TaskScheduler.removeMain(pendingHide);
        }
        panelExpanded = false;
        timestamps.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rightContainer != null) rightContainer.pauseBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rightContainer != null) rightContainer.resumeBanners();
    }

    @Override
    public void onPanelExpandChanged(boolean isExpand) {
        panelExpanded = isExpand;
        if (rightContainer != null) rightContainer.setBottomOperationVisibility(!isExpand);
        Log2.warn(TAG, "onPiaPanelExpandStateChanged: panelExpanded = "+isExpand);
    }

    @Override
    public void showBottomTimer(long totalSecond, String mText) {
        runAfterInflate(() -> applyBottomTimer(totalSecond, mText));
    }

    @Override
    public void unlockBottomBanner() {
        if (rightContainer != null) {
            Logger.i(SHOW_POP_GUIDE, "底部运营位解冻");
            rightContainer.restartBannerLoop();
        }
    }

    @Override
    public void resetRightContainer() {
        if (rightContainer != null) {
            rightContainer.hideSmallBanners();
        }
    }

    @Override
    public void refreshRightContainer() {
        if (rightContainer == null) return;
        if (!isFullscreen() && !isLandscape()) ViewUtils.setVisibilityAll(View.VISIBLE, rightContainer);
        rightContainer.onRoomModeChanged(isLiving());
    }

    @Override
    public void showBannerHint() {
        if (rightContainer != null && canUpdateUi()) rightContainer.scheduleRefreshDelayed(1500);
    }

    @Override
    public boolean isPendantShown(int operationType) {
        if (rightContainer != null) {
            return rightContainer.removeBannerById(operationType);
        }
        return false;
    }

    /**
     * 创建LiveTelroRexContainerView
     */
    @Override
    public View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        LiveTelroRexContainerView ctimerView = new LiveTelroRexContainerView(getActivity());
        ctimerView.setForceDisableAccessibility(true);
        return ctimerView;
    }

    @Override
    public void onInputShowChanged(boolean isShow) {
        super.onInputShowChanged(isShow);
        // Invisible while the input is shown or in landscape, visible otherwise.
        if (rightContainer != null) rightContainer.setVisibility(isShow || isLandscape() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected boolean isListenRoomEnabled() {
        return true;
    }

    @Override
    public void resetView() {
        timestamps.clear();
        if (pendingRefresh != null) {
            TaskScheduler.removeBackground(pendingRefresh);
        }
        if (rightContainer != null) {
            ViewUtils.setVisibilityAll(View.INVISIBLE, rightContainer);
            rightContainer.resetLastClickTime();
        }
    }

    @Override
    public void onPushData(CommonPushJsData data) {
        runAfterInflate(() -> pushAdData(data));
    }

    @Override
    public void setAdVisible(boolean isVisible) {
        if (rightContainer != null) rightContainer.animateBannerExpand(isVisible);
    }

    @Override
    public void hideRightContainer() {
        ViewUtils.setVisibilityAll(View.INVISIBLE, rightContainer);
    }

    /**
     * Clearing pendingHide afterwards stops onDestroyView from removing a task that has already
     * run.
     */
    private void hideBottomPendant() {
        if (rightContainer != null) {
            rightContainer.restartBannerLoop();
        }
        pendingHide = null;
    }

    /**
     * Removing before posting keeps at most one delayedAdShow queued; the new delay counts from
     * this call.
     */
    private void scheduleDelayedAd(long delay) {
        TaskScheduler.removeMain(delayedAdShow);
        TaskScheduler.postMainDelayed(delayedAdShow, delay);
    }
}
