/*
 * Two static entry points for Mic protobuf messages that share no state. registerAdapters gives
 * ProtoRegistry 32 pairs, each a Wire message class and its generated ADAPTER. toImMessage turns a
 * message into an ImMessage by testing its runtime type and delegating to the matching
 * MicMessageMapper method. Only 10 of the registered types have a branch there; every other type
 * returns null. A new Mic message needs a line in registerAdapters and, if it should become an
 * ImMessage, a branch in toImMessage.
 */
package app.quatatix;

import RM.Mic.ConnectRsp;
import RM.Mic.GroupConnectRsp;
import RM.Mic.GroupInviteCancelRsp;
import RM.Mic.GroupInviteMsg;
import RM.Mic.GroupInviteRejectRsp;
import RM.Mic.GroupInviteResultMsg;
import RM.Mic.GroupInviteRsp;
import RM.Mic.GroupLeaveRsp;
import RM.Mic.GroupMuteRsp;
import RM.Mic.GroupOnlineUserRsp;
import RM.Mic.HangUpRsp;
import RM.Mic.InviteConnectRsp;
import RM.Mic.InviteJoinRsp;
import RM.Mic.InviteMsg;
import RM.Mic.InviteNotify;
import RM.Mic.InviteRejectRsp;
import RM.Mic.InviteResultMsg;
import RM.Mic.InvitedLimitRsp;
import RM.Mic.JoinRsp;
import RM.Mic.JoinSwitchRsp;
import RM.Mic.LeaveRsp;
import RM.Mic.LockPositionRsp;
import RM.Mic.MicStatusNotify;
import RM.Mic.MicStatusRsp;
import RM.Mic.MuteRsp;
import RM.Mic.MuteSelfRsp;
import RM.Mic.OnlineUserRsp;
import RM.Mic.StartRsp;
import RM.Mic.StopRsp;
import RM.Mic.UserStatusSyncRsp;
import RM.Mic.WaitUserRsp;
import RM.Mic.WaitUserUpdate;

import app.chat.proto.ProtoRegistry;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.entity.ImMessage;

/**
 * Mic IM 消息注册器
 * <p>职责：
 * <ol>
 *   <li>注册所有 Mic Wire Adapter（{@link #registerAdapters()}）
 *   <li>将 Wire {@link Message} 解析为 {@link ImMessage}（{@link #toImMessage(Message)}）
 * </ol>
 *
 */
public class MicMessageRegistry {

    /**
     * 将 Wire {@link Message} 解析为 {@link ImMessage}。
     *
     * @param msg 待解析的消息，可为 null
     * @return 对应的 {@link ImMessage}；若 msg 为 null 或类型不在处理范围内，返回 null
     */
    public static ImMessage toImMessage(Message msg) {
        // The checks run in order and the first instanceof match returns. Because instanceof is
        // false for null, a null msg fails every check and reaches the final return.
        if (msg instanceof UserStatusSyncRsp) {
            return MicMessageMapper.convertUserStatusSync((UserStatusSyncRsp) msg);
        }
        if (msg instanceof WaitUserRsp) {
            return MicMessageMapper.convertWaitUserList((WaitUserRsp) msg);
        }
        if (msg instanceof WaitUserUpdate) {
            return MicMessageMapper.convertWaitUserUpdate((WaitUserUpdate) msg);
        }
        if (msg instanceof OnlineUserRsp) {
            return MicMessageMapper.convertOnlineUserListResult((OnlineUserRsp) msg);
        }
        // Only MicStatusRsp is converted; MicStatusNotify is registered below but falls through to
        // null.
        if (msg instanceof MicStatusRsp) {
            return MicMessageMapper.convertMicStatus((MicStatusRsp) msg);
        }
        // InviteMsg and InviteResultMsg are converted, while InviteNotify, InviteJoinRsp and the
        // other invite responses registered below have no branch.
        if (msg instanceof InviteMsg) {
            return MicMessageMapper.convertInviteMic((InviteMsg) msg);
        }
        if (msg instanceof InviteResultMsg) {
            return MicMessageMapper.convertInviteResult((InviteResultMsg) msg);
        }
        // The group branches mirror the single-user ones: the invite result, the invite and the
        // online-user list each go to their own group mapper method.
        if (msg instanceof GroupInviteResultMsg) {
            return MicMessageMapper.convertGroupInviteResult((GroupInviteResultMsg) msg);
        }
        if (msg instanceof GroupInviteMsg) {
            return MicMessageMapper.convertGroupInvite((GroupInviteMsg) msg);
        }
        if (msg instanceof GroupOnlineUserRsp) {
            return MicMessageMapper.convertGroupOnlineUserListResult((GroupOnlineUserRsp) msg);
        }
        // Reached for null and for every registered type without a branch above, such as
        // ConnectRsp, JoinRsp or MuteRsp.
        return null;
    }

