/*
 * Hosts live rooms in a vertical pager and forwards pager, scroll and lifecycle events to a room
 * presenter (liveRoomController), a swipe-guide controller, an exit guide and a home-background
 * helper. The presenter is created in onCreate, and every later method that uses it dereferences
 * it without a null check, so onCreate must run first. The pager's adapter and view pager are
 * handed to the presenter and guide controller in initAdapter and initViewPager. After page
 * changes, pool changes and idle scroll, slide permissions on loadLayout are recomputed from
 * ScrollDataManager. Many public methods only relay a call to currentRoomFragment when it is
 * non-null, and RoomCoreManager's exit call is guarded by isExitHandled so onDestroyView skips it
 * after onBackPressed has made it.
 */
package com.obratec.ting.android.live.host.scrollroom.fragment;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.manager.DialogManager;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.manager.GlobalTagHolder;
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideListener;
import com.obratec.ting.android.live.host.fragment.debug.LiveDebugFragment;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.scrollroom.model.BaseScrollRoom;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;
import com.obratec.ting.android.live.host.view.RoomBackgroundView;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;

import app.live.res.ColorIds;
import app.live.res.LiveResources;

import app.live.room.LiveRoomPlayDispatcher;
import app.live.room.RoomCoreManager;

import app.live.roombackground.RoomBackgroundCache;
import app.live.roombackground.RoomPageListener;
import app.live.roombackground.ScrollRoomPresenter;

import app.scroll.feed.ScrollDataManager;

import app.config3.SchemeConfig;

import live.chat2.LivePrivateChatComponent;

import live.event.EventBusHelper;

import live.exitguide.ExitGuideView;
import live.exitguide.ExitRoomGuide;

import live.flags.LiveFlags;

import live.openroom.animation.HomeBackgroundHelper;
import live.openroom.animation.OpenRoomAnimationManager;

import live.room.ui.LiveRoomStateView;

import app.nordador.ToastHelper;

import ixtano.ScrollRoomGuideManager;

/**
 * 上下滑动切换直播间的Fragment
 */
public class LiveScrollFragment extends ScrollSupportFragment implements LiveRoomStateView, RoomPageListener, SlideListener {
    /**
     * Full-screen image added on top of the room load layout in initUi; null when loadLayout
     * was null at that point, and it is passed to the presenter either way.
     */
    protected ImageView backgroundImageView;
    /**
     * Its guides are reset on exit reason 1, non-portrait configuration, bundle-driven room
     * updates and goNextRoomOrFinish; they are canceled at scroll end or on any nonzero slide, and
     * destroyed when a drag starts.
     */
    protected final ScrollRoomGuideManager swipeGuideController = new ScrollRoomGuideManager(this);
    /**
     * Assigned in onCreate; never null-checked, so calls before onCreate would throw.
     */
    protected ScrollRoomPresenter liveRoomController;
    /**
     * Created with the fragment; its isShowing state drives isRoomLocked and its shouldShowGuide
     * drives isInRoom.
     */
    protected ExitGuideView exitRoomGuideManager = new ExitRoomGuide(this);
    /**
     * Set by onBackPressed when super does not consume the press, so onDestroyView skips its own
     * exit call.
     */
    protected boolean isExitHandled;
    /**
     * Ensures onMyResume schedules the delayed hidePreFragment only once per fragment instance.
     */
    private boolean preFragmentShown;
    /**
     * Attaches the home background when entering from the live feed home; release() detaches it
     * and is called from hideBackground.
     */
    private final HomeBackgroundHelper backgroundViewHelper = new HomeBackgroundHelper(this);

    private boolean isExitGuideShowing() {
        return exitRoomGuideManager != null && exitRoomGuideManager.isShowing();
    }

    /**
     * Read from LiveUtils2 in onActivityCreated and cleared on every back press; here it is only
     * logged.
     */
    private boolean hidePreFragmentDelay = false;

