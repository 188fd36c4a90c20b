/*
 * Sends the mic requests of a voice chat room (taking and leaving seats, invitations, muting, seat
 * locking, starting and stopping the room, token refresh and list queries) as protobuf messages
 * through the inherited sendIMMessage. It also turns incoming Mic messages into typed entities for
 * the registered listeners. Each request method draws a fresh id from Clock2.nextUniqueId, stamps
 * it on the request, and hands both to sendIMMessage with an anonymous GenericCallback for the
 * matching response type. Results come back in three ways: ISendCallback methods get success or an
 * error through checkForError, GenericCallback queries get a parsed value, and no-callback queries
 * push the parsed entity to every listener through dispatchMessage.
 */
package com.obratec.ting.android.liveimbase.micmessage;

import Mic.AgoraTokenRefreshReq;
import Mic.AgoraTokenRefreshRsp;
import Mic.ClearMicReq;
import Mic.ClearMicRsp;
import Mic.ConnectReq;
import Mic.ConnectRsp;
import Mic.FastConnectReq;
import Mic.FastConnectRsp;
import Mic.GroupStatusReq;
import Mic.GroupStatusRsp;
import Mic.HangUpReq;
import Mic.HangUpRsp;
import Mic.InviteCancelReq;
import Mic.InviteCancelRsp;
import Mic.InviteConnectReq;
import Mic.InviteConnectRsp;
import Mic.InviteJoinReq;
import Mic.InviteJoinRsp;
import Mic.InviteRejectReq;
import Mic.InviteRejectRsp;
import Mic.InviteUserReq;
import Mic.InviteUserRsp;
import Mic.JoinReq;
import Mic.JoinRsp;
import Mic.LeaveReq;
import Mic.LeaveRsp;
import Mic.LockPositionReq;
import Mic.LockPositionRsp;
import Mic.MuteReq;
import Mic.MuteRsp;
import Mic.MuteSelfReq;
import Mic.MuteSelfRsp;
import Mic.OnlineUserReq;
import Mic.OnlineUserRsp;
import Mic.StartReq;
import Mic.StartRsp;
import Mic.StopReq;
import Mic.StopRsp;
import Mic.UserStatusSyncReq;
import Mic.UserStatusSyncRsp;
import Mic.WaitUserReq;
import Mic.WaitUserRsp;

import android.content.Context;

import androidx.annotation.Nullable;

import im.callback.GenericCallback;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.base.BaseChatService;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveimbase.micmessage.entity.CustomMessage;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteNotify;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteUserList;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteUserUpdate;
import com.obratec.ting.android.liveimbase.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveimbase.micmessage.entity.OnlineUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.OnlineUsersList;
import com.obratec.ting.android.liveimbase.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserList;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserUpdate;
import com.obratec.ting.android.liveimbase.micmessage.util.PbMessageUtil;

import clock.Clock2;
import im.callback.GenericCallback;

/**
 * Declares no fields of its own; the only shared state it touches is the inherited listener
 * collection mCommonMessageListeners, and each request method builds and sends an independent
 * message, so calls need no particular order.
 */
public class MicMessageServiceImpl extends BaseChatService<IMicMessageListener> implements IXmMicMessageService {

    /**
     * Passes the Android context straight to the base service and does no other setup.
     */
    public MicMessageServiceImpl(Context context) {
        super(context);
    }

    @Override
    public void initPbMsgParseAdapter() {
        // Delegates to PbMessageUtil's Mic adapter setup; parsePbMessage also converts through
        // PbMessageUtil, so the two work as a pair.
        PbMessageUtil.initMicParsePbMsgAdapters();
    }

    @Override
    public String getMessageNameFilter() {
        // Fixed filter name returned to the base service; it matches the Mic package that every
        // request and response type here is imported from.
        return "Mic";
    }

    @Override
    protected ImMessage parsePbMessage(Message message) {
        // Conversion is fully delegated, and the ImMessage subtype returned decides which listener
        // callback dispatchMessage picks and whether the typed query callbacks report success.
        return PbMessageUtil.convertChatMessage(message);
    }

