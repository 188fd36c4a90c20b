/*
 * Declares mic-seat, speaking, role, user-list and room-status requests for a chat room, each
 * answered asynchronously through a ResultCallback typed by its response entity. Most calls either
 * take a room ID or a user ID, but not both, so the rest of the scope must be known to the
 * implementation. Like the feature interface, it extends LifecycleListener, so an implementation
 * can also receive lifecycle events.
 */
package app.live.api;

import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import app.chatroom3.MemberListRsp;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.RoomInfoRsp;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.ServerTimeRsp;
import app.chatroom3.UserListRsp;

import chatroom.ChatRoomConnectionManager.ResultCallback;
import lifecycle.LifecycleListener;

public interface RoomInteractionApi extends LifecycleListener {
    
    /**
     * Only a user ID is passed here and in forbidSpeaking, lockSeat, leaveMic and cancelApply; any
     * room scoping is left to the implementation.
     */
    void removeAdmin(long userId, ResultCallback<BaseCommonChatRsp> callback);
    void queryMicStatus(long userId, ResultCallback<MemberListRsp> callback);
    void forbidSpeaking(long userId, ResultCallback<BaseCommonChatRsp> callback);
    void unforbidSpeaking(long userId, ResultCallback<BaseCommonChatRsp> callback);
    /**
     * One boolean chooses between two roles, so a caller cannot express a third role through this
     * call.
     */
    void setUserRole(long roomId, long userId, boolean isChairman, ResultCallback<BaseCommonChatRsp> callback);
    void setMicVolume(float volume, ResultCallback<BaseCommonChatRsp> callback);
    void queryRelation(long roomId, long hostUid, ResultCallback<ServerTimeRsp> callback);
    void lockSeat(long userId, ResultCallback<BaseCommonChatRsp> callback);
    void fetchConfig(ResultCallback<BaseCommonChatRsp> callback);
    void queryRoomInfo(long roomId, ResultCallback<RoomStatusRsp2> callback);
    void queryUserList(long roomId, ResultCallback<OnlineUsersRsp> callback);
    void closeMic(long roomId, ResultCallback<BaseCommonChatRsp> callback);
    void queryOnlineStatus(long userId, ResultCallback<UserListRsp> callback);
    /**
     * Two separate strings are sent, and isCoverUserList is forwarded unchanged for the
     * implementation to interpret.
     */
    void sendMessage(long roomId, String message, String content, boolean isCoverUserList, ResultCallback<BaseCommonChatRsp> callback);
    void inviteToMic(long roomId, long userId, ResultCallback<BaseCommonChatRsp> callback);
    void openMic(long roomId, ResultCallback<BaseCommonChatRsp> callback);
    void kickUser(long roomId, ResultCallback<BaseCommonChatRsp> callback);
    void queryPiaStatus(ResultCallback<CommonPiaStatusRsp> callback);
    void muteUser(long roomId, ResultCallback<BaseCommonChatRsp> callback);
    void setMicMuted(long roomId, boolean status, ResultCallback<BaseCommonChatRsp> callback);
    void leaveMic(long userId, ResultCallback<BaseCommonChatRsp> callback);
    /**
     * Seat index, open flag, type and user ID are all forwarded; the result carries only the
     * generic chat response, so seat details must be fetched again through queryMicSeat.
     */
    void applyMicSeat(long roomId, int seat, boolean isOpen, int type, long userId, ResultCallback<BaseCommonChatRsp> callback);
    void queryMicSeat(long roomId, int seat, ResultCallback<RoomInfoRsp> callback);
    void cancelApply(long userId, ResultCallback<BaseCommonChatRsp> callback);
    void queryRoomStatus(ResultCallback<BaseCommonChatRsp> callback);
    /**
     * Mutes or unmutes one seat by index, while setMicMuted takes no seat and applies to the room
     * as a whole.
     */
    void setSeatMuted(long roomId, int seat, boolean status, ResultCallback<BaseCommonChatRsp> callback);
    void clearMic(long roomId, ResultCallback<BaseCommonChatRsp> callback);

}
