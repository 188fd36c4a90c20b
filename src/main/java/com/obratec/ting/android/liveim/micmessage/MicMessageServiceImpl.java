/*
 * Turns mic-room operations into RM.Mic protobuf requests and hands the server's answers back to
 * callers or listeners. Each public operation takes a fresh id from Clock2, sets it on a request
 * built with a Wire builder, and passes both to the inherited sendIMMessage along with a
 * GenericCallback typed to the matching response. Operations that take an ISendCallback report
 * through checkForError and then onSendSuccess. Operations without one turn a response with code 0
 * into an ImMessage through parsePbMessage and pass it to dispatchMessage, which fans it out to
 * every registered MicMessageListener by its runtime type. Those query operations drop failures
 * and non-zero codes silently.
 */
package com.obratec.ting.android.liveim.micmessage;

import RM.Mic.ConnectReq;
import RM.Mic.ConnectRsp;
import RM.Mic.GroupConnectReq;
import RM.Mic.GroupConnectRsp;
import RM.Mic.GroupInviteCancelReq;
import RM.Mic.GroupInviteCancelRsp;
import RM.Mic.GroupInviteRejectReq;
import RM.Mic.GroupInviteRejectRsp;
import RM.Mic.GroupInviteReq;
import RM.Mic.GroupInviteRsp;
import RM.Mic.GroupLeaveReq;
import RM.Mic.GroupLeaveRsp;
import RM.Mic.GroupMuteReq;
import RM.Mic.GroupMuteRsp;
import RM.Mic.GroupOnlineUserReq;
import RM.Mic.GroupOnlineUserRsp;
import RM.Mic.HangUpReq;
import RM.Mic.HangUpRsp;
import RM.Mic.InviteConnectReq;
import RM.Mic.InviteConnectRsp;
import RM.Mic.InviteJoinReq;
import RM.Mic.InviteJoinRsp;
import RM.Mic.InviteRejectReq;
import RM.Mic.InviteRejectRsp;
import RM.Mic.InvitedLimitReq;
import RM.Mic.InvitedLimitRsp;
import RM.Mic.JoinReq;
import RM.Mic.JoinRsp;
import RM.Mic.JoinSwitchReq;
import RM.Mic.JoinSwitchRsp;
import RM.Mic.LeaveReq;
import RM.Mic.LeaveRsp;
import RM.Mic.LockPositionReq;
import RM.Mic.LockPositionRsp;
import RM.Mic.MicStatusReq;
import RM.Mic.MicStatusRsp;
import RM.Mic.MuteReq;
import RM.Mic.MuteRsp;
import RM.Mic.MuteSelfReq;
import RM.Mic.MuteSelfRsp;
import RM.Mic.OnlineUserReq;
import RM.Mic.OnlineUserRsp;
import RM.Mic.StartReq;
import RM.Mic.StartRsp;
import RM.Mic.StopReq;
import RM.Mic.StopRsp;
import RM.Mic.UserStatusSyncReq;
import RM.Mic.UserStatusSyncRsp;
import RM.Mic.WaitUserReq;
import RM.Mic.WaitUserRsp;

import android.content.Context;

import androidx.annotation.Nullable;

import im.callback.GenericCallback;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.base.BaseChatService;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify;
import com.obratec.ting.android.liveim.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserList;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserUpdate;

import app.mic.MicMessageListener;

import app.quatatix.MicMessageRegistry;

import clock.Clock2;

/**
 * Builds on BaseChatService typed with MicMessageListener, so the inherited
 * mCommonMessageListeners list holds the receivers that dispatchMessage walks. Declares no fields,
 * so calls share no state here beyond what the base class holds. Each call builds its own request
 * and its own anonymous callback.
 */
public class MicMessageServiceImpl extends BaseChatService<MicMessageListener> implements IXmMicMessageService{

    /**
     * Passes the Android context straight to BaseChatService and sets up nothing else, since this
     * class keeps no fields.
     */
    public MicMessageServiceImpl(Context context) {
        super(context);
    }

