/*
 * Declares the asynchronous live-room operations, each taking room, user or seat identifiers plus
 * a ChatRoomConnectionManager.ResultCallback whose generic argument names the response class
 * delivered. Twenty of the operations report a BaseCommonChatRsp, and the rest report their own
 * response classes. The interface also extends PlayerCallback, so an implementation must provide
 * both sets of methods.
 */
package app.livechat;

import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import app.chatroom3.MemberListRsp;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.RankData;
import app.chatroom3.UserListRsp;
import app.chatroom3.RoomInfoRsp;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.ServerTimeRsp;
import app.live.base.PlayerCallback;
import chatroom.ChatRoomConnectionManager;

/**
 * 直播间接口
 */
public interface ChatRoomApi extends PlayerCallback {

    void joinRoom(long uid, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> user);

    void exitRoom(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> connect);

    /**
     * Takes both the anchor id and the room id, and the callback delivers a ServerTimeRsp.
     */
    void fetchRoomInfo(long anchorId, long roomId, ChatRoomConnectionManager.ResultCallback<ServerTimeRsp> info);

    /**
     * The callback delivers a MemberListRsp.
     */
    void fetchRoomConfig(long roomId, ChatRoomConnectionManager.ResultCallback<MemberListRsp> config);

    /**
     * Arguments run room id, seat index, mining flag, seat mode, then anchor id. The two int
     * values sit apart but share a type, so swapping them compiles without error.
     */
    void updateSeatStatus(long roomId, int seatIndex, boolean mining, int seatMode, long anchorId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> seat);

    void sendHeartbeat(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> heartbeat);

    void sendMessageWithFlag(long roomId, long anchorId, boolean like, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result);

    /**
     * Takes no identifier at all; only the callback is passed.
     */
    void fetchOnlineUsers(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> users);

    void sendGiftToSeat(long roomId, int seatIndex, boolean hasReduced, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> seat);

    /**
     * The callback delivers a RoomStatusRsp2.
     */
    void fetchGiftList(long roomId, ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2> status);

    /**
     * The callback delivers an OnlineUsersRsp.
     */
    void fetchRankList(long roomId, ChatRoomConnectionManager.ResultCallback<OnlineUsersRsp> onlineUsers);

    /**
     * The callback delivers a UserListRsp.
     */
    void fetchUserCard(long roomId, ChatRoomConnectionManager.ResultCallback<UserListRsp> notice);

    void queryRoomStatus(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> command);

    void checkRoomAccess(long userId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> checkMyRole);

    /**
     * The level is passed as a float, and the result comes back as a BaseCommonChatRsp.
     */
    void setVolumeLevel(float level, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> checkMyRole);

    /**
     * Both ids are adjacent longs, so argument order at call sites is not checked by the compiler.
     */
    void sendGift(long userId, long uid, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> giftId);

    void setMicEnabled(long roomId, boolean isClose, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> roleSeat);

    void leaveSeat(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> roleSeat);

    void muteUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> text);

    void unmuteUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> text);

    void banUser(long uid, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> text);

    void reportUser(long uid, String reason, String content, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> report);

    /**
     * comboId is a long while receiverId is an int; the callback delivers a RoomInfoRsp.
     */
    void fetchGiftCombo(long comboId, int receiverId, ChatRoomConnectionManager.ResultCallback<RoomInfoRsp> anchorId);

    void followUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> anchorId);

    void kickUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> anchorId);

    /**
     * This method and queryPiaStatus differ only in callback type: this one reports a
     * BaseCommonChatRsp, and queryPiaStatus reports a CommonPiaStatusRsp.
     */
    void fetchPiaStatus(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> piaStatus);

    void queryPiaStatus(ChatRoomConnectionManager.ResultCallback<CommonPiaStatusRsp> queryStatus);
}
