package com.obratec.ting.android.live.hall.fragment;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.common.lib.media.data.VideoMediaItem;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.AmountUtil;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveLogUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager;
import com.obratec.ting.android.live.common.view.dialog.VelleRioDialog;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.manager.listener.PgcMinuteListenManager;
import com.obratec.ting.android.live.hall.presenter.EntHallRoomPresenter;
import com.obratec.ting.android.live.hall.view.dialog.PgcPlayModeGuideDialog;
import com.obratec.ting.android.live.hall.view.dialog.PgcSoundEffectDialog;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.host.dialog.background_setting.LiveBackgroundTrace;
import com.obratec.ting.android.live.host.dialog.background_setting.LiveRoomBackgroundSettingDialog;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.live.room.RoomCoreJumpHelper;
import app.chat.message.ReflectiveDispatcher;
import app.chat.message.LoginCallback;
import listener.ChatMessageListener;
import app.live.usercard.InviteJoinMicDialog;
import app.live.hall.LiveHallRequests;
import live.gift.GiftInfoManager;
import live.bottombar.LiveEntBottomView;
import app.room.mode.RoomModeSwitchView;
import live.chat.ChatView;
import app.renralor.ChatListGuideCallback;
import live.newbieguide.NewbieGuideListener;
import quavetra.LiveGiftReceiverView;
import giftpanel.GiftPanelApi;
import app.live.entgift.GiftPanelComponent;
import app.live.ui.InputPanelComponent;
import live.ent.FansEventListener;
import app.live.presidewait.WaitUserListener;
import chatroom.message.ChatMessageListView;
import app.callback4.EventCallback;
import live.room.background.BackgroundControl;
import app.gift.show.GiftShowTask;
import app.resources7.LiveDrawableIds;
import live.mic.BaseVirtualRoom;
import app.live.game.GameComponentApi;
import app.async.TaskScheduler;
import login.UserInfoManager;
import uihelper.VerticalSlideHelper;
import callback.ResultCallback;
import seatpanel.SeatPanelApi;
import seatpanel.SeatPanelView;
import waitpanel.EntWaitPanelView;
import usercache.UserInfoCache;

/**
 * Room fragment for the PGC hall. It reacts to room mode changes, seat count changes, gift
 * messages and chat messages, and passes each change to the components it looks up by name.
 */
public class LivePGCRoomFragment extends BasePGCRoomFragment implements EntHallSeatView, ReflectiveDispatcher, LoginCallback, IKeyboardHostFragment, View.OnClickListener, AnchorFollowManage.FollowChangeListener, ChatMessageListener {

    private boolean isFirstModeApplied = false;
    private int lastPosition = -1;

    /**
     * Static accessors give helper classes such as FollowGuideListener and MaskGuideLayoutListener
     * access to private state. They read and write the fields directly, with no checks.
     */
    static EntUserInfoModel getUserInfoModel(LivePGCRoomFragment fragment) {
        return fragment.userInfoModel;
    }

    static LiveUserInfo getLiveUserInfo(LivePGCRoomFragment fragment) {
        return fragment.liveUserInfo;
    }

    static PgcRoomDetail getRoomDetail(LivePGCRoomFragment fragment) {
        return fragment.roomDetail2;
    }

    static void setGiftPanelReady(LivePGCRoomFragment fragment, boolean ready) {
        fragment.isGiftPanelReady = ready;
    }

    static void setMinuteTimerRunning(LivePGCRoomFragment fragment, boolean running) {
        fragment.minuteTimerRunning = running;
    }

    static void setCompactFlag(LivePGCRoomFragment fragment, boolean flag) {
        fragment.compactFlag = flag;
    }

    static void setBaseFragmentRef(LivePGCRoomFragment fragment, WeakReference reference) {
        fragment.baseFragmentRef = reference;
    }

    static void setDiamondBalance(LivePGCRoomFragment fragment, double balance) {
        fragment.diamondBalance = balance;
    }