    /**
     * A null bundle is replaced with an empty one so the fragment always has arguments.
     */
    public static ScrollSupportFragment newInstance(Bundle bundle) {
        LiveScrollFragment instance = new LiveScrollFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        instance.setArguments(bundle);
        return instance;
    }

    public RoomLoadLayout getRoomLoadLayout() {
        return loadLayout;
    }

    /**
     * Reports true exactly while the guide controller says any guide is showing.
     */
    @Override
    public boolean isHostScrollable() {
        boolean flag = swipeGuideController.isAnyGuideShowing();
        Logger.d("qmc_test3", "isExchangeGuideAnimationShowing " + flag);
        return flag;
    }

    @Override
    public void onClearState(boolean isNextCache, boolean isShow) {

    }

    @Override
    public void onRoomShown() {
        // onRoomShown and onRoomReady both end by asking the presenter to show the next room.
        super.onRoomShown();
        liveRoomController.showNextRoom();
    }

    @Override
    public void onRoomReady() {
        super.onRoomReady();
        liveRoomController.showNextRoom();
    }

    /**
     * Returns the room fragment's chat-guide state, or false when no room fragment is attached.
     */
    public boolean isRoomFragmentActive() {
        if (currentRoomFragment != null) {
            return currentRoomFragment.isChatGuideDisplayed();
        } else {
            return false;
        }
    }

    @Override
    public void onRoomExit(long roomId, int reason) {
        super.onRoomExit(roomId, reason);
        // Slide permissions are recomputed on every exit, but guides are reset only when the
        // reason is 1.
        updateSlideState();
        if (reason == 1) {
            swipeGuideController.resetGuides();
        }
    }

    public void logHidePreFragmentDelay() {
        Logger.d("qmc_test18", "requestHidePreFragment hidePreFragmentDelay " + hidePreFragmentDelay);
    }

    /**
     * Positive countdown forwards both values, for example (5, 2) calls onRoomSwitchProgress(5,
     * 2); zero or negative countdown resets the progress instead. The field is copied to a local
     * so the null check and the call use the same reference.
     */
    public void updateCountdown(long countdown, long progress) {
        if (canUpdateUi()) {
            BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
            if (currentRoomFragment != null) {
                if (countdown > 0) {
                    currentRoomFragment.onRoomSwitchProgress(countdown, progress);
                } else {
                    currentRoomFragment.resetSwitchProgress();
                }
            }
        }
    }

    @Override
    public RoomBackgroundView getBackgroundView() {
        return backgroundViewHelper.getAttachedBackgroundView();
    }

    public boolean hasBackgroundView() {
        return backgroundViewHelper.getAttachedBackgroundView() != null;
    }

    /**
     * An id above zero is wrapped in a NewAudienceAwardInfo built with an empty string and that
     * id; zero or negative resets the switch progress, as updateCountdown does.
     */
    public void showAwardInfo(long id) {
        if (canUpdateUi()) {
            BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
            if (currentRoomFragment != null) {
                if (id > 0) {
                    NewAudienceAwardInfo newAudienceAwardInfo = new NewAudienceAwardInfo("");
                    newAudienceAwardInfo.id = id;
                    currentRoomFragment.onAudienceAwardShow(newAudienceAwardInfo);
                } else {
                    currentRoomFragment.resetSwitchProgress();
                }
            }
        }
    }

    public void refreshCurrentRoom() {
        BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
        if (currentRoomFragment != null) {
            currentRoomFragment.onLiveStateCleared();
        }
    }

    public void showRoomNotice(String notice) {
        BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
        if (currentRoomFragment != null) {
            currentRoomFragment.onStreamUrlChanged(notice);
        }
    }

    public void updateRoomStatus(long param1, int type) {
        BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
        if (currentRoomFragment != null) {
            currentRoomFragment.onRoomSwitchState(param1, type);
        }
    }

    @Override
    public void onScrollOffset(int offset) {
        // The offset is stored in pendingTargetLayout before forwarding, so it is kept even when
        // no room fragment exists yet.
        this.pendingTargetLayout = offset;
        BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
        if (currentRoomFragment != null) {
            currentRoomFragment.onScrollOffset(offset);
        }
    }

