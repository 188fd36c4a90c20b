/*
 * Declares what a room-mode host provides to the mode views: its root view and context, a check
 * before UI updates, a loading toggle, and whether PK is running. Most of the other methods hand
 * over PK entity objects as listeners or data. The host also exposes its avatar and the PK panel
 * and control views.
 */
package com.obratec.ting.android.calravio.view.mode;

import android.content.Context;
import android.view.View;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.calravio.view.pk.PkPanelControlView;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;

import live.pk.entity.CommonMicPkInviteeSyncMsg;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorWrapper;
import live.pk.entity.CommonPkBadge;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkResultNotify;
import live.pk.entity.CommonPkRewardTitle;
import live.pk.entity.CommonPkRoomInfo;
import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkTimeRsp;
import live.pk.entity.CommonPkUserTag;

/**
 * 直播间模式需要实现的回调
 */
public interface RoomModeCallback {
    boolean isPkRunning();
    View getRootView();
    Context getContext(); // 获取上下文
    boolean canUpdateUi();
    void setLoading(boolean loading);
    void registerPkListener(CommonPkBadge listener);
    void setMicListener(CommonPkResultNotify listener);
    void setGiftListener(CommonPkMicStatusRsp giftListener);

    /**
     * Takes the mic flag and its time response together in one call.
     */
    void updateMicState(boolean micOn, CommonPkTimeRsp rsp);

    void setAnchorListener(CommonPkUserTag anchorListener);
    void setUserListener(CommonPkDetail userListener);
    void setChatListener(CommonMicPkInviteeSyncMsg chatListener);
    void setTimerListener(CommonPkRewardTitle timerListener);
    void setRankListener(CommonPkSettlement rankListener);
    void setMessageListener(CommonMicPkPanelSyncRsp messageViewListener);
    void setSeatListener(CommonPkAnchorWrapper seatListener);
    void setRoomStateListener(CommonPkPanelSyncRsp listener);
    void onRoomEvent(CommonPkRoomInfo event);
    /**
     * Reports a chat outcome as a success flag paired with the common response object.
     */
    void onChatResult(boolean success, BaseCommonChatRsp msg);
    String getHostAvatar(); // 获取主持人头像
    void addCallback(CommonMicPkPanelScore rankData);
    PkPanelControlView getPkControlView();
    PkPanelView getPkPanelView(); // PK 面板视图
}
