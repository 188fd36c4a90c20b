/*
 * Declares the room-feature requests a room can make: game and rank lists, theme card, banner, PK
 * creation, invites, state and kick, likes, emoji, reports, video quality and follow notices.
 * Every method returns void, and its result arrives later through a ResultCallback typed by the
 * expected response entity. Extending LifecycleListener lets any implementation be passed wherever
 * a LifecycleListener is expected.
 */
package app.live.api;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkTimeRsp;

import chatroom.ChatRoomConnectionManager.ResultCallback;
import lifecycle.LifecycleListener;

public interface RoomFeatureApi extends LifecycleListener {

    /**
     * The callback is typed CommonMicPkPanelSyncRsp, so handlers must be written against that
     * entity.
     */
    void queryGameList(ResultCallback<CommonMicPkPanelSyncRsp> callback);

    void queryRankList(long roomId, ResultCallback<CommonPkMicStatusRsp> callback);

    void queryThemeCard(ResultCallback<BaseCommonChatRsp> callback);

    void setLayoutMode(int mode, ResultCallback<BaseCommonChatRsp> callback);

    void queryBanner(ResultCallback<BaseCommonChatRsp> callback);

    void createPkRoom(long roomId, long targetRoomId, String title, long pkId, int pkType, int showTime, ResultCallback<BaseCommonChatRsp> callback);

    void sendPkInvite(long roomId, int pkType, ResultCallback<BaseCommonChatRsp> callback);

    /**
     * Shares CommonPkPanelSyncRsp with queryLinkStatus, so one handler type can serve both calls.
     */
    void queryPkState(long roomId, ResultCallback<CommonPkPanelSyncRsp> callback);

    void acceptPk(long roomId, long pkId, ResultCallback<BaseCommonChatRsp> callback);

    void queryRecommend(ResultCallback<BaseCommonChatRsp> callback);

    /**
     * Every numeric argument is passed through as given; the reply is typed CommonPkTimeRsp, not a
     * generic chat response.
     */
    void queryTaskReward(long roomId, String taskId, int count, int coins, int points, int hotNum, ResultCallback<CommonPkTimeRsp> callback);

    void setVideoQuality(int quality, ResultCallback<BaseCommonChatRsp> callback);

    void setFollowNotify(boolean status, ResultCallback<BaseCommonChatRsp> callback);

    void reportRoom(long roomId, ResultCallback<BaseCommonChatRsp> callback);

    void sendLike(long roomId, int count, ResultCallback<BaseCommonChatRsp> callback);

    void queryLinkStatus(long roomId, ResultCallback<CommonPkPanelSyncRsp> callback);

    void queryCurrentLiveInfo(ResultCallback<BaseCommonChatRsp> callback);

    void sendEmoji(long roomId, int emojiId, ResultCallback<BaseCommonChatRsp> callback);

    void kickFromPk(long roomId, long pkId, ResultCallback<BaseCommonChatRsp> callback);
}