    static void setPlayModeGuideDialog(LivePGCRoomFragment fragment, PgcPlayModeGuideDialog dialog) {
        fragment.playModeGuideDialog = dialog;
    }

    static void setFullMicWelcomeShown(LivePGCRoomFragment fragment, boolean shown) {
        fragment.isFullMicWelcomeShown = shown;
    }

    /**
     * Forwards to the private builder so outside helpers can turn a gift message into a pop task.
     */
    static GiftShowTask callBuildGiftPopInfo(LivePGCRoomFragment fragment, CommonQuaveTraMessage message, GiftInfoCombine.GiftInfo info,
            CommonEntUserInfo receiverInfo, HallGiftLoader loader) {
        return fragment.buildGiftPopInfo(message, info, receiverInfo, loader);
    }

    static void callShowGiftAnimation(LivePGCRoomFragment fragment, CommonQuaveTraMessage message, GiftInfoCombine.GiftInfo info,
            CommonEntUserInfo receiverInfo, HallGiftLoader loader) {
        fragment.showGiftAnimation(message, info, receiverInfo, loader);
    }

    private void onBackgroundDialogDismiss(DialogInterface dialog) {
        backgroundSettingDialog = null;
    }

    @Override
    public void onRoomSwitchProgress(long id, long delay) {
        if (!canUpdateUi()) {
            return;
        }
        if (roomDetail2 == null) {
            return;
        }
        NewAudienceAwardInfo info = new NewAudienceAwardInfo("");
        info.id = id;
        LiveGiftReceiverView liveGiftReceiverView = (GiftPanelApi) this.findComponent("GiftPanelComponent");
        if (liveGiftReceiverView != null) {
            liveGiftReceiverView.showNewAudienceAward(roomDetail2.getRoomId(), roomDetail2.roomUid, info, delay);
        }
    }