    /**
     * Decides whether a response ends the reporting path, and its callers return at once when it
     * gives true. With no callback it gives true without reporting anything. With any code other
     * than 0 it calls onSendError with that code and the server's reason, then gives true. Only a
     * code of exactly 0 with a callback present gives false, which lets the caller go on to
     * onSendSuccess.
     */
    private boolean checkForError(final ISendCallback sendCallback, Integer resultCode, String reason) {
        if (sendCallback == null) {
            return true;
        }
        //如果返回成功码，就是没有错误
        final int res = (resultCode == null ? -1 : resultCode);
        // Worked cases: resultCode null becomes -1, so the caller gets onSendError(-1, reason);
        // resultCode 5 is passed on as 5; resultCode 0 skips this branch and the method returns
        // false.
        if (res != 0) {
            sendCallback.onSendError(res, reason);
            return true;
        }
        return false;
    }

    /**
     * Converts a Wire protobuf message into the app's ImMessage form by delegating to
     * MicMessageRegistry. The query operations below also call it on their own responses before
     * handing the result to dispatchMessage.
     */
    @Override
    protected ImMessage parsePbMessage(Message msg) {
        return MicMessageRegistry.toImMessage(msg);
    }

    /**
     * Returns the prefix shared by every RM.Mic request and response type this class builds or
     * receives.
     */
    @Override
    public String getMessageNameFilter() {
        return "RM.Mic";
    }

    /**
     * 初始化消息解析适配器
     */
    @Override
    public void initPbMsgParseAdapter() {
        // Delegates to MicMessageRegistry.registerAdapters, which lives in the same registry class
        // whose toImMessage method parsePbMessage calls.
        MicMessageRegistry.registerAdapters();
    }

