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

import chatroom.ChatRoomConnectionManager.RequestCallback;

/**
 * Chat-room requests for the live hall, on top of the PK and player contracts; every call reports
 * through a RequestCallback typed to its response.
 */
public interface LiveHallRequests extends PkRequestApi, PlayerCallback {

    void queryHallState(RequestCallback<BaseCommonChatRsp> callback);

    void queryEntState(RequestCallback<BaseCommonChatRsp> callback);

    void inviteUser(long uid, RequestCallback<BaseCommonChatRsp> callback);

    void removeUser(long uid, RequestCallback<BaseCommonChatRsp> callback);

    void fetchOnlineUsers(RequestCallback<CommonEntOnlineUserRsp> callback);

    void setEntMode(int mode, RequestCallback<BaseCommonChatRsp> callback);

    /**
     * entId and index pick the target seat; force is passed through to the request unchanged.
     */
    void requestSeatChange(int entId, int index, boolean force, RequestCallback<BaseCommonChatRsp> callback);

    void requestInviteConnect(RequestCallback<CommonEntInviteConnectRsp> callback);

    void changeSeat(int seatIndex, RequestCallback<BaseCommonChatRsp> callback);

    /**
     * uid is an int here while inviteUser and removeUser take a long, so callers must narrow it.
     */
    void setMute(boolean mute, int uid, RequestCallback<BaseCommonChatRsp> callback);

    void cancelConnect(RequestCallback<BaseCommonChatRsp> callback);

    void leaveConnect(RequestCallback<BaseCommonChatRsp> callback);


    /**
     * host is sent as an int flag or id as given; the response type is the wait list.
     */
    void fetchWaitList(int host, RequestCallback<CommonEntWaitUserRsp> callback);

    void startEnt(RequestCallback<BaseCommonChatRsp> callback);

    void closeEnt(RequestCallback<BaseCommonChatRsp> callback);

    void resetEnt(RequestCallback<BaseCommonChatRsp> callback);

    /**
     * Subscribes to online status messages rather than issuing a one-off query.
     */
    void listenOnlineStatus(RequestCallback<CommonChatRoomOnlineStatusMessage> callback);

    void setOnlineStatus(long uid, boolean isOnline, RequestCallback<BaseCommonChatRsp> callback);

    void syncUserStatus(RequestCallback<CommonEntUserStatusSynRsp> callback);

    void refreshHall(RequestCallback<BaseCommonChatRsp> callback);

    void fetchPresider(RequestCallback<CommonEntPresideRsp> callbackCommonEntPresideRsp);


    /**
     * Same int uid narrowing as setMute; joinType selects the connect mode.
     */
    void fastConnect(int joinType, int uid, RequestCallback<CommonEntFastConnectRsp> callback);

    /**
     * seats and delay are forwarded as given to the join request.
     */
    void joinEnt(int seats, int delay, RequestCallback<CommonEntJoinRsp> callback);

    void fetchLovePair(RequestCallback<CommonEntLovePairRsp> rsp);

    void setLock(boolean lock, RequestCallback<BaseCommonChatRsp> callback);

    void setUserRole(int huntRole, RequestCallback<BaseCommonChatRsp> callback);

    void sendEntMessage(long senderId, int type, String msg, RequestCallback<BaseCommonChatRsp> onResult);
}
