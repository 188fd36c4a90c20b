/*
 * Declares what a live-room screen must offer its controller: lifecycle and media controls, reads
 * of room state such as online count, anchors and user status, and handlers for PK panel events
 * and being kicked out. LiveViewListener adds optional callbacks with empty defaults.
 */
package app.audience.mic;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;

import java.util.List;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;

public interface LiveRoomView extends LiveViewListener {
    void startPreview();

    void stopLive();

    void refreshRoom();

    void resetState();

    void setVideoEnabled(boolean enabled);

    void setMicEnabled(boolean enabled);

    int getOnlineCount();

    boolean isFollowDialogShown();

    List<Anchor> getAnchors2();

    UserStatus getUserStatus();

    void showLoading();

    void setUserInfo(LiveUserInfo user);

    void onStreamEvent(CommonMicPkPanelSyncRsp event);

    void onPlayerEvent(CommonMicPkPanelScore event);

    void onKickedOut();
}
