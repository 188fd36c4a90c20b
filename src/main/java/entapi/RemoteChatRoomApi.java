/*
 * Declares one method per ENT room request; every one except onStart and onStop takes a
 * ChatRoomConnectionManager.ResultCallback typed by its reply. Most replies are the plain
 * BaseCommonChatRsp, while joinMic, fastConnect, inviteConnect, lovePair, preside, waitUser,
 * getOnlineUsers, syncUserStatus and getRoomStatus have reply types of their own.
 */
package entapi;

import chatroom.ChatRoomConnectionManager;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntFastConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntJoinRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntPresideRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineStatusMessage;

/**
 * Requests of an entertainment (ENT) chat room: seats, presiding, love pairing, battles and room
 * status. Each call sends one request over the room connection and answers through its callback;
 * onStart and onStop bracket the time the connection is used.
 */
public interface RemoteChatRoomApi {

    /**
     * The callback sees the reply only as a BaseCommonChatRsp.
     */
    void connect(long toUserId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void cleanCharmValue(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void extraTime(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    /**
     * Takes the mic number before the user type code, the reverse of lockPosition; both are int,
     * so swapped arguments still compile.
     */
    void fastConnect(int micNo, int userTypeCode, ChatRoomConnectionManager.ResultCallback<CommonEntFastConnectRsp> callback);

    void getOnlineUsers(ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp> callback);

    /**
     * The only reply typed as CommonChatRoomOnlineStatusMessage rather than one of the Rsp
     * classes.
     */
    void getRoomStatus(ChatRoomConnectionManager.ResultCallback<CommonChatRoomOnlineStatusMessage> callback);

    void hangUp(long toUserId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void inviteConnect(ChatRoomConnectionManager.ResultCallback<CommonEntInviteConnectRsp> callback);

    /**
     * Besides the target id and type code it sends a nickname; its reply is the plain
     * BaseCommonChatRsp, unlike inviteConnect's typed one.
     */
    void inviteJoin(long toUserId, int userTypeCode, String nickName, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void joinMic(int micNo, int userTypeCode, ChatRoomConnectionManager.ResultCallback<CommonEntJoinRsp> callback);

    void leave(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    /**
     * Parameter order is user type code, mic number, then isOpen; joinMic and fastConnect put
     * micNo first.
     */
    void lockPosition(int userTypeCode, int micNo, boolean isOpen, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void lovePair(ChatRoomConnectionManager.ResultCallback<CommonEntLovePairRsp> callback);

    void muteSelf(boolean mute, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    /**
     * Unlike muteSelf, this names the target by id.
     */
    void muteUser(long toUserId, boolean mute, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void nextLoveStep(int step, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void onStart();

    void onStop();

    void preside(ChatRoomConnectionManager.ResultCallback<CommonEntPresideRsp> callback);

    void presideTtl(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void rejectInvite(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    /**
     * The flag comes first, then the mic number loverMicNo.
     */
    void selectLover(boolean isSelect, int loverMicNo, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void startBattle(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void startEnt(int mode, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void stopBattle(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void switchMic(int micType, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    void syncUserStatus(ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp> callback);

    void unPreside(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback);

    /**
     * Takes only the user type code, no mic number, and answers with CommonEntWaitUserRsp.
     */
    void waitUser(int userTypeCode, ChatRoomConnectionManager.ResultCallback<CommonEntWaitUserRsp> callback);
}
