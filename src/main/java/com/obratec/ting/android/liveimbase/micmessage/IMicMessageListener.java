/*
 * Declares the callbacks that receive voice-call IM pushes, one method per message kind: mic-seat
 * and connection state, online users, custom commands, invitations and their results, waiting and
 * invited user lists, and group-room invites and online users. Each method takes one decoded
 * entity object and returns nothing, so the implementer decides the thread and the order of
 * handling. IXmMicMessageService binds to this type through IBaseChatService<IMicMessageListener>.
 * Several of its query methods return nothing and take no callback.
 */
package com.obratec.ting.android.liveimbase.micmessage;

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

/**
 * 语音通话 im 消息监听器.
 */
public interface IMicMessageListener {
    /**
     * 房间麦位变化
     */
    void onRecMicStatus(MicStatus status);

    /**
     * 连麦状态变化
     */
    void onUserStateChanged(UserStatusSyncResult status);

    /**
     * 房间内在线用户列表
     *
     * @param onlineUserList 在线用户列表
     */
    void onRecvOnlineUsers(OnlineUsersList onlineUserList);

    /**
     * 房间内新用户上线通知
     *
     * @param onlineUser 用户信息
     */
    void onRecvOnlineUserChange(OnlineUser onlineUser);

    /**
     * 自定义命令消息
     *
     * @param message 自定义命令消息
     */
    void onRecvCustomMessage(CustomMessage message);

    /**
     * 邀请端收到语音通话邀请结果
     *
     * @param inviteResultNotify 语音通话邀请结果
     */
    void onRecvInviteResultNotify(InviteResultNotify inviteResultNotify);

    /**
     * 语音通话被邀请端收到语音通话邀请消息
     *
     * @param inviteNotify 语音通话邀请消息
     */
    void onRecvInviteNotify(InviteNotify inviteNotify);

    /**
     * 接收到房间中等待连麦列表
     */
    void onRecvWaitUsers(WaitUserList waitUsers);

    /**
     * 接收到等待连麦用户更新数据
     */
    void onRecvWaitUserUpdate(WaitUserUpdate waitUser);

    /**
     * 接收到房间中语音连麦邀请人列表
     */
    void onRecvInvitedUsers(InviteUserList inviteUsers);

    /**
     * Takes a single InviteUserUpdate, whereas onRecvInvitedUsers takes a whole InviteUserList.
     * The pair has the same shape as onRecvWaitUsers and onRecvWaitUserUpdate.
     */
    void onRecvInviteUserUpdate(InviteUserUpdate inviteUser);

    /**
     * 接收到 团语音邀请语音通话的结果
     */
    void onRecvGroupInviteResult(GroupInviteResult inviteResult);

    /**
     * 接收到 团语音语音通话的邀请唤起
     */
    void onRecvGroupInviteInfo(GroupInviteInfo inviteInfo);

    /**
     * 接收到 在团语音房间中语音连麦的用户id 列表
     */
    void onRecvGroupOnlineUsers(GroupOnlineUserListSyncResult waitUsers);
}
