/*
 * Declares the callbacks through which decoded PK messages are delivered, one method per message
 * kind, each receiving its entity. Several methods pair a response with a boolean right flag, and
 * onStart, onStop and onToggle carry no entity.
 */
package live.pk;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;

import live.pk.entity.CommonMicPkInviteeSyncMsg;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorWrapper;
import live.pk.entity.CommonPkBadge;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkNotice;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkResultNotify;
import live.pk.entity.CommonPkRewardTitle;
import live.pk.entity.CommonPkRoomInfo;
import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkTimeRsp;
import live.pk.entity.CommonPkUserTag;

public interface PkListener {
    void onMatchResult(CommonMicPkInviteeSyncMsg syncMsg);

    /**
     * The right flag appears only on onScoreInfo, onTeamInfo, onStateInfo, the three chat
     * callbacks and onToggle, so any distinction the other callbacks need must come from the
     * entity itself.
     */
    void onScoreInfo(boolean right, CommonPkTimeRsp timeRsp);

    void onPlayerInfo(CommonPkDetail pkDetail);

    void onResultInfo(CommonPkRoomInfo roomInfo);

    void onRankInfo(CommonPkBadge pkBadge);

    void onRevengeInfo(CommonPkNotice pkNotice);

    void onTeamInfo(boolean right, CommonPkMicStatusRsp micStatus);

    void onTimeInfo(CommonPkRewardTitle rewardTitle);

    void onPropInfo(CommonMicPkPanelScore panelScore);

    void onGiftInfo(CommonMicPkPanelSyncRsp panelSync);

    void onBoardInfo(CommonPkSettlement pkSettlement);

    void onPropPanelNotify(CommonPkPropPanelNotify pkPropPanelNotify);

    void onStateInfo(boolean right, CommonPkPanelSyncRsp panelSync);

    void onStatusInfo(CommonPkResultNotify pkResultNotify);

    void onRoomInfo(CommonPkAnchorWrapper anchorWrapper);

    /**
     * The three chat callbacks share both the flag and the BaseCommonChatRsp payload, so the
     * method invoked is the only thing that tells them apart.
     */
    void onChatResult(boolean right, BaseCommonChatRsp chatRsp);

    void onChatSent(boolean right, BaseCommonChatRsp chatRsp);

    void onChatUpdate(boolean right, BaseCommonChatRsp chatRsp);

    void onOfferInfo(CommonPkUserTag pkUserTag);

    void onStart();

    void onToggle(boolean right);

    void onStop();
}
