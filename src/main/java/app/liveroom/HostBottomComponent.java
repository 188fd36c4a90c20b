/*
 * Drives the bottom bar of a live room. createComponentView builds a container with a gradient
 * shadow. onViewCreated inflates the bar, wires the fixed buttons to onClick, and observes
 * private-chat unread counts and AI helper info. Function buttons load into commonButtonsContainer
 * through FunctionButtonsCallback, while the room menu data fetched in onRoomClosed feeds the
 * right-hand red dots, the shared RoomMenuPanelDialog and delayed tips. Tips requested before
 * canShowTips allows them are kept as pending flags, retried in onResume, and onDetachRoom removes
 * the delayed runnables the component posts.
 */
package app.liveroom;

import ENT.Base.PiaStatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.async.TaskScheduler;
import app.chat.unread.UnreadMessageManager;
import app.live.game.GameComponentApi;
import app.live.ids2.LiveViewIds;
import app.live.mode.RoomModeManager;
import app.live.res.ViewIds;
import app.livechat.LoveModeManager;
import app.liveurl.LiveRequestApi;
import app.log2.Log2;
import app.navigation.LiveUrlUtils;
import app.resources2.DrawableIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.storage2.MmkvUtil;
import app.util3.TingDataStore;
import bubble.BubblePopup;
import chatroom.ChatRoomConnectionManager;
import live.audience.bottombar.ComponentGroup;
import live.setting.LiveSettingManager;
import live.tracking3.LiveRoomTracker;
import callback.ClickInterceptor;
import callback.MenuActionCallback;
import callback.DataListener;
import vellerio.EmptySimpleConfirmListener;
import vellerio.SimpleConfirmDialog;
import vellerio.SimpleConfirmParams;
import app.mediapath.GameIconHelper;
import app.mediapath.LiveRoomFragmentUtil;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import callback.ResultCallback;
import room.tips.BottomBarTipsPopup;
import state.MenuState;
import uihelper.GradientDrawableFactory;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.biz.pia.drama.fragment.PiaScriptListFragment;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.base.constants.IRoomMenuType;
import com.obratec.ting.android.live.common.lib.configcenter.entity.PKModeSetting;
import com.obratec.ting.android.live.common.lib.entity.LiveComplianceHint;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiHelperInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.moremenu.RoomMenuPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil;
import com.obratec.ting.android.live.common.lib.utils.ColorUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.host.data.FunctionButton;
import com.obratec.ting.android.live.host.dialog.NormalDialog;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.liveanchor.dialog.LiveStartMicPkDialog;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

public class HostBottomComponent extends ComponentGroup implements RoomControl, ClickInterceptor, BottomBarTipsPopup.TipsHost {

    static final String TAG = "HostBottomComponent";

    // 主播可操作按钮
    ViewGroup commonButtonsContainer;
    private ViewGroup rightButtonsContainer;
    private View bottomShadowView;
    private View rightMoreLayout;
    private ImageView rightMoreIcon;
    private View rightInteractiveLayout;
    private View rightDecorationLayout;
    private View moreDot;
    private View interactiveDot;
    private View decorationDot;
    /**
     * Popup helper for button tips: showLeft anchors a tip to a function button and showRight to a
     * right-hand menu button. onReset dismisses all tips and onDetachRoom releases the helper.
     */
    private BottomBarTipsPopup functionHelper;
    /**
     * Created on the first showRoomMenu call and reused afterwards; onRoomClosed pushes fresh menu
     * data into it only once it exists.
     */
    private RoomMenuPanelDialog roomMenuDialog;
    /**
     * The last list delivered to FunctionButtonsCallback; applyPendingButtons reads it, so tips
     * after a reload use the newest list.
     */
    List<FunctionButton> functionButtons;
    /**
     * The latest room menu response. It keeps its previous value when the request fails, and it
     * can be null, in which case updateRedPoints leaves the right-hand dots hidden.
     */
    private RoomMenuData roomMenuData;

    private ViewGroup lineLayout;
    protected RelativeLayout openLineLayout;
    private ViewGroup linePkLayout;
    private TextView bottomLineCount;
    private ViewGroup pkLayout;
    private ViewGroup musicLayout;
    private ImageView startedLineIcon;
    private ImageView defaultLineIcon;

    private ViewGroup waitMicListLayout;
    private ImageView micToggleIcon;
    private TextView waitMicListNum;
    private ImageView chooseScriptIcon;

    private RelativeLayout aiHelperLayout;
    private ImageView aiHelperIcon;
    private ImageView aiHelperDot;
    private LiveAnchorAiHelperInfo aiHelperInfo;

    private boolean tipsShown;
    /**
     * Created lazily in scheduleHideTips; when it runs, it calls showGameGuideTips.
     */
    private Runnable hideTipsRunnable;
    /**
     * Both flags are loaded from TingDataStore in initBottomBar; onClick stores true under the
     * matching key while the loaded value is false.
     */
    private boolean moreClicked;
    private boolean interactionClicked;
    /**
     * The one slot for the animated icon, written by ButtonIconCallback; startGifRunnable and
     * GifEndListener read it when they run.
     */
    FrameSequenceDrawable gifDrawable;

    /**
     * Posted by FunctionButtonsCallback.onError to retry the button load after 5 s.
     */
    final Runnable loadButtonsRunnable = new Runnable() {
        @Override
        public void run() {
            loadBottomButtons();
        }
    };
    /**
     * These flags are set when applyPendingButtons or showDisplayTips run before canShowTips
     * allows them; onResume checks them and retries.
     */
    private boolean pendingButtons = false;
    private boolean pendingTips = false;
    /**
     * Holds only the most recently posted function-button tip, so onDetachRoom can remove it from
     * commonButtonsContainer.
     */
    private Runnable buttonTipRunnable;
    /**
     * Flipped by the mic icon and set from the menu's onMicChanged; it is passed to setRecording
     * and into the menu state as setMicClosed.
     */
    private boolean micMuted;
    /**
     * Updated by the menu's camera callbacks and passed into the menu state on the next
     * showRoomMenu.
     */
    private boolean cameraFrontOn;
    /**
     * The last value given to setVolume; onChooseScript compares it with the started status.
     */
    private int piaStatus;
    /**
     * The PK status from onMicPkPanelSync; onDismiss resets it to 0, and the line PK click passes
     * it to LiveStartMicPkDialog.
     */
    private int pkState;
    /**
     * True while a compliance request is in flight, so repeated PK clicks send only one request.
     */
    private boolean complianceChecking = false;
    /**
     * pkTipShown follows setGiftPanelVisible and pkLayoutVisible follows setMicEnabled.
     * linePkLayout is visible only while both are true, whichever setter ran last.
     */
    private boolean pkTipShown = false;
    private boolean pkLayoutVisible = false;

