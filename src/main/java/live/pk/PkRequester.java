/*
 * Declares the outgoing PK requests, each completing asynchronously through a ResultCallback whose
 * type parameter names the response it delivers. Most queries and actions resolve to the generic
 * BaseCommonChatRsp, while startPkMatch, queryMatchInfo, queryPlayerInfo, queryResultInfo and
 * queryRankInfo return specific entities. It extends PlayerCallback, so any implementation also
 * receives those player callbacks.
 */
package live.pk;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import app.live.base.PlayerCallback;
import chatroom.ChatRoomConnectionManager.ResultCallback;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkTimeRsp;

public interface PkRequester extends PlayerCallback {

    void queryBoardInfo(ResultCallback<BaseCommonChatRsp> callback);

    void queryTimeInfo(ResultCallback<BaseCommonChatRsp> callback);

    void sendTeamToggle(boolean right, ResultCallback<BaseCommonChatRsp> callback);

    void queryChatStatus(ResultCallback<BaseCommonChatRsp> callback);

    /**
     * queryResultInfo and queryRankInfo have identical parameter and response types, so a caller
     * that swaps one for the other gets no compile-time error.
     */
    void queryResultInfo(long roomId, ResultCallback<CommonPkPanelSyncRsp> callback);

    void sendPropUse(int propId, ResultCallback<BaseCommonChatRsp> callback);

    void queryRoomInfo(ResultCallback<BaseCommonChatRsp> callback);

    void sendPropAction(int propId, ResultCallback<BaseCommonChatRsp> callback);

    void startPkMatch(long roomId, String name, int count, int type, int time, int num, ResultCallback<CommonPkTimeRsp> callback);

    /**
     * sendScoreAction and sendOffer both take rightId then leftId as two plain longs, so passing
     * them in the opposite order still compiles.
     */
    void sendScoreAction(long rightId, long leftId, ResultCallback<BaseCommonChatRsp> callback);

    void queryMatchInfo(ResultCallback<CommonMicPkPanelSyncRsp> callback);

    void queryPlayerInfo(long roomId, ResultCallback<CommonPkMicStatusRsp> callback);

    void sendGiftAction(long roomId, ResultCallback<BaseCommonChatRsp> callback);

    void sendMatchAction(long roomId, int gift, ResultCallback<BaseCommonChatRsp> callback);

    void sendOffer(long rightId, long leftId, ResultCallback<BaseCommonChatRsp> callback);

    void sendRevengeAction(long roomId, int action, ResultCallback<BaseCommonChatRsp> callback);

    void queryRankInfo(long roomId, ResultCallback<CommonPkPanelSyncRsp> callback);

    void sendChallenge(long rightId, long leftId, String name, long timestamp, int num, int count, ResultCallback<BaseCommonChatRsp> callback);

    void sendStatusAction(long roomId, int action, ResultCallback<BaseCommonChatRsp> callback);
}
