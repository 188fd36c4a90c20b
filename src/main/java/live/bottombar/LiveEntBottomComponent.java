/*
 * Drives the bottom bar of an entertainment live room. It binds the bar's icons when the view is
 * created, and forwards each tap to the LiveEntService component, which it looks up on every use.
 * Updates to user info, stream role, mic role and mute state first store the new role and mic
 * fields and then call refreshUi. refreshUi hides the mic and gift controls and lets one
 * role-specific method show the ones that fit the current roleType and micState. Unread
 * private-message counts come in through a weakly held listener. Delayed tip runnables posted on
 * the root view are cancelled on detach and on reset.
 */
package live.bottombar;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.DrawableIds;
import app.resources7.LiveViewIds;
import app.live.pk2.CharmValueFormatter;
import app.live.position.LiveViewPositionManager;
import app.mediapath.GameIconHelper;
import app.stats2.ClickDebouncer;
import app.util3.TingDataStore;
import app.welcome.LiveConfig;
import app.welcome.WelcomeManager;
import quavetra.GiftPanelHost;
import live.components.RoomComponent;
import login.UserInfoManager;
import callback.ResultCallback;
import room.tips.BottomBarTipsPopup;
import uihelper.AnimationHelper;
import live.tracking3.LiveRoomTracker;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.model.imchat.UnreadModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.gift.panel.RoomRedPointManager;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatUserInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveEntBottomComponent extends RoomComponent<PgcRoomDetail> implements LiveEntBottomView, View.OnClickListener, BottomBarTipsPopup.TipsHost {

    private final static String TAG = "EntBottomComponent";

    private View rootView;//根视图
    private ImageView micGuestIcon;//入席
    private ImageView micNormalIcon;//上麦
    private ViewGroup inputLayout;//底部输入框
    private ImageView micOpenCloseIcon;//开麦/闭麦按钮，上麦后才显示
    /**
     * Role codes handled by refreshUi are 1 (room owner), 3 (preside), 5 (admin) and 9 (audience).
     * The default 9 means the bar behaves as audience until user info arrives.
     */
    protected int roleType = 9;//身份角色
    /**
     * -1 means not on any mic. The preside and owner handlers treat 0 and 1 alike and 2
     * separately, and their logs call 2 the preside mic. onUserInfoChanged fills this from the
     * model's stream role type.
     */
    protected int micState = -1;//麦序位置
    /**
     * Set by onStreamRoleChanged. The value 1 keeps both mic-up icons hidden in updateMicButtons.
     */
    private int streamRoleType = 0;
    /**
     * Set by onMicRoleChanged. Only the value 2 lets the guest mic icon appear.
     */
    private int presideMicRole = 0;
    private ImageView sendGiftIcon;//礼物图标
    private FrameLayout moreActionLayout;//更多功能布局
    private BottomBarTipsPopup tipsHelper;//Tips
    private Runnable showTipsRunnable;//延迟显示Tips的任务
    private Runnable hideMoreTipRunnable;//延迟执行hideMoreTip的任务
    /**
     * Starts true, so the icon uses the unmute image until onMuteStateChanged reports otherwise.
     * buildSeatInfo reads it to decide which state to request.
     */
    private boolean muted = true;//当前是否闭麦
    private FrameLayout giftLayout;//礼物布局
    // 游戏布局
    private FrameLayout interactiveGameLayout;
    private FrameLayout messageLayout;//私信布局
    private ImageView moreActionIcon;//更多图标
    private View emotionEntrance;//表情入口
    private View emotionRedDot;//表情入口红点
    private View interactiveGameRedPoint;
    private View moreActionRedPoint;
    private View giftRedPoint;
    private TextView messageRedPoint;
    private long mUnreadCount = 0L;//未读信息统计数
    /**
     * The -1 sentinel marks that no badge update has happened yet, so the first count received
     * never triggers the shake animation.
     */
    private long mLastUnreadCount = -1L;//上次的未读信息数

    /**
     * Created lazily by buildSeatInfo and reused on every mute toggle, with its uid and mute type
     * rewritten each time.
     */
    private EntSeatInfo mSeatInfo;//开麦/闭麦时提交的麦位信息

    /**
     * Kept in a field so the same instance is registered in onAttachRoom and unregistered in
     * onDetachRoom.
     */
    private final IChatFunctionAction.UnreadMsgUpdateCallback chatListener = new WeakChatListener(this);

    @Override
    public void onViewCreated(@Nullable View contentView) {
        super.onViewCreated(contentView);
        initAll();
    }

    private void initAll() {
        initViews();
    }

    /**
     * Any exception returns null, including the NullPointerException raised when no LiveEntService
     * is found. Callers therefore treat null as "no menu data".
     */
    private LiveEntMenuData getLiveEntMenuData() {

        try {
            return getComponentOrNull(LiveEntService.class).fetchMenuData();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides all four mic and gift views. The role-specific update methods then show the subset
     * that applies, so refreshUi must call this before them.
     */
    private void refreshMicControls() {
        prepareAnimPlay();
        ViewUtils.hideViews(micGuestIcon, micNormalIcon, giftLayout, micOpenCloseIcon);
    }

    /**
     * Sends click event 15596 with the item label only when base attribute data is present;
     * otherwise the click is not recorded.
     */
    private void trackClick(String itemName) {
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData())
            LiveBaseAttributeRecord.getInstance().getBaseTrace().click(15596)
                    .put("currPage", "fmMainScreen").put("Item", itemName)
                    .createTrace();
    }

    /**
     * Exceptions from the service call, including a missing service, are printed and swallowed so
     * a tap never crashes the room.
     */
    protected void onMicUpClick() {
        try {
            getComponentOrNull(LiveEntService.class).upMic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shakes the first child of the message layout once. It is called only when the unread count
     * rises.
     */
    private void animateMessageLayout() {
        prepareAnimPlay();
        View childAt = messageLayout.getChildAt(0);
        AnimationHelper.startShakeAnimation(childAt, 1);
    }

    /**
     * Removes any pending copy before posting, so repeated calls restart the 5-second timer
     * instead of queuing several hides.
     */
    private void scheduleHideMoreTip() {
        if (rootView == null)
            return;
        if (hideMoreTipRunnable == null) {
            hideMoreTipRunnable = () -> {
                hideMoreTip();
            };
        }
        rootView.removeCallbacks(hideMoreTipRunnable);
        rootView.postDelayed(hideMoreTipRunnable, 5000);
    }

    /**
     * Fades out the more-action layout's other children only when that layout is visible, the game
     * icon should show, and it has not played today.
     */
    private void hideMoreTip() {
        if (!canUpdateUi()) {
            return;
        }
        if (moreActionLayout != null && moreActionLayout.getVisibility() == View.VISIBLE
                && GameIconHelper.shouldShowEntGameIcon()) {
            if (!GameIconHelper.isEntGameIconPlayedToday()) {
                GameIconHelper.fadeOutOtherChildren(moreActionLayout, (ViewGroup) moreActionLayout.getParent(), null);
            }
        }
    }

    /**
     * Shows the more-action red point only for a new user who is on mic state 2 and has no stored
     * live_ent_sp_switch_mic flag. For example, new user, flag false, micState 2 gives true. Any
     * other case hides the dot and returns false. refreshRedPoints uses the returned value to skip
     * its menu-based check.
     */
    private boolean updateInteractiveRedPoint() {
        prepareAnimPlay();
        boolean presideMic = micState == 2;
        boolean isNewUser = WelcomeManager.isNewUser();
        boolean isSwitchedMic = TingDataStore.getInstance(getActivityContext()).getBoolean2("live_ent_sp_switch_mic");
        boolean showRed = isNewUser && !isSwitchedMic && presideMic;
        ViewUtils.setViewsVisibleOrGone(showRed, moreActionRedPoint);
        return showRed;
    }

    /**
     * Picks the icon resource from muted. It does nothing until initViews has bound the icon.
     */
    private void updateMuteIcon() {
        if (micOpenCloseIcon == null)
            return;
        if (muted) {
            //闭麦
            micOpenCloseIcon.setImageResource(DrawableIds.livecomm_ic_mic_unmute);
        } else {
            //开麦
            micOpenCloseIcon.setImageResource(DrawableIds.livecomm_ic_mic_mute);
        }
    }

    /**
     * Holds the component through a WeakReference, so the registered callback does not keep a
     * strong reference to it.
     */
    static final class WeakChatListener implements IChatFunctionAction.UnreadMsgUpdateCallback {
        private final WeakReference<LiveEntBottomComponent> componentRef;

        public WeakChatListener(LiveEntBottomComponent component) {
            componentRef = new WeakReference<>(component);
        }

        @Override
        public void onUnreadChanged(UnreadModel unreadModel) {
            // The count is fetched asynchronously. Both callbacks re-check the reference and
            // canUpdateUi because the component may be gone or unable to update its UI by the time
            // they run.
            CharmValueFormatter.fetchUnreadCount(BaseApplication.getMyApplicationContext(), new ResultCallback<Long>() {
                @Override
                public void onSuccess(@Nullable Long longValue) {
                    if (componentRef.get() == null || !componentRef.get().canUpdateUi())
                        return;
                    LiveEntBottomComponent component = componentRef.get();
                    // A null count becomes 0, which hides the badge.
                    component.mUnreadCount = longValue != null ? longValue : 0L;
                    component.updateMessageBadge();
                }

                @Override
                public void onError(int code, String message) {
                    if (componentRef.get() == null || !componentRef.get().canUpdateUi())
                        return;
                    LiveEntBottomComponent component = componentRef.get();
                    // On error the previous mUnreadCount is kept and simply re-rendered.
                    component.updateMessageBadge();
                }
            });
        }
    }

    /**
     * Fills the request for the opposite of the current state. While muted, mMuteType is 0; while
     * open, it is 2. The current uid is copied into both the seat and its seat user.
     */
    private void buildSeatInfo() {
        if (mSeatInfo == null) {
            mSeatInfo = new EntSeatInfo();
            mSeatInfo.mSeatUser = new EntSeatUserInfo();
        }
        mSeatInfo.mUid = UserInfoManager.getUid2();
        EntSeatUserInfo seatUserInfo = mSeatInfo.mSeatUser;
        seatUserInfo.mUid = mSeatInfo.mUid;
        if (muted) {
            //当前状态是禁麦，点击后打开
            seatUserInfo.mMuteType = 0;
        } else {
            //当前状态是开麦，点击后禁麦
            seatUserInfo.mMuteType = 2;
        }
    }

    /**
     * Shows the message entry only when LiveConfig.isAmuseImEnabled() is true, and the red point
     * only for a positive count. It shakes only on a rise after the first update: last 3 and now 5
     * shakes, while last -1 and now 5 does not. Counts of 100 or more read "99+". The count is
     * then stored as the new baseline.
     */
    private void updateMessageBadge() {
        prepareAnimPlay();
        ViewUtils.setViewsVisibleOrGone(LiveConfig.isAmuseImEnabled(), messageLayout);
        ViewUtils.setViewsVisibleOrGone(mUnreadCount > 0, messageRedPoint);
        if (mUnreadCount > mLastUnreadCount && mLastUnreadCount != -1L) {
            animateMessageLayout();
        }
        if (mUnreadCount <= 99) {
            messageRedPoint.setText(String.valueOf(mUnreadCount));
        } else {
            messageRedPoint.setText("99+");
        }
        mLastUnreadCount = mUnreadCount;
    }

    /**
     * When not on mic (-1), only the gift entry is shown. Any other value also shows the mic
     * open/close toggle.
     */
    private void updateAdminMicState(int micState) {
        prepareAnimPlay();
        if (micState == -1) {
            //没有上麦，显示礼物
            ViewUtils.showViews(giftLayout);
            Logger.i(TAG, " admin not on mic");
        } else {
            ViewUtils.showViews(giftLayout, micOpenCloseIcon);
            Logger.i(TAG, " admin on mic");
        }
    }

    /**
     * Same rule as the admin case: gift only when micState is -1, gift plus mic toggle otherwise.
     */
    private void updateAudienceMicState(int micState) {
        prepareAnimPlay();
        if (micState == -1) {
            //没有上麦，显示礼物
            ViewUtils.showViews(giftLayout);
            Logger.i(TAG, " audience not on mic");
        } else {
            ViewUtils.showViews(giftLayout, micOpenCloseIcon);
            Logger.i(TAG, " audience on mic");
        }
    }

    /**
     * -1 shows only gift; 0, 1 and 2 show gift plus the mic toggle. Any other value leaves both
     * hidden, as refreshMicControls left them.
     */
    private void updatePresideMicState(int micState) {
        prepareAnimPlay();
        if (micState == -1) {
            //没有上麦，显示礼物
            ViewUtils.showViews(giftLayout);
            Logger.i(TAG, " preside not on mic");
            return;
        } else if (micState == 0
                || micState == 1) {
            ViewUtils.showViews(giftLayout, micOpenCloseIcon);
            Logger.i(TAG, " preside on normal or geuest mic");
            return;
        } else if (micState == 2) {
            ViewUtils.showViews(giftLayout, micOpenCloseIcon);
            Logger.i(TAG, " preside on preside mic");
        }
    }

    /**
     * Same mapping as the preside case: -1 shows gift only, 0/1/2 add the mic toggle, and other
     * values show neither.
     */
    private void updateRoomOwnerMicState(int micState) {
        prepareAnimPlay();
        if (micState == -1) {
            ViewUtils.showViews(giftLayout);
            Logger.i(TAG, " roomOwner not on mic");
            return;
        } else if (micState == 0
                || micState == 1) {
            ViewUtils.showViews(giftLayout, micOpenCloseIcon);
            Logger.i(TAG, " roomOwner on normal or guest mic");
            return;
        } else if (micState == 2) {
            ViewUtils.showViews(giftLayout, micOpenCloseIcon);
            Logger.i(TAG, " roomOwner on preside mic");
        }
    }

    /**
     * Requires getContentView() to be non-null. The tips helper is created last, and the delayed
     * runnable in showMoreTips relies on it existing.
     */
    private void initViews() {
        rootView = getContentView();
        micGuestIcon = rootView.findViewById(LiveViewIds.live_ent_iv_mic_guest);
        micNormalIcon = rootView.findViewById(LiveViewIds.live_ent_iv_mic_normal);
        micOpenCloseIcon = rootView.findViewById(LiveViewIds.live_ent_iv_mic_open_or_close);
        ImageView interactiveGameIcon = rootView.findViewById(LiveViewIds.live_ent_interactive_game);
        interactiveGameLayout = rootView.findViewById(LiveViewIds.live_ent_fl_interactive_game); // 游戏图标
        interactiveGameRedPoint = rootView.findViewById(LiveViewIds.live_ent_interactive_game_red_point);
        inputLayout = rootView.findViewById(LiveViewIds.live_ent_input);
        sendGiftIcon = rootView.findViewById(LiveViewIds.live_ent_send_gift); // 打赏图标
        giftLayout = rootView.findViewById(LiveViewIds.live_ent_fl_gift);
        giftRedPoint = rootView.findViewById(LiveViewIds.live_ent_gift_red_point);
        messageLayout = rootView.findViewById(LiveViewIds.live_ent_message_layout); // 私信布局
        messageRedPoint = rootView.findViewById(LiveViewIds.live_ent_msg_red_point);
        moreActionLayout = rootView.findViewById(LiveViewIds.live_ent_fl_more_action_layout); // 更多图标布局
        moreActionIcon = rootView.findViewById(LiveViewIds.live_ent_iv_more_action);
        moreActionRedPoint = rootView.findViewById(LiveViewIds.live_ent_more_action_red_point);
        emotionEntrance = rootView.findViewById(LiveViewIds.live_ent_iv_emotion_entrance);
        emotionRedDot = rootView.findViewById(LiveViewIds.live_ent_iv_emotion_entrance_red_dot);


        // The emotion red dot defaults to visible until the emotion entry is tapped, which stores
        // false under the same key.
        ViewUtils.setViewsVisibleOrGone(TingDataStore.getInstance(getActivityContext()).
                getBooleanWithDefault("live_room_input_emotion_entrance_red_dot", true), emotionRedDot);

        micGuestIcon.setOnClickListener(this); // 入席
        micNormalIcon.setOnClickListener(this); // 上麦
        micOpenCloseIcon.setOnClickListener(this); // 开麦/闭麦
        interactiveGameIcon.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        sendGiftIcon.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        moreActionIcon.setOnClickListener(this);
        moreActionLayout.setOnClickListener(this);
        emotionEntrance.setOnClickListener(this);
        // Applies the initial audience layout with the default micState before any user info
        // arrives.
        refreshMicControls();
        updateAudienceMicState(micState);
        // Registers the root view under "type_bottom". onDetachRoom unregisters it with the same
        // key and view.
        LiveViewPositionManager.getInstance().registerLayoutListener("type_bottom", rootView);
        updateGiftRedPoint();
        scheduleHideMoreTip();
        tipsHelper = new BottomBarTipsPopup(getActivityContext());
        tipsHelper.setHost(this);
    }

    public void setInteractiveGameVisible(Boolean visible) {
        prepareAnimPlay();
        ViewUtils.setViewsVisibleOrGone(visible, interactiveGameLayout);
    }

    /**
     * The unread listener is registered only when private messaging is enabled, while onDetachRoom
     * always attempts to unregister it.
     */
    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        if (!LiveConfig.isAmuseImEnabled())
            return;
        CharmValueFormatter.registerUnreadListener(BaseApplication.getMyApplicationContext(), chatListener);
    }

    /**
     * Cancels both delayed runnables and releases the tips popup, so no tip or fade fires after
     * the room is left.
     */
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        CharmValueFormatter.unregisterUnreadListener(BaseApplication.getMyApplicationContext(), chatListener);
        LiveViewPositionManager.getInstance()
                .unregisterLayoutListener(
                        "type_bottom", rootView
                );
        if (rootView != null && hideMoreTipRunnable != null) {
            rootView.removeCallbacks(hideMoreTipRunnable);
        }
        if (rootView != null && showTipsRunnable != null) {
            rootView.removeCallbacks(showTipsRunnable);
        }
        if (tipsHelper != null) {
            tipsHelper.release();
        }
    }

    /**
     * Cancels the same runnables but only cancels pending tips instead of releasing the popup, so
     * the helper can be used again afterwards.
     */
    @Override
    public void resetView() {
        super.resetView();
        if (rootView != null && hideMoreTipRunnable != null) {
            rootView.removeCallbacks(hideMoreTipRunnable);
        }
        if (rootView != null && showTipsRunnable != null) {
            rootView.removeCallbacks(showTipsRunnable);
        }
        if (tipsHelper != null) {
            tipsHelper.cancelPending();
        }
    }

    /**
     * A null model is ignored. micState takes the model's stream role type, not its mic index.
     */
    @Override
    public void onUserInfoChanged(EntUserInfoModel entUserInfoModel) {
        if (entUserInfoModel == null) {
            return;
        }
        roleType = entUserInfoModel.getRoleType();
        micState = entUserInfoModel.getStreamRoleType();
        refreshUi();
    }

    /**
     * Order matters: update the mute icon, hide all mic and gift views, let the role handler
     * re-show some, then update the game entry, red points and mic-up buttons. An unknown roleType
     * leaves gift and mic toggle hidden. Example: roleType 3 with micState 2 shows gift and the
     * toggle.
     */
    protected void refreshUi() {
        prepareAnimPlay();
        updateMuteIcon();
        refreshMicControls();
        if (roleType == 1) {
            updateRoomOwnerMicState(micState);
        } else if (roleType == 3) {
            updatePresideMicState(micState);
        } else if (roleType == 5) {
            updateAdminMicState(micState);
        } else if (roleType == 9) {
            updateAudienceMicState(micState);
        }
        updateInteractiveGameEntry();
        refreshRedPoints();
        updateMicButtons();
    }

    /**
     * micNormalIcon shows when off mic and streamRoleType is not 1. micGuestIcon additionally
     * needs presideMicRole 2. Example: micState -1, stream 0 and presideMicRole 2 show both;
     * presideMicRole 0 shows only the normal icon.
     */
    protected void updateMicButtons() {
        prepareAnimPlay();
        boolean notOnMic = micState == -1;
        boolean notStreamOne = streamRoleType != 1;
        boolean isPresideMic = presideMicRole == 2;
        ViewUtils.setViewsVisibleOrGone(notOnMic && notStreamOne, micNormalIcon);
        ViewUtils.setViewsVisibleOrGone(notOnMic && notStreamOne && isPresideMic, micGuestIcon);
    }

    @Override
    public void onClick(View v) {
        // The debouncer rejects rapid repeat taps before any branch runs.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == LiveViewIds.live_ent_iv_mic_guest) {
            //观众点击自己上麦
            try {
                getComponentOrNull(LiveEntService.class).applyForMic();
            } catch (Exception e) {
                e.printStackTrace();
            }
            trackClick("入席");
        } else if (id == LiveViewIds.live_ent_iv_mic_normal) {
            //观众点击自己上麦
            onMicUpClick();
            trackClick("上麦");
        } else if (id == LiveViewIds.live_ent_iv_mic_open_or_close) {
            //开麦或闭麦
            buildSeatInfo();
            try {
                getComponentOrNull(LiveEntService.class).updateMicSeat(mSeatInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The label is read from muted before any state change, because muted only changes
            // later through onMuteStateChanged.
            trackClick(muted ? "开麦" : "闭麦");
        } else if (id == LiveViewIds.live_ent_interactive_game) {
            try {
                getComponentOrNull(LiveEntService.class).openInteractiveGame();
            } catch (Exception e) {
                e.printStackTrace();
            }
            trackClick("互动");
        } else if (id == LiveViewIds.live_ent_input) {
            //底部输入框
            try {
                getComponentOrNull(LiveEntService.class).onRoomExit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Selects index 4 on the GiftPanelHost component. A missing host is caught and
                // printed.
                GiftPanelHost host = getComponentOrNull(GiftPanelHost.class);
                host.updateSelectedIndex(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            trackClick("底部输入框");
        } else if (id == LiveViewIds.live_ent_send_gift) {
            try {
                getComponentOrNull(LiveEntService.class).onRoomRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hides the gift dot and stores both backpack and silk-bag flags as false, so
            // updateGiftRedPoint will not bring it back.
            app.ui.util.ViewUtils.setVisibilityAll(View.GONE, giftRedPoint);
            RoomRedPointManager.saveRoomBottomMenuPackSackBagRedPoint(getRoomBizType(), false);
            RoomRedPointManager.saveRoomBottomMenuSilkBagRedPoint(getRoomBizType(), getRoomId(), false);
            trackClick("打赏");
        } else if (id == LiveViewIds.live_ent_iv_more_action || id == LiveViewIds.live_ent_fl_more_action_layout) {
            try {
                getComponentOrNull(LiveEntService.class).onRoomEnter();
            } catch (Exception e) {
                e.printStackTrace();
            }
            GameIconHelper.showEntGameIconCounted(moreActionIcon);
            trackClick("更多");
        } else if (id == LiveViewIds.live_ent_message_layout) {
            try {
                getComponentOrNull(LiveEntService.class).openMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Re-renders the badge with the current count after opening messages.
            updateMessageBadge();
            trackClick("私信");
        } else if (id == LiveViewIds.live_ent_iv_emotion_entrance) {
            try {
                getComponentOrNull(LiveEntService.class).openEmotion();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewUtils.hideViews(emotionRedDot);
            // Persists the dismissal, so initViews keeps the emotion red dot hidden next time.
            TingDataStore.getInstance(getActivityContext()).putBoolean("live_room_input_emotion_entrance_red_dot", false);
            LiveRoomTracker.trackRoomView();
        }
    }

    /**
     * Updates before the views are bound are dropped entirely, so muted is not stored either.
     */
    @Override
    public void onMuteStateChanged(boolean muted) {
        if (micOpenCloseIcon == null) {
            return;
        }
        this.muted = muted;
        prepareAnimPlay();
        updateMuteIcon();
    }

    @Override
    public void onMicRoleChanged(int role) {
        presideMicRole = role;
        refreshUi();
    }

    @Override
    public void onStreamRoleChanged(int streamRoleType) {
        this.streamRoleType = streamRoleType;
        refreshUi();
    }

    /**
     * Requires a visible more-action layout and menu data with displayTips set and non-empty tips
     * text. The popup is posted 6 seconds later, and each call replaces the stored runnable.
     */
    @Override
    public void showMoreTips() {
        if (!canUpdateUi() || moreActionLayout == null || moreActionLayout.getVisibility() != View.VISIBLE)
            return;
        LiveEntMenuData menuData = getLiveEntMenuData();
        if (menuData == null || menuData.getMenuData() == null || !menuData.getMenuData().displayTips || TextUtils.isEmpty(menuData.getMenuData().tips))
            return;
        showTipsRunnable = new Runnable() {
            @Override
            public void run() {
                tipsHelper.showRight(moreActionLayout, menuData.getMenuData().tips,
                        menuData.getMenuData().tipsMenuId, getRoomBizType());
            }
        };
        moreActionLayout.postDelayed(showTipsRunnable, 6000);
    }

    /**
     * Shows the game icon guide only when the more icon is visible and the menu data contains game
     * menus.
     */
    @Override
    public void showGameMenuGuide() {
        if (!canUpdateUi() || moreActionIcon == null || moreActionIcon.getVisibility() != View.VISIBLE)
            return;
        LiveEntMenuData menuData = getLiveEntMenuData();
        if (menuData != null && menuData.getMenuData() != null && menuData.getMenuData().hasGameMenus()) {
            GameIconHelper.showEntGameIcon(moreActionIcon);
        }
    }

    /**
     * Null menu data leaves visibility unchanged, while a uid of 0 or less hides the entry. For
     * the category 3 menu, visibility on mic state 2 depends on the interactive game list, and
     * otherwise on that menu's own list. Example: micState 0 with an empty menuList hides it. The
     * red point shows if any menu item has redPoint set.
     */
    @Override
    public void updateInteractiveGameEntry() {
        LiveEntMenuData menuData = null;
        try {
            menuData = getComponentOrNull(LiveEntService.class).fetchMenuData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (menuData == null)
            return;
        if (UserInfoManager.getUid2() <= 0) {
            setInteractiveGameVisible(false);
            return;
        }
        if (menuData.getMenuData() == null || menuData.getMenuData().roomMenuList == null)
            return;
        List<RoomMenuData.InteractionMenus> interactionMenus = menuData.getMenuData().roomMenuList.interactionMenus;
        if (CommonUtils.isCollectionEmpty(interactionMenus))
            return;
        for (RoomMenuData.InteractionMenus menu : interactionMenus) {
            if (menu.categoryId == 3) {
                if (micState == 2 && menuData.getInteractiveGameList().isEmpty()
                        || micState != 2
                        && menu.menuList.isEmpty()
                ) {
                    setInteractiveGameVisible(false);
                    return;
                }
                setInteractiveGameVisible(true);
                for (RoomMenuData.MenuList menuI : menu.menuList) {
                    if (menuI.redPoint) {
                        ViewUtils.setViewsVisibleOrGone(true, interactiveGameRedPoint);
                        return;
                    }
                }
                ViewUtils.setViewsVisibleOrGone(false, interactiveGameRedPoint);
            }
        }
    }

    /**
     * The dot shows if either the backpack or the silk-bag flag is set. Otherwise it becomes
     * INVISIBLE rather than GONE, so the layout keeps its space.
     */
    @Override
    public void updateGiftRedPoint() {
        boolean showRoomBottomMenuPackSackBagRedPoint = RoomRedPointManager.needShowRoomBottomMenuPackSackBagRedPoint(getRoomBizType());
        boolean showSilkBagRedPoint = RoomRedPointManager.needShowBottomMenuSilkBagPoint(getRoomBizType(), getRoomId());
        Logger.d("RoomRedPointManager", "EntBottomBar showGiftRedPoint 背包显示红点 " + showRoomBottomMenuPackSackBagRedPoint);
        Logger.d("RoomRedPointManager", "EntBottomBar showGiftRedPoint 锦囊显示红点 " + showSilkBagRedPoint);
        if (showRoomBottomMenuPackSackBagRedPoint || showSilkBagRedPoint) {
            app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, giftRedPoint);
        } else {
            app.ui.util.ViewUtils.setVisibilityAll(View.INVISIBLE, giftRedPoint);
        }
    }

    /**
     * If the new-user dot was shown, menu data is not consulted. Otherwise the dot shows when
     * there is an interactive red point (queried with 1L) or the function-menu red point count is
     * above 0.
     */
    @Override
    public void refreshRedPoints() {
        prepareAnimPlay();
        if (updateInteractiveRedPoint())
            return;
        LiveEntMenuData menuData = getLiveEntMenuData();
        if (menuData == null || menuData.getMenuData() == null || menuData.getMenuData().roomMenuList == null)
            return;
        boolean showInteractive = menuData.hadInteractiveRedPoint(1L);
        boolean showFunction = menuData.getMenuData().roomMenuList.functionMenusRedPointCount > 0;
        ViewUtils.setViewsVisibleOrGone(showInteractive || showFunction, moreActionRedPoint);
    }

    /**
     * True only when the service reports being on mic. Any exception, including a missing service,
     * yields false.
     */
    @Override
    public boolean canShowTips() {
        try {
            return getComponentOrNull(LiveEntService.class).isOnMic();
        } catch (Exception e) {
            return false;
        }
    }
}