    /**
     * Sends an InviteConnectReq that carries only the unique id. On every path except a null
     * response, sendCallback gets one call: onFail leads to an error, a non-zero code leads to an
     * error through checkForError, and code 0 leads to success. Every operation below that takes
     * an ISendCallback follows this same order.
     */
    @Override
    public void applyJoinMic(final ISendCallback sendCallback) {
        // The same id is set on the request and passed as the first argument of sendIMMessage, so
        // the message sent and the call made for it carry one value. Each call draws a new id.
        long uniqueId = Clock2.nextUniqueId();
        InviteConnectReq req = new InviteConnectReq.Builder().uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<InviteConnectRsp>() {
            @Override
            public void onSuccess(@Nullable InviteConnectRsp inviteConnectRsp) {
                // A null response stops here without touching sendCallback, so the caller hears
                // neither success nor error for that reply.
                if (inviteConnectRsp != null) {
                    // A null callback also makes checkForError return true, so when no callback
                    // was passed nothing after this line runs.
                    if (checkForError(sendCallback, inviteConnectRsp.resultCode, inviteConnectRsp.reason)) {
                        return;
                    }

                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Errors before any response arrives are passed on with the code and message that
                // sendIMMessage's callback supplied, not a server resultCode.
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends an InviteJoinReq addressed to toUserId, carrying toUserNickName as given. No check is
     * made on the id or the nickname. Success is reported as soon as the server's response holds
     * code 0.
     */
    @Override
    public void inviteJoinMic(long toUserId, String toUserNickName, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        InviteJoinReq req = new InviteJoinReq.Builder()
                .toUserId(toUserId)
                .toUserNickName(toUserNickName)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<InviteJoinRsp>() {
            @Override
            public void onSuccess(@Nullable InviteJoinRsp inviteJoinRsp) {
                if (inviteJoinRsp != null) {
                    if (checkForError(sendCallback, inviteJoinRsp.resultCode, inviteJoinRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends an InviteRejectReq that holds only the unique id, with no user id set. It then reports
     * the response through the same null-check, checkForError and onSendSuccess steps as
     * applyJoinMic.
     */
    @Override
    public void agreeJoinMic(final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        InviteRejectReq req = new InviteRejectReq.Builder()
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<InviteRejectRsp>() {
            @Override
            public void onSuccess(@Nullable InviteRejectRsp inviteRejectRsp) {
                if (inviteRejectRsp != null) {
                    if (checkForError(sendCallback, inviteRejectRsp.resultCode, inviteRejectRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Builds a ConnectReq whose toUserId is the invitorUserId argument. The response is handled
     * the same way as in applyJoinMic, so a null response reaches no callback.
     */
    @Override
    public void rejectMicInvite(long invitorUserId, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        ConnectReq req = new ConnectReq.Builder()
                .toUserId(invitorUserId)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<ConnectRsp>() {
            @Override
            public void onSuccess(@Nullable ConnectRsp connectRsp) {
                if (connectRsp != null) {
                    if (checkForError(sendCallback, connectRsp.resultCode, connectRsp.reason)) {
                        return;
                    }

                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends an InvitedLimitReq carrying isLimit as passed. Both true and false go out in the same
     * way, so one call can set or clear the flag on the server.
     */
    @Override
    public void setRejectInviteMicLimit(boolean isLimit, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        InvitedLimitReq req = new InvitedLimitReq.Builder()
                .isLimit(isLimit)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<InvitedLimitRsp>() {
            @Override
            public void onSuccess(@Nullable InvitedLimitRsp invitedLimitRsp) {
                if (invitedLimitRsp != null) {
                    if (checkForError(sendCallback, invitedLimitRsp.resultCode, invitedLimitRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a LockPositionReq whose micNo is position and whose isLock is the flag. Position is
     * not range-checked here, so any int, including zero or a negative value, is placed in the
     * request unchanged.
     */
    @Override
    public void lockPosition(int position, boolean isLock, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        LockPositionReq req = new LockPositionReq.Builder()
                .micNo(position)
                .isLock(isLock)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<LockPositionRsp>() {
            @Override
            public void onSuccess(@Nullable LockPositionRsp lockPositionRsp) {
                if (lockPositionRsp != null) {
                    if (checkForError(sendCallback, lockPositionRsp.resultCode, lockPositionRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a HangUpReq with toUserId set to uid. The callback steps match those of the other
     * operations, so success means only that the response held code 0.
     */
    @Override
    public void requestMicUser(long uid, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        HangUpReq req = new HangUpReq.Builder()
                .toUserId(uid)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<HangUpRsp>() {
            @Override
            public void onSuccess(@Nullable HangUpRsp hangUpRsp) {
                if (hangUpRsp != null) {
                    if (checkForError(sendCallback, hangUpRsp.resultCode, hangUpRsp.reason)) {
                        return;
                    }

                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Builds a GroupConnectReq and puts the uid argument into its groupMicId field, not into a
     * user id field. Callers must pass the value that the request expects there. The response, a
     * GroupConnectRsp, goes through checkForError like the others.
     */
    @Override
    public void kickOutUser(long uid, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        GroupConnectReq req = new GroupConnectReq.Builder()
                .groupMicId(uid)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<GroupConnectRsp>() {
            @Override
            public void onSuccess(@Nullable GroupConnectRsp inviteJoinRsp) {
                if (inviteJoinRsp != null) {
                    if (checkForError(sendCallback, inviteJoinRsp.resultCode, inviteJoinRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a GroupLeaveReq whose groupMicId is the uid argument. The reporting steps are the same
     * as in kickOutUser.
     */
    @Override
    public void unlockUser(long uid, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        GroupLeaveReq req = new GroupLeaveReq.Builder()
                .groupMicId(uid)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<GroupLeaveRsp>() {
            @Override
            public void onSuccess(@Nullable GroupLeaveRsp groupLeaveRsp) {
                if (groupLeaveRsp != null) {
                    if (checkForError(sendCallback, groupLeaveRsp.resultCode, groupLeaveRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a MuteReq that names the target through toUserId and carries the mute flag. Passing
     * false sends the same request type with mute set to false, so one method covers both
     * directions.
     */
    @Override
    public void mute(long uid, boolean mute, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        MuteReq req = new MuteReq.Builder()
                .toUserId(uid)
                .uniqueId(uniqueId)
                .mute(mute)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<MuteRsp>() {
            @Override
            public void onSuccess(@Nullable MuteRsp muteRsp) {
                if (muteRsp != null) {
                    if (checkForError(sendCallback, muteRsp.resultCode, muteRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a MuteSelfReq carrying only the mute flag and the unique id. No user id is set, unlike
     * mute.
     */
    @Override
    public void muteSelf(boolean mute, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        MuteSelfReq req = new MuteSelfReq.Builder()
                .mute(mute)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<MuteSelfRsp>() {
            @Override
            public void onSuccess(@Nullable MuteSelfRsp muteRsp) {
                if (muteRsp != null) {
                    if (checkForError(sendCallback, muteRsp.resultCode, muteRsp.reason)) {
                        return;
                    }

                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a JoinReq with micNo set to position and userMicType set to roleType. Neither value is
     * checked here, and both reach the request unchanged.
     */
    @Override
    public void changeMicPosition(int position,int roleType, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        JoinReq req = new JoinReq.Builder()
                .micNo(position)
                .uniqueId(uniqueId)
                .userMicType(roleType)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<JoinRsp>() {
            @Override
            public void onSuccess(@Nullable JoinRsp joinRsp) {
                if (joinRsp != null) {
                    if (checkForError(sendCallback, joinRsp.resultCode, joinRsp.reason)) {
                        return;
                    }

                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a StopReq holding only the unique id and reports through sendCallback in the usual
     * order.
     */
    @Override
    public void leaveMic(final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        StopReq req = new StopReq.Builder()
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<StopRsp>() {
            @Override
            public void onSuccess(@Nullable StopRsp stopRsp) {
                if (stopRsp != null) {
                    if (checkForError(sendCallback, stopRsp.resultCode, stopRsp.reason)) {
                        return;
                    }

                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Takes no callback, so callers learn the outcome only through the registered listeners. A
     * response with code 0 is converted and dispatched. Errors before any response, a null
     * response and non-zero codes all produce nothing.
     */
    @Override
    public void refreshUserStatus() {
        long uniqueId = Clock2.nextUniqueId();
        UserStatusSyncReq req = new UserStatusSyncReq.Builder()
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<UserStatusSyncRsp>() {
            @Override
            public void onSuccess(@Nullable UserStatusSyncRsp stopRsp) {
                if (stopRsp != null) {
                    // As in checkForError, a missing code counts as -1. Here, though, both -1 and
                    // any other non-zero code simply end the callback without notifying anyone.
                    int res = (stopRsp.resultCode == null ? -1 : stopRsp.resultCode);
                    if (res != 0) {
                        return;
                    }

                    // The response object itself is a Wire Message, so it goes through
                    // parsePbMessage. Whatever ImMessage subtype comes back picks the listener
                    // method in dispatchMessage.
                    ImMessage message = parsePbMessage(stopRsp);
                    dispatchMessage(message);
                }
            }

            // Left empty on purpose: a request that fails before any response reaches neither a
            // caller nor a listener.
            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Sends a WaitUserReq and, when the response code is 0, converts the response and dispatches
     * it to listeners. Failures and non-zero codes are dropped as in refreshUserStatus.
     */
    @Override
    public void refreshMicStatus() {
        long uniqueId = Clock2.nextUniqueId();
        WaitUserReq req = new WaitUserReq.Builder()
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<WaitUserRsp>() {
            @Override
            public void onSuccess(@Nullable WaitUserRsp rsp) {
                if (rsp != null) {
                    int res = (rsp.resultCode == null ? -1 : rsp.resultCode);
                    if (res != 0) {
                        return;
                    }

                    ImMessage message = parsePbMessage(rsp);
                    dispatchMessage(message);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Sends a GroupOnlineUserReq. A response with code 0 is passed through parsePbMessage to
     * dispatchMessage; any other outcome is ignored.
     */
    @Override
    public void queryGroupOnlineUsers() {
        long uniqueId = Clock2.nextUniqueId();
        GroupOnlineUserReq req = new GroupOnlineUserReq.Builder()
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<GroupOnlineUserRsp>() {
            @Override
            public void onSuccess(@Nullable GroupOnlineUserRsp rsp) {
                if (rsp != null) {
                    int res = (rsp.resultCode == null ? -1 : rsp.resultCode);
                    if (res != 0) {
                        return;
                    }

                    ImMessage message = parsePbMessage(rsp);
                    dispatchMessage(message);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Sends a MicStatusReq and dispatches a response with code 0 to the listeners. With no
     * callback parameter, a caller cannot tell whether the query failed.
     */
    @Override
    public void queryMicStatus() {
        long uniqueId = Clock2.nextUniqueId();
        MicStatusReq req = new MicStatusReq.Builder()
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<MicStatusRsp>() {
            @Override
            public void onSuccess(@Nullable MicStatusRsp rsp) {
                if (rsp != null) {
                    int res = (rsp.resultCode == null ? -1 : rsp.resultCode);
                    if (res != 0) {
                        return;
                    }
                    ImMessage message = parsePbMessage(rsp);
                    dispatchMessage(message);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Sends a GroupMuteReq that carries two separate ids: groupMicId and toUserId. It also carries
     * the nickname and the mute flag. Mixing up the first two long arguments would still compile,
     * since both are long, so callers must keep this order.
     */
    @Override
    public void sendMicStreamInfo(long groupMicId, long toUserId, String toUserNickName, boolean mute, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        GroupMuteReq req = new GroupMuteReq.Builder()
                .groupMicId(groupMicId)
                .toUserId(toUserId)
                .toUserNickName(toUserNickName)
                .mute(mute)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<GroupMuteRsp>() {
            @Override
            public void onSuccess(@Nullable GroupMuteRsp groupMuteRsp) {
                if (groupMuteRsp != null) {
                    if (checkForError(sendCallback, groupMuteRsp.resultCode, groupMuteRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a GroupInviteReq to toUserId with the given nickname. Success is reported once the
     * response holds code 0, and other codes go to onSendError.
     */
    @Override
    public void sendMicInvite(long toUserId, String toUserNickName, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        GroupInviteReq req = new GroupInviteReq.Builder()
                .toUserId(toUserId)
                .toUserNickName(toUserNickName)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<GroupInviteRsp>() {
            @Override
            public void onSuccess(@Nullable GroupInviteRsp rsp) {
                if (rsp != null) {
                    if (checkForError(sendCallback, rsp.resultCode, rsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Builds a GroupInviteRejectReq and sets its groupMicId from the toUserId argument. The
     * response then goes through the usual checkForError steps.
     */
    @Override
    public void removeMicUser(long toUserId, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        GroupInviteRejectReq req = new GroupInviteRejectReq.Builder()
                .groupMicId(toUserId)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<GroupInviteRejectRsp>() {
            @Override
            public void onSuccess(@Nullable GroupInviteRejectRsp rsp) {
                if (rsp != null) {
                    if (checkForError(sendCallback, rsp.resultCode, rsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends an OnlineUserReq with only the unique id. It reports nothing to a caller. A response
     * with code 0 is converted and dispatched to listeners, and any other outcome is dropped.
     */
    @Override
    public void clearMicQueue() {
        long uniqueId = Clock2.nextUniqueId();
        OnlineUserReq req = new OnlineUserReq.Builder()
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId,req, new GenericCallback<OnlineUserRsp>() {
            @Override
            public void onSuccess(@Nullable OnlineUserRsp rsp) {
                if (rsp != null) {
                    int res = (rsp.resultCode == null ? -1 : rsp.resultCode);
                    if (res != 0) {
                        return;
                    }

                    ImMessage message = parsePbMessage(rsp);
                    dispatchMessage(message);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Builds a GroupInviteCancelReq whose userId comes from newId and whose groupMicId comes from
     * toUserId. The argument order does not follow the field order, and both are long, so a
     * swapped call compiles but fills the wrong fields.
     */
    @Override
    public void transferMicHost(long toUserId, long newId, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        GroupInviteCancelReq req = new GroupInviteCancelReq.Builder()
                .userId(newId)
                .groupMicId(toUserId)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<GroupInviteCancelRsp>() {
            @Override
            public void onSuccess(@Nullable GroupInviteCancelRsp rsp) {
                if (rsp != null) {
                    if (checkForError(sendCallback, rsp.resultCode, rsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a LeaveReq holding only the unique id and reports the response through sendCallback in
     * the usual order.
     */
    @Override
    public void startMicSession(final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        LeaveReq req = new LeaveReq.Builder()
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId,req, new GenericCallback<LeaveRsp>() {
            @Override
            public void onSuccess(@Nullable LeaveRsp leaveRsp) {
                if (leaveRsp != null) {
                    if (checkForError(sendCallback, leaveRsp.resultCode, leaveRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a JoinSwitchReq carrying joinFlag as passed, so true and false both travel in the same
     * request type.
     */
    @Override
    public void setJoinMicFlag(boolean joinFlag, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        JoinSwitchReq req = new JoinSwitchReq.Builder()
                .uniqueId(uniqueId)
                .joinFlag(joinFlag)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<JoinSwitchRsp>() {
            @Override
            public void onSuccess(@Nullable JoinSwitchRsp joinSwitchRsp) {
                if (joinSwitchRsp != null) {
                    if (checkForError(sendCallback, joinSwitchRsp.resultCode, joinSwitchRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a StartReq with maxCnt set to the argument. No bounds check is made, so zero or a
     * negative count is sent unchanged, and any refusal from the server comes back through
     * checkForError.
     */
    @Override
    public void setMicStatus(int maxCnt, final ISendCallback sendCallback) {
        long uniqueId = Clock2.nextUniqueId();
        StartReq req = new StartReq.Builder()
                .maxCnt(maxCnt)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId,req, new GenericCallback<StartRsp>() {
            @Override
            public void onSuccess(@Nullable StartRsp startRsp) {
                if (startRsp != null) {
                    if (checkForError(sendCallback, startRsp.resultCode, startRsp.reason)) {
                        return;
                    }
                    if (sendCallback != null) {
                        sendCallback.onSendSuccess();
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (sendCallback != null) {
                    sendCallback.onSendError(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * Passes one converted message to every registered listener. The message's runtime type picks
     * which callback each listener gets. A message of none of the listed types, or a null message,
     * fails every instanceof test and reaches no listener.
     */
    @Override
    protected void dispatchMessage(ImMessage message) {
        // Listeners are called one after another on the calling thread. An empty listener list
        // means the message is dropped without effect.
        for (MicMessageListener listener: mCommonMessageListeners) {
            // Only the first matching branch runs for each listener. If one of these types ever
            // extended another, the earlier test would take the message and the later callback
            // would never fire for it.
            if (message instanceof UserStatusSyncResult) {
                listener.onUserStateChanged((UserStatusSyncResult)message);
            } else if (message instanceof WaitUserUpdate) {
                listener.onRecvWaitUserUpdate((WaitUserUpdate)message);
            } else if (message instanceof WaitUserList) {
                listener.onRecvWaitUsers((WaitUserList)message);
            } else if (message instanceof OnlineUserListSyncResult) {
                listener.onRecvOnlineUsers((OnlineUserListSyncResult)message);
            } else if (message instanceof MicStatus) {
                listener.onRecMicStatus((MicStatus)message);
            } else if (message instanceof GroupInviteInfo) {
                listener.onRecvGroupInviteInfo((GroupInviteInfo)message);
            } else if (message instanceof GroupInviteResult) {
                listener.onRecvGroupInviteResult((GroupInviteResult)message);
            } else if (message instanceof GroupOnlineUserListSyncResult) {
                listener.onRecvGroupOnlineUsers((GroupOnlineUserListSyncResult)message);
            } else if (message instanceof InviteMicNotify) {
                listener.onRecvInviteMicNotify((InviteMicNotify)message);
            } else if (message instanceof InviteResultNotify) {
                // The last test, so an InviteResultNotify is reached only after all nine earlier
                // type checks have failed.
                listener.onRecvInviteResultNotify((InviteResultNotify)message);
            }
        }
    }
}
