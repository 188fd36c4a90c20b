/*
 * Drives the bottom bar of a course live room: the chat input area, a row of server-configured
 * function buttons, and the more-menu, share panel and ban-list sheet opened from them. Room
 * callbacks such as setHostData, onViewCreated, orientation and UI-mode changes, room switch and
 * detach update shared fields like chatFrameStatus, functionButtons, inputSuppressed and the saved
 * layout params. Input visibility is then recomputed through shouldShowInput, and the input layout
 * through updateInputLayout. Button and menu actions go to the LiveRoomView component looked up at
 * call time, which the code null-checks before use. Delayed tasks are kept in fields so room
 * switch and detach can cancel them.
 */
package app.ixbevex;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import callback.ResultCallback;
import app.chat.link.RoomLinkFactory;
import app.flags.FloatWindowFlags;
import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;
import app.live.player2.LiveVideoPlayerManager;
import app.live.position.LiveViewPositionManager;
import app.live.util.IxbeVexUtils;
import app.drabevan.buttons.BottomButtonsPanel;
import app.drabevan.buttons.ButtonClickListener;
import app.liveurl.LiveRequestApi;
import app.log2.Log2;
import app.navigation.LiveUrlUtils;
import app.resources2.ColorResources;
import state.MenuState;
import app.router.BundleRouter;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.ui.util.ViewUtils;
import app.util3.TingDataStore;
import uihelper.VerticalSlideHelper;
import live.course.CourseLiveRoom;
import callback.MenuActionCallback;
import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.live.common.component.playbacksetting.LivePlaybackSettingDialog;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.moremenu.RoomMenuPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.MainThreadHandlerUtil;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.host.components.RoomComponentContract;
import com.obratec.ting.android.live.host.data.FunctionButton;
import com.obratec.ting.android.live.host.dialog.manage.LiveManagementFragment;
import com.obratec.ting.android.live.host.view.bottom.LiveBottomInputView;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.live.video.util.IxbeVexShareUtils;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 直播间底部按钮
 * <p>
 * 输入框区域
 * 1、倍速大于1.0 隐藏输入框
 */