    public void onBackgroundChanged(String path, boolean isOwnFile, boolean isVideo) {
        liveRoomController.updateBackground(path, isOwnFile, isVideo);
    }

    public void showAudienceAward(NewAudienceAwardInfo awardInfo) {
        BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
        if (currentRoomFragment != null) {
            currentRoomFragment.onAudienceAwardChanged(awardInfo);
        }
    }

    /**
     * Returns true only when the invite call was made; a non-positive id, no room fragment, no
     * component, or any exception (including a failed cast of the component) yields false.
     */
    public boolean showPrivateChat(long roomId) {
        if (roomId <= 0) {
            return false;
        } else if (currentRoomFragment == null) {
            Logger.d("ScrollSupportFragment", "showPrivateChatView currentRoomFragment is null");
            return false;
        } else {
            try {
                LivePrivateChatComponent component = (LivePrivateChatComponent) currentRoomFragment.getComponent("PrivateChatComponent");
                if (component == null) {
                    Logger.d("ScrollSupportFragment", "showPrivateChatView privateChatComponent is null");
                    return false;
                }
                component.inviteFriendToRoom(roomId, "", false, null);
                return true;
            } catch (Exception e) {
                Logger.d("ScrollSupportFragment", "showPrivateChatView error: " + e.getMessage());
                return false;
            }
        }
    }


    public void onPageIndexChanged(int index) {
        liveRoomController.setCurrentOffset(index);
    }

    public void updateRoomPosition(long roomId, int position) {
        if (canUpdateUi() && currentRoomFragment != null) {
            currentRoomFragment.onRoomLeaveCompleted(roomId, position);
        }
    }


    @Override
    public boolean isInRoom() {
        // False when no exit guide manager exists; otherwise whatever the guide decides.
        return exitRoomGuideManager != null && exitRoomGuideManager.shouldShowGuide();
    }

    /**
     * 更新滑动状态
     */
    protected void updateSlideState() {
        // Returns early with no layout, so showLoadTips below never sees a null loadLayout.
        RoomLoadLayout loadLayout = this.loadLayout;
        if (loadLayout == null) {
            return;
        }
        // With more rooms, sliding up is allowed and the bottom tip is added once; without, both
        // directions are disabled and no tip is added. Sliding down is never enabled here and the
        // top tip is never requested.
        boolean hasMoreRoom = ScrollDataManager.getInstance().hasMoreRooms();
        if (hasMoreRoom) {
            loadLayout.setCanSlideUp(true);
            loadLayout.setCanSlideDown(false);
        } else {
            loadLayout.setCanSlideUp(false);
            loadLayout.setCanSlideDown(false);
        }
        showLoadTips(false, hasMoreRoom);
    }

    public void setCurrentRoomEnabled(boolean enabled) {
        BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
        if (currentRoomFragment != null) {
            currentRoomFragment.onFollowStateChanged(enabled);
        }
    }

    /**
     * Order matters: when auto scroll is disabled no helper is consulted and the press is not
     * intercepted; otherwise the exit guide, swipe guide and presenter are asked in turn and the
     * first that consumes it wins, with super deciding last.
     */
    @Override
    protected boolean canInterceptBackPressed() {
        if (isAutoScrollDisabled()) {
            ExitRoomGuide.logMessage("onBackPressForScrollFragment isFinishDirectlyMode true");
            return false;
        } else if (exitRoomGuideManager.handleBackPress()) {
            ExitRoomGuide.logMessage("onBackPressForScrollFragment mExitRoomGuideManager onBackPress true ");
            return true;
        } else if (swipeGuideController.handleBackPress()) {
            return true;
        } else if (liveRoomController.handleBackPress()) {
            return true;
        }
        return super.canInterceptBackPressed();
    }

    @Override
    public boolean isRoomLocked() {
        // The room counts as locked only while the exit guide is visible.
        return isExitGuideShowing();
    }

