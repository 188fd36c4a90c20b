package com.obratec.ting.android.live.hall.fragment;

import ENT.Base.NamingUser;
import live.room.media.RoomAlbumRequest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import app.renralor.ChatListGuidePresenter;
import live.chat.ChatMessageBuilder;
import live.chat.ChatView;
import chatlistener.ChatMessageListener;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorRelationBindMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveFansProgressBean;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserSuccessMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.view.clearScreen.ClearScreenConfig;
import com.obratec.ting.android.live.hall.constant.clearview.EntClearScreenConfig;
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.manager.listener.PgcTimeLimitManager;
import com.obratec.ting.android.live.hall.presenter.EntHallRoomPresenter;
import com.obratec.ting.android.live.hall.view.dialog.PgcPlayModeGuideDialog;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage;
import com.obratec.ting.android.xmutil.Logger;
import app.config3.SchemeConfig;
import app.live.exit2.ExitRecordComponent;
import live.gift.GiftInfoManager;
import giftmanage.GiftManager;
import quavetra.LiveGiftReceiverView;
import live.gift2.GiftSender;
import guide.GuideEvents;
import live.ent.FansEventListener;
import live.ent.PgcRoomHeaderComponent;
import app.live.ui.InputPanelComponent;
import java.math.BigDecimal;
import liveutil.DrabeVanCommonUtils;
import app.mediapath.LiveRoomFragmentUtil;
import app.log2.EntLogger;
import ent.lovepair.LovePairPanelView;
import app.chatlist.model.MessageType2;
import app.progress.DelayedProgressDialog;
import app.live.redpackrain.LiveRedPacketRainComponent2;
import app.resources7.LiveViewIds;
import live.mic.BaseVirtualRoom;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import app.callback4.EventCallback;
import app.async.TaskScheduler;
import seatoperation.SeatOperationPanel;
import live.hall.seatpanel.EntSeatPanelComponent;
import seatpanel.SeatPanel;
import uihelper.VerticalSlideHelper;
import room.springfestival.SpringFestivalCallback;
import streamstate.StateListener;
import app.stats2.ToastUtil;
import jx.LiveAnchorTrace;
import chatdialog.ChatUserCardView;
import waitpanel.EntWaitPanelView;

public class LivePGCRoomFragment extends BasePGCRoomFragment implements EntHallSeatView, ReflectiveDispatcher, LoginCallback, IKeyboardHostFragment, View.OnClickListener, AnchorFollowManage.FollowChangeListener, ChatMessageListener {
    protected BackAwareDialog backPressDialog;
    private PgcRoomDetail roomDetail2;
    protected CommonEntUserStatusSynRsp userStatusRsp;

