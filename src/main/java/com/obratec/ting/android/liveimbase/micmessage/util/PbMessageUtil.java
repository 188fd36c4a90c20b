/*
 * Bridges raw Wire protocol messages to the app's mic entities. initMicParsePbMsgAdapters
 * registers each Mic message class with its generated ADAPTER in ProtoRegistry, and
 * convertChatMessage later routes a decoded message by its runtime type to the matching
 * MicProtoParser.convert overload. More types are registered than are converted, so
 * convertChatMessage returns null for decoded messages such as ConnectRsp or AgoraTokenRefreshRsp.
 */
package com.obratec.ting.android.liveimbase.micmessage.util;

import Mic.AgoraTokenRefreshRsp;
import Mic.ClearMicRsp;
import Mic.ConnectRsp;
import Mic.CustomMsg;
import Mic.FastConnectRsp;
import Mic.GroupStatusNotify;
import Mic.GroupStatusRsp;
import Mic.HangUpRsp;
import Mic.InviteCancelRsp;
import Mic.InviteConnectRsp;
import Mic.InviteJoinRsp;
import Mic.InviteNotify;
import Mic.InviteRejectRsp;
import Mic.InviteResultNotify;
import Mic.InviteUpdateNotify;
import Mic.InviteUserRsp;
import Mic.JoinRsp;
import Mic.LeaveRsp;
import Mic.LockPositionRsp;
import Mic.MuteRsp;
import Mic.MuteSelfRsp;
import Mic.OnlineUserNotify;
import Mic.OnlineUserRsp;
import Mic.OnlineUserSingleNotify;
import Mic.StartRsp;
import Mic.StopRsp;
import Mic.UserStatusNotify;
import Mic.UserStatusSyncRsp;
import Mic.WaitUpdateNotify;
import Mic.WaitUserRsp;

import app.chat.proto.ProtoRegistry;
import app.util6.NullableLongs;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.entity.ImMessage;

public class PbMessageUtil {

    /**
     * Checks the message's runtime type against fourteen Mic types in turn and casts it to pick
     * the right convert overload. Each branch returns whatever that overload returns, which for
     * OnlineUserSingleNotify is a single OnlineUser rather than a list wrapper.
     */
    public static ImMessage convertChatMessage(Message message) {
        // InviteNotify and InviteResultNotify here are the Mic proto classes from the imports, not
        // the entity classes of the same names.
        if (message instanceof InviteNotify) {
            return MicProtoParser.convert((InviteNotify) message);
        } else if (message instanceof InviteResultNotify) {
            return MicProtoParser.convert((InviteResultNotify) message);
        } else if (message instanceof WaitUpdateNotify) {
            return MicProtoParser.convert((WaitUpdateNotify) message);
        } else if (message instanceof InviteUpdateNotify) {
            return MicProtoParser.convert((InviteUpdateNotify) message);
        } else if (message instanceof OnlineUserNotify) {
            return MicProtoParser.convert((OnlineUserNotify) message);
        } else if (message instanceof UserStatusNotify) {
            return MicProtoParser.convert((UserStatusNotify) message);
        } else if (message instanceof UserStatusSyncRsp) {
            return MicProtoParser.convert((UserStatusSyncRsp) message);
        } else if (message instanceof GroupStatusNotify) {
            return MicProtoParser.convert((GroupStatusNotify) message);
        } else if (message instanceof GroupStatusRsp) {
            return MicProtoParser.convert((GroupStatusRsp) message);
        } else if (message instanceof InviteUserRsp) {
            return MicProtoParser.convert((InviteUserRsp) message);
        } else if (message instanceof OnlineUserRsp) {
            return MicProtoParser.convert((OnlineUserRsp) message);
        } else if (message instanceof WaitUserRsp) {
            return MicProtoParser.convert((WaitUserRsp) message);
        } else if (message instanceof OnlineUserSingleNotify) {
            return MicProtoParser.convert((OnlineUserSingleNotify) message);
        } else if (message instanceof CustomMsg) {
            return MicProtoParser.convert((CustomMsg) message);
        }

        // Reached for a null message, since instanceof fails on null, and for every registered
        // type without a branch above, such as the join, leave, mute and hang-up responses.
        return null;
    }

    /**
     * Pairs each of thirty Mic message classes with its Wire ADAPTER, the generated codec for that
     * class, in ProtoRegistry. All fourteen types that convertChatMessage converts are among them;
     * the other sixteen have no branch there. Adding a type to convertChatMessage without a
     * matching line here leaves ProtoRegistry with no adapter for it.
     */
    public static void initMicParsePbMsgAdapters() {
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
        ProtoRegistry.registerAdapter(UserStatusSyncRsp.class, UserStatusSyncRsp.ADAPTER);
        ProtoRegistry.registerAdapter(WaitUserRsp.class, WaitUserRsp.ADAPTER);
        ProtoRegistry.registerAdapter(InviteNotify.class, InviteNotify.ADAPTER);
        ProtoRegistry.registerAdapter(InviteResultNotify.class, InviteResultNotify.ADAPTER);
        ProtoRegistry.registerAdapter(InviteCancelRsp.class, InviteCancelRsp.ADAPTER);
        ProtoRegistry.registerAdapter(InviteJoinRsp.class, InviteJoinRsp.ADAPTER);
        ProtoRegistry.registerAdapter(WaitUpdateNotify.class, WaitUpdateNotify.ADAPTER);
        ProtoRegistry.registerAdapter(InviteUserRsp.class, InviteUserRsp.ADAPTER);
        ProtoRegistry.registerAdapter(InviteUpdateNotify.class, InviteUpdateNotify.ADAPTER);
        ProtoRegistry.registerAdapter(InviteConnectRsp.class, InviteConnectRsp.ADAPTER);
        ProtoRegistry.registerAdapter(InviteRejectRsp.class, InviteRejectRsp.ADAPTER);
        ProtoRegistry.registerAdapter(FastConnectRsp.class, FastConnectRsp.ADAPTER);
        ProtoRegistry.registerAdapter(ClearMicRsp.class, ClearMicRsp.ADAPTER);
        ProtoRegistry.registerAdapter(GroupStatusRsp.class, GroupStatusRsp.ADAPTER);
        ProtoRegistry.registerAdapter(GroupStatusNotify.class, GroupStatusNotify.ADAPTER);
        ProtoRegistry.registerAdapter(UserStatusNotify.class, UserStatusNotify.ADAPTER);
        ProtoRegistry.registerAdapter(OnlineUserNotify.class, OnlineUserNotify.ADAPTER);
        ProtoRegistry.registerAdapter(OnlineUserSingleNotify.class, OnlineUserSingleNotify.ADAPTER);
        ProtoRegistry.registerAdapter(CustomMsg.class, CustomMsg.ADAPTER);
        ProtoRegistry.registerAdapter(AgoraTokenRefreshRsp.class, AgoraTokenRefreshRsp.ADAPTER);
    }

    /**
     * Delegates to NullableLongs.toLongOrZero; the parser's own unBoxValueSafely(Long) maps null
     * to 0L directly.
     */
    protected static long unBox(Long value) {
        return NullableLongs.toLongOrZero(value);
    }
}