    @Override
    public void onPageSelectedHook(int position, boolean forward, boolean bMiddle, RecommendLiveRecord prev, RecommendLiveRecord current) {
        // Super runs first so base state reflects the new page before slide permissions are
        // recomputed and each helper receives the previous and current records; clear-screen
        // sliding is then reset for the new room.
        super.onPageSelectedHook(position, forward, bMiddle, prev, current);
        updateSlideState();
        exitRoomGuideManager.onPageSelected(position, prev, current);
        liveRoomController.onPageSelected(position, prev, current);
        swipeGuideController.onPageSelected(position, forward, bMiddle, prev, current);
        Logger.d("qmc_test3", "LiveScrollFragment onPageSelected2 next " + current);
        SlideClearScreenManager.getInstance().resetToInit();
    }

    @Override
    protected void onPoolChanged() {
        super.onPoolChanged();
        updateSlideState();
        // Adjacent pages are refreshed before both helpers receive the same last index,
        // pendingFirstLoad flag, current room and next room.
        liveRoomController.refreshAdjacent();
        RecommendLiveRecord currentRoom = ScrollDataManager.getInstance().getCurrentRoom();
        RecommendLiveRecord nextRoom = ScrollDataManager.getInstance().getNextRoom();
        Logger.d("qmc_test3", "LiveScrollFragment onPoolChanged next " + nextRoom);
        liveRoomController.updatePool(ScrollDataManager.getInstance().getLastIndex(), pendingFirstLoad, currentRoom, nextRoom);
        swipeGuideController.updatePool(ScrollDataManager.getInstance().getLastIndex(), pendingFirstLoad, currentRoom, nextRoom);
    }

    @Override
    public void onScrollState(int height) {
        // Stores the height in pendingSourceLayout before forwarding, mirroring onScrollOffset.
        this.pendingSourceLayout = height;
        BaseRoomFragment currentRoomFragment = this.currentRoomFragment;
        if (currentRoomFragment != null) {
            currentRoomFragment.onHeaderHeightChanged(height);
        }
    }

    @Override
    protected void onScrollEndHook() {
        super.onScrollEndHook();
        Logger.e("ScrollRoomGuideTag", "onViewPagerScrollBottom");
        swipeGuideController.cancelGuides();
    }

    @Override
    public void onSlideDelta(float offset, float offsetPixels) {
        // Only a nonzero slide cancels guides; an offset of exactly 0 leaves them running.
        if (offset != 0.0f) {
            swipeGuideController.cancelGuides();
        }
    }

    @Override
    protected void onScrollLeftTip() {
        super.onScrollLeftTip();
    }

    @Override
    public void onItemInstantiated(View view, int position) {
        super.onItemInstantiated(view, position);
        // The presenter is notified after super has instantiated the page item.
        liveRoomController.onPageInstantiated();
    }

    @Override
    protected void onScrollRightTip() {
        super.onScrollRightTip();
    }

    @Override
    protected void onScrollDragStart() {
        Logger.e("ScrollRoomGuideTag", "onViewPagerScrollTop");
        super.onScrollDragStart();
        // A drag start destroys the guides, whereas scroll end and slide only cancel them.
        swipeGuideController.destroyGuides();
    }

    @Override
    public void updateRoomFromBundle(long roomId, Bundle bundle) {
        super.updateRoomFromBundle(roomId, bundle);
        swipeGuideController.resetGuides();
    }

    @Override
    public boolean goNextRoomOrFinish(boolean force) {
        swipeGuideController.resetGuides();
        // Guides are reset before super decides whether to move on or finish.
        return super.goNextRoomOrFinish(force);
    }


    @Override
    protected void removeCurrentRoomFragment(boolean isForceInterrupt) {
        // After super removes the room, a remaining room fragment with a room core is unbound from
        // it; the cast requires that core to be a LiveRoomPlayDispatcher.
        super.removeCurrentRoomFragment(isForceInterrupt);
        if (currentRoomFragment != null) {
            if (currentRoomFragment.getRoomCore() != null) {
                ((LiveRoomPlayDispatcher) currentRoomFragment.getRoomCore()).unbindRoomCallback(currentRoomFragment);
            }
        }
    }

