/*
 * Declares the PK and mic-panel operations a room-mode block offers on top of RoomModeBlock. These
 * cover pausing, hiding, reloading and attaching the PK panel, online-user and anchor syncs, score
 * and rank updates, mic user setup and view positioning. MelviRenBlock implements them mostly by
 * forwarding to its container view.
 */
package melviren;

import android.content.Context;

import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;

import java.util.List;

import live.bgsound.player.RoomModeBlock;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorInfo;

public interface MelviRenView extends RoomModeBlock {

    void pausePkView();

    void reloadPkPanel();

    void resetPkView();

    void hidePkPanel();

    /**
     * In the block implementation this adds the container to the mode layout only when it has no
     * parent.
     */
    void attachPkContainer();

    void refreshOnlineUsers();

    boolean isPkEnabled();

    void setProgressIcon(PkBuffAndPropInfo.PkProgressIconModel info);

    void setOnlineUsers(GroupOnlineUserListSyncResult data);

    void setPkEnabled(boolean enable);

    void setAnchorList(List<Anchor> anchors, long ownAnchorId, int status);

    /**
     * isNeedShowContainer decides whether the container is attached to the layout before the sync
     * data is applied.
     */
    void syncOnlineUsers(GroupOnlineUserListSyncResult data, boolean isNeedShowContainer);

    void syncMicPkPanel(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp,
                        CommonMicPkPanelScore currentPkScore);

    void onPkUserRemoved(CommonMicPkPanelScore currentPkScore);

    void updatePkState(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp, int pkDuration, CommonMicPkPanelScore currentPkScore);

    void updateRankList(List<CommonPkAnchorInfo> ownerAnchors);

    void updatePkScore(long uid, double scoreCount);

    void updatePkResultState(CommonMicPkPanelScore currentPkScore, int countDuration);

    /**
     * In the block implementation this asks the PK helper to sync the mic panel and then start its
     * timer, without touching the container.
     */
    void stopPkSession();

    void updateMicUsers(int status, List<JoinHostMicUserInfo> joinHostMicUserInfos,
                        IXmMicService micService, boolean enableDragToSmallWindow, Context context);

    void updateViewPosition(LiveViewPositionInfo tag);

    /**
     * Reports false when no container exists.
     */
    boolean isPkContainerShowing();

    /**
     * The block implementation resets PK state for every status except 9.
     */
    void onRoomStatusChanged(CommonChatRoomStatusChangeMessage data);
}
