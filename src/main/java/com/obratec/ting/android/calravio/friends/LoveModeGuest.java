/*
 * Runs the guest side of a seat-based love mode in a live chat room. It turns seat taps into gift,
 * mic-queue or seat-operation dialogs, reacts to status and queue pushes from LoveModeManager, and
 * joins the audio stream through StreamStateManager. showLoading registers the room listener and
 * the side-info callback, onStart starts the periodic syncs, onStop and hideLoading stop them, and
 * release unregisters and clears the dialog, view and listener references. A status push with code
 * 2 calls joinRoom with the mic info saved by an earlier onMicInfoChanged, and its flags then set
 * the stream mute and the stored muteType. Local sound levels and received side-info messages
 * reach roomListener on the main thread.
 */
package com.obratec.ting.android.calravio.friends;

import LOVE.Base.UserStatus;

import live.audience.presenter.FriendsMicPresenter;
import live.audience.presenter.DialogView;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.PermissionUtil;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.fragment.love.BaseLoveSeatListener;
import com.obratec.ting.android.calravio.fragment.love.LoveSeatListener;
import com.obratec.ting.android.calravio.giftModule.dialog.FriendsGiftDialog;
import com.obratec.ting.android.calravio.view.dialog.LoveChooseDialog;
import com.obratec.ting.android.calravio.view.dialog.SeatOperationDialog;
import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.impl.zego.data.ZegoJoinRoomConfig;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.livechat.MicController;
import app.livechat.LoveModeManager;
import app.livechat.FriendsModeUIManager;
import app.live.mode.RoomModeManager;
import app.config3.SchemeConfig;
import app.stats2.ToastUtil;
import app.async.TaskScheduler;
import app.support2.JsonUtils;
import app.chatroom3.CountData;
import app.chatroom3.RoomInfoRsp;
import chatroom.UserStatusRsp;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.ChatUserInfo;

import live.source.PlayInfoSource;
import live.room.view.LiveSeatView;
import live.room.view.LiveChatView;

import stream.GuideEvents;
import stream.StreamStateManager;

import publish.PublishController;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the FriendsMicPresenter and as a PublishController side-info listener; showLoading
 * adds it as a publish callback and release removes it.
 */
