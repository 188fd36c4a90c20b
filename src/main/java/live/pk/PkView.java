/*
 * Declares the PK view surface, which receives player callbacks through PlayerCallback and reports
 * displayed PK data through ViewListener. Each of the fifteen ViewListener callbacks takes one
 * entity of a type that PkListener also delivers, without PkListener's right flag.
 */
package live.pk;

import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;

import app.live.base.PlayerCallback;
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
import live.pk.entity.CommonPkUserTag;

public interface PkView extends PlayerCallback {

    /**
     * setListener and setSecondListener accept the same ViewListener type, so one object can be
     * registered in both slots.
     */
    void setListener(ViewListener listener);

    void setSecondListener(ViewListener listener);

    interface ViewListener {

        void onPlayerShown(CommonPkDetail detail);

        void onResultShown(CommonPkRoomInfo roomInfo);

        void onOfferShown(CommonPkUserTag userTag);

        /**
         * onTeamShown and onStateShown take only the entity, whereas PkListener's onTeamInfo and
         * onStateInfo also carry the right flag.
         */
        void onTeamShown(CommonPkMicStatusRsp micStatus);

        void onPropShown(CommonMicPkPanelScore panelScore);

        void onMatchShown(CommonMicPkInviteeSyncMsg syncMsg);

        void onStatusShown(CommonPkResultNotify resultNotify);

        void onStateShown(CommonPkPanelSyncRsp panelSync);

        void onGiftShown(CommonMicPkPanelSyncRsp panelSync);

        void onRankShown(CommonPkBadge pkBadge);

        void onRevengeShown(CommonPkNotice pkNotice);

        void onBoardShown(CommonPkSettlement pkSettlement);

        void onTimeShown(CommonPkRewardTitle rewardTitle);

        void onRoomShown(CommonPkAnchorWrapper anchorWrapper);

        void onPropPanelShown(CommonPkPropPanelNotify pkPropPanelNotify);
    }
}
