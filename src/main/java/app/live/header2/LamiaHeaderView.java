/*
 * Defines the callbacks the live-room header view implements, on top of those from HeaderCallback:
 * toggling visibility and loading state, showing anchor info and online users, updating
 * contribution rank, and reacting to love-value changes and carousel rank notices.
 */
package app.live.header2;

import live.header.HeaderCallback;

import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;

/**
 * 直播间顶部View
 */
public interface LamiaHeaderView extends HeaderCallback {
    /**
     * 隐藏/显示房间主播头像昵称等
     */
    void setHeaderVisible(boolean visible);

    /**
     * 刷新头部View相关信息
     */
    void refreshHeader();

    /**
     * 显示头部.的loading.
     */
    void showHeaderLoading();

    /**
     * 隐藏头部.的loading.
     */
    void hideHeaderLoading();

    /**
     * 展示主播信息.
     */
    void showHeadAnchor(HeadAnchorInfo info);


    /**
     * 展示在线人数.
     */
    void onOnlineUserList(CommonChatRoomOnlineUserListMsg msg);

    /**
     * 更新头部.贡献榜信息.
     */
    void updateRankCount(long uid, long contributionCount);


    /**
     * 头部.点击.
     */
    void refreshFlowCard();

    void onLoveValueChanged(CommonChatRoomLoveValueChangeMessage model);

    /**
     * Redeclared from HeaderCallback with the same signature, so every implementer still provides
     * it.
     */
    @Override
    void onCarouselRankNotify(LiveCarouselRankNotify model);
}