public class LoveModeGuest implements FriendsMicPresenter, PublishController.MediaSideInfoListener<LiveMediaSideInfo> {
    public final String tag = "LiveMakeFriendsGuest";
    private Context context;
    /**
     * Created fresh by showSeatPanel; onMicOn dismisses and drops it only while it is showing.
     */
    private SeatOperationDialog seatDialog;
    private LiveSeatView chatRoom;
    private LoveChooseDialog chooseDialog;
    /**
     * Weak so the queue dialog is not held here after it closes; hasFriendsDialog checks both the
     * reference and its target before each use.
     */
    private WeakReference<DialogView> friendsDialogRef;
    /**
     * -1 means no status accepted yet, or a reset by hideLoading or onRoomModeQueried;
     * sendSoundLevel publishes nothing while it is -1, otherwise it holds rsp.status from the last
     * accepted push.
     */
    private int userStatus = -1;
    /**
     * Last flags value from an accepted status push; 0 leads to setMuted(true) in applyMuteType
     * and onJoinRoom, and createSeatDialog passes it to setMicEnabled.
     */
    private int muteType = 0;
    /**
     * Set by onMicInfoChanged and read by joinRoom; release does not clear it.
     */
    private FriendsMicInfoWrapper micInfo;
    private BaseLoveSeatListener modeView;
    @Nullable
    private List<Integer> modeList;
    /**
     * Registered with LoveModeManager in showLoading; release removes it and sets it to null,
     * which also stops side-info forwarding.
     */
    private FriendsModeHelper.FriendsMicListener roomListener = new FriendsModeHelper.FriendsMicListener() {
        @Override
        public boolean isActive() {
            // Active means MicController reports stopped; stop() is called in handleUserStatus for
            // code 2, in onJoinRoom and for room info level 2.
            return MicController.getInstance().isStopped();
        }

        @Override
        protected LiveChatView getView() {
            return chatRoom;
        }

        @Override
        protected Context getContext() {
            return FriendsModeHelper.getContextOrTopActivity(LoveModeGuest.this.context);
        }

        @Override
        protected void dismissLoveResultDialog() {
            super.dismissLoveResultDialog();
            // Closing the result dialog also closes the choose, queue and seat dialogs through
            // onMicOn.
            LoveModeGuest.this.onMicOn();
        }

        @Override
        public void onRoomStatus(CountData countData) {
            if (chatRoom == null) {
                FriendsModeHelper.logError("onLoveTimeStarted can't show choose dialog, because of null mChatRoomFragment !");
            } else {
                // Drops the previously chosen lover at the start of each round, whether or not the
                // choose dialog is shown.
                SeatStateModel.releaseMyLoverInfo();
                if (isActive() && chatRoom.canChooseLover()) {
                    // Must run before chooseDialog is assigned, because it calls onMicOn, which
                    // would otherwise dismiss and null the new dialog.
                    dismissLoveResultDialog();
                    // The dialog gets a new ArrayList built from the view's seat list.
                    chooseDialog = new LoveChooseDialog(LoveModeGuest.this.context)
                            .setSeats(new ArrayList<>(chatRoom.getSeatList()))
                            .setListener(new LoveChooseDialog.OnLoverChosenListener() {
                                @Override
                                public void onLoverChosen(SeatStateModel seat) {
                                    chatRoom.chooseLover(seat);
                                }
                            });
                    chooseDialog.show();
                } else {
                    // Shown instead of the dialog when the guest is not active or the view
                    // disallows choosing.
                    ToastUtil.showToast("嘉宾开始互相选择心动对象…");
                }
            }
        }

        @Override
        public void onMicChange(UserStatusRsp rsp) {
            // Ignores failed responses and those that checkTimeStamp rejects for the "user-status"
            // key, which onLoveResult shares.
            if (rsp.mResultCode == 0 && FriendsModeHelper.checkTimeStamp("user-status", rsp.mTimeStamp)) {
                userStatus = rsp.status;
                MicController.getInstance().updateMicNo(rsp.status);
                // handleUserStatus receives rsp.code, not rsp.status, and returns true only for
                // code 2, so mute flags apply only then; for example, code 1 pauses MicController
                // and leaves muteType unchanged.
                if (LoveModeGuest.this.handleUserStatus(rsp.code, rsp.message)) {
                    LoveModeGuest.this.applyMuteType(rsp.flags);
                }
            }

        }

        @Override
        public void onMicStatus(boolean result, String msg) {
            if (result) {
                // A success with no choose dialog open is ignored.
                if (chooseDialog == null) {
                    return;
                }
                chooseDialog.confirmSelection();
            } else {
                ToastUtil.showFailToast(FriendsModeHelper.firstNonEmpty(msg, "操作失败，请稍后重试"));
            }

        }

        @Override
        public void onMicInfoChanged(boolean result, RoomInfoRsp data, FriendsMicInfoWrapper micInfo, String msg) {
            if (result) {
                // Own-status sync starts on any successful reply, even when micInfo turns out to
                // be null.
                LoveModeManager.getInstance().startSyncMyStatus();
                if (micInfo == null) {
                    FriendsModeHelper.logFriends("onRequestMicResult, userStatus is null!!!!!!!!!");
                    ToastUtil.showToast("");
                    return;
                }

                // Level 2 stops MicController right away, as handleUserStatus does for code 2.
                if (data.level == 2) {
                    MicController.getInstance().stop();
                }

                // Saved for joinRoom, which reads the app id, key, user id, channel and stream id
                // from it.
                LoveModeGuest.this.micInfo = micInfo;
                if (hasFriendsDialog()) {
                    friendsDialogRef.get().onResult(true, micInfo.status, null);
                }
            } else if (hasFriendsDialog()) {
                // A failed request reports offline status to the queue dialog along with the
                // server message or a fallback text.
                friendsDialogRef.get().onResult(false, UserStatus.USER_STATUS_OFFLINE.getValue(), FriendsModeHelper.firstNonEmpty(msg, "申请连麦失败，请稍后重试"));
            }

        }

        @Override
        public void onLoveResult(boolean result, UserStatusRsp rsp) {
            if (result && FriendsModeHelper.checkTimeStamp("user-status", rsp.mTimeStamp)) {
                userStatus = rsp.status;
                MicController.getInstance().updateMicNo(rsp.status);
                if (LoveModeGuest.this.handleUserStatus(rsp.code, rsp.message)) {
                    LoveModeGuest.this.applyMuteType(rsp.flags);
                }
            }
        }

        @Override
        public void onMicQueueUpdate(boolean result, OnlineUsersRsp rsp) {
            // A null response only cancels the open queue dialog and leaves the mic list
            // untouched.
            if (rsp == null) {
                if (hasFriendsDialog()) {
                    friendsDialogRef.get().onCancel();
                }
            } else if (FriendsModeHelper.checkTimeStamp("wait-user-list", rsp.mTimeStamp)) {
                MicController.getInstance().notifyMicList(rsp.users);
                // The list is still pushed to MicController when result is false; only the dialog
                // is cancelled.
                if (hasFriendsDialog() && !result && hasFriendsDialog()) {
                    friendsDialogRef.get().onCancel();
                }
            }

        }

        @Override
        public void onRank(OnlineUsersRsp rsp) {
            FriendsModeHelper.logFriends("onSyncWaitUserResult size: " + (rsp.users == null ? 0 : rsp.users.size()));
            if (FriendsModeHelper.checkTimeStamp("wait-user-list", rsp.mTimeStamp)) {
                MicController.getInstance().notifyMicList(rsp.users);
                // The list is pushed first, then the dialog is cancelled when the result code is
                // nonzero.
                if (hasFriendsDialog() && rsp.mResultCode != 0 && hasFriendsDialog()) {
                    friendsDialogRef.get().onCancel();

                }
            }

        }
    };