    @Override
    protected void onInviteMessage(CommonEntInviteMessage msg) {
        if (!canUpdateMyUi()) return;
        if (msg == null) return;

        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.setInviteInfo(msg.nickName, msg.userId, msg.msg);
            inviteDialog.refreshView();
        } else {
            if (this.getManager("EntMessageManager") instanceof LiveHallRequests) {
                LiveHallRequests room = (LiveHallRequests) this.getManager("EntMessageManager");
                inviteDialog = new InviteJoinMicDialog(mActivity, room);
                inviteDialog.setInviteInfo(msg.nickName, msg.userId, msg.msg);
                inviteDialog.show();
            }
        }
    }

    /**
     * Turns a hall gift message into a GiftShowTask. commonChatRoomSysGiftMsg.mSender is
     * dereferenced before the later null check, so a message with no sender fails here. giftInfo
     * and loader must also be non-null.
     */
    private GiftShowTask buildGiftPopInfo(final CommonQuaveTraMessage commonChatRoomSysGiftMsg, GiftInfoCombine.GiftInfo giftInfo, @Nullable final CommonEntUserInfo receiveInfo,HallGiftLoader loader) {

        GiftShowTask info = new GiftShowTask();
        // dbGiftId comes from the loader's cached gift data. It decides the animation id and
        // whether the gift counts as interactive when quantities are worked out. The receiver
        // name, by contrast, depends on the giftInfo argument.
        GiftInfoCombine.GiftInfo dbGiftId = GiftInfoManager.lookup(loader, commonChatRoomSysGiftMsg.mGiftId);
        info.giftId = commonChatRoomSysGiftMsg.mGiftId;
        info.giftName = giftInfo.name;
        if (dbGiftId != null) {
            info.animationId = dbGiftId.animationId;
        }
        info.extData = commonChatRoomSysGiftMsg.extData;
        info.senderUid = commonChatRoomSysGiftMsg.mSender.mUid;

        info.senderName = FontUtils.nonNull(commonChatRoomSysGiftMsg.mSender.mNickname, "");
        if (receiveInfo != null) {
            // An interactive gift sent to more than one receiver keeps only the first receiver's
            // uid and shows an empty receiver name.
            if(giftInfo.isInteractiveGift()){
                if(commonChatRoomSysGiftMsg.mReceiverList != null&&commonChatRoomSysGiftMsg.mReceiverList.size()>1){
                    //交互礼物 多人赠送
                    info.setReceiverUid(receiveInfo.mUid);
                    info.setReceiverName("");
                }else{
                    info.setReceiverUid(receiveInfo.mUid);
                    info.setReceiverName(FontUtils.nonNull(receiveInfo.mNickname, ""));
                }
            }else{
                info.setReceiverUid(receiveInfo.mUid);
                info.setReceiverName(FontUtils.nonNull(receiveInfo.mNickname, ""));
            }


        }
        info.nobleTemplateId = commonChatRoomSysGiftMsg.mNobleTemplateId;
        info.giftIcon = loader.getGiftIcon(commonChatRoomSysGiftMsg.mGiftId);
        // The task id joins the sender uid, the gift name and the thread CPU time. Two identical
        // sends within the same CPU millisecond would produce the same id.
        info.taskId = info.senderUid+info.giftName+ SystemClock.currentThreadTimeMillis();
        info.hits= commonChatRoomSysGiftMsg.mHits;
        info.conseUnifiedNo = commonChatRoomSysGiftMsg.mConseUnifiedNo;
        //动画时长
        if (commonChatRoomSysGiftMsg.mDuration > 0) {
            info.duration = commonChatRoomSysGiftMsg.mDuration * 1000L;
        }
        // A quantity below 1 is shown as a single gift, and it gets no extra duration.
        if (commonChatRoomSysGiftMsg.mQuantity < 1) {
            info.setQuantity(1L);
            info.setGiftCount(1L);

        } else {
            info.setQuantity(commonChatRoomSysGiftMsg.mQuantity);
            //终端计算赠送数量和hit 交互送礼&&多人
            if(dbGiftId != null&&dbGiftId.isInteractiveGift()){
                long multiNumber = 1;
                // 多人送礼
                if (commonChatRoomSysGiftMsg.mReceiverList != null &&
                        !commonChatRoomSysGiftMsg.mReceiverList.isEmpty()) {
                    multiNumber = commonChatRoomSysGiftMsg.mReceiverList.size();
                }
                // Interactive gifts multiply the per-receiver quantity by the receiver count. For
                // example, 5 gifts to 3 receivers gives a count of 15. In hit mode the hits are
                // scaled the same way, and the total is set by hand through setManualCount.
                long count = commonChatRoomSysGiftMsg.mQuantity * multiNumber;
                if(info.isHitMode()){
                    info.hits= commonChatRoomSysGiftMsg.mHits* multiNumber;
                    info.setGiftCount(1);
                    //多人送礼手动设置count
                    info.setCountManual(true);
                    info.setManualCount(count);
                }else{
                    //单人送礼 count=总个数
                    info.setGiftCount(count);
                }

            }else{
                info.setGiftCount(commonChatRoomSysGiftMsg.mQuantity);
            }
            // Extra display time is derived from the total count. Here it is added to whatever
            // duration was set above.
            info.duration = info.duration + GiftShowTask.computeExtraDuration(info.getTotalCount());
        }

        // A worth already above zero on the task wins. Otherwise the catalogue worth from giftInfo
        // is used.
        if (info.xiDiamondWorth <= 0.0) {
            info.xiDiamondWorth = giftInfo.xiDiamondWorth;
        }
        info.setHallGift(true);
        info.setRoomId(loader.getRoomId());
        info.setHostUid(loader.getHostUid());
        info.setLiveId(loader.getLiveId());
        info.setBizType(loader.getBizType());
        if(commonChatRoomSysGiftMsg.mSender != null){
            // The current user's own gifts get priority 50 and everyone else's get 60. The
            // ordering this produces depends on GiftShowTask.
            if(commonChatRoomSysGiftMsg.mSender.mUid == (UserInfoManager.getUid2())){
                info.setPriority(50);
            }else{
                info.setPriority(60);
            }
        }
        info.receiveTime = System.currentTimeMillis();
        //高级装扮
        info.replaceFrameBean = commonChatRoomSysGiftMsg.replaceFrameBean;
        //礼物的接收者用户ID列表赋值
        ArrayList<Long> receiverList = new ArrayList<>();
        if (commonChatRoomSysGiftMsg.mReceiverList != null) {
            for (CommonEntUserInfo receiver : commonChatRoomSysGiftMsg.mReceiverList) {
                receiverList.add(receiver.mUid);
            }
        }
        info.setReceiverUidList(receiverList);
        return info;
    }


    /**
     * Applies a new room mode. If the mode really changed, it closes the wait panel, switches the
     * component set, and stops the mini game when leaving mode 10060. The rest of the method runs
     * even when the mode is unchanged, so the same mode can be re-sent to refresh the components.
     */
    public void onRoomModeChanged(final int roomMode) {
        if(!canUpdateUi()){
            return;
        }
        if (this.roomMode2 != roomMode) {
            // While reconnecting, updateRoomMode runs before the component switch.
            boolean isReconnect = this.getRoomCore() != null && this.getRoomCore().isReconnecting();
            if (isReconnect) {
                updateRoomMode(roomMode);
            }

            EntWaitPanelView waitPanel = (EntWaitPanelView) this.findComponent("EntWaitPanelComponent");
            if (waitPanel != null) {
                waitPanel.dismiss();
            }

            getComponentHost().switchMode(roomMode);

            // At this point roomMode2 still holds the old mode. So this check detects leaving mode
            // 10060, not entering it.
            if (this.roomMode2 == 10060) {
                GameComponentApi gameComponent = (GameComponentApi) this.findComponent("GameComponent");
                if (gameComponent != null) {
                    gameComponent.destroyMG();
                }
            }
        }
        this.roomMode2 = roomMode;
        final LiveRoomInfoManager instance = LiveRoomInfoManager.getInstance();
        instance.setRoomMode(this.roomMode2);
        final BaseVirtualRoom roomCore = this.getRoomCore();
        // getRoomCore() is dereferenced without a null check here and again further down.
        roomCore.setRoomModeReady(true);
        // Mode 10060 runs the per-minute timer, and every other mode stops it. startMinuteTimer
        // ignores repeat calls.
        if (this.roomMode2 == 10060) {
            this.startMinuteTimer();
        } else {
            this.stopMinuteTimer();
        }
        // The full-mic welcome can appear at most once per fragment, on the first mode applied. It
        // only appears if the flag was already set by then.
        if (!this.isFirstModeApplied) {
            this.isFirstModeApplied = true;
            if (this.isFullMicWelcomeShown) {
                this.showFullMicWelcome();
            }
        }
        this.traceBaseAttributes();
        final BackgroundControl backgroundComponent = (BackgroundControl) this.findComponent("RoomBackgroundComponent");
        if (backgroundComponent != null) {
            // Mode 4 uses background mode 1. Every other mode uses 0.
            if (this.roomMode2 == 4) {
                backgroundComponent.setBackgroundMode(1);
            } else {
                backgroundComponent.setBackgroundMode(0);
            }
        }
        final SeatPanelApi<SeatPanelApi.SeatData<EntSeatInfo>> seatPanelAPi = this.getSeatPanel();
        if (seatPanelAPi != null && seatPanelAPi instanceof SeatPanelView) {
            final SeatPanelView seatPanelView = (SeatPanelView)seatPanelAPi;
            seatPanelView.onModeChanged(roomMode);
        }
        final LiveEntBottomView bottomView = (LiveEntBottomView) this.findComponent("BottomBarComponent");
        if (bottomView != null) {
            bottomView.onModeChanged(roomMode);
        }
        final ChatView chatView = (ChatView) this.findComponent("ChatListComponent");
        if (chatView != null) {
            chatView.onModeChanged(roomMode);
        }
        final ChatListGuideCallback chatListGuideCallback = (ChatListGuideCallback) this.findComponent("ChatListGuideComponent");
        if (chatListGuideCallback != null) {
            chatListGuideCallback.setGameMode(roomMode == 10060);
        }
        final RoomModeSwitchView entChangeModeComponent= (RoomModeSwitchView) this.findComponent("EntChangeModeComponent");
        if (entChangeModeComponent != null) {
            entChangeModeComponent.updateMode(roomMode);
        }
        // The PK component gets the current message manager before the mode change so it can send
        // with it.
        LiveHallRequests messageManager = this.getRoomCore().getMessageManager();
        final EventCallback pkComponent = (EventCallback) this.findComponent("RoomPkComponent");
        if (pkComponent != null) {
            pkComponent.setMessageManager(messageManager);
            pkComponent.onModeChanged(roomMode);
        }

    }

    /**
     * Closes any open user manager panel before creating a new one, so at most one is held in
     * userManagerRef.
     */
    private void showUserManager(int type) {

        if (!canUpdateUi()) {
            return;
        }
        if(userManagerRef != null){
            userManagerRef.dismiss();
        }
        userManagerRef = VerticalSlideHelper.wrapFragment(EntHallUserManagerFragment.newInstance(liveRoomId,type));
        userManagerRef.setSlideOffset(computeContentWidth());
        userManagerRef.setBackgroundRes(LiveDrawableIds.livecomm_bg_vertical_slide_panel_dialog);
        userManagerRef.setDraggable(false);
        userManagerRef.show(getChildFragmentManager(), "user_manager");

    }

    /**
     * Clears the flag before removing the posted task, so a later start can post again.
     */
    private void stopMinuteTimer() {
        minuteTimerRunning = false;
        TaskScheduler.removeMain(heartbeatTask);
    }

    /**
     * The flag guards against posting heartbeatTask twice. Anchor data is requested right away,
     * and the task first runs after 60000 ms, which is one minute.
     */
    private void startMinuteTimer() {
        if(minuteTimerRunning) return;
        minuteTimerRunning = true;
        requestAnchorData();
        // 每分钟执行一次
        TaskScheduler.postMainDelayed(heartbeatTask, 60000L);

    }

    private void registerMinuteListener(int age) {
        PgcMinuteListenManager.getInstance().addListener(this, new FollowGuideListener(new WeakReference<>(this), age));
    }

    /**
     * If users are waiting for the mic, the user must confirm first, because switching to grab-mic
     * mode empties the wait list. With no one waiting, the switch to mode 1 happens immediately.
     */
    private void checkMicModeSwitch() {
        WaitUserListener waitUserComponent = (WaitUserListener) findComponent("PresideWaitOperationComponent");
        if (waitUserComponent != null && waitUserComponent.getWaitUserCount() > 0) {

            new VelleRioDialog.ConfirmDialogBuilder()
                    .setContext(getActivity())
                    .setCancelable(true)
                    .setFragmentManager(getChildFragmentManager())
                    .setMessage("切换为抢麦模式会清空排麦列表，是否切换？")
                    .setCancelButton("取消", null)
                    .setOkButton("立即切换", this::switchToGrabMicMode)
                    .build()
                    .show("switch_mic_type");

        } else {

            if (presenter != null) {
                ((EntHallRoomPresenter) presenter).switchMicMode(1);
            }
        }
    }

    private void switchToGrabMicMode(View it) {
        if (presenter != null) {
            ((EntHallRoomPresenter) presenter).switchMicMode(1);
        }
    }

    private Unit onChatUserNicknameClick(ChatIMUserInfo userInfo) {
        onUserNicknameChanged(userInfo.uid, userInfo.nickName);
        return Unit.INSTANCE;
    }

    /**
     * The seat panel may be null or not ready yet. Exceptions are only printed.
     */
    private void clearSeatList() {
        try {
            getSeatPanel().clearSeats();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshSeatList() {
        try {
            getSeatPanel().refreshSeats();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when room detail is loaded and the user is the host, a guest, or on the mic. Any
     * failure from the seat panel counts as false.
     */
    private boolean hasSeatPermission() {
        if (roomDetail2 != null) {
            try {
                return getSeatPanel().isPreside() || getSeatPanel().isGuest() || getSeatPanel().isOnMic();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void refreshSeatState() {
        releaseMusicPlayer();
    }


    private void notifyPresenterRoom() {
        if (presenter != null && canUpdateUi()) {
            presenter.requestRoomInfo(liveRoomId);
        }
    }

    /**
     * seatCount is also used as the role type: it is passed to setStreamRoleType and
     * onRoleTypeChanged. -1 means audience, and it tears down the stream state.
     */
    @Override
    public void onSeatCountChanged(int seatCount) {
        // Menus and game dialogs close only when the value actually changes. A change to 0 also
        // checks for a pending one-on-one approval.
        if (seatCount != lastPosition) {
            dismissRoomMenuPanel();
            dismissInteractiveGameDialog();
            if (seatCount == 0) {
                checkOneOnOneApproved();
            }
        }

        handleRalteRiaCallStatus(seatCount);
        // lastPosition must be updated before the checks below, because they read the new value.
        this.lastPosition = seatCount;
        // While seat mode is active, a cleared screen is restored and slide-to-clear is turned
        // off.
        if (isSeatModeActive() && LiveClearScreenManager.getInstance().isCleared()) {
            SlideClearScreenManager.getInstance().setCleared(false);
        }
        SlideClearScreenManager.getInstance().setSlideEnabled(!isSeatModeActive());
        traceBaseAttributes();
        if (this.lastPosition != -1) {
            this.dismissGuideDialog();
        }
        if (this.lastPosition == -1) {
            this.streamStarted = false;
            this.leaveRoomCleanup();
            Logger.i("LivePGCRoomFragment", "StreamPlay mStreamRoleType changed to USER_TYPE_AUDIENCE ");
        }
        if (this.userInfoModel != null) {
            this.userInfoModel.setStreamRoleType(seatCount);
            this.refreshBottomBar();
        }
        final FansEventListener fansEventListener = (FansEventListener) this.findComponent("LamiaHeaderComponent");
        if (fansEventListener != null) {
            // The header component receives lastPosition, which at this point equals seatCount.
            fansEventListener.onRoleTypeChanged(this.lastPosition);
        }
        final EntWaitPanelView entWaitPanelView = (EntWaitPanelView) this.findComponent("EntWaitPanelComponent");
        if (entWaitPanelView != null) {
            entWaitPanelView.onRoleTypeChanged(seatCount);
        }
        final WaitUserListener waitUserListener = (WaitUserListener) this.findComponent("PresideWaitOperationComponent");
        if (waitUserListener != null) {
            waitUserListener.refreshWaitList();
        }
        final SeatPanelApi<SeatPanelApi.SeatData<EntSeatInfo>> seatPanelApi = this.getSeatPanel();
        if (seatPanelApi instanceof SeatPanelView) {
            final SeatPanelView seatPanelView = (SeatPanelView)seatPanelApi;
            seatPanelView.onRoleTypeChanged(seatCount);
        }
    }

    @Override
    public void playSingleGiftTask(GiftShowTask quaveTraMessage) {
        LiveLogUtil.EntLog.print("ent-box  addToSmallGiftPopTask: " + quaveTraMessage);
        if (quaveTraMessage != null && isResumed() && canUpdateUi()) {

            try {
                EntHallRoomPresenter entHallRoomPresenter = (EntHallRoomPresenter) getPresenter();
                GiftPanelComponent giftPanelComponent = (GiftPanelComponent) entHallRoomPresenter.getComponentManager().getComponent("EnterAndGiftPopComponent");
                giftPanelComponent.addSmallGiftTask(quaveTraMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Arguments are passed through the Bundle under the keys "roomId" and "playSource".
     */
    public static LivePGCRoomFragment newInstance(long roomId, int playSource) {
        LivePGCRoomFragment pgcRoomComponentFragment = new LivePGCRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putInt("playSource", playSource);
        pgcRoomComponentFragment.setArguments(bundle);
        return pgcRoomComponentFragment;
    }

    private EntUserInfoModel userInfoModel;
    private PgcRoomDetail roomDetail2;
    private long anchorId;
    private boolean isForeground = false;

    private boolean minuteTimerRunning;
    private boolean streamStarted;
    private int roomMode2 = 0;

    private LiveUserInfo liveUserInfo;

    private long lastTime;

    private double diamondBalance;


    private boolean hasInitialized;
    private BroadcastReceiver receiver;
    private InviteJoinMicDialog inviteDialog;
    private boolean autoPlayed = false;
    private boolean isGiftPanelReady = true;

    private final GiftPanelLoader.RepeatHitState giftPanelHelper = new GiftPanelLoader.RepeatHitState();

    private PgcPlayModeGuideDialog playModeGuideDialog;

    private LiveRoomBackgroundSettingDialog backgroundSettingDialog;
    private WeakReference<BaseFragment2> baseFragmentRef;

    private VerticalSlideHelper.VerticalSlideHandle<EntHallUserManagerFragment> userManagerRef;

    private boolean isFullMicWelcomeShown = false;
    private boolean compactFlag = false;


    @Override
    public void onChatMessage(CommonChatMessage message) {
        if (!canUpdateUi()) {
            return;
        }
        ChatMessageListView listView = (ChatMessageListView) findComponent("ChatListComponent");
        if (listView != null) {
            listView.addMessage(message);
        }
    }

    @Override
    public void onSubFragmentShown(final Fragment fragment) {
        super.onSubFragmentShown(fragment);
        this.onSeatStateChanged(true);
        final FansEventListener fansEventListener = (FansEventListener) this.findComponent("LamiaHeaderComponent");
        if (fansEventListener != null) {
            fansEventListener.onChildPageShown();
        }
    }

    private void showRuleInfo() {
        if(presenter != null) {
            // The dialog opens only when ruleInfo is empty, so it is given an empty body.
            if (roomDetail2 != null && TextUtils.isEmpty(roomDetail2.ruleInfo)) {
                presenter.showRuleInfoDialog("玩法介绍",roomDetail2.ruleInfo);
            }
        }
    }

    private void jumpToRecharge(GiftInfoCombine.GiftInfo info) {
        MainActivity activity = (MainActivity) getActivity();
        // The amount is derived from the gift's worth and the cached diamond balance. The rule is
        // inside AmountUtil.compute.
        double amount = AmountUtil.compute(info.xiDiamondWorth * 1.0, diamondBalance);
        if (activity != null) {
            LiveRouterUtil.startRecharge(activity, 1, null, amount);
        }
    }

    private void checkOneOnOneApproved() {
        // The one-on-one dialog is shown only on a true result when RoomCoreJumpHelper has no
        // current room. Errors are ignored.
        CommonRequestForLiveEnt.query1v1Approved(new  ResultCallback<Boolean>() {

            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                if (aBoolean != null) {
                    if (aBoolean && RoomCoreJumpHelper.getCurrent() == null) {
                        showOneOnOneDialogProxy(LivePGCRoomFragment.this);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Gathers the uids of online users, guests and the host, skipping any uid of 0 or below, and
     * prefetches their user info. Duplicates are not removed.
     */
    private void updateOnlineUsers(CommonEntOnlineUserRsp rsp) {
        if (rsp != null && rsp.isSuccess()) {
            List<Long> list = new ArrayList<>();
            if (!CommonUtils.isCollectionEmpty(rsp.mOnlineUserList)) {
                for (CommonEntMicUser user : rsp.mOnlineUserList) {
                    long uid = user.mUid;
                    if (uid > 0L) {
                        list.add(uid);
                    }
                }
            }
            if (!CommonUtils.isCollectionEmpty(rsp.mGuestList)) {
                for (CommonEntMicUser user : rsp.mGuestList) {
                    long uid = user.mUid;
                    if (uid > 0L) {
                        list.add(uid);
                    }
                }
            }
            BaseCommonChatUser preside = rsp.mPreside;
            if (preside != null) {
                long uid = preside.mUid;
                if (uid > 0L) {
                    list.add(uid);
                }
            }
            UserInfoCache.with(getContext()).prefetch(list);
        }
    }

    private void openInputPanel(String text) {
        InputPanelComponent inputPanelComponent = (InputPanelComponent) findComponent("InputPanelComponent");
        if (inputPanelComponent != null) {
            inputPanelComponent.showInput(text);
        }
        NewbieGuideListener newbieGuideListener = (NewbieGuideListener) findComponent("NewbieGuideComponent");
        if (newbieGuideListener != null) {
            newbieGuideListener.dismissGuide();
        }
    }

    private void showSoundEffectDialog() {
        if (!canUpdateUi()) {
            return;
        }
        PgcSoundEffectDialog.showDialog(hostActivity, getChildFragmentManager());
    }

    private void showBackgroundSettingDialog(boolean withVideo, VideoMediaItem item) {
        LiveBackgroundTrace.traceShow(5);
        LivePGCRoomFragment fragment = this;
        (backgroundSettingDialog = LiveRoomBackgroundSettingDialog.newInstance(this, -1L, getRoomId(), 5, 0, withVideo, item))
                .addDismissListener(di -> fragment.onBackgroundDialogDismiss(di));
        backgroundSettingDialog.show(getChildFragmentManager(), "LiveRoomBackgroundSettingDialog");
    }

    private void pauseOnRoomSwitch() {
        if (!shouldKeepPlaying() && getPlayerService() != null) {
            getPlayerService().stopPlay();
            Logger.i("LivePGCRoomFragment", "切换房间，停止播放");
        }
    }

    /**
     * Shows the mask guide over the anchor's seat. A seat view that has not been laid out yet
     * (zero size) waits for a global layout pass instead. Nothing happens while isForeground is
     * set.
     */
    private void showMaskGuide(SeatPanelView seatPanelView) {

        if (!canUpdateUi() || isForeground) {
            return;


        }
        final View view = seatPanelView.getSeatView(anchorId);
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Logger.e("xyz_test", "showMaskGuide seatView.post");
            showMaskGuideWithView(view);

        } else if (view != null) {
            // 座位视图尚未完成布局，等布局完成后再显示引导
            ViewTreeObserver vto = view.getViewTreeObserver();
            // A listener can be added only to a live observer. A dead one would throw.
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new MaskGuideLayoutListener(this, view));
            }
        }


    }

    /**
     * When the panel closes while it is not ready, the hit state is also marked completed and
     * updated. Either way the state is cleared. Both paths return null where a Unit is declared.
     */
    private Unit onGiftPanelClosed() {
        if (!isGiftPanelReady) {
            isGiftPanelReady = true;
            this.giftPanelHelper.clear();
            GiftPanelLoader.RepeatHitState giftPanelHelper = this.giftPanelHelper;
            giftPanelHelper.completed = true;
            giftPanelHelper.update();
            return null;
        }
        this.giftPanelHelper.clear();
        return null;
    }

    /**
     * Marks the panel ready again and releases the repeat-hit state. The id and summary arguments
     * are unused.
     */
    private Unit onGiftPanelFinished(Integer giftId, String summary) {
        this.isGiftPanelReady = true;
        this.giftPanelHelper.release();
        return null;
    }
}
