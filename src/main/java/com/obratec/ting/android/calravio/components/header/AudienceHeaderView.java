package com.obratec.ting.android.calravio.components.header;

import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.lifecycle.ComponentManager;

import headerapi.ILamiaHeaderComponent;

/**
 * The audience room header as the room reaches it (AudienceHeaderComponent implements it): the
 * header view contract of the room plus the calls the room makes on the audience header.
 */
public interface AudienceHeaderView extends LamiaHeaderView, ILamiaHeaderComponent {

    void onFansClubJoined();

    void onMoreLiveNotify(LiveMoreLiveNotifyMsg msg);

    void onConnectedState(int playStatus);

    void onHeadAnchorUpdate(HeadAnchorInfo result);

    /**
     * The manager of the header's own sub-components (rank, ...), or null without a fragment.
     */
    ComponentManager createComponentController();

    boolean isMiniRoomVisible();

    void closeRoom();

    void onRoomModeChanged(int mode, boolean changed);

    void openMoreLive();

    void hideHeader();

    void updateMoreLive();

    void showAnchorBar(boolean visible);

    void onAnchorTipsDismiss();

    void onInputPanelChanged(boolean inputShow);

    void setVisibilityOfLikeFlag(boolean show);

    void minimizeRoom();

    void updateFollowStatus(boolean follow);

    void onOfficialLiveEnd();

    void onOfficialLiveStart();

    void refreshFansAndMoreLive();

    void updateFansGroupInfo(LiveUserInfo.FansClubVoBean message);

    void setOfficialFollowState(boolean follow);

    void queryRelationship();

    void onLiveEnd();
}
