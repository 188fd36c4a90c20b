/*
 * Drives the host (anchor) side of a "love mode" seat feature in a live chat room, using
 * LoveModeManager for room sync and seat actions. The room view is attached through attachView.
 * showLoading registers syncCallback and mediaSideInfoListener. The seat listener from
 * getMicFragment opens seat and operation dialogs, whose actions go through seatDialogListener to
 * LoveModeManager. Sync results come back through syncCallback, which updates loveModeEnabled and
 * the open dialogs and shows toasts. onClose dismisses every dialog this presenter holds. release
 * must come last: it unregisters both listeners and nulls all references, after which the instance
 * is not reused.
 */
package com.obratec.ting.android.calravio.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.async.TaskScheduler;
import app.livecall.LiveRoomListener;
import app.livestream.LiveClientManager;
import app.liveurl.PublishExceptionReporter;
import app.live.mode.RoomModeManager;
import app.stats2.ToastUtil;
import app.support2.JsonUtils;
import app.chatroom3.ChatUserInfo;
import app.chatroom3.OnlineUsersRsp;
import app.livechat.ChatRoomManager;
import app.livechat.LoveModeManager;
import app.livechat.MicController;
import app.livechat.FriendsModeUIManager;
import chatroom.exception.ExceptionType;
import live.audience.presenter.LivePresenter;
import liveview.BaseRoomView;
import live.room.view.LiveChatView;
import seat.SeatClickHelper;
import live.source.PlayInfoSource;

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.view.dialog.VelleRioDialog;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.fragment.love.AnchorLoveModeOperationDialogFragment;
import com.obratec.ting.android.calravio.fragment.love.BaseLoveSeatListener;
import com.obratec.ting.android.calravio.giftModule.dialog.FriendsGiftDialog;
import com.obratec.ting.android.calravio.view.dialog.SeatOperationDialog;
import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

public class LoveModeAnchor implements LivePresenter {

    /**
     * Passed to the operation dialog as its current state. Room-mode queries and a successful
     * accept set it false. A successful end sets it true, but only while the operation dialog is
     * still referenced.
     */
    private boolean loveModeEnabled;
    /**
     * Index reported by the operation dialog through onSeatIndexChanged and handed back to it on
     * the next showOperationDialog call; release resets it to 0.
     */
    private int selectedIndex = 0;
    /**
     * Held weakly so the fragment can be collected once it is gone; every use checks both the
     * reference and get() for null.
     */
    private WeakReference<AnchorLoveModeOperationDialogFragment> operationDialogRef;
    private BaseLoveSeatListener seatListener;
    /**
     * Last seat dialog shown, cached or not, kept only so onClose can dismiss it.
     */
    private SeatOperationDialog seatMenuDialog;
    /**
     * Confirmation dialog for clearing charm values; the latest instance replaces any earlier one.
     */
    private VelleRioDialog charmDialog;
    /**
     * Null until attachView and again after release; most actions below check it before touching
     * the view.
     */
    private LiveChatView host;
    private Context context;
    /**
     * Seat dialogs reused per operation type (1 unlocked empty seat, 2 locked empty seat);
     * occupied-seat dialogs are never cached.
     */
    private WeakHashMap<Integer, SeatOperationDialog> seatDialogCache;

    public LoveModeAnchor(Context context) {
        this.context = context;
        // Initial capacity 3; only keys 1 and 2 are ever put by getOrCreateSeatDialog.
        this.seatDialogCache = new WeakHashMap(3);
    }

    /**
     * Counts the dialog as showing whenever the weak reference still resolves; it does not query
     * the fragment's visibility.
     */
    private boolean isOperationDialogShowing() {
        return ((((this.operationDialogRef != null) && (this.operationDialogRef.get() != null)))) ? true : false;
    }

    /**
     * Returns the host fragment's child manager, or null when no view is attached or the view has
     * no fragment. clearCharm passes this result to the dialog builder unchecked.
     */
    private FragmentManager getHostFragmentManager() {
        Fragment hostFragment;
        hostFragment = (host != null) ? host.getFragment() : null;
        if (hostFragment != null) {
            return hostFragment.getChildFragmentManager();
        }
        return null;
    }