    /**
     * Reads gifDrawable when it runs rather than when it was posted, and does nothing once the UI
     * can no longer be updated.
     */
    private final Runnable startGifRunnable = new Runnable() {
        @Override
        public void run() {
            if (canUpdateUi()) {
                gifDrawable.start();
            }
        }
    };
    /**
     * Stays false until enableButtonTips is called; until then applyPendingButtons clears its
     * pending flag without showing function-button tips.
     */
    private boolean buttonTipsEnabled = false;

    private final Runnable pkTipRunnable = new Runnable() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            // The flag is written first so that showPkTipDelayed will not schedule this bubble
            // again.
            MmkvUtil.getDefaultStore().putBoolean("key_mic_pk_pop_tips", true);
            View view = LayoutInflater.from(BaseApplication.getMainActivity())
                    .inflate(com.obratec.ting.android.live.host.R.layout.live_host_layout_bottom_tips_left, null);
            // Measuring with an unspecified size gives the bubble's natural height before it is
            // shown, which the y offset below needs.
            view.measure(0, 0);
            ((TextView) view.findViewById(ViewIds.live_tv_tip)).setText("多人连麦中可以随时发起PK啦");
            BubblePopup popup = new BubblePopup.Builder(BaseApplication.getMainActivity()).setContentView(view).build();
            int[] location = new int[2];
            lineLayout.getLocationOnScreen(location);
            // Centres the bubble horizontally on lineLayout and places its bottom just above it,
            // overlapping by 2 dp. For example, with lineLayout at (300, 1800), width 100 and a
            // bubble 80 high, x = 350 and y = 1720 plus the 2 dp value.
            int x = location[0] + lineLayout.getWidth() / 2;
            int y = location[1] - view.getMeasuredHeight() + DensityUtils.dp2px(getActivityContext(), 2.0F);
            Logger.i(TAG, x + "    " + y + "    " + view.getMeasuredHeight() + "     " + lineLayout.getWidth() / 2);
            popup.showAtLocation(lineLayout, 8388659, x, y);
        }
    };

    @Override
    public void onViewCreated(@Nullable View rootView) {
        super.onViewCreated(rootView);

        // bottomBarView was set in createComponentView. initBottomBar changes the height on these
        // params and must run before initLineViews and the observers, whose callbacks update views
        // found in the inflated layout.
        ViewGroup.LayoutParams params = bottomBarView.getLayoutParams();

        initBottomBar(LayoutInflater.from(getActivity()), params);

        initLineViews();

        // 观察私信未读数
        observePrivateChat();
        // 观察 AI 助手信息变化
        observeAiHelperInfo();
    }

    @Override
    public View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        // The shadow view is added first so the bar layout, inflated later into this
        // RelativeLayout, draws over it.
        RelativeLayout bottomBarView = new RelativeLayout(BaseApplication.getMainActivity());
        // The gradient shadow behind the bar; initBottomBar sets its background.
        bottomShadowView = new View(BaseApplication.getMainActivity());
        bottomBarView.addView(bottomShadowView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.bottomBarView = bottomBarView;
        return bottomBarView;
    }

    @Override
    public void onInputShowChanged(boolean shown) {
        super.onInputShowChanged(shown);
        // The whole bar is hidden while the input is shown and returns when the input hides.
        ViewUtilsKt.showOrGone(bottomBarView, !shown);
    }

    @Override
    public void setHostData(@NonNull PersonLiveDetail data) {
        // Order: PK button visibility first, then room menu data (requested by onRoomClosed), then
        // the function buttons.
        super.setHostData(data);
        updatePkVisibility();
        onRoomClosed();
        loadBottomButtons();

        if (musicLayout != null) {
            // Live type 2 hides the music button; setFollowed(false) applies the same rule.
            musicLayout.setVisibility(getLiveType() == 2 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void onDismiss() {
        // Makes the line and PK buttons usable again; onMicPkPanelSync also lands here for any
        // status other than 3, 4 or 5. These views are not null-checked, so initBottomBar must
        // have run first.
        lineLayout.setEnabled(true);
        lineLayout.setAlpha(1);
        pkLayout.setVisibility(View.VISIBLE);
        pkLayout.setEnabled(true);
        pkLayout.setAlpha(1);
        pkState = 0;
    }

    @Override
    public void onLoadFinish() {
        // Shows the AI helper dot only when helper info has arrived and the helper button is not
        // GONE; at the same time it sets the static flag on ProvideForH5CustomerDialogFragment.
        if (aiHelperInfo != null && aiHelperLayout != null && aiHelperLayout.getVisibility() != View.GONE && aiHelperDot != null) {
            ProvideForH5CustomerDialogFragment.sAiDotDismissPending = true;
            aiHelperDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean canShowTips() {
        // Tips wait until the presenter reports interactive; a missing presenter counts as not
        // ready.
        return getPresenter() != null && getPresenter().isInteractive();
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        // Each delayed runnable is removed from the scheduler or view it was posted to, so none
        // runs after the component leaves the room.
        TaskScheduler.removeMain(loadButtonsRunnable);
        onReset();
        if (functionHelper != null) {
            functionHelper.release();
        }
        TaskScheduler.removeMain(startGifRunnable);
        if (buttonTipRunnable != null && commonButtonsContainer != null) {
            commonButtonsContainer.removeCallbacks(buttonTipRunnable);
        }
        if (displayTipsRunnable != null && rightButtonsContainer != null) {
            rightButtonsContainer.removeCallbacks(displayTipsRunnable);
        }
        if (hideTipsRunnable != null && bottomBarView != null) {
            bottomBarView.removeCallbacks(hideTipsRunnable);
        }
        TaskScheduler.removeMain(pkTipRunnable);
    }

    @Override
    public void onRoomHidden() {
        updatePkVisibility();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Retries work that applyPendingButtons or showDisplayTips deferred while canShowTips was
        // false.
        if (pendingButtons) {
            applyPendingButtons();
        }
        if (pendingTips) {
            showDisplayTips();
        }
    }

    @Override
    public void onRoomShown() {
        updatePkVisibility();
    }

    @Override
    public void onRoomClosed() {
        // Loads room menu data with menu type argument 2. It is also called from setHostData and
        // by a long press on the interactive button. Without a live detail, only the dots are
        // recomputed from the stored data.
        if (getLiveDetail() != null) {
            LiveRequestApi.getRoomMenu(getRoomBizType(),
                    getRoomId(), getHostUid(), 2, new ResultCallback<RoomMenuData>() {
                        @Override
                        public void onSuccess(@Nullable RoomMenuData menuData) {
                            roomMenuData = menuData;
                            // On success, the data drives tips, dots and any open dialog. A menu
                            // with game entries also shows the game icon on the more button and
                            // schedules the game guide 5 s later.
                            showDisplayTips();
                            updateRedPoints();
                            if (roomMenuDialog != null) {
                                roomMenuDialog.setMenuData(roomMenuData, getRoomBizType());
                            }
                            boolean hasGame = menuData != null && menuData.hasGameMenus();
                            boolean isVisible = rightMoreIcon != null;
                            if (hasGame && isVisible) {
                                GameIconHelper.showDefaultGameIcon(rightMoreIcon);
                                scheduleHideTips();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            // On failure, the dots are recomputed from the previously stored menu
                            // data.
                            ToastUtil.showFailToast(message);
                            updateRedPoints();
                        }
                    });
        } else {
            updateRedPoints();
        }
    }

    private void updateRedPoints() {
        // All three dots are hidden first, so they stay hidden when there is no menu data. The
        // more dot also shows for any private-chat unread, so a function count of 0 with 2 unread
        // still shows it.
        prepareAnimPlay();
        ViewUtils.setViewsVisibleOrGone(false, decorationDot, moreDot, interactiveDot);
        if (roomMenuData != null && roomMenuData.roomMenuList != null) {
            long unreadCount = getUnreadCount();
            ViewUtils.setViewsVisibleOrGone((roomMenuData.roomMenuList.functionMenusRedPointCount > 0 || unreadCount > 0),
                    moreDot);
            ViewUtils.setViewsVisibleOrGone(roomMenuData.roomMenuList.interactionMenusRedPointCount > 0,
                    interactiveDot);
            ViewUtils.setViewsVisibleOrGone(roomMenuData.roomMenuList.decorationMenusRedPointCount > 0,
                    decorationDot);
        }
    }


    @Override
    public void setSeatCount(int count) {
        prepareAnimPlay();
        // INVISIBLE at zero keeps the line button's layout stable; a count of 3 shows "3".
        bottomLineCount.setText(count + "");
        bottomLineCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void setVolume(int value) {
        // Stores the pia status for onChooseScript and picks the script icon: the select icon for
        // not chosen, ended or not started, and the end icon for started. Any other value leaves
        // the icon unchanged.
        piaStatus = value;
        prepareAnimPlay();
        if (value == PiaStatus.PIA_STATUS_UN_CHOOSE.getValue() || value == PiaStatus.PIA_STATUS_END.getValue()) {
            chooseScriptIcon.setImageResource(DrawableIds.livecomm_ic_pia_select);
        } else if (value == PiaStatus.PIA_STATUS_UN_STARTED.getValue()) {
            chooseScriptIcon.setImageResource(DrawableIds.livecomm_ic_pia_select);
        } else if (value == PiaStatus.PIA_STATUS_STARTED.getValue()) {
            chooseScriptIcon.setImageResource(DrawableIds.livecomm_ic_pia_end);
        }
    }

    @Override
    public void setRoomMode(int roomMode) {
        // The wait-list badge shows the number and is GONE for 0 or less.
        prepareAnimPlay();
        if (waitMicListNum != null) {
            waitMicListNum.setText(String.valueOf(roomMode));
            waitMicListNum.setVisibility(roomMode > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setFollowed(boolean followed) {
        if (!canUpdateUi()) {
            return;
        }
        prepareAnimPlay();
        // true swaps in the queue, mic and script buttons and hides the music, line and PK
        // buttons. false restores them and lets updatePkVisibility decide the PK button instead of
        // forcing it visible.
        if (followed) {
            if (musicLayout != null) {
                musicLayout.setVisibility(View.GONE);
            }
            if (lineLayout != null) {
                lineLayout.setVisibility(View.GONE);
            }
            if (pkLayout != null) {
                pkLayout.setVisibility(View.GONE);
            }
            if (waitMicListLayout != null) {
                waitMicListLayout.setVisibility(View.VISIBLE);
            }
            if (micToggleIcon != null) {
                micToggleIcon.setVisibility(View.VISIBLE);
            }
            if (chooseScriptIcon != null) {
                chooseScriptIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (musicLayout != null) {
                musicLayout.setVisibility(getLiveType() == 2 ? View.GONE : View.VISIBLE);
            }
            if (lineLayout != null) {
                lineLayout.setVisibility(View.VISIBLE);
            }
            if (pkLayout != null) {
                updatePkVisibility();
            }
            if (waitMicListLayout != null) {
                waitMicListLayout.setVisibility(View.GONE);
            }
            if (micToggleIcon != null) {
                micToggleIcon.setVisibility(View.GONE);
            }
            if (chooseScriptIcon != null) {
                chooseScriptIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMicEnabled(boolean micEnabled) {
        // The PK button is hidden while this is true, and the flag is kept for
        // setGiftPanelVisible. For example, setMicEnabled(true) after setGiftPanelVisible(true)
        // shows linePkLayout.
        if (micEnabled) {
            pkLayout.setVisibility(View.GONE);
        } else {
            pkLayout.setVisibility(View.VISIBLE);
        }
        if (pkTipShown && micEnabled) {
            linePkLayout.setVisibility(View.VISIBLE);
        } else {
            linePkLayout.setVisibility(View.GONE);
        }
        pkLayoutVisible = micEnabled;
    }

    @Override
    public void setChatEnabled(boolean isChat) {
        prepareAnimPlay();
        if (!canUpdateUi()) {
            return;
        }
        if (isChat) {
            if (pkLayout != null) {
                pkLayout.setVisibility(View.VISIBLE);
                pkLayout.setEnabled(true);
                pkLayout.setAlpha(1);
            }
            if (lineLayout != null) {
                lineLayout.setEnabled(true);
                lineLayout.setAlpha(1);
                lineLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With chat off, the PK button is dimmed and disabled but keeps its visibility. The
            // line button stays dimmed but visible for live type 2 or when isMode2Active, stays
            // usable when isModeFourOrEleven, and is otherwise also removed.
            if (pkLayout != null) {
                pkLayout.setEnabled(false);
                pkLayout.setAlpha(0.5f);
            }
            if (lineLayout != null) {
                if (getLiveType() == 2 || RoomModeManager.isMode2Active()) {
                    lineLayout.setEnabled(false);
                    lineLayout.setAlpha(0.5f);
                } else if (RoomModeManager.isModeFourOrEleven()) {
                    lineLayout.setEnabled(true);
                    lineLayout.setAlpha(1);
                } else {
                    lineLayout.setEnabled(false);
                    lineLayout.setAlpha(0.5f);
                    lineLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setGiftPanelVisible(boolean visible) {
        if (visible && pkLayoutVisible) {
            linePkLayout.setVisibility(View.VISIBLE);
        } else {
            linePkLayout.setVisibility(View.GONE);
        }
        pkTipShown = visible;
        // Schedules the one-time PK bubble 3 s later, only when visible is true and the bubble has
        // not been shown before.
        showPkTipDelayed(visible);
    }

    @Override
    public void onBottomButtonsChanged(int type, boolean changed) {
        // Both arguments are ignored; any change reloads the full button list.
        loadBottomButtons();
    }

    @Override
    public void onMicPkPanelSync(CommonMicPkPanelSyncRsp rsp) {
        if (rsp == null) {
            return;
        }
        int status = rsp.pkStatus;
        // Example: status 4 stores 4 and disables and hides the PK controls, while status 1 goes
        // through onDismiss, which resets pkState to 0.
        pkState = status;
        if (status != 3 && status != 4 && status != 5) {
            onDismiss();
            return;
        }
        lineLayout.setEnabled(false);
        lineLayout.setAlpha(0.5F);
        pkLayout.setEnabled(false);
        pkLayout.setAlpha(0.5F);
        pkLayout.setVisibility(View.GONE);
    }

    @Override
    public void enableButtonTips() {
        buttonTipsEnabled = true;
        // Applies tips at once if the room is interactive; otherwise the buttons are marked
        // pending for onResume.
        applyPendingButtons();
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
    }

    @Override
    public boolean isNotOnMic() {
        return getPresenter() == null || !getPresenter().isOnMic();
    }

    @Override
    public void onReset() {
        // Called before handling each click here and in FunctionButtonClickListener, so a tap
        // closes any open tip popup.
        if (functionHelper != null) {
            functionHelper.dismissAll();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        prepareAnimPlay();
        if (canUpdateUi() && startedLineIcon != null && defaultLineIcon != null) {
            // true enables the open-line button with the call icon; false disables it with the
            // other icon. Nothing changes unless both icons were found.
            if (loading) {
                openLineLayout.setEnabled(true);
                defaultLineIcon.setImageDrawable(getActivityContext().getResources().getDrawable(app.resource.DrawableIds.live_btn_host_call));
            } else {
                openLineLayout.setEnabled(false);
                defaultLineIcon.setImageDrawable(getActivityContext().getResources().getDrawable(app.resource.DrawableIds.live_btn_host_call_die));
            }
        }
    }

    @Override
    public void showTip(String scheme) {
        // Hides the AI helper dot when the given scheme is contained in the helper's config link.
        // onAiHelperClick passes the link itself, so clicking the helper hides a visible dot.
        if (!TextUtils.isEmpty(scheme)) {
            if (aiHelperInfo != null && !TextUtils.isEmpty(aiHelperInfo.getConfigIting())) {
                if (aiHelperDot != null && aiHelperDot.getVisibility() == View.VISIBLE
                        && aiHelperInfo.getConfigIting().contains(scheme)) {
                    aiHelperDot.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Clicks rejected by ClickDebouncer are dropped before any state changes.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        onReset();
        // Only the ids below are handled; any other view registered with this listener gets only
        // the onReset above.
        final int viewId = v.getId();
        if (viewId == LiveViewIds.live_layout_line) {
            traceItemClick(33501, "连麦");
            traceDialogView(33525);
            // Line clicks show a toast when isModeThreeSixOrThirteen is true, another toast when
            // !isClosed() && isAnchor(), and otherwise ask the presenter to refresh seats.
            if (RoomModeManager.isModeThreeSixOrThirteen()) {
                ToastUtil.showCentered("普通PK过程中不支持连麦哦~");
            } else if (!isClosed() && isAnchor()) {
                ToastUtil.showFailToast("直播间不支持与自己连麦哦");
            } else {
                if (getPresenter() != null) {
                    getPresenter().refreshSeats();
                }
            }
        } else if (viewId == LiveViewIds.live_layout_line_pk) {
            LiveStartMicPkDialog.newInstance(pkState, getLiveType()).show(getChildFragmentManager(), "LiveStartMicPkDialog");
            traceItemClick(33501, "连麦pk");
        } else if (viewId == LiveViewIds.live_layout_pk) {
            checkPkCompliance();
        } else if (viewId == LiveViewIds.live_layout_music) {
            if (getPresenter() != null) {
                getPresenter().clearQueue();
            }
            traceItemClick(33501, "配乐");
        } else if (viewId == LiveViewIds.live_layout_right_more) {
            traceItemClick(33502, "更多");
            showRoomMenu(3);
            // After a menu opens, the more dot reflects only the private-chat unread count until
            // the next updateRedPoints or refreshRedPoints adds the menu counts back.
            ViewUtils.setViewsVisibleOrGone(getUnreadCount() > 0, moreDot);
            if (!moreClicked) {
                TingDataStore.getInstance(getActivityContext()).putBoolean("live_click_more", true);
            }
            GameIconHelper.showDefaultGameIconCounted(rightMoreIcon);
        } else if (viewId == LiveViewIds.live_layout_right_interactive) {
            traceItemClick(33502, "互动");
            showRoomMenu(1);
            ViewUtils.setViewsVisibleOrGone(getUnreadCount() > 0, moreDot);
            if (!interactionClicked) {
                TingDataStore.getInstance(getActivityContext()).putBoolean("live_click_interaction", true);
            }
        } else if (viewId == LiveViewIds.live_layout_right_decoration) {
            traceItemClick(33502, "装饰");
            showRoomMenu(2);
            ViewUtils.setViewsVisibleOrGone(getUnreadCount() > 0, moreDot);
        } else if (viewId == LiveViewIds.live_wait_mic_list_layout) {
            // 队列
            if (getFragment() != null) {
                FriendsModeHelper.showHostSeatQueue(getFragment());
            }
            LiveRoomTracker.trackButtonClick("排麦");
        } else if (viewId == LiveViewIds.live_ugc_iv_mic_open_or_close) {
            // 麦克风
            micMuted = !micMuted;
            if (getPresenter() != null) {
                getPresenter().setRecording(micMuted);
            }
            if (micMuted) {
                micToggleIcon.setImageResource(DrawableIds.livecomm_ic_mic_mute);
            } else {
                micToggleIcon.setImageResource(DrawableIds.livecomm_ic_mic_unmute);
            }
        } else if (viewId == LiveViewIds.live_iv_choose_script) {
            // pia 选本
            onChooseScript();
        } else if (viewId == LiveViewIds.liveanchor_iv_ai_helper) {
            traceItemClick(33502, "AI直播助手");
            onAiHelperClick();
        }
    }

    @Override
    public boolean onItemIntercepted(View view, RoomMenuItem data) {
        // Returning false lets every menu item click proceed.
        return false;
    }

    /**
     * Receives RoomMenuPanelDialog actions; most of them forward to the presenter and do nothing
     * when it is missing.
     */
    final MenuActionCallback bottomMenuListener = new MenuActionCallback() {
        public void onShow() {
            if (getChildFragmentManager() != null) {
                getPresenter().onResume3();
            }
        }

        public void onHide() {
            if (getPresenter() != null) {
                getPresenter().onHide();
            }
        }

        /**
         * 麦克风静音状态变更
         *
         * @param micOn 麦克风是否打开（面板传开麦状态，关闭 = !micOn）
         */
        @Override
        public void onMicChanged(boolean micOn) {
            // The panel reports mic-on, which is stored inverted: micOn true gives micMuted false
            // and setRecording(false).
            boolean micClosed = !micOn;
            micMuted = micClosed;
            if (getPresenter() != null) {
                getPresenter().setRecording(micMuted);
            }
        }

        /**
         * 摄像头反转
         *
         * @param front 摄像头前置状态
         */
        public void onCameraFrontChanged(boolean front) {
            cameraFrontOn = front;
            if (getPresenter() != null) {
                getPresenter().onPlay();
            }
        }

        @Override
        public void onGameItem(RoomMenuItem data) {
            // The last argument comes from getGameDuration, which returns the game component's
            // getGameId value or 0.
            GameIconHelper.openGame(
                    getRoomId(),
                    getRoomBizType(),
                    data.gameId, getGameDuration()
            );
        }

        @Override
        public void openInternalUrl(String url) {
            LiveRoomFragmentUtil.openHybridInComponent(HostBottomComponent.this, url);
        }

        /**
         * 打开H5
         */
        @Override
        public void openExternalUrl(String urlWithParams) {
            LiveRoomFragmentUtil.openHybridInComponent(HostBottomComponent.this, urlWithParams);
        }

        @Override
        public void openReverseCamera() {
            // cameraFrontOn ends up equal to the mic service's front-camera state read before
            // toggling, or false when there is no presenter or service.
            if (cameraFrontOn) {
                cameraFrontOn = false;
            }
            IXmMicService micService = null;
            if (getPresenter() != null) {
                micService = getPresenter().getMicService3();
            }
            if (micService != null && micService.getCameraFrontEnabled()) {
                cameraFrontOn = true;
            }
            if (getPresenter() != null) {
                getPresenter().toggleCamera();
            }
        }

        public void onConnect() {
            if (getPresenter() != null) {
                getPresenter().onConnect();
            }
        }

        public void onDisconnect() {
            if (getPresenter() != null) {
                getPresenter().onDisconnect();
            }
        }

        public void onStart() {
            if (getPresenter() != null) {
                getPresenter().onStart();
            }
        }

        public void onStop() {
            if (getPresenter() != null) {
                getPresenter().onStop();
            }
        }

        public void onRefresh() {
            if (getPresenter() != null) {
                getPresenter().onRefresh2();
            }
        }

        public void onError() {
            if (getPresenter() != null) {
                getPresenter().onError3();
            }
        }

        public void onMicStart() {
            if (getPresenter() != null) {
                getPresenter().onMicStart();
            }
        }

        public void onMicStop() {
            if (getPresenter() != null) {
                getPresenter().onMicStop();
            }
        }

        public void onShowGiftPanel() {
            if (getPresenter() != null) {
                getPresenter().showGiftPanel();
            }
        }

        public void onHideGiftPanel() {
            if (getPresenter() != null) {
                getPresenter().hideGiftPanel();
            }
        }

        public void onClearQueue() {
            if (getPresenter() != null) {
                getPresenter().clearQueue();
            }
        }

        public void onDismissDialog() {
            if (getPresenter() != null) {
                getPresenter().dismissDialog();
            }
        }
    };

    private void startPk() {
        // The click is traced only when a presenter exists to start the PK.
        if (getPresenter() != null) {
            getPresenter().startRandomPk();
            traceItemClick(33501, "PK");
        }
    }

    private long getGameDuration() {
        // Returns 0 unless the fragment is a BaseRoomFragment holding a "GameComponent" that
        // implements GameComponentApi.
        if (!(getFragment() instanceof BaseRoomFragment)) {
            return 0L;
        }
        Component component = ((BaseRoomFragment) getFragment()).getComponent("GameComponent");
        if (component instanceof GameComponentApi) {
            return ((GameComponentApi) component).getGameId();
        }
        return 0L;
    }

    @Nullable
    RoomStateProvider getPresenter() {
        // Looked up on each call rather than cached, and may be null.
        return getComponentOrNull(RoomStateProvider.class);
    }

    private void checkPkCompliance() {
        // Success with a hint shows the dialog, whose confirm starts the PK. Success without a
        // hint starts the PK directly, and a failed request also starts it. If the activity is
        // gone when a successful answer arrives, nothing happens.
        if (complianceChecking) {
            return;
        }
        complianceChecking = true;
        LiveRequestApi.getComplianceHint(new ResultCallback<LiveComplianceHint>() {
            @Override
            public void onSuccess(LiveComplianceHint hint) {
                complianceChecking = false;
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    if (hint.getHint()) {
                        showPkComplianceDialog(hint);
                        return;
                    }
                    startPk();
                }
            }

            @Override
            public void onError(int code, String message) {
                complianceChecking = false;
                Log2.warn(TAG, "code: " + code + ",message: " + message);
                startPk();
            }
        });
    }

    private long getUnreadCount() {
        // Clamped at 0 so a negative total never lights a dot.
        return Math.max(UnreadMessageManager.getInstance(BaseApplication.getMyApplicationContext()).getUnreadModel().totalUnreadCount(), 0);
    }

    @SuppressLint("SwitchIntDef")
    @Nullable
    private View getTipsView(@RoomMenuData.ITipsType int tipsType) {
        View view = null;
        // Tip types map to the right-hand buttons the same way as the menu types in showRoomMenu:
        // 1 is interactive, 2 is decoration and 3 is more. Any other type gives null.
        switch (tipsType) {
            case 1:
                view = rightInteractiveLayout;
                break;
            case 2:
                view = rightDecorationLayout;
                break;
            case 3:
                view = rightMoreLayout;
                break;
        }
        return view;
    }

    void applyPendingButtons() {
        // When tips can show, the pending flag is cleared even if buttonTipsEnabled is false or no
        // list has loaded. Showing them then needs another call, such as from enableButtonTips or
        // a new button load.
        if (canShowTips()) {
            if (buttonTipsEnabled) {
                List<FunctionButton> list = functionButtons;
                if (list != null) {
                    showButtonTips(list);
                }
            }
            pendingButtons = false;
            return;
        }
        pendingButtons = true;
    }

    private void initBottomBar(LayoutInflater inflater, ViewGroup.LayoutParams params) {
        // The shadow fades from COLOR_BLACK_40 at the bottom through COLOR_BLACK_10 to 0 at the
        // top.
        GradientDrawable drawable = GradientDrawableFactory.createGradient(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{ColorUtil.COLOR_BLACK_40, ColorUtil.COLOR_BLACK_10, 0}, 0);
        bottomShadowView.setBackground(drawable);
        // Fixes the bar height at 50 dp, replacing whatever height the params carried.
        params.height = DensityUtils.dp2px(getActivityContext(), 50.0F);
        bottomBarView.setLayoutParams(params);
        // Inflated straight into bottomBarView. The views below must exist in this layout because
        // several listeners are set on them without null checks.
        inflater.inflate(com.obratec.ting.android.liveanchor.R.layout.liveanchor_layout_room_bottom_bar, bottomBarView, true);
        functionHelper = new BottomBarTipsPopup(getActivityContext());
        functionHelper.setHost(this);
        commonButtonsContainer = (ViewGroup) bottomBarView.findViewById(LiveViewIds.live_common_btns_container);
        rightButtonsContainer = (ViewGroup) bottomBarView.findViewById(LiveViewIds.live_common_btns_container_right);
        moreDot = findViewById(LiveViewIds.live_iv_right_more_dot);
        rightMoreIcon = (ImageView) findViewById(LiveViewIds.live_iv_right_more);
        lineLayout = (ViewGroup) findViewById(LiveViewIds.live_layout_line);
        linePkLayout = (ViewGroup) findViewById(LiveViewIds.live_layout_line_pk);
        bottomLineCount = (TextView) findViewById(LiveViewIds.live_iv_bottom_line_count);
        pkLayout = (ViewGroup) findViewById(LiveViewIds.live_layout_pk);
        musicLayout = (ViewGroup) findViewById(LiveViewIds.live_layout_music);
        waitMicListLayout = (ViewGroup) findViewById(LiveViewIds.live_wait_mic_list_layout);
        waitMicListLayout.setOnClickListener(this);
        micToggleIcon = (ImageView) findViewById(LiveViewIds.live_ugc_iv_mic_open_or_close);
        micToggleIcon.setOnClickListener(this);
        waitMicListNum = (TextView) findViewById(LiveViewIds.live_wait_mic_list_num);
        // A 100 dp corner radius makes the count badge fully rounded at its size.
        GradientDrawable numBackground = GradientDrawableFactory.createRounded(Color.parseColor("#e70e3a"),
                DensityUtils.dp2px(getActivityContext(), 100.0F));
        waitMicListNum.setBackground(numBackground);
        chooseScriptIcon = (ImageView) findViewById(LiveViewIds.live_iv_choose_script);
        chooseScriptIcon.setOnClickListener(this);
        aiHelperIcon = (ImageView) findViewById(LiveViewIds.liveanchor_iv_ai_helper);
        aiHelperIcon.setOnClickListener(this);
        aiHelperLayout = (RelativeLayout) findViewById(LiveViewIds.liveanchor_iv_ai_helper_rl);
        aiHelperLayout.setOnClickListener(this);
        aiHelperDot = (ImageView) findViewById(LiveViewIds.liveanchor_iv_ai_helper_dot);
        interactiveDot = findViewById(LiveViewIds.live_iv_right_interactive_dot);
        decorationDot = findViewById(LiveViewIds.live_iv_right_decoration_dot);
        rightMoreLayout = findViewById(LiveViewIds.live_layout_right_more);
        rightInteractiveLayout = findViewById(LiveViewIds.live_layout_right_interactive);
        // A long press on the interactive button reloads the room menu data through onRoomClosed.
        rightInteractiveLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onRoomClosed();
                return true;
            }
        });
        rightDecorationLayout = findViewById(LiveViewIds.live_layout_right_decoration);
        moreClicked = TingDataStore.getInstance(getActivityContext()).getBooleanWithDefault("live_click_more", false);
        interactionClicked = TingDataStore.getInstance(getActivityContext()).getBooleanWithDefault("live_click_interaction", false);
        rightMoreLayout.setOnClickListener(this);
        rightInteractiveLayout.setOnClickListener(this);
        rightDecorationLayout.setOnClickListener(this);
        lineLayout.setOnClickListener(this);
        linePkLayout.setOnClickListener(this);
        pkLayout.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
    }

    private void initLineViews() {
        openLineLayout = (RelativeLayout) findViewById(app.resource.LiveViewIds.live_openLineRl);
        defaultLineIcon = (ImageView) findViewById(app.resource.LiveViewIds.live_defaultLineIv);
        startedLineIcon = (ImageView) findViewById(app.resource.LiveViewIds.live_startedLineIv);
        if (openLineLayout == null) {
            return;
        }
        // The open-line button is visible by default and hidden only when the stored
        // "open_live_call" flag is false.
        if (!TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBooleanWithDefault("open_live_call", true)) {
            openLineLayout.setVisibility(View.GONE);
            return;
        }
        openLineLayout.setVisibility(View.VISIBLE);
        openLineLayout.setOnClickListener(this);
    }

    private void setTipsShown(boolean shown) {
        tipsShown = shown;
    }

    private void onPrivateChatCountChanged(Long count) {
        if (canUpdateUi()) {
            updatePrivateChatRedPoint(count);
        }
    }

    private void loadBottomButtons() {
        // Each call creates a new FunctionButtonsCallback, whose success replaces the whole button
        // list.
        CommonRequestForLive.queryLiveRoomBottomButtons(getHostUid(), getRoomBizType(), getRoomId(), true, 0, 0,
                new FunctionButtonsCallback(this));
    }

    private void observeAiHelperInfo() {
        // Skipped without retry if the fragment or presenter is missing; updates are tied to the
        // fragment's view lifecycle owner.
        if (getFragment() == null || getPresenter() == null) {
            return;
        }
        getPresenter().getStatusCallback().getAiInfo()
                .observe(getFragment().getViewLifecycleOwner(), info -> updateAiHelperVisibility(info));
    }

    private void scheduleHideTips() {
        if (bottomBarView == null) {
            return;
        }
        // The same runnable is reused and removed before reposting, so repeated menu loads restart
        // one 5 s timer instead of queuing several.
        if (hideTipsRunnable == null) {
            hideTipsRunnable = () -> showGameGuideTips();
        }
        bottomBarView.removeCallbacks(hideTipsRunnable);
        bottomBarView.postDelayed(hideTipsRunnable, 5000L);
    }

    private void updatePkVisibility() {
        prepareAnimPlay();
        // The PK button shows only while not living, when the PK setting exists and its flag for
        // the live type is set (isdisplay for type 1, isdisplay_video otherwise). For example,
        // type 1 with isdisplay true but living hides it.
        PKModeSetting setting = LiveSettingManager.getPkModeSetting();
        ViewUtils.setViewsVisibleOrGone((getLiveType() == 1 ? setting != null && setting.isdisplay
                : setting != null && setting.isdisplay_video) && !isLiving(), pkLayout);
    }

    private void showGameGuideTips() {
        if (canUpdateUi()) {
            // The game guide needs a visible more button, the guide enabled, and the guide not yet
            // shown; its callback records whether it appeared.
            if (rightMoreLayout != null && rightMoreLayout.getVisibility() == View.VISIBLE
                    && GameIconHelper.isGameGuideEnabled() && !GameIconHelper.isGameGuideShown()) {
                GameIconHelper.showGameGuide(rightMoreLayout, rightButtonsContainer, shown -> setTipsShown(shown));
            }
        }
    }

    private void showButtonTips(List<FunctionButton> list) {
        // Only the first button with non-empty tips gets a tip, shown 2 s later and anchored to
        // the child at the same list position. For example, [A without tips, B with tips] shows
        // B's tip at child 1.
        for (int i = 0; i < list.size(); i++) {
            FunctionButton button = list.get(i);
            if (button != null && !TextUtils.isEmpty(button.getTips()) && commonButtonsContainer != null) {
                int index = i;
                buttonTipRunnable = new Runnable() {
                    @Override
                    public void run() {
                        functionHelper.showLeft(commonButtonsContainer.getChildAt(index), button.getTips(),
                                button.getId(), getRoomBizType());
                    }
                };
                commonButtonsContainer.postDelayed(buttonTipRunnable, 2000L);
                return;
            }
        }
    }

    private void showPkComplianceDialog(LiveComplianceHint hint) {
        if (!canUpdateUi()) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The dialog has a single confirm button and no cancel path; tapping outside does not
            // close it, and confirming starts the PK.
            NormalDialog dialog = new NormalDialog(activity);
            dialog.setTitleText(hint.getTitle()).setContentText(hint.getContent())
                    .setOkText(BaseApplication.getMyApplicationContext().getString(com.obratec.ting.android.live.common.R.string.live_i_know))
                    .setOkTextColor(-1)
                    .setBottomBackground(ContextCompat.getDrawable(activity, app.resource.DrawableIds.live_normal_dialog_bottom_background))
                    .hideCancelAndLine().enableCancel(false)
                    .enableCancelOnTouchOutside(false).setListener(new NormalDialog.ButtonListener() {
                        @Override
                        public void onCancel() {}

                        @Override
                        public void onConfirm() {
                            startPk();
                        }
                    });
            dialog.show();
            return;
        }
        Log2.warn(TAG, "showPkComplianceDialog activity not alive, skip");
    }

    private void showPkTipDelayed(boolean show) {
        // The MMKV flag set by pkTipRunnable makes this bubble one-time.
        if (show && !MmkvUtil.getDefaultStore().getBoolean("key_mic_pk_pop_tips", false)) {
            TaskScheduler.postMainDelayed(pkTipRunnable, 3000L);
        }
    }

    void startGifPlay() {
        FrameSequenceDrawable drawable = this.gifDrawable;
        if (drawable != null) {
            // Replaces any earlier finished listener, so each finish calls back here and schedules
            // the next start 10 s later. This gives a loop of play, a 10 s pause, then play again.
            drawable.setOnFinishedListener(new FrameSequenceDrawable.OnFinishedListener() {
                @Override
                public void onFinished(FrameSequenceDrawable finished) {
                    startGifPlay();
                }
            });
            TaskScheduler.postMainDelayed(startGifRunnable, 10000L);
        }
    }

    private void refreshRedPoints(RoomMenuData data) {
        // Unlike updateRedPoints, null data leaves the dots as they are.
        if (data != null && data.roomMenuList != null) {
            long unreadCount = getUnreadCount();
            prepareAnimPlay();
            ViewUtils.setViewsVisibleOrGone(data.roomMenuList.functionMenusRedPointCount > 0 || unreadCount > 0L, moreDot);
            ViewUtils.setViewsVisibleOrGone(data.roomMenuList.interactionMenusRedPointCount > 0, interactiveDot);
            ViewUtils.setViewsVisibleOrGone(data.roomMenuList.decorationMenusRedPointCount > 0, decorationDot);
        }
    }

    private void observePrivateChat() {
        if (getFragment() != null && getPresenter() != null) {
            // Private-chat unread changes arrive here for as long as the fragment's view lives.
            getPresenter().getChatViewModel().getPrivateChatModel()
                    .observe(getFragment().getViewLifecycleOwner(), count -> onPrivateChatCountChanged(count));
        }
    }

    private void updatePrivateChatRedPoint(long count) {
        prepareAnimPlay();
        RoomMenuData data = roomMenuData;
        RoomMenuData.RoomMenuList roomMenuList;
        int functionMenusRedPointCount;
        // The more dot shows if either the menu's function red-point count or the unread count is
        // positive; missing menu data counts as 0.
        if (data != null && (roomMenuList = data.roomMenuList) != null) {
            functionMenusRedPointCount = roomMenuList.functionMenusRedPointCount;
        } else {
            functionMenusRedPointCount = 0;
        }
        ViewUtils.setViewsVisibleOrGone(functionMenusRedPointCount > 0 || count > 0L, moreDot);
        if (roomMenuDialog != null) {
            roomMenuDialog.setPrivateChatRedPoint(count > 0L);
        }
    }

    void clearButtonDot(FunctionButton button) {
        if (button != null) {
            prepareAnimPlay();
            // Live type 2 uses postMenuUpdate with 4 and other types use the legacy call. Both
            // hide the dot only after the server reports success; a failure leaves the dot shown.
            if (getLiveType() == 2) {
                LiveRequestApi.postMenuUpdate(4, button.getId(), new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean result) {
                        if (commonButtonsContainer != null) {
                            for (int i = 0; i < commonButtonsContainer.getChildCount(); i++) {
                                View childAt = commonButtonsContainer.getChildAt(i);
                                // Children are matched by the Integer tag that
                                // FunctionButtonsCallback set to the button id.
                                if (childAt != null && ((Integer) childAt.getTag()).intValue() == button.getId()) {
                                    View dot = childAt.findViewById(ViewIds.live_iv_menu_dot);
                                    if (dot != null) {
                                        dot.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {}
                });
                return;
            }
            LiveRequestApi.postMenuUpdateLegacy(button.getId(), new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean result) {
                    if (commonButtonsContainer != null) {
                        for (int i = 0; i < commonButtonsContainer.getChildCount(); i++) {
                            View childAt = commonButtonsContainer.getChildAt(i);
                            if (childAt != null && ((Integer) childAt.getTag()).intValue() == button.getId()) {
                                View dot = childAt.findViewById(ViewIds.live_iv_menu_dot);
                                if (dot != null) {
                                    dot.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {}
            });
        }
    }

    /**
     * The latest right-hand tip posted by showDisplayTips; it is removed before each new one is
     * posted.
     */
    private Runnable displayTipsRunnable;

    /**
     * 展示Tips
     */
    private void showDisplayTips() {
        // Deferred until interactive; runs 6 s after the menu loads, against the roomMenuData
        // present when it is scheduled.
        if (!canShowTips()) {
            pendingTips = true;
            return;
        }
        // Only one right-hand tip is pending at a time, and pendingTips is cleared even when the
        // data has nothing to show.
        if (displayTipsRunnable != null) {
            rightButtonsContainer.removeCallbacks(displayTipsRunnable);
        }
        final RoomMenuData data = roomMenuData;
        if (data != null && data.displayTips) {
            displayTipsRunnable = new Runnable() {
                @Override
                public void run() {
                    functionHelper.showRight(getTipsView(data.tipsType),
                            data.tips, data.tipsMenuId, getRoomBizType());
                }
            };
            rightButtonsContainer.postDelayed(displayTipsRunnable, 6 * 1000);
        }
        pendingTips = false;
    }

    private void showRoomMenu(@IRoomMenuType int index) {
        // The dialog and its data listener are created once; the listener refreshes the dots
        // whenever the dialog reports new menu data.
        if (roomMenuDialog == null) {
            roomMenuDialog = new RoomMenuPanelDialog(getFragment());
            roomMenuDialog.setDataListener(new DataListener() {
                @Override
                public void onDataUpdated(RoomMenuData data) {
                    refreshRedPoints(data);
                }
            });
        }
        IXmMicService micService = null;
        boolean cameraFront = false;
        if (getPresenter() != null) {
            micService = getPresenter().getMicService3();
            if (micService != null) {
                cameraFront = micService.getCameraFrontEnabled();
            }
        }
        long privateChatCount = getUnreadCount();
        // Night mode is forced off in pia mode.
        boolean nightMode = isPiaMode() ? false : isNightMode();
        // A fresh MenuState is built on each show, so the panel opens with the current mic,
        // camera, mode and unread state.
        roomMenuDialog.setMenuState(
                new MenuState.Builder()
                        .setMicClosed(micMuted)
                        .setCameraFrontOn(cameraFrontOn)
                        .setNightMode(nightMode)
                        .setPiaMode(isPiaMode())
                        .setUserType(1)
                        .setPrimaryMode(RoomModeManager.hasPrimaryMode())
                        .setLiving(isLiving())
                        .setMenuType(index)
                        .setCameraFrontEnabled(cameraFront)
                        .setHasUnreadPrivateChat(privateChatCount > 0)
                        .build()
        ).setActionCallback(bottomMenuListener);
        roomMenuDialog.setClickInterceptor(this);
        roomMenuDialog.setMenuData(roomMenuData, getRoomBizType());
        roomMenuDialog.show(getChildFragmentManager(), RoomMenuPanelDialog.class.getName());
        // Each menu opening is traced with its own meta id: type 1 uses 33560, type 2 uses 33562
        // and type 3 uses 33564.
        if (index == 1) {
            // 互动菜单
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33560)
                    .setServiceId("dialogView")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        } else if (index == 2) {
            // 装饰菜单
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33562)
                    .setServiceId("dialogView")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        } else if (index == 3) {
            // 更多菜单
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33564)
                    .setServiceId("dialogView")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        }
    }

    private void onChooseScript() {
        // While a pia is started, the button asks for confirmation and then calls
        // LoveModeManager.queryLoveChooseResult. In any other state it opens the script list.
        if (piaStatus == PiaStatus.PIA_STATUS_STARTED.getValue()) {
            LiveRoomTracker.trackButtonClick("结束");
            if (getActivityContext() != null && getChildFragmentManager() != null) {
                EmptySimpleConfirmListener listener = new EmptySimpleConfirmListener() {
                    @Override
                    public void configure(@NonNull SimpleConfirmParams params) {
                        params.setPositiveBtnContent("结束");
                        params.setContent("确定结束？");
                    }

                    @Override
                    public void onConfirm() {
                        LoveModeManager.getInstance().queryLoveChooseResult(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                            @Override
                            public void onSuccess(BaseCommonChatRsp baseCommonChatRsp) {
                                ToastUtil.showToast("结束成功");
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtil.showToast(msg);
                            }
                        });
                    }
                };
                SimpleConfirmDialog.create(getActivityContext(), getChildFragmentManager(), listener);
            }
        } else {
            LiveRoomTracker.trackButtonClick("选本");
            PiaScriptListFragment fragment = PiaScriptListFragment.newInstance(getRoomId(), getHostUid(), getLiveId(), 1);
            startRoomFragment(fragment);
        }
    }

    private void updateAiHelperVisibility(LiveAnchorAiHelperInfo aiHelperInfo) {
        this.aiHelperInfo = aiHelperInfo;
        // The info is stored first either way. With accessibility touch enabled the helper is
        // hidden whatever the info says; otherwise it shows only when the info exists and
        // isEffectFlag is true.
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            if (aiHelperLayout != null) {
                aiHelperLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (aiHelperInfo != null && aiHelperInfo.isEffectFlag()) {
            if (aiHelperLayout != null) {
                aiHelperLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (aiHelperLayout != null) {
                aiHelperLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onAiHelperClick() {
        // Missing info or an empty config link shows a toast; otherwise the dot is cleared through
        // showTip and the link is routed.
        if (aiHelperInfo == null || TextUtils.isEmpty(aiHelperInfo.getConfigIting())) {
            ToastUtil.showCentered("AI助手信息获取失败");
            return;
        }
        showTip(aiHelperInfo.getConfigIting());
        LiveUrlUtils.routeScheme(aiHelperInfo.getConfigIting());
    }
}