    private boolean hasInitialized;
    private boolean followGuidePending;
    private double diamondBalance;
    private boolean isPendingResume = false;
    private EntUserInfoModel userInfoModel;
    private String pendingPlayUrl;
    private boolean hasPendingAction;
    private int layoutMode = 0;
    private boolean isForeground = false;
    private SharePanelDialog sharePanel;
    private PgcPlayModeGuideDialog playModeGuideDialog;
    private int roomMode2 = 0;
    private final LiveEntMenuData menuData = new LiveEntMenuData();
    private LiveUserInfo liveUserInfo;
    private GiftManager giftManager;
    private long lastEventTime;
    private VerticalSlideHelper.VerticalSlideHandle<EntHallUserManagerFragment> userManagerRef;
    private long anchorUid;
    private final GiftPanelLoader.RepeatHitState giftPanelHelper = new GiftPanelLoader.RepeatHitState();
    private long anchorId;
    private NamingUser namingUser;
    private boolean autoPlayed = false;
    private boolean dataLoaded;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            LivePGCRoomFragment.runDelayedRefresh(LivePGCRoomFragment.this);
        }
    };

    @Override
    protected boolean shouldPlayEnterAnim(CommonChatUserJoinMessage msg) {
        return msg.mAnimatedStyleType > 0;
    }

    @Override
    public void onUserClick(long uid, boolean canInvite) {
        Object findComponent;
        if (canUpdateUi() && (findComponent = getComponent("EntUserInfoPanelComponent")) != null) {
            ChatUserCardView v5Dialog = (ChatUserCardView) findComponent;
            v5Dialog.setNicknameCallback(this::setNoticeText);
            v5Dialog.show(roomId, getMyRoleType(), uid, canInvite);
            v5Dialog.setListener(this);
        }
    }

    public NamingUser getNamingUser() {
        return this.namingUser;
    }

    @Override
    public void setUserMicStatus(long uid, boolean open) {
        EventCallback component;
        // Mic status is forwarded to the PK component only when the room mode reports 5 or 6
        // seats.
        if ((getSeatCount() == 5 || getSeatCount() == 6) && (component = (EventCallback) getComponent("RoomPkComponent")) != null) {
            component.onSeek(uid, open);
        }
    }

    /**
     * The enabled flag is stored, a failed push is retried, a toast reports the outcome and the
     * header's fans visibility follows the result.
     */
    @Override
    public void setLocalMicEnabled(boolean enabled) {
        if (canUpdateUi()) {
            dataLoaded = enabled;
            if (!enabled) {
                retryStreamPush();
            }
            ToastUtil.showToast(enabled ? "推流成功" : "推流失败");
            setRoomLocked(enabled);
        }
    }

    @Override
    @Nullable
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onAudienceAwardChanged(NewAudienceAwardInfo model) {
        Object findComponent;
        if (canUpdateUi() && roomDetail2 != null && (findComponent = getComponent("GiftPanelComponent")) != null) {
            ((LiveGiftReceiverView) findComponent).showNewbieAward(roomDetail2.getRoomId(), roomDetail2.roomUid, model);
        }
    }

    @Override
    @Nullable
    public EntUserInfoModel getCurrentUserInfo() {
        return userInfoModel;
    }

    @Override
    public void onSeatStateChanged(int seatNo) {
        EntWaitPanelView callback;
        if (canUpdateUi() && (callback = (EntWaitPanelView) getComponent("EntWaitPanelComponent")) != null) {
            if (userInfoModel != null) {
                callback.setStreamRoleType(userInfoModel.getStreamRoleType());
            }
            callback.onWaitSeatChanged(seatNo);
        }
    }

    @Override
    public boolean isMicOpened() {
        return getStreamManager() != null && getStreamManager().isStreamOpened(getRoomId());
    }

    @Override
    public boolean isAudioAllowed() {
        return this.userStatusRsp != null && this.userStatusRsp.mUserStatus == 1;
    }

    /**
     * Without user info the role type falls back to 9.
     */
    public int getMyRoleType() {
        return this.userInfoModel == null ? 9 : this.userInfoModel.getRoleType();
    }

    /**
     * The play-mode guide needs the current user's info; if it has not arrived yet the request is
     * flagged as pending so it can be shown once the info callback runs.
     */
    @Override
    public void onIxtaNoFinished() {
        EntLogger.instance.logToFile("PlayModeGuide", "onIxtaNoAnimationFinished()");
        if (this.userInfoModel == null) {
            EntLogger.instance.logToFile("PlayModeGuide", "onIxtaNoAnimationFinished() MyUserInfo is null, wait for InfoReqCallback");
            this.isPendingResume = true;
        } else {
            tryShowPlayModeGuideDialog2();
        }
    }

    /**
     * The active or guard count is always updated; the header notice is skipped for change type 2.
     * Exceptions are caught so a malformed bean cannot break the UI.
     */
    @Override
    public void onFansProgress(LiveFansProgressBean bean) {
        Object findComponent;
        if (canUpdateUi() && getRoomDetail2() != null) {
            try {
                getRoomDetail2().fansClubVo.setActiveOrGuardCount(bean.getCount());
                if (bean.getChangeType() != 2 && (findComponent = getComponent("LamiaHeaderComponent")) != null) {
                    ((FansEventListener) findComponent).onFansNotice(bean.getIcon(), bean.getCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAnchorMessage(CommonChatAnchorMessage msg) {
        CommonChatMessage commonChatMessage = ChatMessageBuilder.INSTANCE.buildAnchorMessage(msg,
                userInfoModel != null && userInfoModel.getRoleType() == 3,
                userInfoModel != null && userInfoModel.getRoleType() == 5
        );
        if (commonChatMessage != null) {
            onChatMessageAdded(commonChatMessage);
        }
    }

    /**
     * Leaving the room is reported to the guide events first; when the exit-record component
     * exists its result alone decides whether the OK button is intercepted.
     */
    @Override
    public boolean interceptOkButton(View v) {
        GuideEvents.getInstance().onExit();
        ExitRecordComponent component = (ExitRecordComponent) getComponent("ExitRecordComponent");
        if (component != null) {
            return component.handleExit();
        }
        return super.interceptOkButton(v);
    }

    /**
     * A chat-list guide held back while sliding was enabled is shown once sliding turns off, then
     * the pending flag and its time are cleared so it shows only once.
     */
    @Override
    public void onSlideEnabledChanged(boolean enabled) {
        super.onSlideEnabledChanged(enabled);
        if (!enabled && hasPendingAction) {
            showChatListGuide(lastEventTime);
            hasPendingAction = false;
            lastEventTime = 0L;
        }
        if (getComponentHost() != null) {
            getComponentHost().onSlideEnabledChanged(enabled);
        }
    }

    public void sendGiftById(long id) {
        HallGiftLoader loader = GiftPanelLoader.getInstance(HallGiftLoader.class);
        if (loader == null) {
            return;
        }

        GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(loader, id);
        if (giftInfo == null) {
            return;
        }

        // BigDecimal compares the gift price against the balance without a floating-point
        // tolerance; for example a worth of 10 against a balance of 9.5 needs diamonds, while a
        // worth equal to the balance does not.
        boolean needDiamond = new BigDecimal(giftInfo.xiDiamondWorth).compareTo(new BigDecimal(diamondBalance)) > 0;
        // The seat panel's preside uid is the gift receiver; when it is 0 (no seat panel or nobody
        // presiding) the host uid is used instead.
        long anchorId = getOwnerUid();
        if (anchorId == 0L) {
            anchorId = getHostUid();
        }

        // With too small a balance a recharge dialog is shown and nothing is sent; the gift is
        // passed on so the recharge route can refer to it.
        if (needDiamond) {
            LiveCommonUtils2.showBalanceNotEnoughDialog(
                    roomId, -1L, -1, getActivity(),
                    () -> routeGiftToRecharge(giftInfo),
                    null
            );
            return;
        }

        if (!GiftSender.isValidGiftSend(giftInfo, 1, getHostUid(), roomId)) {
            return;
        }

        // Consecutive gifts share one hit session: the session is refreshed and marked sent before
        // sending, and its timestamp goes with the request so repeated hits are grouped.
        if (giftInfo.isConsecutive) {
            GiftSender.refreshSession(giftPanelHelper);
            giftPanelHelper.markSent();
            // roomDetail2 is dereferenced here without a null check, so this path expects the room
            // detail to be loaded already.
            GiftSender.sendEntHallGiftWithCallbacks(
                    1, roomMode2, roomDetail2.roomUid, roomId,
                    getChatId(), anchorId, id, 1,
                    false,
                    () -> closeGiftPanel(),
                    (code, message) -> onGiftPanelReset(code, message),
                    giftPanelHelper,
                    giftPanelHelper.timestamp
            );
        } else {
            GiftSender.sendEntHallGift(
                    1, roomMode2, roomDetail2.roomUid, roomId,
                    getChatId(), anchorId, id, 1,
                    false,
                    () -> null
            );
        }
    }

    @Override
    public void onGameMessage(CommonChatGameMessage msg) {
        EntSeatPanelComponent seatPanel = (EntSeatPanelComponent) getComponent("EntSeatPanelComponent");
        if (seatPanel != null) {
            seatPanel.onReceiveGameMsg(msg);
        }
    }

    @Override
    public void onAudienceMessage(CommonChatAudienceMessage msg) {
        CommonChatMessage chat = ChatMessageBuilder.INSTANCE.buildAudienceMessage(msg, userInfoModel, roomDetail2, hasSeatPermission());
        if (chat == null) {
            return;
        }
        // Message type 4 also marks the chat list as ready and records a follow trace before the
        // message is added.
        if (msg.mType == 4) {
            ChatView chatView = (ChatView) getComponent("ChatListComponent");
            if (chatView != null) {
                chatView.onChatReady();
            }
            LiveAnchorTrace.trackFollowSlip();
        }
        onChatMessageAdded(chat);
    }

    @Override
    public void onRuleInfoUpdate(CommonChatRoomRuleInfoUpdateMessage msg) {
        CommonChatMessage chat = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE, msg);
        if (chat != null) {
            onChatMessageAdded(chat);
        }
    }

    public PgcRoomDetail getRoomDetail2() {
        return roomDetail2;
    }

    @Override
    public void onRoomNotice(String ruleInfo) {
        if (canUpdateUi() && roomDetail2 != null) {
            roomDetail2.ruleInfo = ruleInfo;
            LiveCommonUtils2.LiveLog.logInfo("onReceiveGameRulesUpdateMessage-user:  ruleInfo = " + ruleInfo);
            PgcRoomHeaderComponent component = (PgcRoomHeaderComponent) getComponent("LamiaHeaderComponent");
            if (component != null) {
                component.onRoomDetailLoaded(this.roomDetail2);
            }
        }
    }

    /**
     * An empty title is ignored so the header keeps its current title.
     */
    @Override
    public void onRoomTip(String title) {
        if (canUpdateUi() && roomDetail2 != null && !TextUtils.isEmpty(title)) {
            roomDetail2.title = title;
            LiveCommonUtils2.LiveLog.logInfo("onReceiveTitleUpdateMessage-user:  title = " + title);
            PgcRoomHeaderComponent component = (PgcRoomHeaderComponent) getComponent("LamiaHeaderComponent");
            if (component != null) {
                component.onRoomDetailLoaded(this.roomDetail2);
            }
        }
    }

    /**
     * Following needs a presider uid above 0; once the follow finishes, the chat-list guide is
     * refreshed for that uid.
     */
    @Override
    public void onHeightChanged(int newHeight) {
        long followId = getOwnerUid();
        if (followId <= 0) {
            return;
        }
        followAnchor(followId, newHeight, () -> refreshChatListGuide(followId));
    }

    @Override
    public void onRoomLeaveStart(long uid) {
        onUserClick(uid, false);
    }

    /**
     * The root view is looked up lazily and cached on first use.
     */
    public ViewGroup findRootView() {
        if (rootView == null) {
            rootView = (ViewGroup) findViewById(LiveViewIds.live_ent_root_view);
        }
        return rootView;
    }

    @Override
    public void onAnchorRelationBind(LiveAnchorRelationBindMsg msg) {
        super.onAnchorRelationBind(msg);
    }

    /**
     * Completing a leave opens the same user card as starting one, with invite turned off.
     */
    @Override
    public void onRoomLeaveCompleted(long uid, int roomStatus) {
        onRoomLeaveStart(uid);
    }

    /**
     * Progress dialog that records which album request it serves and whether it was closed with
     * the back key.
     */
    protected static class BackAwareDialog extends DelayedProgressDialog {
        protected RoomAlbumRequest target;
        protected boolean backPressed;

        public BackAwareDialog(Context context) {
            super(context);
        }

        public boolean isDifferentTarget(RoomAlbumRequest k1) {
            return this.target != k1;
        }

        public boolean isBackPressed() {
            return this.backPressed;
        }

        public void setTarget(RoomAlbumRequest k1) {
            this.target = k1;
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            backPressed = true;
            if (SchemeConfig.debugMode) {
                Log.i("qmc_test", "onBackPressed");
            }
        }
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    @Override
    public void setRoomLocked(boolean locked) {
        LiveCommonUtils2.LiveLog.logInfo("zsx onStreamState: " + locked);
        if (canUpdateUi()) {
            FansEventListener listener = (FansEventListener) getComponent("LamiaHeaderComponent");
            if (listener != null) {
                listener.onFansVisibilityChanged(locked);
            }
        }
    }

    /**
     * The presenter receives the detail at once, but the fragment handles it only after the
     * running animation ends.
     */
    @Override
    public void applyRoomDetail(ILiveRoomDetail roomDetail2) {
        if (presenter != null) {
            ((EntHallRoomPresenter) presenter).setRoomDetail((PgcRoomDetail) roomDetail2);
        }
        doAfterAnimation(() -> onRoomDetailLoaded2(roomDetail2));
    }

    public LiveEntMenuData getEntMenuData() {
        return menuData;
    }

    @Override
    public void onSpringFestival(LiveSpringFestivalMessage msg) {
        SpringFestivalCallback callback = (SpringFestivalCallback) getComponent("LiveSpringFestival");
        if (callback != null) {
            callback.onMessage(msg);
        }
        LiveRedPacketRainComponent2 redPacket = (LiveRedPacketRainComponent2) getComponent("RedPacketRainComponent");
        if (redPacket != null) {
            redPacket.onSpringFestivalMessage(msg);
        }
    }

    @Override
    public void onWantPlayGame(CommonChatWantPlayGameMessage msg) {
        super.onWantPlayGame(msg);
        CommonChatMessage chat = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_WANT_PLAY_GAME, msg);
        if (msg != null) {
            onChatMessageAdded(chat);
        }
    }

    @Override
    public void showUserInfo(LiveUserInfo userInfo) {
        liveUserInfo = userInfo;
        updateRightUserInfo(userInfo);
    }

    public LiveUserInfo getLiveUserInfo() {
        return liveUserInfo;
    }

    @Override
    public void onRelationBindSuccess(LiveRelationBindUserSuccessMsg liveRelationBindUserSuccessMsg) {
        super.onRelationBindSuccess(liveRelationBindUserSuccessMsg);
        CommonChatMessage chat = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_PGC_USER_RELATION_BIND_SUCCESS, liveRelationBindUserSuccessMsg);
        if (liveRelationBindUserSuccessMsg != null) {
            onChatMessageAdded(chat);
        }
    }

    /**
     * roomMode2 doubles as the seat count and is 0 until a room mode is set.
     */
    @Override
    public int getSeatCount() {
        return roomMode2;
    }

    public int getSourceType() {
        return roomMode;
    }

    @Override
    public void onInviteMic(CommonChatRoomInviteMicMessage msg) {
        super.onInviteMic(msg);
        if (canUpdateMyUi() && msg != null) {
            CommonChatMessage chat = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_INVITE_MIC_ACCEPTED, msg);
            if (chat != null) {
                onChatMessageAdded(chat);
            }
        }
    }

    @Override
    public void onStateReset() {
        if (canUpdateUi()) {
            GiftPanelLoader loader = (HallGiftLoader) GiftPanelLoader.getInstance(HallGiftLoader.class);
            if (loader != null) {
                loader.requestPackageGifts(false);
            }
        }
    }

    /**
     * Chat counts as floating whenever the live scroll is hidden, this page is not the current
     * room, or any overlay is open: top page, gift panel, input panel, user card, play-mode guide,
     * room menu or H5 dialog.
     */
    @Override
    public boolean isFloatingChatMode() {
        boolean topVisible = DrabeVanCommonUtils.isTopPageShown();
        Object giftPanelView = getComponent("GiftPanelComponent");
        boolean giftShown = giftPanelView != null && ((LiveGiftReceiverView) giftPanelView).isGiftPanelShowing();
        Object inputView = getComponent("InputPanelComponent");
        boolean inputShown = inputView != null && ((InputPanelComponent) inputView).isPanelShowing();
        ChatUserCardView cardView = (ChatUserCardView) getComponent("EntUserInfoPanelComponent");
        boolean cardShown = cardView != null && cardView.isShowing();
        LiveBaseDialogFragment guideDialog = playModeGuideDialog;
        boolean guideDialogShown = guideDialog != null && guideDialog.isShowing();
        boolean menuShown = isRoomMenuPanelVisible();
        boolean h5Dialogue = getH5Dialog() != null && getH5Dialog().isShowing();
        boolean isCurrentPage = isCurrentRoomPage();
        return !isShowingLiveScroll() || topVisible || giftShown || inputShown || cardShown || guideDialogShown || menuShown || h5Dialogue || !isCurrentPage;
    }

    @Override
    protected void onRoomDetailLoaded() {
        requestRoomMoreMenu();
    }

    /**
     * Returns 0 while no room detail is loaded.
     */
    public long getRoomUid() {
        return roomDetail2 != null ? roomDetail2.roomUid : 0L;
    }

    @Override
    public void onUidChanged(long newUid) {
        Object findComponent;
        if (canUpdateUi() && roomDetail2 != null && (findComponent = getComponent("GiftPanelComponent")) != null) {
            ((LiveGiftReceiverView) findComponent).showAwardWithDelay(roomDetail2.getRoomId(), roomDetail2.roomUid, newUid);
        }
    }

    /**
     * A missing or non-Long "anchorId" argument throws; the exception is caught and anchorId keeps
     * its previous value.
     */
    @Override
    protected void parseBundle() {
        super.parseBundle();

        try {
            anchorId = (Long) LiveRoomFragmentUtil.getArgument(this, "anchorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchRoom(long toRoomId, Bundle bundle) {
        // The anchor id is reset before the bundle is read, so a bundle without an "anchorId" key
        // leaves it at 0 rather than carrying over the previous room's anchor.
        anchorId = 0L;

        if (bundle != null) {
            if (bundle.containsKey("anchorId")) {
                anchorId = bundle.getLong("anchorId");
            }
            Logger.i("LivePGCRoomFragment", "switchRoom:mChatAnchorId:" + anchorId + ", mPlaySource:" + playSource);
        }

        // Any queued delayed refresh belongs to the room being left; removing it first keeps it
        // from running against the new room's state.
        TaskScheduler.removeMain(refreshRunnable);
        isForeground = false;
        // The early-return check compares against the room id captured before super.switchRoom
        // runs, so a switch back to the same room keeps the current detail, seat mode and
        // listeners instead of being reset.
        boolean isSameRoom = (roomId == toRoomId);

        super.switchRoom(toRoomId, bundle);

        if (bundle == null) {
            Bundle newBundle = new Bundle();
            newBundle.putLong("roomId", toRoomId);
        }

        if (!canUpdateUi() || isSameRoom) {
            return;
        }

        // The view is made fully transparent while the new room loads, so stale content from the
        // previous room is not shown during the switch.
        View rootView = getView();
        if (rootView != null) {
            rootView.setAlpha(0.0f);
        }

        RoomInfoManager.getInstance().reset();
        roomId = toRoomId;
        pendingPlayUrl = null;
        // Clearing the detail makes every handler that checks roomDetail2 for null skip its work
        // until the new room's detail arrives; roomMode2 goes back to 0 so getSeatCount reports no
        // seat layout in the meantime.
        roomDetail2 = null;
        roomMode2 = 0;

        LiveRoomInfoManager.getInstance().setExtraState(roomMode2);

        pauseOnRoomSwitch();
        refreshSeatState();
        registerRoomListeners();
    }

    protected SeatPanel<SeatPanel.SeatCallback<EntSeatInfo>> getSeatPanel() {
        return (SeatPanel) getComponent("EntSeatPanelComponent");
    }

    @Override
    public void onFirstCharge(FirstChargeNotify data) {
        super.onFirstCharge(data);
        if (canUpdateUi()) {
            ChatListGuidePresenter guidePresenter = (ChatListGuidePresenter) getComponent("ChatListGuideComponent");
            if (guidePresenter != null) {
                guidePresenter.showFirstCharge(data);
            }
        }
    }

    @Override
    public void clearSeats() {
        LovePairPanelView panelView = (LovePairPanelView) getComponent("EntLovePairPanelComponent");
        if (panelView != null) {
            panelView.showPanel();
        }
    }

    /**
     * With checkBlock set, the fans-club check goes first and, if it handles the action, the H5
     * dialog is not opened.
     */
    public void sendMessageUnlessBlocked(String text, boolean checkBlock) {
        if (checkBlock) {
            boolean handled = showAnchorFansClub();
            if (handled) {
                return;
            }
        }
        openH5Dialog(text);
    }

    @Override
    public void updateSeat(EntSeatInfo seatInfo, int position) {
        Object panel;
        if (canUpdateUi() && (panel = getComponent("EntSeatOperationPanelComponent")) != null) {
            ((SeatOperationPanel) panel).showSeatOperation(seatInfo, position);
        }
    }

    /**
     * Negative uids and the uid already stored are ignored, so repeated notices for the same
     * presider do not trigger another user-info request.
     */
    @Override
    public void onUserLeft(long uid) {
        LiveCommonUtils2.LiveLog.logInfo("updatePresideUid: " + uid);
        if (uid < 0 || anchorUid == uid) {
            return;
        }

        // A minute listener is registered only when the time-limit check with arguments 1 and 3
        // fails.
        if (!PgcTimeLimitManager.isWithinLimit(1, 3)) {
            registerMinuteListener(0);
        }

        anchorUid = uid;
        traceBaseAttributes();
        if (presenter != null) {
            ((EntHallRoomPresenter) presenter).requestTargetUserInfo(roomId, getOwnerUid());
        }
        // A new presider clears any pending follow guide.
        followGuidePending = false;
    }

    /**
     * The stream starts paused according to autoPlayed, and the presenter is registered for stream
     * state changes.
     */
    @Override
    public BaseVirtualRoom createRoomCore() {
        BaseVirtualRoom room = getRoomCore();
        if (room != null) {
            room.setStreamPaused(autoPlayed);
        }
        getStreamManager().addStateListener((StateListener) presenter);
        return room;
    }

    @Override
    public void onReset() {
        if (canUpdateUi()) {
            GiftPanelLoader loader = (HallGiftLoader) GiftPanelLoader.getInstance(HallGiftLoader.class);
            if (loader != null) {
                loader.requestBrocadeBag();
            }
        }
    }

    /**
     * Returns true when the dialog is bound to another request, or when it was dismissed with
     * back; in that case the reference is dropped so a later call returns false.
     */
    protected boolean handleBackPress(RoomAlbumRequest k1) {
        if (backPressDialog != null && backPressDialog.isDifferentTarget(k1)) {
            return true;
        }
        if (backPressDialog != null && backPressDialog.isBackPressed()) {
            backPressDialog = null;
            return true;
        }
        return false;
    }

    public void refreshGiftRoom(long uid) {
        Object component;
        if (canUpdateUi() && roomDetail2 != null && (component = getComponent("GiftPanelComponent")) != null) {
            ((LiveGiftReceiverView) component).onNewAudienceAward(roomDetail2.getRoomId(), roomDetail2.roomUid, uid);
        }
    }

    @Override
    public long getOwnerUid() {
        return getSeatPanel() != null ? getSeatPanel().getPresideUid() : 0L;
    }

    @Override
    protected ClearScreenConfig getClearScreenView() {
        return new EntClearScreenConfig(rootView);
    }
}
