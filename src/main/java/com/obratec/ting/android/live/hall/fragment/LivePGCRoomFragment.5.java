package com.obratec.ting.android.live.hall.fragment;

import ENT.Base.NamingUser;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.annotation.Nullable;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.NewbieGuideManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.components2.EntComponentHost;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.presenter.EntHallRoomPresenter;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumRspData;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import java.util.ArrayList;
import java.util.List;

import albumphoto.AlbumItem;
import appconfig.BuildConfig;
import app.livesettings.LiveAreaConfigList;
import app.async.TaskScheduler;
import live.bottombar.LiveEntBottomView;
import app.broadcast.BroadcastUtil;
import callback.ResultCallback;
import app.room.mode.RoomModeSwitchView;
import chatguide.ChatListGuideCallback;
import app.renralor.ChatListGuidePresenter;
import live.chat.ChatMessageBuilder;
import live.chat.ChatView;
import chatroom.message.ChatMessageListView;
import chatmessage.ChatMessageListener;
import app.chatlist.model.MessageType2;
import app.live.game.GameComponentApi;
import quavetra.LiveGiftReceiverView;
import guide.GuideEvents;
import guide.StreamStateManager;
import hallgift.HallGiftPanelComponent;
import live.ent.FansEventListener;
import holder.FragmentHolders;
import app.live.ui.InputPanelComponent;
import live.overlay.OverlayCallback;
import login.UserInfoManager;
import ent.lovepair.LovePairPanelView;
import app.live.pk2.CharmValueFormatter;
import live.newbieguide.NewbieGuideListener;
import app.playback.LivePlayHelper;
import app.playback.NetworkUtils2;
import app.live.presidewait.WaitUserListener;
import live.chat2.LivePrivateChatComponent;
import app.progress.DelayedProgressDialog;
import app.live.redpacket.TimedRedPacketListener;
import live.request.LiveRoomApi;
import live.room.media.RoomAlbumRequest;
import live.room.background.BackgroundControl;
import app.pk.PgcLog;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import app.callback4.EventCallback;
import seatpanel.IEntSeatPanelComponent;
import seatpanel.SeatPanelBase;
import app.stats2.ToastUtil;
import app.toast.ToastManager2;
import app.live.usercard.InviteJoinMicDialog;
import waitpanel.EntWaitPanelView;

