/*
 * Contract for the audience header's view. Together with the header and live-room callbacks it
 * inherits, it covers resets and animations, anchor info, state updates driven by chat-room
 * messages, visibility toggles, the relation animation and the results of a follow.
 * HeaderFollowPresenter calls only onFollowStateChanged and onFollowFailed.
 */
package com.obratec.ting.android.calravio.components.header;

import live.header.HeaderCallback;

import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;

import liveroom.LiveRoomCallback;

public interface LamiaHeaderView extends HeaderCallback, LiveRoomCallback {

    void resetHeader();

    void resetAnimations();

    void showEmptyHeader();

    /**
     * Fills the header with the anchor's info.
     */
    void bindAnchorInfo(HeadAnchorInfo anchorInfo);

    /**
     * Each update method takes a single model or chat-room message and refreshes the matching part
     * of the header.
     */
    void updateFansRank(CommonChatRoomFansRankMessage message);
    void updateGuardGroup(LiveUserInfo.GuardGroupVo message);
    void updateFansClubInfo(LiveUserInfo.FansClubVoBean message);
    void updateFansClubStatus(LiveFansClubStatusModel message);
    void updateIntimacy(CommonChatFansIntimacyMsg message);
    void updateTopic(String topicName);
    void updateSubscribeItem(RoomSubscribeItem item);
    void updateFansGroup(CommonFansGroupMsg message);
    void updateOnlineUsers(CommonChatRoomOnlineUserListMsg message);

    /**
     * Visibility switches for single header parts, plus the fans count to show.
     */
    void setSubscribeVisible(boolean visible);
    void setFollowVisible(boolean visible);
    void setRankVisible(boolean visible);
    void setFansCount(int fansCount);

    void playRelationAnimation(String bundleName, int playNum);

    /**
     * Called after a follow request succeeds, with the state the server returned.
     */
    void onFollowStateChanged(boolean isFollowed);
    /**
     * Called when the follow request fails; no reason is passed.
     */
    void onFollowFailed();

    void showEmptyState();
}
