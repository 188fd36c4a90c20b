/*
 * Declares hall operations that all return void and hand their outcome to a callback, so each
 * implementation decides when and on which thread to report. Most take a ResultCallback of
 * BaseCommonChatRsp. The ones that fetch online users, invite-connect, the wait list, user-status
 * sync, the presider, fast connect, join and the love pair use their own response types instead.
 */
package app.live.hall;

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

import app.live.base.PlayerCallback;

import app.pk.PkRequestApi;

import chatroom.ChatRoomConnectionManager.ResultCallback;

/**
 * Chat-room requests for the live hall, on top of the PK and player contracts; every call reports
 * through a ResultCallback typed to its response.
 */
public interface LiveHallRequests extends PkRequestApi, PlayerCallback {

    /**
     * ResultCallback here is the generic nested type from ChatRoomConnectionManager, not the
     * three-argument app.download2.ResultCallback.
     */
    void queryHallState(ResultCallback<BaseCommonChatRsp> callback);

    void queryEntState(ResultCallback<BaseCommonChatRsp> callback);

    /**
     * uid is a long here and in removeUser and setOnlineStatus, while setMute and fastConnect take
     * an int uid, so callers holding long ids must narrow them for those two.
     */
    void inviteUser(long uid, ResultCallback<BaseCommonChatRsp> callback);

    void removeUser(long uid, ResultCallback<BaseCommonChatRsp> callback);

    void fetchOnlineUsers(ResultCallback<CommonEntOnlineUserRsp> callback);

    void setEntMode(int mode, ResultCallback<BaseCommonChatRsp> callback);

    void requestSeatChange(int entId, int index, boolean force, ResultCallback<BaseCommonChatRsp> callback);

    void requestInviteConnect(ResultCallback<CommonEntInviteConnectRsp> callback);

    void changeSeat(int seatIndex, ResultCallback<BaseCommonChatRsp> callback);

    void setMute(boolean mute, int uid, ResultCallback<BaseCommonChatRsp> callback);

    void cancelConnect(ResultCallback<BaseCommonChatRsp> callback);

    void leaveConnect(ResultCallback<BaseCommonChatRsp> callback);


    void fetchWaitList(int host, ResultCallback<CommonEntWaitUserRsp> callback);

    void startEnt(ResultCallback<BaseCommonChatRsp> callback);

    void closeEnt(ResultCallback<BaseCommonChatRsp> callback);

    void resetEnt(ResultCallback<BaseCommonChatRsp> callback);

    /**
     * Unlike every other method here, this one takes a callback typed to an online-status message
     * rather than to a response.
     */
    void listenOnlineStatus(ResultCallback<CommonChatRoomOnlineStatusMessage> callback);

    void setOnlineStatus(long uid, boolean isOnline, ResultCallback<BaseCommonChatRsp> callback);

    void syncUserStatus(ResultCallback<CommonEntUserStatusSynRsp> callback);

    void refreshHall(ResultCallback<BaseCommonChatRsp> callback);

    void fetchPresider(ResultCallback<CommonEntPresideRsp> callbackCommonEntPresideRsp);


    /**
     * joinType and uid are both ints, so swapping them still compiles.
     */
    void fastConnect(int joinType, int uid, ResultCallback<CommonEntFastConnectRsp> callback);

    /**
     * seats and delay are both ints, so a swapped argument order is not caught at compile time.
     */
    void joinEnt(int seats, int delay, ResultCallback<CommonEntJoinRsp> callback);

    void fetchLovePair(ResultCallback<CommonEntLovePairRsp> rsp);

    void selectLover(boolean select, int loverMicNo, ResultCallback<BaseCommonChatRsp> callback);

    void nextLoveStep(int step, ResultCallback<BaseCommonChatRsp> callback);

    void setLock(boolean lock, ResultCallback<BaseCommonChatRsp> callback);

    void setUserRole(int huntRole, ResultCallback<BaseCommonChatRsp> callback);

    void sendEntMessage(long senderId, int type, String msg, ResultCallback<BaseCommonChatRsp> onResult);
}