    /**
     * Actions from the seat operation dialog; the uid arguments are ignored and each action maps
     * to one LoveModeManager call.
     */
    private SeatOperationDialog.SeatActionListener seatListener = new FriendsModeHelper.EmptyMicCallback() {
        @Override
        public void closeUserMic(long uid) {
            // Passes true for close and false for open.
            LoveModeManager.getInstance().switchLoveMode(true);
        }

        @Override
        public void openUserMic(long uid) {
            LoveModeManager.getInstance().switchLoveMode(false);

        }

        @Override
        public void leaveMic() {
            LoveModeManager.getInstance().exitLoveMode();
        }
    };

    public LoveModeGuest(Context context) {
        this.context = context;
    }

    /**
     * Operation type 4 and the current muteType are fixed at creation, so an open dialog keeps the
     * mic state it was built with.
     */
    private SeatOperationDialog createSeatDialog() {
        SeatOperationDialog seatOperationDialog = new SeatOperationDialog(context);
        seatOperationDialog.setOperationType(4);
        seatOperationDialog.setActionListener(seatListener);
        seatOperationDialog.setMicEnabled(muteType);
        return seatOperationDialog;
    }

    /**
     * Called only from handleUserStatus for code 2 when no room is joined; a null micInfo or a
     * non-numeric userID throws inside the try, is only printed, and leaves the stream unjoined.
     */
    private void joinRoom() {
        try {
            FriendsMicInfoWrapper micInfo = this.micInfo;
            final String appId = micInfo.appId;
            // The stored key passes through decryptSignKey, and ISO-8859-1 maps each byte to one
            // char, so the bytes go into the String unchanged.
            final String appKey = new String(ZegoRoomInfo.decryptSignKey(micInfo.appKey), Charset.forName("ISO-8859-1"));
            final long uid = Long.parseLong(micInfo.userID);
            ZegoJoinRoomConfig joinConfig = new ZegoJoinRoomConfig();
            joinConfig.setRoomId(micInfo.channelName);
            joinConfig.setStreamId(micInfo.streamId);
            // Joins as AUDIENCE with the same user id string that was parsed into uid for init.
            joinConfig.setRole(Role.AUDIENCE);
            joinConfig.setUserId(micInfo.userID);
            // SDK init and the join run only after record permission is granted, and the join runs
            // only after init succeeds.
            PermissionUtil.checkRecordPermission(new IMainFunctionAction.PermissionCallback() {
                @Override
                public void onGranted() {
                    StreamStateManager.getInstance(LoveModeGuest.this.context).init(appId, appKey, 1, uid, new StreamStateManager.InitCallback() {
                        @Override
                        public void onSuccess() {
                            StreamStateManager.getInstance(LoveModeGuest.this.context).joinRoom(joinConfig, true);
                        }

                        @Override
                        public void onError(int errorCode, String errorDesc) {
                            Logger.i("LiveMakeFriendsGuest", "handleJoinRoom, init error, errorCode");
                        }
                    });
                }

                @Override
                public void onDenied(Map<String, Integer> result) {
                    // On denial, love mode is left and MicController restarts, undoing the stop
                    // done in handleUserStatus.
                    ToastUtil.showFailToast("未获取到录音权限，无法连麦");
                    LoveModeManager.getInstance().exitLoveMode();
                    MicController.getInstance().start();
                }
            });
            // The event listener is set right after the permission request rather than in its
            // callback, so it is in place whichever way the request ends.
            StreamStateManager.getInstance(this.context).setListener(new StreamStateManager.ZegoEventListener() {
                @Override
                public void onJoinRoom() {
                    // Once in the room, MicController stops and the stream mute follows muteType,
                    // where 0 means muted.
                    MicController.getInstance().stop();
                    StreamStateManager.getInstance(LoveModeGuest.this.context).setMuted(muteType == 0);
                }

                @Override
                public void onKickOut() {
                    // A kick-out releases the shared StreamStateManager instance.
                    StreamStateManager.release();
                }

                @Override
                public void onLeaveRoom() {
                }

                @Override
                public void onCaptureSoundLevel(int level) {
                    // Each capture level becomes a type 1 side-info message for this user; see
                    // sendSoundLevel.
                    LoveModeGuest.this.sendSoundLevel(level);
                }

                @Override
                public void onReconnect() {
                }

                @Override
                public void onDisconnect() {
                }

                @Override
                public void onStreamReady() {
                }

                @Override
                public void onMessage(String message) {
                    if (LoveModeGuest.this.roomListener != null) {
                        // Messages that fail to parse or are not type 1 are dropped; accepted ones
                        // are posted to the main thread.
                        final LiveMediaSideInfo info = JsonUtils.fromJson(message, LiveMediaSideInfo.class);
                        if (info != null && info.getType() == 1) {
                            TaskScheduler.runOnMain(() -> {
                                handleSideInfo(info);
                            });
                        }

                    }
                }

                private void handleSideInfo(LiveMediaSideInfo info) {
                    // Checked again on the main thread because release may null the listener after
                    // the message was posted.
                    if (LoveModeGuest.this.roomListener != null) {
                        LoveModeGuest.this.roomListener.onMediaSideInfo(info.getContent());
                    }

                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Main-thread end of onRecMediaSideInfo; it rechecks the listener for the same reason as
     * handleSideInfo.
     */
    private void notifySideInfo(LiveMediaSideInfo info) {
        if (this.roomListener != null) {
            this.roomListener.onMediaSideInfo(info.getContent());
        }

    }

    private boolean hasFriendsDialog() {
        return friendsDialogRef != null && friendsDialogRef.get() != null;
    }

    // Publishes the local capture sound level as stream side info
    private void sendSoundLevel(int level) {
        // Sent only once a status has been accepted; hideLoading and leaving mode 2 reset
        // userStatus to -1, which stops the sending.
        if (this.userStatus != -1) {
            LiveMediaSideInfo info = new LiveMediaSideInfo();
            info.setType(1);
            info.setContent(new LiveMediaSideInfo.MediaSideInfoContent(level, UserInfoManager.getUid2()));
            // Takes the same path as received side info, so the local level is shown only while
            // mode 2 is active.
            this.onRecMediaSideInfo(info);
        }
    }

    @Override
    public BaseLoveSeatListener getMicFragment() {
        // Built once and kept until release.
        if (modeView == null) {
            modeView = new LoveSeatListener() {
                @Override
                public void onSeatTap() {
                    showFriendsDialog();
                }

                @Override
                public void onSeatClick(SeatStateModel model) {

                    if (model != null) {
                        Logger.i("LiveMakeFriendsGuest", " onSeatClick " + model.position);
                        // The click trace carries the seat user's uid and the live room parameters
                        // and is recorded before any check, so locked seats are traced too.
                        new ZalviDorManager.TraceBuilder()
                                .click(33478)
                                .put("uid", String.valueOf(model.getOnlineUserUid()))
                                .put("currPage", "liveRoom")
                                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                                .createTrace();
                        // Locked seats stop here, occupied seats open the gift dialog, and only
                        // empty seats reach the queue check.
                        if (model.isLocked) {
                            ToastUtil.showToast("此麦位已锁定");
                            return;
                        }
                        if (!model.isNobody()) {
                            showGiftDialog(model.mOnlineUser);
                            FriendsModeHelper.FriendsLogHelper.logSeatOnlineUser(model);
                            return;
                        }
                        // Taps on empty seats do nothing while active, that is while MicController
                        // is stopped.
                        if (roomListener == null || !roomListener.isActive()) {
                            // With no view or a closed seat the queue dialog opens; an open seat
                            // shows a toast instead.
                            if (chatRoom == null || !chatRoom.isSeatOpen()) {
                                showFriendsDialog();
                                FriendsModeHelper.FriendsLogHelper.logSeatMic(model);

                            } else {
                                ToastUtil.showToast("直播间不支持与自己连麦哦");
                            }
                        }
                    }
                }

                @Override
                public void onSeatDismiss() {
                    showSeatPanel();
                }

                @Override
                public void onSeatLongClick(SeatStateModel model) {
                    // In debug builds each long press toggles the UI manager flag.
                    if (SchemeConfig.isDebug) {
                        FriendsModeUIManager.enabled = !FriendsModeUIManager.enabled;
                    }

                    // Only users with a nonzero uid and a non-empty nickname are passed on, as a
                    // new CommonChatUser holding those two fields.
                    if (chatRoom != null && model != null && model.mOnlineUser != null && model.mOnlineUser.mUid != 0 && !TextUtils.isEmpty(model.mOnlineUser.mNickname)) {
                        CommonChatUser user = new CommonChatUser();
                        user.mUid = model.mOnlineUser.mUid;
                        user.mNickname = model.mOnlineUser.mNickname;
                        chatRoom.onUserEnter(user);
                    }
                }
            };
        }
        return modeView;
    }

    @Override
    public void onRoomModeQueried(CommonChatQueryRoomModeRsp rsp) {
        // modeList still holds the previous query here, so this branch runs when mode 2 was in the
        // last list and is no longer active; for example, previous [1, 2] with mode 2 now inactive
        // exits love mode, while a null previous list takes the else branch.
        if (this.modeList != null && this.modeList.contains(2) && !RoomModeManager.isMode2Active()) {
            LoveModeManager.getInstance().exitLoveMode();
            MicController.getInstance().start();
            MicController.getInstance().reset(true);
            userStatus = -1;
        } else {
            detachChatRoom();
        }

        // Seats are released after every query, whichever branch ran.
        if (this.chatRoom != null) {
            this.chatRoom.releaseSeats();
        }

        // Stored after the comparison, so the next query compares against this one.
        this.modeList = rsp.mModeList;
        // Closes any love-mode dialogs held here.
        onMicOn();

    }

    /**
     * Registers the view as a MicController listener; onStart, the mode query and applyMuteType
     * all call it.
     */
    private void detachChatRoom() {
        if (chatRoom != null) {
            MicController.getInstance().addListener(chatRoom);
        }
    }

    @Override
    public void showLoading() {
        // Paired with clearListeners in release.
        LoveModeManager.getInstance().registerListener(roomListener);

        // Needs both the view and its seat controller; without them this object is not added as a
        // publish callback.
        if (chatRoom != null && chatRoom.getSeatController() != null) {
            chatRoom.getSeatController().getPublishController().addCallback(this);
        }
    }

    @Override
    public void hideLoading() {
        // Stops the same three syncs as onStop, then restarts and resets MicController and clears
        // userStatus.
        LoveModeManager.getInstance().stopOnlineUserSync();
        LoveModeManager.getInstance().stopWaitUserSync();
        LoveModeManager.getInstance().stopMyStatusSync();
        MicController.getInstance().start();
        MicController.getInstance().reset(true);
        userStatus = -1;
    }

    @Override
    public FriendsMicInfoWrapper getMicInfo() {
        return micInfo;
    }

    @Override
    public void onMicOn() {
        // Dismisses and drops every love-mode dialog held here; the seat dialog is dismissed only
        // if it is still showing.
        if (chooseDialog != null) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        if (hasFriendsDialog()) {
            friendsDialogRef.get().dismiss();
            friendsDialogRef = null;
        }

        if (seatDialog != null && seatDialog.isShowing()) {
            seatDialog.dismiss();
            seatDialog = null;
        }
    }

    @Override
    public void onMicOff() {
        // Seat info is requested only with record permission; denial just shows a toast.
        PermissionUtil.checkRecordPermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                LoveModeManager.getInstance().requestSeatInfoDefault();
            }

            @Override
            public void onDenied(Map<String, Integer> result) {
                ToastUtil.showFailToast("未获取到录音权限，无法申请上麦");
            }
        });
    }

    private void applyMuteType(int muteType) {
        FriendsModeHelper.logFriends("updateMuteType ---- " + muteType);
        // Flag 0 mutes the stream; the stored value is updated last, after MicController has been
        // notified.
        StreamStateManager.getInstance(context).setMuted(muteType == 0);
        detachChatRoom();
        MicController.getInstance().notifyVolume(muteType);
        this.muteType = muteType;
    }

    /**
     * A new dialog each time, so it reflects the current muteType.
     */
    private void showSeatPanel() {
        seatDialog = createSeatDialog();
        seatDialog.show();
    }

    private boolean handleUserStatus(int userStatus, String message) {
        // The code is reported to GuideEvents before any branch runs.
        GuideEvents.getInstance().onUserStatus(userStatus);
        switch (userStatus) {
            // Code 2 stops MicController and, if the stream room is not yet joined, shows the
            // message and joins; returning true lets the caller apply the mute flags.
            case 2:
                MicController.getInstance().stop();
                if (!StreamStateManager.getInstance(context).isRoomJoined()) {
                    FriendsModeHelper.showToast(message);
                    joinRoom();
                }
                return true;
            // Code 1 pauses MicController and shows no toast.
            case 1:
                MicController.getInstance().pause();
                break;
            // Any other code restarts MicController and shows the server message.
            default:
                FriendsModeHelper.logFriends("onSyncUserStatusResult 断开连麦------- ");
                MicController.getInstance().start();
                FriendsModeHelper.showToast(message);
                break;

        }
        return false;
    }

    @Override
    public void onRecMediaSideInfo(LiveMediaSideInfo info) {
        // Forwards only type 1 info while mode 2 is active, posting the work to the main thread
        // before it reaches roomListener.
        if (this.roomListener != null && RoomModeManager.isMode2Active() && info != null && info.getType() == 1) {
            TaskScheduler.runOnMain(() -> notifySideInfo(info));
        }
    }

    @Override
    public void onStart() {
        // Nothing starts unless mode 2 is active.
        if (RoomModeManager.isMode2Active()) {
            FriendsModeUIManager.getInstance().timeCalibrated = false;
            // Seat info and own-status sync are requested only when MicController is stopped; the
            // queue and online-user syncs start either way.
            if (MicController.getInstance().isStopped()) {
                LoveModeManager.getInstance().requestSeatInfoDefault();
                LoveModeManager.getInstance().startSyncMyStatus();
            }

            LoveModeManager.getInstance().startSyncWaitUser();
            LoveModeManager.getInstance().startSyncOnlineUser();
            detachChatRoom();
        }

    }


    @Override
    public void bindChatRoom(LiveSeatView chatRoomView) {
        // Most methods skip their work while the view is null, so it must be bound before seat
        // taps and dialogs do anything.
        this.chatRoom = chatRoomView;
    }

    public void showGiftDialog(final ChatUserInfo onlineUser) {
        if (chatRoom != null) {
            if (onlineUser == null) {
                FriendsModeHelper.logError("showGiftDialog, onlineUser is null!!");
            } else {
                // The cast expects createGiftDialog with type 2 to return a FriendsGiftDialog.
                final FriendsGiftDialog giftDialog = (FriendsGiftDialog) chatRoom.createGiftDialog(2, onlineUser.mUid);
                // Adapts the seat user for the dialog: getDuration returns the uid, getName
                // returns the nickname, and reset closes the dialog and mutes that user in the
                // view.
                PlayInfoSource source = new PlayInfoSource() {
                    @Override
                    public long getDuration() {
                        return onlineUser.mUid;
                    }

                    @Override
                    public void reset() {
                        giftDialog.dismiss();
                        if (chatRoom != null) {
                            chatRoom.setUserMuted(onlineUser.mUid, true);
                        }
                    }

                    @Override
                    public String getName() {
                        return onlineUser.mNickname;
                    }
                };
                giftDialog.setFriendInfo(source);
                giftDialog.setSourceId(onlineUser.mUid);
                giftDialog.show();
            }
        }
    }

    @Override
    public void onStop() {
        // Stops the syncs started in onStart; unlike hideLoading, it leaves MicController and
        // userStatus as they are.
        LoveModeManager.getInstance().stopOnlineUserSync();
        LoveModeManager.getInstance().stopWaitUserSync();
        LoveModeManager.getInstance().stopMyStatusSync();
    }

    public void showFriendsDialog() {
        // Opens only when the host fragment can update its UI; otherwise the previous reference is
        // kept.
        if (chatRoom != null && chatRoom.getFragment() != null && chatRoom.getFragment().canUpdateUi()) {
            DialogView dialog = FriendsModeHelper.showGuestMicQueue(chatRoom.getFragment(), this);
            friendsDialogRef = new WeakReference<>(dialog);
        }
    }

    @Override
    public void release() {
        Logger.i("LiveMakeFriendsGuest", "release");
        // Undoes the registration made in showLoading.
        LoveModeManager.getInstance().clearListeners(roomListener);
        if (chatRoom != null && chatRoom.getSeatController() != null) {
            chatRoom.getSeatController().getPublishController().removeCallback(this);
        }

        if (roomListener != null) {
            // Closing the result dialog runs onMicOn, which dismisses the other dialogs before
            // their fields are nulled.
            roomListener.dismissLoveResultDialog();
        }

        if (seatDialog != null) {
            // Detaches seatListener so a seat dialog still on screen no longer calls into
            // LoveModeManager.
            seatDialog.setActionListener(null);

        }
        // With the listener null, the side-info paths do nothing; micInfo, modeList and userStatus
        // are not cleared here.
        roomListener = null;
        seatDialog = null;
        friendsDialogRef = null;
        chooseDialog = null;
        chatRoom = null;
        modeView = null;
        seatListener = null;
        context = null;
    }
}