    private String getLogTag() {
        return "LiveLoveModeAnchor";
    }

    @Override
    public void attachView(LiveChatView host) {
        this.host = host;
    }

    /**
     * Calls startLoveMode again as a retry. Only when that call returns false does it show a
     * failure toast and make the gift panel visible.
     */
    private void notifyFriendsOpenFailure() {
        boolean startSuccessed = LoveModeManager.getInstance().startLoveMode();
        if (!startSuccessed) {
            ToastUtil.showToast("开启交友失败，等待重试");
            if (host != null){
                host.setGiftPanelVisible(true);
            }
        }
    }

    /**
     * Example: mMode 2 starts the wait-user sync and the choose sync with argument 300000; any
     * other mode clears loveModeEnabled. Separately, a mode list containing 2 triggers a sub-mode
     * query. A null or 2-free list clears the flag again.
     */
    @Override
    public void onRoomModeQueried(CommonChatQueryRoomModeRsp response) {
        if (response.mMode == 2) {
            LoveModeManager.getInstance().startSyncWaitUser();
            LoveModeManager.getInstance().startSyncLoveChoose(300000);
        } else{
            loveModeEnabled = false;
        }

        List<Integer> subModes = response.mModeList;
        if (subModes != null && subModes.contains(2)) {
            LoveModeManager.getInstance().queryLoveSubMode(new LoveModeManager.LoveModeCallback() {
                @Override
                public void onFailure(String errorMsg) {
                    // A failed sub-mode query goes down the same retry path as a mismatched mode.
                    notifyFriendsOpenFailure();
                }

                @Override
                public void onSuccess3(int seatMode) {
                    // Only a seat mode other than modePia triggers the retry; a matching mode
                    // leaves everything as is.
                    if (seatMode != FriendsModeUIManager.LoveModeConst.modePia) {
                        notifyFriendsOpenFailure();
                    }
                }
            });
        } else {
            loveModeEnabled = false;
        }
    }

    /**
     * Creates the seat listener once and returns the same instance until release nulls it.
     */
    @Override
    public BaseLoveSeatListener getMicFragment (){
        if (seatListener == null) {
            seatListener = new BaseLoveSeatListener() {
                @Override
                public void onSeatTap() {
                    showOperationDialog();
                }

                @Override
                public void onSeatClick(SeatStateModel seatState) {
                    // Logs a click trace. A null seat state is reported with uid "0".
                    new ZalviDorManager.TraceBuilder()
                            .click(33478)
                            .put("uid", seatState != null ? String.valueOf(seatState.getOnlineUserUid()) : String.valueOf(0))
                            .put("currPage", "liveRoom")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                    // Occupied seats get the non-cached occupied-seat dialog. Empty or null seats
                    // go through the empty-seat helper and then a locked or unlocked menu; a null
                    // state counts as unlocked.
                    if ((seatState != null) && !seatState.isNobody()) {
                        showFriendsSeatDialog(seatState);
                    } else {
                        SeatClickHelper.INSTANCE.onEmptySeatClick();
                        boolean seatLocked = (seatState != null) && seatState.isLocked;
                        showSeatDialog(seatLocked, seatState);
                    }
                }

                @Override
                public void onSeatLongClick(SeatStateModel seatState) {
                    // Copies only uid and nickname into a new chat user for host.onUserEnter.
                    // Seats with uid 0 or an empty nickname are ignored.
                    if ((host != null) && (seatState != null)) {
                        BaseCommonChatUser chatUser = seatState.mOnlineUser;
                        if ((chatUser != null) && (chatUser.mUid != 0) && !TextUtils.isEmpty(chatUser.mNickname)) {
                            CommonChatUser user = new CommonChatUser();
                            user.mUid = chatUser.mUid;
                            user.mNickname = chatUser.mNickname;
                            host.onUserEnter(user);
                        }
                    }
                }
            };
        }
        return seatListener;
    }

    /**
     * Both registrations here are undone in release, so the two calls must stay paired.
     */
    @Override
    public void showLoading() {
        LoveModeManager.getInstance().registerListener(syncCallback);
        LiveClientManager.getInstance().attachMicService().addAvEventListener(mediaSideInfoListener);
    }