    @Override
    protected void dispatchMessage(ImMessage message) {
        // Each listener in turn receives the same message through exactly one callback, chosen by
        // the first instanceof match in this chain. A message of any other type, or null
        // (instanceof is false for null), matches nothing and is dropped without notice. Because
        // the chain stops at the first match, a type that extends one listed earlier would never
        // reach its own callback, so the position of a new case matters.
        for (IMicMessageListener microMessageListener : mCommonMessageListeners) {
            if (message instanceof  WaitUserList) {

                // WaitUserList is also the type both queryWaitUsers methods expect from a
                // successful parse.
                microMessageListener.onRecvWaitUsers((WaitUserList) message);
            } else if (message instanceof InviteNotify) {

                microMessageListener.onRecvInviteNotify((InviteNotify) message);
            } else if (message instanceof InviteResultNotify) {

                microMessageListener.onRecvInviteResultNotify((InviteResultNotify) message);
            } else if (message instanceof WaitUserUpdate) {

                microMessageListener.onRecvWaitUserUpdate((WaitUserUpdate) message);
            } else if (message instanceof InviteUserUpdate) {

                microMessageListener.onRecvInviteUserUpdate((InviteUserUpdate) message);
            } else if (message instanceof OnlineUsersList) {

                microMessageListener.onRecvOnlineUsers((OnlineUsersList) message);
            } else if (message instanceof UserStatusSyncResult) {

                microMessageListener.onUserStateChanged((UserStatusSyncResult) message);
            } else if (message instanceof MicStatus) {

                microMessageListener.onRecMicStatus((MicStatus) message);
            } else if (message instanceof InviteUserList) {

                microMessageListener.onRecvInvitedUsers((InviteUserList) message);
            } else if (message instanceof GroupInviteInfo) {

                microMessageListener.onRecvGroupInviteInfo((GroupInviteInfo) message);
            } else if (message instanceof GroupInviteResult) {

                microMessageListener.onRecvGroupInviteResult((GroupInviteResult) message);
            } else if (message instanceof GroupOnlineUserListSyncResult) {

                microMessageListener.onRecvGroupOnlineUsers((GroupOnlineUserListSyncResult) message);
            } else if (message instanceof OnlineUser) {

                // OnlineUser is tested after OnlineUsersList and the group types, so only a
                // message that matched none of those earlier cases reaches onRecvOnlineUserChange.
                microMessageListener.onRecvOnlineUserChange((OnlineUser) message);
            } else if (message instanceof CustomMessage) {

                // Last case in the chain; anything still unmatched is ignored for this listener
                // and for every other one.
                microMessageListener.onRecvCustomMessage((CustomMessage) message);
            }
        }
    }

    /**
     * Shared result check for the ISendCallback requests. It returns true when the caller should
     * stop: either there is no callback to report to, or the response code is not 0, in which case
     * onSendError fires first. A null code counts as -1. For example, resultCode 7 reports (7,
     * reason), a missing code reports (-1, reason), and only an explicit 0 returns false, which
     * lets the caller go on to onSendSuccess.
     */
    private boolean checkForError(ISendCallback callback, Integer resultCode, String reason) {
        if (callback == null) {
            return true;
        }

        if ((resultCode != null ? resultCode.intValue() : -1) != 0) {
            callback.onSendError(resultCode != null ? resultCode : -1, reason);
            return true;
        }
        return false;
    }

    // 查询上麦列表
    @Override
    public void queryWaitUsers(int appId, long groupId, GenericCallback<WaitUserList> callBack) {
        // Fresh id for this call; the same value goes into the request's uniqueId field and is
        // passed as the first argument of sendIMMessage.
        long uniqueId = Clock2.nextUniqueId();
        WaitUserReq waitUserReq = new WaitUserReq.Builder()
                .appId(appId)
                .groupId(groupId)
                .uniqueId(uniqueId)
                .build();
        sendIMMessage(uniqueId, waitUserReq, new GenericCallback<WaitUserRsp>() {
            @Override
            public void onFail(int i, String s) {
                // Transport failures are forwarded unchanged, keeping their own code and text.
                if (callBack != null) {
                    callBack.onFail(i, s);
                }
            }

            @Override
            public void onSuccess(@Nullable WaitUserRsp waitUserRsp) {
                // A null response triggers no callback at all, so a caller waiting on callBack
                // then receives neither onSuccess nor onFail.
                if (waitUserRsp != null) {
                    if (callBack != null) {
                        // resultCode is a nullable Integer; null is read as -1, so a response
                        // without a code counts as a failure.
                        int code = waitUserRsp.resultCode != null ? waitUserRsp.resultCode.intValue() : -1;
                        ImMessage msg = parsePbMessage(waitUserRsp);
                        // Success needs both a zero code and a parsed WaitUserList. A code of 0
                        // with any other parsed type still ends in onFail(0, ""), and a nonzero
                        // code such as 5 gives onFail(5, "").
                        if (code == 0 && msg instanceof WaitUserList) {
                            callBack.onSuccess((WaitUserList) msg);
                        } else {
                            callBack.onFail(code, "");
                        }
                    }
                }
            }
        });
    }