public class LivePGCRoomFragment extends BasePGCRoomFragment implements EntHallSeatView, ReflectiveDispatcher,
        LoginCallback, IKeyboardHostFragment, View.OnClickListener, AnchorFollowManage.FollowChangeListener,
        ChatMessageListener {
    private InviteJoinMicDialog guideDialog;
    private PgcRoomDetail roomDetail2;
    private LocalActionReceiver customReceiver;
    protected BackAwareDialog backPressDialog;
    private EntUserInfoModel userInfoModel;
    private boolean dataLoaded;
    private String pendingPlayUrl;
    private GameComponentApi chatInput;
    private long lastEventTime;
    private NamingUser namingUser;
    protected CommonEntUserStatusSynRsp userStatusRsp;
    private boolean hasInitialized;
    private double diamondBalance;
    private FragmentHolders.Holder<EntHallUserManagerFragment> userManagerFragmentHolder;
    private boolean isInSeat = false;
    // Posted with a delay after the online user list arrives
    private final Runnable onlineUserDelayedTask = new Runnable() {
        @Override
        public void run() {
            LivePGCRoomFragment.onOnlineUserDelayElapsed(LivePGCRoomFragment.this);
        }
    };
    private boolean compactFlag = false;
    private boolean isFullMicWelcomeShown = false;


    /**
     * Progress dialog that records whether the user pressed back and which album request it is
     * tracking. The flag is set only after the superclass has handled the key.
     */
    protected static class BackAwareDialog extends DelayedProgressDialog {
        protected boolean backPressed;
        protected RoomAlbumRequest target;

        public BackAwareDialog(Context context) {
            super(context);
        }

        public boolean isDifferentTarget(RoomAlbumRequest t) {
            return target != t;
        }

        public boolean isBackPressed() {
            return backPressed;
        }

        public void setTarget(RoomAlbumRequest t) {
            target = t;
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            backPressed = true;
            if (BuildConfig.DEBUG) {
                Log.i("jkl_test", "onBackPressed");
            }
        }
    }

    @Override
    public void onAlertMessage(LiveAreaConfigList configList) {
        super.onAlertMessage(configList);
        try {
            IEntSeatPanelComponent seatPanelUi = (IEntSeatPanelComponent) findComponent("EntSeatPanelComponent");
            if (seatPanelUi != null) {
                seatPanelUi.sendContentTheme(configList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoticeMessage(CommonChatRoomNoticeMessage noticeMsg) {
        MessageType2 type = MessageType2.TYPE_COMMON_SYSTEM_NOTICE;
        // Both the URL and its text must be present to use the call-to-action type. Otherwise the
        // notice stays a plain system notice.
        if (!TextUtils.isEmpty(noticeMsg.url) && !TextUtils.isEmpty(noticeMsg.urlText)) {
            type = MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION;
        }
        CommonChatMessage message = ChatMessageBuilder.INSTANCE.buildMessage(type, noticeMsg);
        if (message != null) {
            onChatMessageAdded(message);
        }
    }

    @Override
    protected long getHostUidForReport() {
        return 0;
    }

    @Override
    public void onAudienceAwardShow(NewAudienceAwardInfo message) {
        if (canUpdateUi() && roomDetail2 != null) {
            LiveGiftReceiverView giftReceiverView = (HallGiftPanelComponent) this.findComponent("GiftPanelComponent");
            if (giftReceiverView != null) {
                giftReceiverView.showHostAward(
                        roomDetail2.getRoomId(), roomDetail2.roomUid, message);
            }
        }
    }

    @Override
    protected void onInviteResultMessage(CommonEntInviteResultMessage inviteResult) {
        // An empty reason shows no toast at all.
        if (canUpdateMyUi() && inviteResult != null && !TextUtils.isEmpty(inviteResult.reason)) {
            ToastUtil.showToast(inviteResult.reason);
        }
    }

    protected void resetPlayer() {
        // The IM connection is closed before the stream is muted.
        closeRoomImConnection();
        if (getStreamManager() != null) {
            getStreamManager().setMuted(true);
        }
    }

    public void showRoomAlbum(@Nullable final AlbumItem album, final int imgIndex, View view) {
        new ZalviDorManager.TraceBuilder()
                .click(46268)
                .put("currPage", "pgcRoom")
                .put("photoId", album != null ? String.valueOf(album.getId()) : "")
                .put("roomId", String.valueOf(getRoomId()))
                .putAll(LiveRoomInfoManager.getInstance().getRequestHeaders())
                .createTrace();
        try {
            SeatPanelBase<SeatPanelBase.SeatListener<EntSeatInfo>> seatPanelUI = getSeatPanel();
            // An empty seat panel ends the method before any request or dialog is created. If
            // reading the panel throws, the exception is only printed and the album is still
            // requested.
            if (seatPanelUI.isEmpty()) {
                ToastUtil.showFailToast("暂无数据");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only one album request runs at a time: while the progress dialog exists, further taps
        // are ignored. Both callbacks clear the field, which is what re-enables this method.
        if (backPressDialog != null) {
            return;
        }
        backPressDialog = new BackAwareDialog(mActivity);
        backPressDialog.showDelayed();
        final RoomAlbumRequest request = new RoomAlbumRequest();
        // The dialog remembers which request it belongs to, so a reply can be matched against the
        // request that is currently showing progress.
        backPressDialog.setTarget(request);
        request.requestAlbum(roomId, new ResultCallback<RoomAlbumRspData>() {
            @Override
            public void onSuccess(@Nullable RoomAlbumRspData albumRspData) {
                // A reply for a request the user backed out of, or one arriving after the view is
                // gone, is dropped before touching the dialog, so a stale response never opens the
                // album.
                if (handleBackPress(request) || !canUpdateUi()) return;
                if (backPressDialog != null) {
                    backPressDialog.dismissDialog();
                    backPressDialog = null;
                }
                if (albumRspData != null && !albumRspData.getAlbumList().isEmpty()) {
                    int index = imgIndex;
                    // An index of -1 means no particular photo was chosen: the album opens at the
                    // first item with no preselected album, and the last argument is false.
                    if (index == -1) {
                        index = 0;
                        showPhotoAlbum(null, albumRspData, index, false);
                    } else {
                        showPhotoAlbum(album, albumRspData, index, true);
                    }
                } else {
                    ToastUtil.showFailToast("暂无数据");
                }

            }

            @Override
            public void onError(int code, String message) {
                // The error path uses the same guard as success, so a cancelled or detached
                // request shows no toast.
                if (handleBackPress(request) || !canUpdateUi()) return;
                if (backPressDialog != null) {
                    backPressDialog.dismissDialog();
                    backPressDialog = null;
                }
                ToastUtil.showFailToast(message);
            }
        });
    }


    @Override
    public void onOnlineUsersReceived(CommonEntOnlineUserRsp onlineUsersReponse) {
        if (canUpdateUi()) {
            LiveCommonUtils2.LiveLog.logInfo("online-user: " + onlineUsersReponse);
            // The log above runs even when the response is null. Every update below requires a
            // non-null response.
            if (onlineUsersReponse != null) {
                LiveCommonUtils2.LiveLog.logInfo("online-user battle open?  " + onlineUsersReponse.isBattleOpen());
                refreshOnlineUserIds(onlineUsersReponse);
                onRoomModeChanged(onlineUsersReponse.mEntMode);
                updatePresideMode(onlineUsersReponse.mMicType);
                setAnchorUser(onlineUsersReponse.mRoomSponsor);
                try {
                    SeatPanelBase<SeatPanelBase.SeatListener<EntSeatInfo>> seatPanelUI = getSeatPanel();
                    seatPanelUI.onOnlineUsersReceived(onlineUsersReponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Deferred 800 ms so the seat panel, mode and anchor updates above are applied
                // before the delayed handler runs.
                TaskScheduler.postMainDelayed(onlineUserDelayedTask, 800L);
                HallGiftPanelComponent giftPanel = (HallGiftPanelComponent) findComponent("GiftPanelComponent");
                if (giftPanel != null) {
                    giftPanel.onOnlineUsers(onlineUsersReponse);
                }
                RoomModeSwitchView modeSwitchView = (RoomModeSwitchView) findComponent("EntChangeModeComponent");
                if (modeSwitchView != null) {
                    modeSwitchView.setHostMode(onlineUsersReponse.isBattleOpen());
                }
            }
        }
    }

    @Override
    public void onNewbieGuide(LiveNewbieGuideMsg newbieGuideMsg) {
        NewbieGuideManager.onGuideMsgReceived(getRoomBizType(), newbieGuideMsg);
        NewbieGuideListener component = (NewbieGuideListener) findComponent("NewbieGuideComponent");
        if (component != null) {
            component.onNewbieGiftReceived();
        }
    }

    @Override
    protected void onLoveInfo(CommonEntLoveInfoMessage loveInfo) {
        if (canUpdateMyUi() && loveInfo != null) {
            try {
                SeatPanelBase<SeatPanelBase.SeatListener<EntSeatInfo>> seatPanelUI = getSeatPanel();
                // The casts through Object allow the instanceof check against an interface that
                // the declared generic type does not include.
                if ((Object) seatPanelUI instanceof IEntSeatPanelComponent) {
                    ((IEntSeatPanelComponent) (Object) seatPanelUI).onReceiveLoveInfo(loveInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public HallGiftLoader getGiftPanelPreloader() {
        return GiftPanelLoader.getInstance(HallGiftLoader.class);
    }

    @Override
    public void onUserStatusSynced(CommonEntUserStatusSynRsp responseMsg) {
        if (canUpdateUi()) {
            // The change has to be computed before userStatusRsp is overwritten two lines below,
            // or it would always compare the new state with itself.
            boolean userStatusChange = isUserStatusChanged(responseMsg);
            // A null response is reported as status 0.
            GuideEvents.getInstance().setUserStatus(responseMsg != null ? responseMsg.mUserStatus : 0);
            this.userStatusRsp = responseMsg;
            updateHostTaskState(responseMsg);
            if (userStatusChange) {
                requestMoreMenuList();
                if (presenter != null && roomId > 0) {
                    ((EntHallRoomPresenter) presenter).onRoomClosed(roomId);
                }
            }
            if (responseMsg != null) {
                Logger.i("LivePGCRoomFragment", "onReceiveCurrentUserMicStatusSyncMessage: " + responseMsg.mUserStatus);
            }
            // Only status 1 counts as being in a seat. The panel and the mute branch below use the
            // normalized copy, not the raw response.
            isInSeat = responseMsg != null
                    && responseMsg.mUserStatus == 1;
            CommonEntUserStatusSynRsp normalizedInfo = CharmValueFormatter.normalizeStatus(responseMsg);
            try {
                SeatPanelBase<SeatPanelBase.SeatListener<EntSeatInfo>> seatPanelUI = getSeatPanel();
                seatPanelUI.onUserStatusSynced(normalizedInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The mute state is pushed to the bottom bar only for status 2. Mute type 0 is passed
            // on as true.
            if (normalizedInfo != null && normalizedInfo.mUserStatus == 2) {
                boolean mute = normalizedInfo.mMuteType == 0;
                LiveEntBottomView bottomView = (LiveEntBottomView) findComponent("BottomBarComponent");
                if (bottomView != null) {
                    bottomView.onMuteStateChanged(mute);
                }
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        BackgroundControl backgroundControl = (BackgroundControl) findComponent("RoomBackgroundComponent");
        if (backgroundControl != null) {
            backgroundControl.setDynamicUrl(msg);
        }
    }

    @Override
    public boolean isSlideEnabled() {
        // Sliding is allowed only while the last synced status is 2. Before any sync arrives,
        // userStatusRsp is null and sliding stays off.
        return userStatusRsp != null && userStatusRsp.mUserStatus == 2;
    }

    @Override
    public void onLiveStateCleared() {
        if (canUpdateUi()) {
            InputPanelComponent inputPanel = (InputPanelComponent) findComponent("InputPanelComponent");
            if (inputPanel != null) {
                inputPanel.clearInput();
            }
            NewbieGuideListener newbieGuideListener = (NewbieGuideListener) findComponent("NewbieGuideComponent");
            if (newbieGuideListener != null) {
                newbieGuideListener.clearEmojiGuideTask();
            }
        }
    }

    @Override
    protected void onLovePair(CommonEntLovePairRsp lovePairRsp) {
        if (canUpdateMyUi() && lovePairRsp != null) {
            LovePairPanelView panelView = (LovePairPanelView) findComponent("EntLovePairPanelComponent");
            if (panelView != null) {
                panelView.onPairResult(lovePairRsp);
            }
        }
    }

    @Override
    protected EntHallRoomPresenter createPresenter() {
        return new EntHallRoomPresenter(this, chatManager);
    }

    @Override
    public void onMicUsersUpdated(List<CommonEntMicUser> list) {
        if (canUpdateUi()) {
            LiveCommonUtils2.LiveLog.logInfo("abc onMicWaitDataChanged in roomFragment: " + list);
            WaitUserListener prewsideWaitComp = (WaitUserListener) findComponent("PresideWaitOperationComponent");
            if (prewsideWaitComp != null) {
                prewsideWaitComp.onMicUsersUpdated(true, list);
            }
        }
    }

    @Override
    public void onSkinUpdate(CommonChatRoomSkinUpdateMessage message) {
        // A skin message for another room, or one arriving before the room detail is loaded, is
        // ignored.
        if (canUpdateUi() && message != null && roomDetail2 != null && message.roomId == roomId) {
            roomDetail2.bgImagePath = message.bgUrl;
            refreshRoomBackground();
        }
    }

    @Override
    public void onStreamUrlChanged(String streamUrl) {
        if (!canUpdateUi()) {
            return;
        }
        // Input components are synced 500 ms later rather than at once. The lambda captures the
        // URL given now, so a later change posts its own task.
        TaskScheduler.postMainDelayed(() -> syncInputComponents(streamUrl), 500L);
    }

    @Override
    protected void onObjectEvent(Object object) {
        PgcLog.logWithFlag("onReceivedRoomPkMessage " + object, false);
        EventCallback callback = (EventCallback) findComponent("RoomPkComponent");
        if (callback != null) {
            callback.onEvent(object);
        }
    }

    public void setInputText(String content) {
        InputPanelComponent inputPanel = (InputPanelComponent) findComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.setText(content);
        }
    }

    @Override
    public void onWarning(CommonChatRoomWarningMessage message) {
        CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.buildMessage(MessageType2.TYPE_COMMON_SYSTEM_WARNING, message);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void dismissProgress() {
        if (canUpdateUi()) {
            showRetryDialog("播放出错，是否重试？", () -> notifyPresenterRoom());
        }
    }

    @Override
    public void onBusinessMessage(CommonBusinessMsg wrapper) {
        super.onBusinessMessage(wrapper);
        // Only business type 2 raises the vote overlay. A null type is skipped.
        if (wrapper.getType() != null && wrapper.getType().intValue() == 2) {
            OverlayCallback callback = (OverlayCallback) findComponent("ZenmeRelComponent");
            if (callback != null) {
                callback.onOverlayShow();
            }
        }
    }

    @Override
    protected int getRankPopOffset() {
        return 0;
    }

    @Override
    public boolean isFullscreenMode() {
        LivePrivateChatComponent chat = (LivePrivateChatComponent) this.findComponent("PrivateChatComponent");
        return chat != null && chat.isChatPanelShowing();
    }

    public void setChatListVisible(boolean isShowing) {
        ChatView chatView = (ChatView) findComponent("ChatListComponent");
        if (chatView != null) {
            chatView.updateCollectState(isShowing);
        }
    }

    @Override
    public void onBottomButtonNotify(CommonChatRoomNotifyBottomButtonMsg buttonMessage) {
        super.onBottomButtonNotify(buttonMessage);
        requestMoreMenuList();
        requestInteractiveGameList();
    }

    @Override
    public void setNoticeText(String content) {
        InputPanelComponent inputPanel = (InputPanelComponent) findComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.clearInput();
            inputPanel.insertText(content, " ");
        }
    }

    @Override
    public boolean canHandleType(int type) {
        ChatMessageListView listView = (ChatMessageListView) findComponent("ChatListComponent");
        // With no chat list component the answer defaults to true. Otherwise the list decides,
        // through its scroll result.
        return listView == null || listView.scrollByDirection(type);
    }

    @Override
    protected int getRankPopType() {
        return 1;
    }

    @Override
    protected void cleanupOnRoomStatusChange() {
        super.cleanupOnRoomStatusChange();
        // Stream state is reset and the stream muted before the music player and gift loader are
        // released, and the seat state is set to not seated.
        StreamStateManager.reset();
        if (getStreamManager() != null) {
            getStreamManager().setMuted(true);
        }
        releaseMusicPlayer();
        onSeatStateChanged(false);
        releaseHallGiftLoader();
    }

    @Override
    protected void showHallPlayer() {
        // Nothing here runs once dataLoaded is true.
        if (!dataLoaded) {
            // If the mic is open and a stream is already playing, playback is left untouched.
            if (isMicOpened() && getStreamManager() != null && getStreamManager().isPlaying()) {
                LiveCommonUtils2.LiveLog.logInfo("StreamPlay  isPlayThisRoomStream return ");
                return;
            }
            LiveCommonUtils2.LiveLog.logInfo("StreamPlay  not playThisRoomStream");
            pauseOnRoomSwitch();
            // Users with seat permission stop here: background playback is paused and the hall
            // stream is not started.
            if (hasSeatPermission()) {
                LivePlayHelper.pausePlayback(mContext);
                return;
            }
            // Playback starts only when the loaded detail belongs to the current room, so a detail
            // left over from a previous room cannot start its stream.
            if (roomDetail2 == null || roomDetail2.getRoomId() != roomId) {
                return;
            }
            // Without a pending URL, the presenter gets onUserKicked instead of startPlay.
            if (TextUtils.isEmpty(pendingPlayUrl)) {
                if (presenter != null) {
                    ((EntHallRoomPresenter) presenter).onUserKicked(roomId);
                }
            } else {
                if (presenter != null) {
                    ((EntHallRoomPresenter) presenter).startPlay(pendingPlayUrl);
                }
            }
        }
    }

    public void setAnchorUser(NamingUser mobileUser) {
        namingUser = mobileUser;
        // With no anchor user, uid 0 is passed to the header, which clears the fans target.
        long toUid = mobileUser != null ? mobileUser.userId : 0;
        FansEventListener headerComp = (FansEventListener) findComponent("LamiaHeaderComponent");
        if (headerComp != null) {
            headerComp.onFansUserIdChanged(toUid);
        }
    }

    @Override
    public void onRelationBindUser(LiveRelationBindUserMsg relationBindUserMsg) {
        super.onRelationBindUser(relationBindUserMsg);
        ChatListGuidePresenter component = (ChatListGuidePresenter) findComponent("ChatListGuideComponent");
        if (component != null) {
            component.addRelationBindGuide(relationBindUserMsg);
        }
    }

    @Override
    public void resumeHallPlayer() {
        if (!dataLoaded && getStreamManager() != null) {
            getStreamManager().resumePlayback();
        }
    }

    public void setFavorited(boolean isFav) {
        TimedRedPacketListener packetListener = (TimedRedPacketListener) findComponent("RedPackComponent");
        if (packetListener != null) {
            packetListener.onFollowRoomChanged(isFav);
        }
        if (isFav && userInfoModel != null && userInfoModel.getFansClubInfo() != null) {
            // roomDetail2 is dereferenced without a null check in this condition. Fans-club codes
            // -1 and 1 both suppress the primary guide.
            if (!hasSeatPermission() && roomDetail2.getRoomUid() != UserInfoManager.getUid2()
                    && userInfoModel.getFansClubInfo().getCode() != -1
                    && userInfoModel.getFansClubInfo().getCode() != 1) {
                ChatListGuidePresenter guidePresenter = (ChatListGuidePresenter) findComponent("ChatListGuideComponent");
                if (guidePresenter != null) {
                    guidePresenter.addPrimaryGuide();
                }
            }
        }
        // The notification reminder is shown only when the user follows and notifications are
        // turned off.
        if (isFav && !DeviceUtil.areNotificationsEnabled2(mContext)) {
            showMessageReminder();
        }
        if (userInfoModel != null) {
            userInfoModel.setHasFavorited(isFav);
        }
        traceBaseAttributes();
    }

    @Override
    public void onChatMessageAdded(CommonChatMessage message) {
        super.onChatMessageAdded(message);
        if (canUpdateUi()) {
            // Only gifts sent by the current user trigger the follow guide. A gift with no
            // receiver still calls checkFollowGuide, with an empty list.
            if (message != null && message.mSender != null && message.mSender.mUid == UserInfoManager.getUid2()) {
                if (message.mGiftAttachInfo != null && message.itemViewType == MessageType2.TYPE_COMMON_GIFT) {
                    List<CommonChatUser> userList = new ArrayList<>();
                    if (message.mReceiver != null) {
                        userList.add(message.mReceiver);
                    }
                    checkFollowGuide(userList);
                }
            }
            // The message is shown in the list only while the UI can update, even though the
            // superclass has already processed it.
            ChatMessageListView chatMessageListView = (ChatMessageListView) findComponent("ChatListComponent");
            if (chatMessageListView != null) {
                chatMessageListView.showMessage(message);
            }
        }
    }

    @Override
    public void onRankUpdate(CommonChatRoomRankMessage rank) {
        FansEventListener fansHeader = (FansEventListener) findComponent("LamiaHeaderComponent");
        if (fansHeader != null) {
            fansHeader.onFansLevelChanged(rank.getRank());
        }
    }

    @Override
    public void onRoomStateChanged(int state) {
    }

    public void followAnchor() {
        // A logged-out user is sent to login and the follow is not retried afterwards. The network
        // check is a second early exit.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(getContext());
        if (!isNetworkConnected) {
            ToastUtil.showToast(R.string.host_network_error);
            return;
        }
        LiveRoomApi.postFollowState(true, getRoomId(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean object) {
                // The broadcast and guide removal happen only on an explicit true. A null or false
                // result produces no feedback at all.
                if (object != null && object) {
                    ToastManager2.showPlainText("关注成功");
                    Intent intent = new Intent("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE");
                    intent.putExtra("live_ent_favorite", true);
                    BroadcastUtil.sendBroadcast(intent);
                    ChatListGuideCallback mvpComponent = (ChatListGuideCallback) findComponent("ChatListGuideComponent");
                    if (mvpComponent != null) {
                        mvpComponent.onBindRemoved();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
            }
        });
    }

    @Override
    public void onWelcomeUser(CommonWelcomeUserMessage message) {
        if (canUpdateMyUi()) {
            CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.buildMessage(MessageType2.TYPE_COMMON_WELCOME, message);
            if (chatMessage != null) {
                onChatMessageAdded(chatMessage);
            }
        }
    }

    @Override
    public boolean isAudioOnly() {
        GameComponentApi chatInput = this.chatInput;
        // Audio-only mode holds only while the game component exists and reports the player as in
        // a game.
        return chatInput != null && chatInput.isPlayerInGame();
    }

    @Override
    protected EntComponentHost getComponentHost() {
        return (EntComponentHost) super.getComponentHost();
    }

    @Override
    public void onOnlineUserList(CommonChatRoomOnlineUserListMsg listMessage) {
        super.onOnlineUserList(listMessage);
        if (listMessage != null) {
            if (roomDetail2 != null) {
                // The online count is copied into the room detail only once the detail has been
                // loaded.
                roomDetail2.onlineCount = listMessage.onlineCount;
            }
        }
    }

    @Override
    public void onSeatsRefreshed() {
        if (canUpdateUi() && userInfoModel != null) {
            EntWaitPanelView waitPanelView = (EntWaitPanelView) findComponent("EntWaitPanelComponent");
            if (waitPanelView != null) {
                waitPanelView.setRoleType(userInfoModel.getStreamRoleType());
                waitPanelView.refresh();
            }
        }
    }

    @Override
    public void onFansRankRefresh(CommonChatRoomFansRankMessage message) {
        super.onFansRankRefresh(message);
        FansEventListener fansHeader = (FansEventListener) findComponent("LamiaHeaderComponent");
        if (fansHeader != null) {
            fansHeader.onFansRankMessage(message);
        }
    }
}