    /**
     * Stops the two syncs started in onStart; listeners stay registered.
     */
    @Override
    public void hideLoading() {
        LoveModeManager.getInstance().stopWaitUserSync();
        LoveModeManager.getInstance().stopOnlineUserSync();
    }

    /**
     * Looks up the cached dialog for this position, building and caching one on a miss. Either way
     * it refreshes the seat state before returning, so a reused dialog never shows stale data.
     */
    private SeatOperationDialog getOrCreateSeatDialog(int position, SeatStateModel stateModel) {
        SeatOperationDialog seatDialog = seatDialogCache.get(position);
        if (seatDialog == null) {
            seatDialog = new SeatOperationDialog(context).setOperationType(position).setActionListener(seatDialogListener);
            seatDialogCache.put(position, seatDialog);
        }
        seatDialog.setSeatState(stateModel);
        return seatDialog;
    }

    public void showSeatDialog(boolean isLocked, SeatStateModel seatState) {
        // Example: a locked seat maps to operation type 2 and an unlocked or unknown seat to 1;
        // each type has its own cached dialog.
        int seatMode = isLocked ? 2 : 1;
        seatMenuDialog = getOrCreateSeatDialog(seatMode, seatState);
        seatMenuDialog.show();
    }

    /**
     * Expects host to be attached, since host.getFragment() is called without a null check. The
     * returned fragment is kept only through the weak reference.
     */
    public void showOperationDialog() {
        AnchorLoveModeOperationDialogFragment dialogFragment = FriendsModeHelper.showHostLoveMode(host.getFragment(), loveModeEnabled,
                selectedIndex)
                .setOperationListener(new SeatOperationDialog.SeatCallback() {
                    @Override
                    public void onSeatIndexChanged(int index) {
                        selectedIndex = index;
                    }

                    @Override
                    public void clearCharm() {
                        // Clearing happens only on the right-hand button and only when the network
                        // check passes. The left button has no listener and just closes the
                        // dialog.
                        charmDialog = new VelleRioDialog.ConfirmDialogBuilder()
                                .setOwnerContext(FriendsModeHelper.getContextOrTopActivity(context)).
                                        setFragmentManager(getHostFragmentManager())
                                .setHeading("是否清除全部嘉宾当前的魅力值？")
                                .setLeftButton("否", null)
                                .setRightButton("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (FriendsModeHelper.checkNetworkAvailable(context)) {
                                            LoveModeManager.getInstance().clearAllLoveValue();
                                        }
                                    }
                                })
                                .build();
                        charmDialog.show("release-charm-value");

                    }
                });
        operationDialogRef = new WeakReference<>(dialogFragment);
    }

    /**
     * Occupied seats always get a fresh dialog of operation type 3 rather than a cached one.
     */
    public void showFriendsSeatDialog(SeatStateModel seatState) {
        seatMenuDialog = new SeatOperationDialog(context).setOperationType(3).setActionListener(seatDialogListener).setSeatState(seatState);
        seatMenuDialog.show();
    }

    /**
     * Starts love mode and both syncs only when RoomModeManager reports mode 2 active; otherwise
     * starting does nothing.
     */
    @Override
    public void onStart() {
        if (RoomModeManager.isMode2Active()) {
            LoveModeManager.getInstance().startLoveMode();
            LoveModeManager.getInstance().startSyncWaitUser();
            LoveModeManager.getInstance().startSyncOnlineUser();
        }
    }

    @Override
    public void onStop() {
        LoveModeManager.getInstance().stopWaitUserSync();
        LoveModeManager.getInstance().stopOnlineUserSync();
    }

    /**
     * Dismisses the operation dialog, the last seat dialog and the charm dialog, and nulls each
     * one, so calling it again is harmless. It also runs after every successful result that
     * dismisses the love result dialog.
     */
    @Override
    public void onClose() {
        if (isOperationDialogShowing()) {
            operationDialogRef.get().dismiss();
            operationDialogRef = null;
        }
        if (seatMenuDialog != null) {
            seatMenuDialog.dismiss();
            seatMenuDialog = null;
        }
        if (charmDialog != null) {
            charmDialog.dismissDialog();
            charmDialog = null;
        }
    }

    /**
     * Dismisses dialogs first, while their references still exist, then unregisters the listeners
     * before nulling them. Done the other way, removeAvEventListener and clearListeners would
     * receive null. It also resets the shared seatMode to 0 and the local seat index.
     */
    @Override
    public void release() {
        Logger.i(getLogTag(), "release");
        onClose();
        LoveModeManager.getInstance().clearListeners(syncCallback);
        LiveClientManager.getInstance().attachMicService().removeAvEventListener(mediaSideInfoListener);
        host = null;
        seatListener = null;
        operationDialogRef = null;
        if (seatDialogCache != null) {
            seatDialogCache.clear();
            seatDialogCache = null;
        }
        LoveModeManager.getInstance().onStateChanged(null);
        seatMenuDialog =null;
        charmDialog = null;
        syncCallback = null;
        mediaSideInfoListener = null;
        context = null;
        selectedIndex = 0;
        FriendsModeUIManager.getInstance().seatMode = 0;
    }

    /**
     * Sends errMsg under this class's log tag through FriendsModeHelper.FriendsLogHelper.
     */
    private void reportFailure(Context ctx, String errMsg) {
        FriendsModeHelper.FriendsLogHelper.reportErrorToXdcs(ctx, getLogTag(), errMsg);
    }

    /**
     * Turns seat dialog actions into LoveModeManager calls. Most actions return early when the
     * view is detached; closeUserMic has no such check.
     */
    private SeatOperationDialog.SeatActionListener seatDialogListener = new SeatOperationDialog.SeatActionListener() {
        @Override
        public void leaveMic() {
        }

        @Override
        public void lockSeat(int tag) {
            if (isHostMissing()) return;
            LoveModeManager.getInstance().lockOrUnlockSeat(true, tag);
        }

        @Override
        public void unlockSeat(int tag) {
            if (isHostMissing()) return;
            LoveModeManager.getInstance().lockOrUnlockSeat(false, tag);
        }

        // Both mic actions call setUserLoveState, with true here and false in openUserMic.
        @Override
        public void closeUserMic(long uid) {
            LoveModeManager.getInstance().setUserLoveState(true, uid);
        }

        @Override
        public void openUserMic(long uid) {
            if (isHostMissing()) return;
            LoveModeManager.getInstance().setUserLoveState(false, uid);
        }

        @Override
        public void kickFromMic(long uid) {
            if (isHostMissing()) return;
            LoveModeManager.getInstance().updateLoveTime(uid);
        }

        // Does no profile lookup; it only calls setUserMuted with false for this uid.
        @Override
        public void showUserProfile(long uid) {
            if (host == null) return;
            host.setUserMuted(uid, false);
        }

        // Casts the host's gift panel to FriendsGiftDialog and gives it a PlayInfoSource whose
        // duration is the receiver uid and whose name is the nickname. Resetting that source
        // closes the dialog and calls setUserMuted with true for the same uid.
        @Override
        public void sendGift(final ChatUserInfo customChatUser) {
            if ((host != null) && (customChatUser != null)) {
                final FriendsGiftDialog dialog = (FriendsGiftDialog) host.getGiftPanel(customChatUser.mUid);
                dialog.setFriendInfo(new PlayInfoSource() {
                    @Override
                    public long getDuration() {
                        return customChatUser.mUid;
                    }

                    @Override
                    public String getName() {
                        return customChatUser.mNickname;
                    }

                    @Override
                    public void reset() {
                        dialog.dismiss();
                        if (host != null) {
                            host.setUserMuted(customChatUser.mUid, true);
                        }
                    }
                });
                dialog.setReceiverUid(customChatUser.mUid);
                dialog.show();
            }
        }

        private boolean isHostMissing() {
            if (host == null) return true;
            return false;
        }
    };

    /**
     * Handles results from LoveModeManager. Failures replace an empty message with a default text
     * and show it in a failure toast. Successes update chat-room notifications, loveModeEnabled or
     * the open dialogs.
     */
    private FriendsModeHelper.FriendsLoveListener syncCallback = new FriendsModeHelper.FriendsLoveListener() {
        @Override
        public void onLoveStart(boolean isSuccess, String errMsg) {
            LiveCommonUtils2.dismissDialog("LovePkModeView");
            if (isSuccess) {
                ChatRoomManager.getInstance().notifyMute(true);
            } else {
                errMsg = FriendsModeHelper.firstNonEmpty(errMsg, "操作失败，请稍后重试");
                ToastUtil.showFailToast(errMsg);
            }
        }

        @Override
        public void onLoveUserChanged(boolean success, long uid, String errMsg) {
            // A success clears the dialog's error message. On failure the message goes to the
            // dialog if one is open, and only otherwise to a toast.
            if (success) {
                if((operationDialogRef != null) && (operationDialogRef.get() != null)){
                    operationDialogRef.get().updateMicQueueState(true, uid, "");
                }
            } else {
                errMsg = FriendsModeHelper.firstNonEmpty(errMsg, "操作失败，请稍后重试");
                if((operationDialogRef != null) && (operationDialogRef.get() != null)){
                    operationDialogRef.get().updateMicQueueState(false, uid, errMsg);
                } else {
                    ToastUtil.showFailToast(errMsg);
                }
            }
        }

        @Override
        public void onLoveEnd(boolean isSuccess, String errMsg) {
            if (isSuccess) {
                // Returns before setting the flag or notifying when no operation dialog is
                // referenced, so a success then has no effect.
                if (!isOperationDialogShowing()) return;
                loveModeEnabled = true;
                ChatRoomManager.getInstance().notifyBanned(true);
            } else {
                errMsg = FriendsModeHelper.firstNonEmpty(errMsg, "操作失败，请稍后重试");
                ToastUtil.showFailToast(errMsg);
                ChatRoomManager.getInstance().notifyBanned(false);
            }
        }

        @Override
        public void onLoveRequest(boolean isSuccess, String errMsg) {
            LiveCommonUtils2.dismissDialog("LovePkModeView");
            // This success notifies the mic change and then closes dialogs through
            // dismissLoveResultDialog, which also runs onClose.
            if (isSuccess) {
                ChatRoomManager.getInstance().notifyMic(true);
                dismissLoveResultDialog();
            } else {
                errMsg = FriendsModeHelper.firstNonEmpty(errMsg, "操作失败，请稍后重试");
                ToastUtil.showFailToast(errMsg);
            }
        }

        @Override
        public void onLoveAccept(boolean isSuccess, String errMsg) {
            if (isSuccess) {
                // After a successful accept the mode flag is cleared and an open operation dialog
                // is asked to close itself.
                loveModeEnabled = false;
                if (isOperationDialogShowing()){
                    operationDialogRef.get().dismissIfNeeded(true);
                }
            } else {
                errMsg = FriendsModeHelper.firstNonEmpty(errMsg, "操作失败，请稍后重试");
                ToastUtil.showFailToast(errMsg);
            }
        }

        @Override
        public void onLoveReject(boolean isSuccess, String errMsg) {
            LiveCommonUtils2.dismissDialog("FriendsMarryModeView");
            if (isSuccess) {
                dismissLoveResultDialog();
            } else {
                errMsg = FriendsModeHelper.firstNonEmpty(errMsg, "操作失败，请稍后重试");
                ToastUtil.showFailToast(errMsg);
            }
        }

        @Override
        public void onLoveTimeout(boolean isSuccess, String errMsg) {
            LiveCommonUtils2.dismissDialog("LovePkModeView");
            if (isSuccess) {
                ChatRoomManager.getInstance().notifyMic(false);
                dismissLoveResultDialog();
            } else {
                errMsg = FriendsModeHelper.firstNonEmpty(errMsg, "操作失败，请稍后重试");
                ToastUtil.showFailToast(errMsg);
            }
        }

        @Override
        public void onLoveCancel(boolean isSuccess, String errMsg) {
            LiveCommonUtils2.dismissDialog("FriendsMarryModeView");
            if (isSuccess) {
                dismissLoveResultDialog();
            } else {
                errMsg = FriendsModeHelper.firstNonEmpty(errMsg, "操作失败，请稍后重试");
                ToastUtil.showFailToast(errMsg);
            }
        }

        @Override
        public void onSyncWaitUserResult(OnlineUsersRsp waitUserRsp) {
            FriendsModeHelper.logFriends("onSyncWaitUserResult size: " + (waitUserRsp.users == null ? 0 : waitUserRsp.users.size()));
            if (FriendsModeHelper.checkTimeStamp("wait-user-list", waitUserRsp.mTimeStamp)) {
                MicController.getInstance().notifyMicList(waitUserRsp.users);
                if (isOperationDialogShowing() && FriendsModeHelper.isResultNotOk(waitUserRsp.mResultCode)) {
                    operationDialogRef.get().onCancel();
                    reportFailure(getContext(), "onSyncWaitUserResult failed! Code:  " + waitUserRsp.mResultCode + ", reason: " + waitUserRsp.mReason);
                }
            }
        }

        @Override
        public boolean isActive() {
            return false;
        }

        // Resolves a context through FriendsModeHelper, starting from this presenter's context,
        // which is null after release.
        @Override
        protected Context getContext() {
            return FriendsModeHelper.getContextOrTopActivity(LoveModeAnchor.this.context);
        }

        // Adds onClose after the base dismissal, so every success path that calls this also closes
        // the operation, seat and charm dialogs.
        @Override
        protected void dismissLoveResultDialog() {
            super.dismissLoveResultDialog();
            onClose();
        }

        // Returns the attached view, or null before attachView or after release.
        @Override
        protected BaseRoomView getView() {
            return host;
        }
    };

    /**
     * Registered on the mic service in showLoading. Only media side info and errors are handled;
     * every other callback is left empty.
     */
    private LiveRoomListener mediaSideInfoListener = new LiveRoomListener() {
        @Override
        public void onJoinRoom() {
        }

        @Override
        public void onLeaveRoom() {
        }

        @Override
        public void onKickOut() {
        }

        @Override
        public void onLoginRoomCompletion(List<StreamInfo> list) {
        }

        @Override
        public void onDisconnect(int reason, String message) {
        }

        @Override
        public void onReconnect() {
        }

        @Override
        public void onStreamAdd(List<StreamInfo> streamList) {
        }

        @Override
        public void onStreamDelete(List<StreamInfo> streamList) {
        }

        @Override
        public void onPushNetworkQuality(int seqNumber, float quality, int lostrate) {
        }

        @Override
        public void onPlayNetworkQuality(int seqNumber, float quality, int lostrate) {
        }

        @Override
        public void onCaptureOtherSoundLevel(List<SoundLevelInfo> list) {
        }

        @Override
        public void onStreamPlaySuccess(String streamName) {
        }

        @Override
        public void onStreamPlayFailed(String streamName) {
        }

        @Override
        public void onMixNotExitStreams(List<String> list) {
        }

        @Override
        public void onAudioRecordCallback(int msgId, byte[] data, int len, int rate, int channelCount) {
        }

        // Parses the payload as JSON and forwards only type 1 messages, moved onto the main
        // thread.
        @Override
        public void onRecvMediaSideInfo(String data) {
            if (syncCallback != null) {
                LiveMediaSideInfo mediaSideInfo = JsonUtils.fromJson(data, LiveMediaSideInfo.class);
                if ((mediaSideInfo != null) && (mediaSideInfo.getType() == 1)) {
                    TaskScheduler.runOnMain(() -> {
                        dispatchMediaSideInfo(mediaSideInfo);
                    });
                }
            }
        }

        private void dispatchMediaSideInfo(LiveMediaSideInfo mediaSideInfo) {
            // Checked again on the main thread because release can null syncCallback between
            // posting and running.
            if (syncCallback != null) {
                syncCallback.onMediaSideInfo(mediaSideInfo.getContent());
            }
        }

        @Override
        public void onCaptureSoundLevel(int level) {
        }

        @Override
        public void onMixStreamConfigUpdate(int code) {
        }

        // Group 5 is reported as a network exception and group 6 as a mix-stream exception; other
        // groups are ignored.
        @Override
        public void onError(int groupId, int code, String msg) {
            switch (groupId) {
                case 5:
                    PublishExceptionReporter.report(ExceptionType.NETWORK_EXCEPTION);
                    break;
                case 6:
                    PublishExceptionReporter.report(ExceptionType.MIX_STREAM_EXCEPTION);
            }
        }

        @Override
        public void onStreamExtraInfoUpdate(StreamInfo streamInfo) {
        }
    };
}