    @Override
    protected void addFragmentView(View view) {
        super.addFragmentView(view);
        // The presenter shows the current room only once its view is in the container.
        liveRoomController.showCurrentRoom();
    }

    @Override
    protected void initUi(Bundle bundle) {
        super.initUi(bundle);
        if (loadLayout != null) {
            loadLayout.setSlideListener(new RoomLoadLayout.SlideListener() {
                @Override
                public void onVerticalSettled() {
                    // A settled vertical slide requests more rooms only while a room fragment can
                    // update its UI.
                    if (currentRoomFragment != null && currentRoomFragment.canUpdateUi()) {
                        ScrollDataManager.getInstance().requestMoreRooms();
                    }
                }

                @Override
                public boolean allowsSlideUp() {
                    // Sliding up is refused with no room fragment, and also when the fragment
                    // reports it can handle type 1.
                    BaseRoomFragment currentRoomFragment = LiveScrollFragment.this.currentRoomFragment;
                    if (currentRoomFragment != null) {
                        return !currentRoomFragment.canHandleType(1);
                    }
                    return false;
                }
            });
        }
        // 背景相关
        if (loadLayout != null) {
            backgroundImageView = new ImageView(getActivity());
            backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadLayout.addView(backgroundImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // When the background view is attached, room switching stays disabled until onPageSelected
        // sees a position above 0.
        if (fromLiveFeedHome) {
            backgroundViewHelper.attachBackgroundView();
        }
        // backgroundImageView may be null here if loadLayout was null.
        liveRoomController.bindRoom(backgroundImageView, roomType, currentRoomId);
        if (hasBackgroundView()) {
            liveRoomController.setSwitchEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only affects the value logged by logHidePreFragmentDelay.
        hidePreFragmentDelay = LiveUtils2.isMarkClickMinimumLiveRoom();
    }

    @Override
    public boolean onBackPressed() {
        // When super does not consume the press, the room is exited here and isExitHandled keeps
        // onDestroyView from repeating it.
        boolean backPressed = super.onBackPressed();
        hidePreFragmentDelay = false;
        if (!backPressed) {
            isExitHandled = true;
            RoomCoreManager.getInstance().exitLiveRoomSafe();
        }
        return backPressed;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any non-portrait orientation resets guides; landscape also hides a visible exit guide,
        // so rotating to landscape does both.
        if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            swipeGuideController.resetGuides();
        }
        if (exitRoomGuideManager.isShowing() && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exitRoomGuideManager.hideGuide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this class name in the global tag holder.
        GlobalTagHolder.setTag(getClass().getName());

        // The presenter, event bus, toast binding and slide listener set up here are undone in
        // onDestroy, except the presenter.
        liveRoomController = new ScrollRoomPresenter(this);
        liveRoomController.setPageListener(this);
        EventBusHelper.getInstance().register(this);

        ToastHelper.bindFragment(this);

        SlideClearScreenManager.getInstance().addSlideListener(this);
        // A pending open-room animation forces the previous fragment to be shown, which onMyResume
        // later hides.
        if (!mNeedShowPreFragment) {
            if (OpenRoomAnimationManager.getSharedInstance().hasAnimatedViews()) {
                mNeedShowPreFragment = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the event bus, unbinds toasts and removes the slide listener registered in
        // onCreate.
        EventBusHelper.getInstance().unregister();
        ToastHelper.unbindFragment();
        SlideClearScreenManager.getInstance().removeSlideListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exits the room only if onBackPressed has not already done it.
        if (!isExitHandled) {
            isExitHandled = true;
            RoomCoreManager.getInstance().exitLiveRoomSafe();
        }
        exitRoomGuideManager.destroy();

        // Guides are reset before being destroyed.
        swipeGuideController.resetGuides();
        swipeGuideController.destroy();

        DialogManager.getInstance().dismissAll();

        // Clears cached room backgrounds, releases the home background and clears the
        // pending-reset flag read by isFlagSet.
        RoomBackgroundCache.clearUpdatedRooms();
        hideBackground();
        LiveFlags.pendingReset = false;
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        if (mNeedShowPreFragment && !preFragmentShown) {
            preFragmentShown = true;
            // After a 300 ms delay the task re-checks back press, UI state and visibility, since
            // any may have changed during the wait.
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isBackPressed && canUpdateUi() && isRealVisable()) {
                        hidePreFragment(isFragmentCanPlay(), false);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Slide permissions are recomputed only when the pager becomes idle (state 0), while the
        // guide controller receives every state.
        if (state == 0) {
            updateSlideState();
        }
        swipeGuideController.onScrollState(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Leaving the first page (position above 0) releases the home background, enables room
        // switching and clears the pending-reset flag; position 0 keeps them.
        if (position > 0) {
            hideBackground();
            liveRoomController.setSwitchEnabled(true);
            LiveFlags.pendingReset = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SchemeConfig.debugMode) {
            // In debug mode, adds the debug entrance to the root view after 2000 ms if the
            // fragment can still update its UI.
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!canUpdateUi()) {
                        return;
                    }
                    LiveDebugFragment.addEntrance((ViewGroup) getView());
                }
            }, 2000);
        }
    }

    @Override
    public void onInitState(boolean res1, boolean res2) {
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Both helpers share the adapter created by super.initAdapter.
        liveRoomController.attachAdapter(pageAdapter);
        swipeGuideController.attachAdapter(pageAdapter);
    }

    @Override
    protected void initViewPager() {
        super.initViewPager();
        // Both helpers share the view pager created by super.initViewPager.
        liveRoomController.attachViewPager(viewPager);
        swipeGuideController.attachViewPager(viewPager);
    }

    /**
     * Each tip is added at most once because it is looked up by its tag first; loadLayout
     * must be non-null when this is called.
     */
    protected void showLoadTips(boolean showUp, boolean showDown) {
        // Top tip: full width, fixed height, pinned to the top with a top margin.
        if (showUp && loadLayout.findViewWithTag("top_load_tip") == null) {
            TextView tip = new TextView(mContext);
            tip.setGravity(Gravity.CENTER);
            tip.setTextColor(getResourcesSafe().getColor(ColorIds.live_white));
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tip.setTypeface(Typeface.DEFAULT_BOLD);
            tip.setBackgroundColor(getResourcesSafe().getColor(ColorIds.live_black));
            tip.setText("别滑了 到顶了");
            tip.setTag("top_load_tip");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResourcesSafe()
                    .getDimensionPixelSize(LiveResources.live_view_no_more_room_height));
            layoutParams.topMargin = getResourcesSafe()
                    .getDimensionPixelSize(LiveResources.live_view_no_more_room_margin);
            layoutParams.gravity = Gravity.TOP;
            loadLayout.addView(tip, layoutParams);
        }

        // Bottom tip: same style, pinned to the bottom with a bottom margin; this is the only tip
        // updateSlideState requests.
        if (showDown && loadLayout.findViewWithTag("bottom_load_tip") == null) {
            TextView tip = new TextView(mContext);
            tip.setGravity(Gravity.CENTER);
            tip.setTextColor(getResourcesSafe().getColor(ColorIds.live_white));
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tip.setTypeface(Typeface.DEFAULT_BOLD);
            tip.setBackgroundColor(getResourcesSafe().getColor(ColorIds.live_black));
            tip.setText("别滑了 到底了");
            tip.setTag("bottom_load_tip");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResourcesSafe()
                    .getDimensionPixelSize(LiveResources.live_view_no_more_room_height));
            layoutParams.bottomMargin = getResourcesSafe()
                    .getDimensionPixelSize(LiveResources.live_view_no_more_room_margin);
            layoutParams.gravity = Gravity.BOTTOM;
            loadLayout.addView(tip, layoutParams);
        }
    }

    @Override
    public void onRoomStatusChanged(long roomId, int status, int chatId, String url) {
        super.onRoomStatusChanged(roomId, status, chatId, url);
        if (canUpdateUi()) {
            BaseScrollRoom currentRecord = this.currentLiveRecord;
            // Reloads only when the status is for the current record and the room was entered from
            // the feed home; the flag is cleared either way, so later status changes do not reload
            // unless it is set again.
            if (currentRecord != null && currentRecord.roomId == roomId && fromLiveFeedHome) {
                liveRoomController.reloadCurrent();
            }
        }
        fromLiveFeedHome = false;
    }

    protected void hideBackground() {
        backgroundViewHelper.release();
    }

    @Override
    public boolean isMuted() {
        // The scroll container keeps no mute state of its own, as LiveAnchorRoomBridge.
        return false;
    }

    @Override
    public void onChildStateChanged(String pageName, boolean isScrollIdle, boolean isPageSelected) {
        logDebug("onChildStateChanged " + pageName + " idle " + isScrollIdle + " selected " + isPageSelected);
    }

    @Override
    public boolean isPlaying() {
        return isCurrentRoomPlaying();
    }

    /**
     * Exposes LiveFlags.pendingReset, which onPageSelected (position above 0) and onDestroyView
     * clear.
     */
    @Override
    public boolean isFlagSet() {
        return LiveFlags.pendingReset;
    }

    @Override
    public void setPosition(int position) {
        currentPageIndex = position;
    }

    @Override
    public boolean isScrollEnabled() {
        return canScroll();
    }

    @Override
    public boolean isScrolling() {
        // Any nonzero scroll state counts as scrolling.
        return scrollState != 0;
    }

    @Override
    public void onVideoStarted() {
        // The room's cover is hidden once its video plays.
        liveRoomController.setCurrentVisible(false);
    }

    @Override
    public void refreshRoomState() {

    }

    @Override
    protected boolean isAutoScrollDisabled() {
        // Auto scroll counts as disabled with no room fragment, while the room is closing, or
        // after a kick; otherwise super decides. canInterceptBackPressed skips all guides in these
        // cases.
        if (currentRoomFragment == null) {
            ExitRoomGuide.logMessage("isFinishDirectlyMode currentRoomFragment null ");
            return true;
        }
        if (currentRoomFragment.isClosingNow()) {
            ExitRoomGuide.logMessage("isFinishDirectlyMode isExitRoomUnstoppableState");
            return true;
        }
        if (currentRoomFragment.isKicked()) {
            ExitRoomGuide.logMessage("isFinishDirectlyMode isKickOutState");
            return true;
        }

        return super.isAutoScrollDisabled();
    }

    /**
     * False when no room fragment is attached.
     */
    public boolean canSwitchToRoom(int type, int dir) {
        BaseRoomFragment roomFragment = currentRoomFragment;
        if (roomFragment != null) {
            return roomFragment.canShowRightTab(type, dir);
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when no room fragment is attached.
     */
    public int getCurrentRoomIndex() {
        BaseRoomFragment roomFragment = currentRoomFragment;
        if (roomFragment != null) {
            return roomFragment.getTopOffset();
        }
        return 0;
    }

    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    /**
     * Returns initRoomId, not the currentRoomId passed to the presenter in initUi.
     */
    public long getRoomId() {
        return initRoomId;
    }

    @Override
    public void onDetailLoaded(ILiveRoomDetail param) {
        // The detail is cast to BaseRoomDetail for both helpers, and fromLiveFeedHome is cleared
        // so onRoomStatusChanged will not reload afterward.
        super.onDetailLoaded(param);
        liveRoomController.setRoomDetail(((BaseRoomDetail) param));
        swipeGuideController.setRoomDetail((BaseRoomDetail) param);
        fromLiveFeedHome = false;
    }

    /**
     * Null when no room fragment is attached.
     */
    @Nullable
    public Point getRoomScreenSize() {
        BaseRoomFragment roomFragment = currentRoomFragment;
        if (roomFragment != null) {
            return roomFragment.getRightComponentPosition();
        }
        return null;
    }

}