public class CourseRoomBottomFragment extends CourseLiveRoom implements BottomBarComponent,
        View.OnClickListener {
    public static final String logTag = "d";
    /**
     * Built lazily on the first landscape change and reused afterwards, so the bar gets the same
     * params object each time it enters landscape.
     */
    private FrameLayout.LayoutParams landscapeLayoutParams;
    /**
     * Weak reference to the last ban-list sheet, so the sheet can be dismissed on reopen or
     * rotation without this class keeping it alive.
     */
    protected WeakReference<VerticalSlideHelper.VerticalSlideHandle<LiveManagementFragment>>
            managementFragmentRef;
    /**
     * Created once in onViewCreated; many methods return early while it is null, so button updates
     * that arrive before view creation are dropped.
     */
    private BottomButtonsPanel bottomPresenter;
    private LinearLayout bottomCreateLayout;
    private LiveBottomInputView inputView;
    private ViewGroup chatRoomBottomBar;
    private ViewGroup videoChatRoomBottomBar;

    /**
     * Last status pushed to the input view; starts at 0, and onClick treats 2 and 4 specially.
     * setChatFrameStatus ignores repeats of the current value.
     */
    private int chatFrameStatus;

    /**
     * The bar's params as inflated, captured in initBottomViews so portrait can restore them after
     * landscape swapped in landscapeLayoutParams.
     */
    private FrameLayout.LayoutParams defaultLayoutParams;
    /**
     * Written only by getBottomContainer just before the layout is detached, and reused by
     * attachBottomLayout to put it back with the same params.
     */
    private ViewGroup.LayoutParams savedBottomLayoutParams;
    /**
     * Pending 5-second retry after a failed button request; kept so room switch and detach can
     * remove it from the main queue.
     */
    private Runnable retryButtonsTask;
    /**
     * Pending 15-second goods popup; removed on room switch and detach so it cannot fire for a
     * room that is gone.
     */
    private Runnable delayedGoodsTask;

    //底部按钮消息
    private List<FunctionButton> functionButtons;
    /**
     * Mirrors the latest micOpen value from onMicStateChanged; updateCostRemind sends its exposure
     * trace only while this and shopRemindVisible are both true.
     */
    private boolean quataTixOn = false;
    //购物按钮是否显示
    private boolean shopRemindVisible = false;

    /**
     * Shown in portrait and made INVISIBLE, not GONE, in landscape, so it still keeps its place in
     * the layout.
     */
    private View bottomShapeView;

    /**
     * Set from the forceHide flag of updateInputAreaState; while true, shouldShowInput returns
     * false before any other check.
     */
    private boolean inputSuppressed;

    /**
     * Last menu data from a successful request; a failed request shows the menu with whatever was
     * stored before, possibly null.
     */
    private RoomMenuData roomMenuData;

    /**
     * Created on first use and reused, but its listener, state and action callback are set again
     * on every show.
     */
    private RoomMenuPanelDialog roomMenuDialog;
    /**
     * Kept so isSharePanelShowing can report on it and an orientation change can dismiss it.
     */
    private SharePanelDialog sharePanel;
    //默认隐藏
    private boolean giftButtonVisible = false;

    /**
     * In landscape the play mode is switched to 1 first, and sharing waits 300 ms on the main
     * thread; portrait shares at once.
     */
    private void shareAfterLoginCheck() {
        if (isLandscape()) {
            RoomComponentContract roomComponent = findComponent(LiveRoomView.class);
            if (roomComponent != null) {
                roomComponent.setPlayMode(1);
            }
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    shareRoom();
                }
            }, 300L);
        } else {
            shareRoom();
        }
    }

    /**
     * Forwards a call-state change to the buttons panel and then re-runs updateInputLayout,
     * because the panel's container visibility counts toward the button total used there. Callers
     * pass -1 for a value they do not supply.
     */
    private void updateCallState(boolean updateReason, int callEnable, int callState) {
        prepareAnimPlay();
        if (canUpdateUi() && bottomPresenter != null) {
            bottomPresenter.updateVisibility(updateReason, callEnable, callState);
            updateInputLayout();
        }
    }

    /**
     * Schedules the goods popup 15 s later only when the static flag is off and the detail has
     * goods and a non-empty gif URL. showGoodsPopup sets that flag and nothing here resets it, so
     * after the first popup later rooms skip scheduling.
     */
    private void scheduleGoodsPopup(ILiveRoomDetail roomDetail) {
        if (FloatWindowFlags.enabled || roomDetail == null ||
                !roomDetail.isHasGoods() || TextUtils.isEmpty(roomDetail.getCarGifUrl())) {
            return;
        }
        // The lambda captures this detail, so the popup uses the room that scheduled it; room
        // switch and detach cancel it before another room runs.
        delayedGoodsTask = () -> showGoodsPopup(roomDetail);
        MainThreadHandlerUtil.getMainHandler().postDelayed(delayedGoodsTask, 15000L);
    }

    /**
     * Returns null when there is no live detail; otherwise the input view builds a runnable for
     * the current status and the detail's chat-frame tip.
     */
    private Runnable createChatTipTask() {
        prepareAnimPlay();
        if (getLiveDetail() == null) {
            return null;
        }
        return inputView.getStatusRunnable(chatFrameStatus,
                getLiveDetail().chatFrameTip);
    }

    /**
     * Must run after chatRoomBottomBar has been looked up, because its layout params are read at
     * the end, and before BottomButtonsPanel is built, which needs bottomCreateLayout.
     */
    private void initBottomViews() {
        inputView = (LiveBottomInputView) findViewById(LiveViewIds.live_course_input_view);
        bottomCreateLayout = (LinearLayout) findViewById(LiveViewIds.live_video_bottom_create_layout);
        inputView.setInputOnClickListener(this);
        // The input view asks back through this object: input is forbidden only when a detail
        // exists and says the room is forbidden, and UI updates follow canUpdateUi.
        inputView.setInputAction(new LiveBottomInputView.InputAction() {
            @Override
            public boolean isInputForbidden() {
                return getLiveDetail() != null &&
                        getLiveDetail().isRoomForbidden();
            }

            @Override
            public boolean canUpdateMyUi() {
                return canUpdateUi();
            }
        });
        defaultLayoutParams = (FrameLayout.LayoutParams) chatRoomBottomBar.getLayoutParams();
    }

    /**
     * Returns without effect while the panel is missing. Otherwise it installs the buttons with a
     * listener that routes each click to LiveRoomView or to a share or menu method here, then
     * refreshes the input layout for the new button count.
     */
    private void setupBottomButtons(@NonNull List<FunctionButton> functionButtons) {
        prepareAnimPlay();
        if (bottomPresenter == null) {
            return;
        }
        bottomPresenter.setButtons(functionButtons, new ButtonClickListener() {
            @Override
            public void onMicConnect() {
                LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                if (liveRoomComponent != null) {
                    liveRoomComponent.hideEntrance();
                }
            }

            @Override
            public void onUrlClick(@Nullable String url, int type) {
                // Type 1 opens the URL in an in-room hybrid page when a fragment is attached; any
                // other type, or no fragment, goes through scheme routing, where an exception is
                // only printed.
                if (type == 1 && getFragment() != null) {
                    startRoomFragment(NativeHybridFragment.newInstance(url, true));
                } else {
                    try {
                        LiveUrlUtils.routeScheme(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onShareClick() {
                shareAfterLoginCheck();
            }

            @Override
            public void onMicIdle() {
                LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                if (liveRoomComponent != null) {
                    liveRoomComponent.startLive();
                }
            }

            @Override
            public void onMhClick() {
                LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                if (liveRoomComponent != null) {
                    liveRoomComponent.close();
                }
            }

            @Override
            public void onMoreClick() {
                openRoomMenu();
            }

            @Override
            public void onMicWait() {
                LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                if (null != liveRoomComponent) {
                    liveRoomComponent.hidePanel2();
                }
            }

            @Override
            public void onGiftClick() {
                LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                if (null != liveRoomComponent) {
                    liveRoomComponent.showPanel();
                }
            }
        });
        updateInputLayout();
    }

    /**
     * Sets the static flag before loading the gif, which blocks further scheduling in
     * scheduleGoodsPopup.
     */
    private void showGoodsPopup(ILiveRoomDetail roomDetail) {
        FloatWindowFlags.enabled = true;
        updateGoodsGif(roomDetail.getCarGifUrl());
    }

    /**
     * Runs when the menu panel reports back: in landscape it sets play mode 1, in portrait it does
     * nothing.
     */
    private void hideMenuAndCheckLogin() {
        if (isLandscape()) {
            RoomComponentContract roomComponent = findComponent(LiveRoomView.class);
            if (roomComponent != null) {
                roomComponent.setPlayMode(1);
            }
        }
    }

    /**
     * The menu is shown from both callbacks, so a failed request still opens it, with the data
     * from an earlier success or null.
     */
    private void requestRoomMenu() {
        LiveRequestApi.getRoomMenu(getRoomBizType(), getRoomId(), getHostUid(),
                1,
                new ResultCallback<RoomMenuData>() {
                    @Override
                    public void onSuccess(@Nullable RoomMenuData result) {
                        roomMenuData = result;
                        showRoomMenu();
                    }

                    @Override
                    public void onError(int code, String message) {
                        showRoomMenu();
                    }
                });
    }

    /**
     * Each call sends a new request. Success with a non-null list stores it and installs the
     * buttons; a null list is dropped without a retry. An error shows the input area and retries
     * after 5 s, and that retry repeats on each later error until a success or until the task is
     * removed.
     */
    private void loadBottomButtons() {
        prepareAnimPlay();
        CommonRequestForIxbeVex.queryLiveVideoBottomButtons(getHostUid(),
                10000, getRoomId(), false,
                new ResultCallback<List<FunctionButton>>() {
                    private void retry() {
                        loadBottomButtons();
                    }

                    @Override
                    public void onSuccess(@Nullable List<FunctionButton> result) {
                        // Results that arrive after the UI can no longer be updated are ignored,
                        // so no views are touched after teardown.
                        if (!canUpdateUi() || result == null) {
                            return;
                        }
                        functionButtons = result;
                        setupBottomButtons(functionButtons);
                        if (null != inputView) {
                            inputView.setInputAreaVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        if (null != inputView) {
                            inputView.setInputAreaVisibility(View.VISIBLE);
                        }
                        // The field is replaced on each error, so only the latest scheduled retry
                        // can be cancelled from outside.
                        retryButtonsTask = () -> retry();
                        TaskScheduler.postMainDelayed(retryButtonsTask, 5000L);
                    }
                });
    }

    /**
     * Stores the flag so onMicStateChanged can re-apply it later, and shows or hides the panel's
     * mh button to match.
     */
    private void updateCostRemind(boolean shopRemindVisible) {
        prepareAnimPlay();
        this.shopRemindVisible = shopRemindVisible;
        if (null != bottomPresenter && null != bottomPresenter.getMhButtonView()) {
            ViewUtils.setVisibilityAll(shopRemindVisible ? View.VISIBLE : View.GONE,
                    bottomPresenter.getMhButtonView());
        }

        if (shopRemindVisible && quataTixOn) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(23529)
                    .setServiceId("exposure")
                    .put("currPage", "videoLive")
                    .put("currModule", "videoLive")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
        }
    }

    /**
     * Member roles 1 and 2 pass through and any other value, or missing user info, becomes 3; for
     * example role 5 gives 3. The dialog is reused, but its state and callbacks are rebuilt on
     * every show.
     */
    private void showRoomMenu() {
        int memberRoleType = 3;
        if (getChatUserInfo() != null) {
            memberRoleType = getChatUserInfo().getRoleType();
        }
        int role;
        switch (memberRoleType) {
            case 1:
                role = 1;
                break;
            case 2:
                role = 2;
                break;
            default:
                role = 3;
                break;
        }
        if (roomMenuDialog == null) {
            roomMenuDialog = new RoomMenuPanelDialog(getFragment());

        }
        // Re-set on each show, so a reused dialog keeps no listener from an earlier room.
        roomMenuDialog.setListener(() -> hideMenuAndCheckLogin());
        roomMenuDialog.setMenuState(new MenuState.Builder()
                        .setRoleType(role)
                        .setMenuType(3)
                        .build())
                .setActionCallback(new MenuActionCallback() {
                    @Override
                    public void openCostRemind() {
                        LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                        if (liveRoomComponent != null) {
                            liveRoomComponent.setPlayMode(1);
                        }
                        Log2.info(logTag, "ENT onClickCostRemind");
                        // Routes to a link built from the current room id and host uid, after play
                        // mode 1 is set.
                        LiveUrlUtils.routeScheme(RoomLinkFactory.createRoomLink(getRoomId(), getHostUid()));
                    }

                    public void onSeatUpdate() {
                        LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                        if (getLiveDetail() != null && liveRoomComponent != null) {
                            liveRoomComponent.updateSeatState(true, getLiveId(), getLiveDetail().getHostUid());
                        }
                    }

                    public void onShowEntrance() {
                        LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                        if (liveRoomComponent != null) {
                            liveRoomComponent.showEntrance();
                        }
                    }

                    @Override
                    public void openInternalUrl(String url) {
                        // Without login this starts the login flow with type 19 and opens nothing,
                        // so the user has to pick the item again afterwards.
                        if (!UserInfoManager.isLoggedIn()) {
                            UserInfoManager.loginWithType(getActivityContext(), 19);
                            return;
                        }
                        LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                        if (liveRoomComponent != null) {
                            liveRoomComponent.setPlayMode(1);
                        }
                        try {
                            // Room id, name, cover, host uid and live id are added to the target
                            // before routing; a routing exception is only printed.
                            LiveUrlUtils.routeUri(LiveWebUtil.buildRoomUri(url, getRoomId(), 10000,
                                    getRoomName(), getRoomCoverUrl(), getHostUid(), getLiveId(), false, false,
                                    0L));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void openExternalUrl(String url) {
                        if (!UserInfoManager.isLoggedIn()) {
                            UserInfoManager.loginWithType(getActivityContext(), 19);
                            return;
                        }
                        // Same login gate as above. The room parameters are appended to the URL
                        // and it opens in-room, but only while a fragment is attached.
                        if (getFragment() != null) {
                            url = LiveWebUtil.appendRoomQueryParams(url, getRoomId(),
                                    10000, getRoomName(), getRoomCoverUrl(), getHostUid(),
                                    getLiveId(), false, false, 0L);
                            startRoomFragment(NativeHybridFragment.newInstance(url, true));
                        }
                    }

                    @Override
                    public void clearScreen() {
                        LiveClearScreenManager.getInstance().toggleClearScreen(true);
                    }

                    @Override
                    public void openPlaybackSetting() {
                        LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                        if (liveRoomComponent != null) {
                            liveRoomComponent.setPlayMode(1);
                        }
                        // Play mode 1 is set before the dialog opens, and the dialog needs the
                        // child fragment manager to exist.
                        if (getChildFragmentManager() != null) {
                            LivePlaybackSettingDialog.show(getChildFragmentManager());
                        }
                    }

                    @Override
                    public void openBanList() {
                        showForbidList();
                    }

                    public void onRefreshRoom() {
                        LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                        if (liveRoomComponent != null) {
                            liveRoomComponent.refreshRoom();
                        }
                    }
                });
        // roomMenuData may be null here after a failed first request; the dialog receives it
        // together with the biz type.
        roomMenuDialog.setMenuData(roomMenuData, getRoomBizType());
        roomMenuDialog.show(getChildFragmentManager(), RoomMenuPanelDialog.class.getName());
        // 曝光数据
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33448)
                .setServiceId("dialogView")
                .put("currPage", "liveRoom")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }

    /**
     * Does nothing without live detail or when the UI cannot update. Any sheet still held is
     * dismissed first, so opening again replaces the old sheet instead of stacking another one.
     */
    private void showForbidList() {
        if (!canUpdateUi() || getLiveDetail() == null) {
            return;
        }
        if (managementFragmentRef != null && managementFragmentRef.get() != null) {
            managementFragmentRef.get().dismiss();
        }
        LiveManagementFragment fragment = LiveManagementFragment
                .newInstance(getRoomBizType(), getRoomId(), getLiveId(), 1);
        // The sheet sits below the status bar and is not draggable.
        int topMargin = DensityUtils.getStatusBarHeight(getActivity());
        VerticalSlideHelper.VerticalSlideHandle<LiveManagementFragment> sheetDialogFragment = VerticalSlideHelper.wrapFragment(fragment);
        sheetDialogFragment.setSlideOffset(topMargin);
        sheetDialogFragment.setDraggable(false);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getActivityContext().getResources().getColor(ColorResources.live_color_262626));
        // Corner radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so only the two top corners get 16 dp and the bottom stays square.
        drawable.setCornerRadii(new float[]{
                DensityUtils.dpToPx(getActivityContext(), 16.0F),
                DensityUtils.dpToPx(getActivityContext(), 16.0F),
                DensityUtils.dpToPx(getActivityContext(), 16.0F),
                DensityUtils.dpToPx(getActivityContext(), 16.0F),
                0, 0, 0, 0});
        sheetDialogFragment.setBackground(drawable);
        sheetDialogFragment.show(getChildFragmentManager(), "forbid-list");
        managementFragmentRef = new WeakReference<>(sheetDialogFragment);
    }

    /**
     * An empty URL or a missing panel leaves the current icon as it is; both the delayed popup and
     * goods-change messages come through here.
     */
    private void updateGoodsGif(String carGifUrl) {
        prepareAnimPlay();
        if (TextUtils.isEmpty(carGifUrl) || null == bottomPresenter) {
            return;
        }
        bottomPresenter.loadMhIcon(carGifUrl);
    }

    /**
     * Hides input when suppressed, when no LiveRoomView exists, when playback speed is above 1.0
     * (1.5 hides, 1.0 shows) or when the mic is open. The user-info checks follow and decide the
     * rest.
     */
    private boolean shouldShowInput() {
        if (inputSuppressed) {
            return false;
        }
        LiveRoomView roomView = findComponent(LiveRoomView.class);
        if (roomView == null) {
            return false;
        }

        if (LiveVideoPlayerManager.getInstance().getSpeed() > 1.0f || roomView.isMicOpen()) {
            return false;
        }

        if (getChatUserInfo() == null) {
            return !isLandscape() || !roomView.isMicOpen();
        }

        // UI mode 3 with a role other than 1 or 2 and an open mic hides the input.
        boolean hidePortrait = getUiMode() == 3
                && getChatUserInfo().getRoleType() != 2
                && getChatUserInfo().getRoleType() != 1
                && roomView.isMicOpen();

        // Role 3 in full screen also hides the input.
        boolean hideFullscreen = roomView.isFullScreen()
                && getChatUserInfo().getRoleType() == 3;

        return !hidePortrait && !hideFullscreen;
    }

    /**
     * Counts the function buttons plus one while the panel container is visible. At 6 or more only
     * the compact input icon shows: 5 buttons with a visible container make 6 and show the icon,
     * while 5 with a hidden container show the expanded edit area. Returns early until views,
     * buttons and panel all exist.
     */
    private void updateInputLayout() {
        if (null == bottomCreateLayout || null == functionButtons || null == bottomPresenter
                || null == bottomPresenter.getContainer()) {
            return;
        }
        int buttonSize = functionButtons.size();
        if (bottomPresenter.getContainer().getVisibility() == View.VISIBLE) {
            buttonSize += 1;
        }
        if (buttonSize >= 6) {
            inputView.setIvInputVisibility(View.VISIBLE);
            inputView.setExpandInputEditAreaVisibility(View.GONE);
        } else {
            inputView.setIvInputVisibility(View.GONE);
            inputView.setExpandInputEditAreaVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the message's button entries for type 1 and applies its show flag to the cost
     * reminder. A null entry ends the scan early, and only the first type-1 entry is used.
     */
    @Override
    public void onCourseShopMessage(CommonCourseShopMessage message) {
        if (null == message) {
            return;
        }
        List<CommonCourseShopMessage.CourseButtonBean> buttonBeans = message.getCourseButtonBeans();
        if (null == buttonBeans || buttonBeans.isEmpty()) {
            return;
        }
        for (CommonCourseShopMessage.CourseButtonBean buttonBean : buttonBeans) {
            if (null == buttonBean) {
                return;
            }
            if (1 == buttonBean.getType()) {
                //购物栏提示
                updateCostRemind(buttonBean.isShow());
                return;
            }
        }
    }

    /**
     * Reads the stored "open_live_call" switch, which counts as on when unset. On it passes (true,
     * -1, 1), off it passes (false, -1, -1).
     */
    @Override
    public void onLiveCallStateChanged() {
        if (TingDataStore.getInstance(getActivityContext().getApplicationContext())
                .getBooleanOrDefault("open_live_call", true)) {
            updateCallState(true, -1, 1);
        } else {
            updateCallState(false, -1, -1);
        }
    }

    @Override
    public void onSeatStatusChanged(int enabled) {
        updateCallState(true, enabled, 2);
    }

    /**
     * Deferred until the view is inflated and skipped if the UI can no longer update. Modes 1 and
     * 2 share one background, and mode 3 uses another; other modes only re-run the input layout.
     */
    @Override
    public void onUiModeChanged(int mode) {
        super.onUiModeChanged(mode);
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                if (!canUpdateUi()) {
                    return;
                }
                Context context = getActivityContext();
                // Falls back to the application context, so resource lookup still works when no
                // activity context is returned.
                if (context == null) {
                    context = BaseApplication.getMyApplicationContext();
                }
                switch (mode) {
                    case 1:
                    case 2: {
                        inputView.setExpandInputEditAreaBackground(context.getResources()
                                .getDrawable(LiveDrawableIds.drabevan_bg_chat_room_bottom_bar_input));
                        LiveRoomView roomComponent = findComponent(LiveRoomView.class);
                        // Resets the input area to visible with suppression cleared, unless the
                        // mic count is 1 or 3 or the room is loading.
                        if (null != roomComponent && roomComponent.getMicCount() != 1
                                && roomComponent.getMicCount() != 3 &&
                                !roomComponent.isLoading()) {
                            updateInputAreaState(true, false, false);
                        }
                    }
                    break;
                    case 3: {
                        inputView.setExpandInputEditAreaBackground(context.getResources()
                                .getDrawable(LiveDrawableIds.live_video_bg_chat_room_bottom_bar_input_land));
                    }
                    break;
                }

                updateInputLayout();
            }
        });
    }

    @Override
    public void onRefreshBottomButtons(int type, boolean isDeleted) {
        // Both arguments are ignored; the whole button list is requested again.
        loadBottomButtons();
    }

    /**
     * Visibility is applied to both bars only once live detail exists; earlier calls are dropped
     * and not replayed.
     */
    @Override
    public void onBottomVisibilityChanged(int visibility) {
        prepareAnimPlay();
        if (getLiveDetail() != null) {
            ViewUtils.setVisibilityAll(visibility, chatRoomBottomBar, videoChatRoomBottomBar);
        }
    }

    /**
     * Leaving a room dismisses the menu, cancels both delayed tasks and the input animation, and
     * marks the panel as first-time again for the next room. The layout listener stays registered
     * until onDetachRoom.
     */
    @Override
    public void onSwitchRoom2(long roomId, Bundle bundle) {
        super.onSwitchRoom2(roomId, bundle);
        if (null != roomMenuDialog) {
            roomMenuDialog.dismissMenu();
        }
        if (null != delayedGoodsTask) {
            MainThreadHandlerUtil.getMainHandler().removeCallbacks(delayedGoodsTask);
        }
        if (null != retryButtonsTask) {
            TaskScheduler.removeMain(retryButtonsTask);
        }
        if (null != bottomPresenter) {
            bottomPresenter.setFirstTime(true);
        }
        if (null != inputView) {
            inputView.cancelAnimation();
        }
    }

    /**
     * The null check on videoChatRoomBottomBar makes setup run once, even if this callback comes
     * again for the same fields. Lookup order matters: chatRoomBottomBar must be found before
     * initBottomViews, which must run before the panel is built.
     */
    @Override
    public void onViewCreated(@NonNull View root) {
        super.onViewCreated(root);
        if (videoChatRoomBottomBar == null) {
            chatRoomBottomBar = (ViewGroup) findViewById(LiveViewIds.live_chat_room_bottom_bar_layout);
            videoChatRoomBottomBar = (ViewGroup) findViewById(LiveViewIds.live_video_chat_room_bottom_bar_layout);
            bottomShapeView = findViewById(LiveViewIds.live_view_video_bottom_shape);
            initBottomViews();
            if (bottomPresenter == null) {
                bottomPresenter = new BottomButtonsPanel(getActivityContext(), bottomCreateLayout);
                bottomPresenter.setUiGuard(() -> canUpdateUi());
            }
            // Registered under "type_bottom"; onDetachRoom unregisters the same key and view.
            LiveViewPositionManager.getInstance().registerLayoutListener("type_bottom", chatRoomBottomBar);
        }
    }

    @Override
    public void shareRoom() {
        // Without live detail this only shows a "fetching data" toast and returns.
        if (getLiveDetail() == null) {
            ToastUtil.showToast("获取数据中");
            return;
        }
        IxbeVexShareUtils.shareLive(getActivityContext(),
                getRoomId(), getChatId(), getLiveId(), UserInfoManager.getUid2(),
                getHostUid());

        // The panel is shown only when the "main" router returns a function action and an activity
        // is attached; any exception, including a failed cast of the router, is printed and leaves
        // sharePanel as it was.
        try {
            if (((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction() != null
                    && null != getActivity()) {
                sharePanel = IxbeVexShareUtils.showSharePanel(getActivity(), getLiveId(), getRoomId(), IxbeVexShareUtils.buildShareParams(getLiveDetail()), 69, getHostUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the mic state, re-applies the stored shop-reminder visibility to the mh button, and
     * on close resets the call state through onRoomMicClose.
     */
    @Override
    public void onMicStateChanged(boolean micOpen) {
        prepareAnimPlay();
        this.quataTixOn = micOpen;
        if (null != bottomPresenter && null != bottomPresenter.getMhButtonView()) {
            ViewUtils.setVisibilityAll(shopRemindVisible ? View.VISIBLE : View.GONE,
                    bottomPresenter.getMhButtonView());
        }

        if (!micOpen) {
            onRoomMicClose();
        }
    }

    @Override
    public void onOnlineCountChanged(int count) {
        updateCallState(true, count, 3);
    }

    /**
     * Landscape puts the bar at the bottom right with the cached width and wrap-content height,
     * and hides the shape view. Portrait restores the inflated params, clears input suppression
     * and re-attaches the button layout. Both then recompute input visibility and dismiss the
     * menu, share panel and ban-list sheet.
     */
    @Override
    public void onOrientationChanged2(int orientation, boolean isOldPortrait) {
        super.onOrientationChanged2(orientation, isOldPortrait);
        boolean isLandscape = isLandscape();
        if (isLandscape) {
            if (landscapeLayoutParams == null) {
                landscapeLayoutParams = new FrameLayout.LayoutParams(IxbeVexUtils.getCachedDimen(),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                landscapeLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
            if (null != chatRoomBottomBar) {
                chatRoomBottomBar.setLayoutParams(landscapeLayoutParams);
            }
            ViewUtils.setVisibilityAll(View.INVISIBLE, bottomShapeView);
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, bottomShapeView);
            if (null != chatRoomBottomBar) {
                chatRoomBottomBar.setLayoutParams(defaultLayoutParams);
            }
            updateInputAreaState(true, false, false);
            // Re-adds the button layout only if getBottomContainer detached it and nothing else
            // has taken it since.
            attachBottomLayout();
        }

        inputView.setInputAreaVisibility(shouldShowInput() ? View.VISIBLE : View.GONE);
        if (null != roomMenuDialog) {
            roomMenuDialog.dismissMenu();
        }
        if (null != sharePanel) {
            sharePanel.dismiss();
        }
        if (managementFragmentRef != null && managementFragmentRef.get() != null) {
            managementFragmentRef.get().dismiss();
        }
    }

    /**
     * Detaches the button layout so a caller can place it elsewhere, saving its params first for
     * attachBottomLayout. The returned layout has no parent.
     */
    @Override
    public ViewGroup getBottomContainer() {
        prepareAnimPlay();
        savedBottomLayoutParams = bottomCreateLayout.getLayoutParams();
        ScreenUtil.removeFromParent(bottomCreateLayout);
        return bottomCreateLayout;
    }

    /**
     * The same status is ignored, so repeated events do not re-run showStatus. The tip is an empty
     * string when there is no detail.
     */
    @Override
    public void setChatFrameStatus(int status) {
        prepareAnimPlay();
        if (chatFrameStatus == status) {
            return;
        }
        chatFrameStatus = status;
        inputView.showStatus(status, getLiveDetail() == null ? "" : getLiveDetail().chatFrameTip);
    }

    /**
     * Status 2 shows the input area; status 3 shows it only while the room component reports live,
     * and leaves it unchanged if there is no component; other statuses change nothing.
     */
    @Override
    public void onStatusChanged(int status) {
        prepareAnimPlay();
        switch (status) {
            case 2: {
                inputView.setInputAreaVisibility(View.VISIBLE);
            }
            break;
            case 3: {
                LiveRoomView liveRoomComponent = findComponent(LiveRoomView.class);
                if (null != liveRoomComponent) {
                    inputView.setInputAreaVisibility(liveRoomComponent.isLive() ? View.VISIBLE : View.GONE);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void refreshInputVisibility() {
        prepareAnimPlay();
        if (inputView != null) {
            inputView.setInputAreaVisibility(shouldShowInput() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Inserts at index 0 with the params saved by getBottomContainer; a layout that already has a
     * parent is left where it is.
     */
    public void attachBottomLayout() {
        prepareAnimPlay();
        if (null == bottomCreateLayout.getParent()) {
            videoChatRoomBottomBar.addView(bottomCreateLayout, 0, savedBottomLayoutParams);
        }
    }

    /**
     * With status 2 the chat tip task is posted 500 ms later on the expanded edit area, after the
     * keyboard change has settled.
     */
    @Override
    public void onKeyboardVisibility(boolean opened) {
        prepareAnimPlay();
        if (chatFrameStatus == 2 && inputView.getExpandInputEditArea() != null) {
            inputView.getExpandInputEditArea().postDelayed(createChatTipTask(), 500L);
        }
    }

    /**
     * The bar is shown first. With detail, input visibility, the button request, the goods popup
     * and the cost reminder all follow from it; without detail the input area is simply made
     * visible.
     */
    @Override
    public void setHostData(@NonNull CourseRoomDetail detail) {
        super.setHostData(detail);
        ViewUtils.setVisibilityAll(View.VISIBLE, chatRoomBottomBar);
        if (getLiveDetail() != null) {
            inputView.setInputAreaVisibility(shouldShowInput() ? View.VISIBLE : View.GONE);
            loadBottomButtons();
            scheduleGoodsPopup(getLiveDetail());
            updateCostRemind(
                    getLiveDetail() != null && getLiveDetail().isOpenGoods());
        } else {
            inputView.setInputAreaVisibility(View.VISIBLE);
        }
    }

    /**
     * Each open sends a new menu request; the dialog appears only when it answers.
     */
    public void openRoomMenu() {
        requestRoomMenu();
    }

    @Override
    public boolean isSharePanelShowing() {
        return sharePanel != null && sharePanel.isShowing();
    }

    /**
     * Undoes onViewCreated's listener registration with the same key and view, dismisses the menu,
     * cancels both delayed tasks and releases the input view's animator.
     */
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_bottom", chatRoomBottomBar);

        if (null != roomMenuDialog) {
            roomMenuDialog.dismissMenu();
        }

        if (null != retryButtonsTask) {
            TaskScheduler.removeMain(retryButtonsTask);
        }

        if (null != delayedGoodsTask) {
            MainThreadHandlerUtil.getMainHandler().removeCallbacks(delayedGoodsTask);
        }

        inputView.releaseAnimator();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The visibility is stored before it is applied, and an exposure trace is sent on every call
     * with true, even when the button was already visible.
     */
    @Override
    public void setGiftButtonVisible(boolean visible) {
        prepareAnimPlay();
        giftButtonVisible = visible;
        if (null != bottomPresenter && null != bottomPresenter.getGiftButton()) {
            ViewUtils.setVisibilityAll(giftButtonVisible ? View.VISIBLE : View.GONE,
                    bottomPresenter.getGiftButton());
        }
        if (giftButtonVisible) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(23531)
                    .setServiceId("exposure")
                    .put("currPage", "videoLive")
                    .put("currModule", "videoLive")
                    .put("item_name", "礼物按钮")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
        }
    }

    /**
     * Debounced first. When a room component exists and reports the mic not locked, a no-auth
     * toast ends the click; otherwise the mic is released before the view id is checked.
     */
    @Override
    public void onClick(@NonNull View v) {

        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        LiveRoomView roomComponent = findComponent(LiveRoomView.class);
        if (roomComponent != null && !roomComponent.isMicLocked()) {
            ToastUtil.showToast(R.string.live_video_click_no_auth);
            return;
        }
        if (roomComponent != null) {
            roomComponent.releaseMic();
        }
        final int i = v.getId();
        // The send button, input bar and input icon share this path. The trace is sent before the
        // forbidden check, so blocked clicks are traced too.
        if (i == LiveViewIds.live_send || i == LiveViewIds.live_ll_bottom_input
                || i == LiveViewIds.live_video_input_iv) {
            new ZalviDorManager.TraceBuilder()
                    .click(16335)
                    .put("currPage", "videoLive")
                    .put("videoLiveType", "1")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
            if (getLiveDetail() != null && getLiveDetail().isRoomForbidden()) {
                ToastUtil.showToast("本场评论功能暂时关闭");
                return;
            }
            // Only status 2 lets the click go on to the room component. Other statuses show a
            // reconnecting toast, and status 4 also calls showRank and resets the status to 1
            // through setChatFrameStatus, which refreshes the input view.
            if (chatFrameStatus == 2) {
                if (roomComponent != null) {
                    roomComponent.onBack();
                }
            } else {
                ToastUtil.showToast("正在重连聊天室");
                if (chatFrameStatus == 4) {
                    if (roomComponent != null) {
                        roomComponent.showRank();
                    }
                    setChatFrameStatus(1);
                }
            }

        } else if (i == LiveViewIds.live_video_emoji_iv) {
            // Forbidden is computed first because the trace records it, as disabled or enabled,
            // before the click is rejected.
            boolean forbidden = false;
            if (getLiveDetail() != null) {
                forbidden = getLiveDetail().isRoomForbidden();
            }
            new ZalviDorManager.TraceBuilder().click(45917)
                    .put("status", forbidden ? "禁用" : "启用")
                    .put("currPage", "videoLive")
                    .put("videoLiveType", "1")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
            if (forbidden) {
                ToastUtil.showToast("本场评论功能暂时关闭");
                return;
            }
            if (chatFrameStatus == 2) {
                if (roomComponent != null) {
                    roomComponent.dismissDialog();
                }
            } else {
                ToastUtil.showToast("正在重连聊天室");
                if (chatFrameStatus == 4) {
                    if (roomComponent != null) {
                        roomComponent.showRank();
                    }
                    setChatFrameStatus(1);
                }
            }
        }
    }

    @Override
    public void onRoomMicClose() {
        updateCallState(false, -1, -1);
    }

    /**
     * forceHide becomes the input suppression flag before visibility is recomputed. The bar is
     * hidden when forceHide is set, or when enabled is true and visible is false; every other case
     * shows it. For example (true, false, false) shows the bar and clears suppression.
     */
    @Override
    public void updateInputAreaState(boolean visible, boolean enabled, boolean forceHide) {
        prepareAnimPlay();
        setInputSuppressed(forceHide);
        refreshInputVisibility();
        ViewUtils.setVisibilityAll((forceHide || (enabled && !visible)) ? View.GONE : View.VISIBLE,
                chatRoomBottomBar);
    }

    /**
     * A null message is ignored; otherwise the gif URL goes to updateGoodsGif, which ignores an
     * empty URL.
     */
    @Override
    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage message) {
        if (null == message) {
            return;
        }
        updateGoodsGif(message.gifUrl);
    }

    /**
     * The input area shows its chat status again, so it follows the mute kept in the detail:
     * the closed-comments tip and icon while forbidden, the status tip otherwise.
     */
    @Override
    public void setRoomForbidden(boolean forbidden) {
        prepareAnimPlay();
        inputView.showStatus(chatFrameStatus, getLiveDetail() == null ? "" : getLiveDetail().chatFrameTip);
    }

    /**
     * Only stores the flag; the input does not change until shouldShowInput runs again, as
     * updateInputAreaState does right after calling this.
     */
    public void setInputSuppressed(boolean suppress) {
        inputSuppressed = suppress;
    }

    @Override
    public void onLiveStarted() {
        updateCallState(true, -1, 1);
    }
}