    // 查询上麦列表，结果分发给监听者
    @Override
    public void queryWaitUsers(int appId, long groupId) {
        // Listener-based variant: there is no caller callback, and the result goes to every
        // registered listener through dispatchMessage.
        long uniqueId = Clock2.nextUniqueId();
        WaitUserReq waitUserReq = new WaitUserReq.Builder()
                .appId(appId)
                .groupId(groupId)
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId, waitUserReq, new GenericCallback<WaitUserRsp>() {
            // Failures are discarded here, so listeners are never told that this query failed.
            @Override
            public void onFail(int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable WaitUserRsp waitUserRsp) {
                if (waitUserRsp != null) {
                    int errorCode = waitUserRsp.resultCode != null ? waitUserRsp.resultCode : -1;
                    // Only a zero code reaches the listeners; a nonzero code, a missing code (read
                    // as -1) or a null response leaves them without any event.
                    if (errorCode == 0) {
                        dispatchMessage(parsePbMessage(waitUserRsp));
                    }
                }
            }
        });
    }

    // 查询邀请（在麦 + 上麦中） 列表
    @Override
    public void queryInviteUsers(int appId, long groupId, long uid) {
        // Same listener-based flow as queryWaitUsers without a callback, with the extra uid field
        // on the request.
        long uniqueId = Clock2.nextUniqueId();
        InviteUserReq inviteUserReq = new InviteUserReq.Builder()
                .appId(appId)
                .groupId(groupId)
                .uniqueId(uniqueId)
                .uid(uid)
                .build();

        sendIMMessage(uniqueId, inviteUserReq, new GenericCallback<InviteUserRsp>() {
            @Override
            public void onFail(int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable InviteUserRsp inviteUserRsp) {
                if (inviteUserRsp != null) {
                    int code = inviteUserRsp.resultCode != null ? inviteUserRsp.resultCode.intValue() : -1;
                    // Parsing happens only after the code check, so a failed response is never
                    // converted.
                    if (code == 0) {
                        ImMessage msg = parsePbMessage(inviteUserRsp);
                        dispatchMessage(msg);
                    }
                }
            }
        });

    }

    // 用户上线查询在麦列表
    @Override
    public void queryOnlineUsers(int appId, long groupId) {
        // Listener-only query; the parsed entity goes through dispatchMessage, so which listener
        // method fires depends only on the type parsePbMessage returns.
        long uniqueId = Clock2.nextUniqueId();
        OnlineUserReq onlineUserReq = new OnlineUserReq.Builder()
                .appId(appId)
                .groupId(groupId)
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId, onlineUserReq, new GenericCallback<OnlineUserRsp>() {
            @Override
            public void onFail(int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable OnlineUserRsp onlineUserRsp) {
                if (onlineUserRsp != null) {
                    // Same rule as the other listener queries: a null code becomes -1, and only 0
                    // leads to dispatch.
                    int errorCode = onlineUserRsp.resultCode != null ? onlineUserRsp.resultCode : -1;
                    if (errorCode == 0) {
                        ImMessage msg = parsePbMessage(onlineUserRsp);
                        dispatchMessage(msg);
                    }
                }
            }
        });
    }

    // 同步用户状态
    @Override
    public void queryUserStatus(int appId, long uid) {
        // Keyed by uid instead of groupId; otherwise it follows the same send, check and dispatch
        // flow.
        long uniqueId = Clock2.nextUniqueId();
        UserStatusSyncReq userStatusSyncReq = new UserStatusSyncReq.Builder()
                .appId(appId)
                .uid(uid)
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId, userStatusSyncReq, new GenericCallback<UserStatusSyncRsp>() {
            @Override
            public void onFail(int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable UserStatusSyncRsp userStatusSyncRsp) {
                if (userStatusSyncRsp != null) {
                    int errorCode = userStatusSyncRsp.resultCode != null ? userStatusSyncRsp.resultCode : -1;
                    if (errorCode == 0) {
                        ImMessage msg = parsePbMessage(userStatusSyncRsp);
                        dispatchMessage(msg);
                    }
                }
            }
        });
    }

    // 刷新麦位列表
    @Override
    public void queryMicStatus(int appId, long groupId, GenericCallback<MicStatus> callBack) {
        long uniqueId = Clock2.nextUniqueId();
        // Fields are set in a different order from the other builders, which makes no difference
        // to the built message.
        GroupStatusReq req = new GroupStatusReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .groupId(groupId)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<GroupStatusRsp>() {

            @Override
            public void onFail(int i, String s) {
                // Transport failures keep their original code, unlike the server-code failure
                // below.
                if (callBack != null) {
                    callBack.onFail(i, s);
                }
            }

            @Override
            public void onSuccess(@Nullable GroupStatusRsp groupStatusRsp) {
                if (groupStatusRsp != null) {
                    if (callBack != null) {
                        // A missing code counts as -1 and is treated as failure.
                        int code = groupStatusRsp.resultCode != null ? groupStatusRsp.resultCode : -1;

                        if (code == 0) {
                            // Relies on PbMessageUtil turning a GroupStatusRsp into a MicStatus,
                            // because the result is cast without a type check.
                            callBack.onSuccess((MicStatus) parsePbMessage(groupStatusRsp));
                        } else {
                            // Any nonzero server code is reported as -1 with an empty message, so
                            // callers cannot tell server codes apart on this path.
                            callBack.onFail(-1, "");
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新声网Agora token
     *
     */
    @Override
    public void refreshAgoraToken(int appId, long uid, GenericCallback<String> callBack) {
        // Returns only the token string to the caller; the response is not converted into an
        // entity or dispatched to listeners.
        long uniqueId = Clock2.nextUniqueId();
        AgoraTokenRefreshReq req = new AgoraTokenRefreshReq.Builder()
                .appId(appId)
                .uid(uid)
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<AgoraTokenRefreshRsp>() {

            @Override
            public void onFail(int i, String s) {
                if (callBack != null) {
                    callBack.onFail(i, s);
                }
            }

            @Override
            public void onSuccess(@Nullable AgoraTokenRefreshRsp agoraTokenRefreshRsp) {
                if (agoraTokenRefreshRsp != null) {
                    if (callBack != null) {
                        int code = agoraTokenRefreshRsp.resultCode != null ? agoraTokenRefreshRsp.resultCode : -1;
                        if (code == 0) {
                            // The token field of the response is passed through as it is.
                            callBack.onSuccess(agoraTokenRefreshRsp.token);
                        } else {
                            // As in queryMicStatus, a server-side failure collapses to (-1, "")
                            // and its real code is not passed on.
                            callBack.onFail(-1, "");
                        }
                    }
                }
            }
        });
    }

    /**
     * 上麦
     *
     */
    @Override
    public void join(int appId, long groupId, long uid, String nick, Integer pos, Integer streamId, String cmd, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // pos is the seat number written to micNo, streamId fills micType and cmd fills extend, so
        // callers must pass values meant for those request fields.
        JoinReq req = new JoinReq.Builder()
                .micNo(pos)
                .uniqueId(uniqueId)
                .appId(appId)
                .groupId(groupId)
                .uid(uid)
                .nickname(nick)
                .micNo(pos)
                .micType(streamId)
                .extend(cmd)
                .build();

        // Reporting contract shared by every ISendCallback method below: a transport failure goes
        // to onSendError with its own code, a response is checked by checkForError, and only code
        // 0 leads to onSendSuccess. A null response or a null callback reports nothing.
        sendIMMessage(uniqueId, req, new GenericCallback<JoinRsp>() {
            @Override
            public void onSuccess(@Nullable JoinRsp joinRsp) {
                if (joinRsp != null) {
                    if (callback != null) {
                        // Returning here after the error is reported means onSendSuccess is never
                        // also called for the same request.
                        if (checkForError(callback, joinRsp.resultCode, joinRsp.reason)) {
                            return;
                        }
                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 下麦
     *
     */
    @Override
    public void leave(int appId, long uid, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // Identifies the user only by appId and uid; no group id is sent.
        LeaveReq req = new LeaveReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .uid(uid)
                .build();
        sendIMMessage(uniqueId, req, new GenericCallback<LeaveRsp>() {
            @Override
            public void onSuccess(@Nullable LeaveRsp leaveRsp) {
                if (leaveRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, leaveRsp.resultCode, leaveRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });

    }

    /**
     * 邀请加入麦位
     *
     */
    @Override
    public void inviteJoinMic(int appId, long groupId, long uid, String nickName, long toUid, String toNick, Integer micType, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // The sending user is uid/nickName and the target is toUid/toNick; micType is passed
        // through from the Integer argument as given.
        InviteJoinReq req = new InviteJoinReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .groupId(groupId)
                .uid(uid)
                .toUid(toUid)
                .toNickname(toNick)
                .nickname(nickName)
                .micType(micType)
                .build();
        sendIMMessage(uniqueId, req, new GenericCallback<InviteJoinRsp>() {

            @Override
            public void onSuccess(@Nullable InviteJoinRsp inviteJoinRsp) {
                if (inviteJoinRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, inviteJoinRsp.resultCode, inviteJoinRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 取消上麦邀请
     *
     */
    @Override
    public void cancelInviteJoinMic(int appId, long uid, long toUid, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // Only the appId and the two uids identify the invitation to withdraw; no group id is
        // included.
        InviteCancelReq req = new InviteCancelReq.Builder()
            .uniqueId(uniqueId)
            .appId(appId)
            .uid(uid)
            .toUid(toUid)
            .build();
        sendIMMessage(uniqueId, req, new GenericCallback<InviteCancelRsp>() {
            @Override
            public void onSuccess(@Nullable InviteCancelRsp inviteCancelRsp) {
                if (inviteCancelRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, inviteCancelRsp.resultCode, inviteCancelRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 管理员上麦
     *
     */
    @Override
    public void fastConnectMic(int appId, long groupId, long toUid, String nick, Integer pos, Boolean muteSelf, Integer userRole, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // toUid, not an acting user's id, fills the request's uid field. userRole fills micType,
        // muteSelf fills mute, and pos fills micNo.
        FastConnectReq req = new FastConnectReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .groupId(groupId)
                .uid(toUid)
                .nickname(nick)
                .micNo(pos)
                .mute(muteSelf)
                .micType(userRole)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<FastConnectRsp>() {
            @Override
            public void onSuccess(@Nullable FastConnectRsp fastConnectRsp) {
                if (fastConnectRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, fastConnectRsp.resultCode, fastConnectRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }

            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 接收邀请上麦
     *
     *
     */
    @Override
    public void acceptInviteMic(int appId, long uid, long toUid, Boolean muteSelf, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // muteSelf travels as the mute flag together with the acceptance, so one request both
        // accepts and sets the initial mute state.
        InviteConnectReq req = new InviteConnectReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .uid(uid)
                .toUid(toUid)
                .mute(muteSelf)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<InviteConnectRsp>() {
            @Override
            public void onSuccess(@Nullable InviteConnectRsp inviteConnectRsp) {
                if (inviteConnectRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, inviteConnectRsp.resultCode, inviteConnectRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 连麦
     *
     */
    @Override
    public void connect(int appId, long uid, long toUid, Boolean muteSelf, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // Builds the same fields as acceptInviteMic, only as a ConnectReq, so the two differ only
        // in the message type that is sent.
        ConnectReq req = new ConnectReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .uid(uid)
                .toUid(toUid)
                .mute(muteSelf)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<ConnectRsp>() {
            @Override
            public void onSuccess(@Nullable ConnectRsp connectRsp) {
                if (connectRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, connectRsp.resultCode, connectRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 拒绝邀请上麦
     *
     *
     */
    @Override
    public void rejectInviteMic(int appId, long uid, long toUid, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // Carries no reason text; only appId and the two uids are sent.
        InviteRejectReq req = new InviteRejectReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .uid(uid)
                .toUid(toUid)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<InviteRejectRsp>() {
            @Override
            public void onSuccess(@Nullable InviteRejectRsp inviteRejectRsp) {
                if (inviteRejectRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, inviteRejectRsp.resultCode, inviteRejectRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }

            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 挂断
     *
     */
    @Override
    public void hangUp(int appId, long uid, long toUid, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // Same appId, uid and toUid fields as rejectInviteMic, with only the request type changed.
        HangUpReq req = new HangUpReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .uid(uid)
                .toUid(toUid)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<HangUpRsp>() {
            @Override
            public void onSuccess(@Nullable HangUpRsp hangUpRsp) {
                if (hangUpRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, hangUpRsp.resultCode, hangUpRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 禁言
     *
     *
     */
    @Override
    public void mute(int appId, long uid, long toUid, boolean muteStatus, Boolean limit, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // muteStatus is a primitive and so is always set, while limit is a Boolean passed to
        // isLimit exactly as given.
        MuteReq req = new MuteReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .uid(uid)
                .toUid(toUid)
                .mute(muteStatus)
                .isLimit(limit)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<MuteRsp>() {
            @Override
            public void onSuccess(@Nullable MuteRsp muteRsp) {
                if (muteRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, muteRsp.resultCode, muteRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 自己禁麦/解禁麦
     *
     * @param appId
     * @param uid
     * @param status
     * @param callback
     */
    @Override
    public void muteSelf(int appId, long uid, boolean status, Boolean limit, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // Same fields as mute without toUid, so the request names only the acting uid.
        MuteSelfReq req = new MuteSelfReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .uid(uid)
                .mute(status)
                .isLimit(limit)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<MuteSelfRsp>() {
            @Override
            public void onSuccess(@Nullable MuteSelfRsp muteSelfRsp) {
                if (muteSelfRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, muteSelfRsp.resultCode, muteSelfRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 开启语聊房
     *
     */
    @Override
    public void start(int appId, long groupId, long uid, int micType, Long micNo, long authorityType, Integer mics, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // Parameter names differ from the request fields they fill: mics sets maxCnt, micType sets
        // micNoType, micNo sets bizId and authorityType sets broadId. Callers must follow this
        // mapping and not the names.
        StartReq req = new StartReq.Builder()
                .maxCnt(mics)
                .appId(appId)
                .groupId(groupId)
                .uid(uid)
                .micNoType(micType)
                .bizId(micNo)
                .broadId(authorityType)
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<StartRsp>() {
            @Override
            public void onSuccess(@Nullable StartRsp startRsp) {
                if (startRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, startRsp.resultCode, startRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 关闭语聊房
     *
     * @param appId
     * @param groupId
     * @param uid
     * @param callback
     */
    @Override
    public void stop(int appId, long groupId, long uid, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // Needs only the group and the acting uid; the outcome goes to the callback alone and is
        // not dispatched to listeners.
        StopReq req = new StopReq.Builder()
                .uniqueId(uniqueId)
                .appId(appId)
                .groupId(groupId)
                .uid(uid)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<StopRsp>() {
            @Override
            public void onSuccess(@Nullable StopRsp stopRsp) {
                if (stopRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, stopRsp.resultCode, stopRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }

            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 清空上麦列表
     *
     */
    @Override
    public void clearMicUsers(int appId, long groupId, long uid, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // One request covers the whole group; no per-user list is sent.
        ClearMicReq req = new ClearMicReq.Builder()
                .appId(appId)
                .groupId(groupId)
                .uid(uid)
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<ClearMicRsp>() {
            @Override
            public void onSuccess(@Nullable ClearMicRsp clearMicRsp) {
                if (clearMicRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, clearMicRsp.resultCode, clearMicRsp.reason)) {
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

    /**
     * 锁定麦位
     *
     *
     */
    @Override
    public void lockPosition(int appId, long groupId, long uid, int pos, boolean lock, ISendCallback callback) {
        long uniqueId = Clock2.nextUniqueId();
        // pos becomes micNo and lock becomes isLock, so the same method both locks and unlocks,
        // chosen by the lock flag.
        LockPositionReq req = new LockPositionReq.Builder()
                .appId(appId)
                .groupId(groupId)
                .uid(uid)
                .micNo(pos)
                .isLock(lock)
                .uniqueId(uniqueId)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<LockPositionRsp>() {
            @Override
            public void onSuccess(@Nullable LockPositionRsp lockPositionRsp) {
                if (lockPositionRsp != null) {
                    if (callback != null) {
                        if (checkForError(callback, lockPositionRsp.resultCode, lockPositionRsp.reason)) {
                            // The error path returns before onSendSuccess, the same single-report
                            // rule that every ISendCallback method here keeps.
                            return;
                        }

                        callback.onSendSuccess();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onSendError(i, s);
                }
            }
        });
    }

}