    /**
     * 将所有 Mic 相关的 Wire ProtoAdapter 注册到 {@link ProtoRegistry}。
     */
    public static void registerAdapters() {
        // Each line pairs a message class with its own static ADAPTER; a mismatched pair would
        // register the wrong adapter for that class.
        ProtoRegistry.registerAdapter(ConnectRsp.class, ConnectRsp.ADAPTER);
        ProtoRegistry.registerAdapter(HangUpRsp.class, HangUpRsp.ADAPTER);
        ProtoRegistry.registerAdapter(JoinRsp.class, JoinRsp.ADAPTER);
        ProtoRegistry.registerAdapter(LeaveRsp.class, LeaveRsp.ADAPTER);
        ProtoRegistry.registerAdapter(LockPositionRsp.class, LockPositionRsp.ADAPTER);
        ProtoRegistry.registerAdapter(MuteRsp.class, MuteRsp.ADAPTER);
        ProtoRegistry.registerAdapter(MuteSelfRsp.class, MuteSelfRsp.ADAPTER);
        ProtoRegistry.registerAdapter(OnlineUserRsp.class, OnlineUserRsp.ADAPTER);
        ProtoRegistry.registerAdapter(StartRsp.class, StartRsp.ADAPTER);
        ProtoRegistry.registerAdapter(StopRsp.class, StopRsp.ADAPTER);
        ProtoRegistry.registerAdapter(MicStatusRsp.class, MicStatusRsp.ADAPTER);
        // Registered alongside MicStatusRsp but has no conversion in toImMessage.
        ProtoRegistry.registerAdapter(MicStatusNotify.class, MicStatusNotify.ADAPTER);
        ProtoRegistry.registerAdapter(UserStatusSyncRsp.class, UserStatusSyncRsp.ADAPTER);
        ProtoRegistry.registerAdapter(WaitUserRsp.class, WaitUserRsp.ADAPTER);
        ProtoRegistry.registerAdapter(WaitUserUpdate.class, WaitUserUpdate.ADAPTER);
        ProtoRegistry.registerAdapter(InviteJoinRsp.class, InviteJoinRsp.ADAPTER);
        ProtoRegistry.registerAdapter(InviteConnectRsp.class, InviteConnectRsp.ADAPTER);
        ProtoRegistry.registerAdapter(InviteRejectRsp.class, InviteRejectRsp.ADAPTER);
        ProtoRegistry.registerAdapter(InvitedLimitRsp.class, InvitedLimitRsp.ADAPTER);
        ProtoRegistry.registerAdapter(InviteMsg.class, InviteMsg.ADAPTER);
        ProtoRegistry.registerAdapter(InviteNotify.class, InviteNotify.ADAPTER);
        ProtoRegistry.registerAdapter(InviteResultMsg.class, InviteResultMsg.ADAPTER);
        ProtoRegistry.registerAdapter(JoinSwitchRsp.class, JoinSwitchRsp.ADAPTER);
        // From here on come the group types; of these, only GroupOnlineUserRsp,
        // GroupInviteResultMsg and GroupInviteMsg are converted by toImMessage.
        ProtoRegistry.registerAdapter(GroupInviteRsp.class, GroupInviteRsp.ADAPTER);
        ProtoRegistry.registerAdapter(GroupConnectRsp.class, GroupConnectRsp.ADAPTER);
        ProtoRegistry.registerAdapter(GroupInviteRejectRsp.class, GroupInviteRejectRsp.ADAPTER);
        ProtoRegistry.registerAdapter(GroupInviteCancelRsp.class, GroupInviteCancelRsp.ADAPTER);
        ProtoRegistry.registerAdapter(GroupLeaveRsp.class, GroupLeaveRsp.ADAPTER);
        ProtoRegistry.registerAdapter(GroupOnlineUserRsp.class, GroupOnlineUserRsp.ADAPTER);
        ProtoRegistry.registerAdapter(GroupInviteResultMsg.class, GroupInviteResultMsg.ADAPTER);
        ProtoRegistry.registerAdapter(GroupInviteMsg.class, GroupInviteMsg.ADAPTER);
        ProtoRegistry.registerAdapter(GroupMuteRsp.class, GroupMuteRsp.ADAPTER);
    }
}
