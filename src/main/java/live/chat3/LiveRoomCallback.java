/*
 * Declares the callback surface a live room view exposes. It covers notifications about seats,
 * anchors, microphone and voice state, gifts, PK rounds, fans groups and room status, plus getters
 * for seat, anchor and PK panel state. Every implementing class must supply the abstract methods,
 * while methods with default bodies are optional hooks that do nothing unless overridden. No state
 * is held here, and the interface fixes no call order.
 */
package live.chat3;

import android.content.Context;

import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.calravio.fragment.love.BaseLoveSeatListener;
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo;
import com.obratec.ting.android.calravio.view.pk.PkPanelControlView;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.livesettings.LiveAreaConfigListBean;

import app.chatroom3.ChatUserInfo;
import app.chatroom3.MemberListRsp;
import app.chatroom3.RankData;
import app.chatroom3.UserListRsp;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorInfo;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkRoomInfo;
import live.pk.entity.CommonPkResultNotify;

/**
 * Only the members without a default body must be implemented, so adding another default hook
 * leaves existing implementations compiling, while adding an abstract method does not.
 */
public interface LiveRoomCallback {
    void release();
    void setMuted(boolean muted);
    void setMicEnabled(boolean enabled);
    /**
     * Default no-op, so an implementation that ignores PK buff icon updates need not override it.
     */
    default void onPkBuffIconChanged(PkBuffAndPropInfo.PkProgressIconModel info) {}
    default void onSeatChanged(long seatId) {}
    default void onAnchorChanged() {}
    void onVoiceChanged(boolean voiceOn);
    void onSeatStateChanged(SeatStateModel state);
    void onHostChanged();
    void onMediaSideInfo(LiveMediaSideInfo.MediaSideInfoContent info);
    /**
     * The seat and anchor getters return lists owned by the implementation; the interface itself
     * sets no rule on null or empty results.
     */
    List<Anchor> getAnchors();
    List<Integer> getSeatIndexes();
    void onAnchorSpeaking(long postId, boolean voiceOn);
    List<SeatStateModel> getSeatStates();
    void onGiftPanel(LiveAreaConfigListBean data);
    /**
     * Returned separately from getSeatStates, so nothing here ties this count to the size of that
     * list.
     */
    int getSeatCount();
    void onCdnStatus(CommonCdnStatusMessage message);
    void onGiftComboOver(CommonChatGiftComboOverMessage message);
    void onGiftReceived(CommonChatGiftMessage message);
    /**
     * Scores arrive as longs and the remaining time as a double; the signature does not fix the
     * time unit.
     */
    void onScoreChanged(long homeScore, long awayScore, double timeRemaining);
    void onPkProgressUpdate(CommonPkRoomInfo pkRoom);
    void onLiveDetailLoaded(PersonLiveDetail liveDetail);
    void onRoomInfo(RankData rankData);
    void updateLiveDetail(PersonLiveDetail liveDetail);
    void onGuestUsers(List<ChatUserInfo> guestUserList);
    void onPlayerStatus(UserListRsp userList);
    void onFansGroupMsg(CommonFansGroupMsg groupMsg);
    void onToast(String msg);
    void refreshView();
    void onPkStatus(CommonPkResultNotify resultNotify);
    default void onPkProgress(long postId) {}
    default void onAnchorLeft(long anchorId) {}
    void onFansClubStatus(LiveFansClubStatusModel clubStatus);
    default void onGuestListChanged(List<CommonPkAnchorInfo> list) {}
    default void setLandscape(boolean isLandscape) {}
    void onMicStateToggled(boolean voiceOn);

    boolean isPlayMode();

    void showLoveEffect(BaseLoveSeatListener pkMicSeatUiAdvisor);

    void onPkInvite(CommonPkDetail commonPkDetail);

    default void setPkPanelVisible(boolean left) {}

    default void onGameMessage(CommonChatGameMessage commonChatGameMessage) {}

    default void onPanelShown() {}

    default void onPanelHidden() {}

    /**
     * These getters hand callers the PK panel and its control view directly, so they can drive
     * those views without going through further callbacks.
     */
    PkPanelControlView getPkControlView();

    PkPanelView getPkPanelView();

    boolean isPkRunning();

    default void onStatusUpdated(boolean z, boolean z2) {}

    void onMicUsersUpdated(boolean z, ChatUserInfo chatUserInfo);

    default void onMicUserJoined(CommonMicPkPanelScore commonMicPkPanelScore) {}

    default void onMicSeatChanged(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp, int i, CommonMicPkPanelScore commonMicPkPanelScore) {}

    default void onGroupOnlineUsersSynced(GroupOnlineUserListSyncResult syncResult, boolean z) {}

    default void onGroupUserListUpdated(GroupOnlineUserListSyncResult syncResult) {}

    void playPkAnimation(LiveNewPkAnimMessage pkAnimMessage);

    void onMemberListUpdated(MemberListRsp memberList);

    default void onMicStateChanged(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp, CommonMicPkPanelScore commonMicPkPanelScore) {}

    default void onHostMicLinked(int i, @NotNull List<JoinHostMicUserInfo> list, @NotNull IXmMicService iXmMicService, boolean z, @NotNull Context context) {}

    void onAnnouncement(CommonPkPanelSyncRsp commonPkPanelSyncRsp);

    void onPkScoreUpdate(double d, long j, int i, boolean z);

    default void onOnlineUsersInfo(OnlineUserListSyncResult syncResult) {}

    default void onMicUserUpdated(CommonMicPkPanelScore commonMicPkPanelScore, int i) {}

    default void onRoomClosed() {}

    default void onRoomReset() {}

    default void onRoomStatusChanged(CommonChatRoomStatusChangeMessage message) {}

    /**
     * Defaults to false, so a panel counts as disabled unless an implementation overrides this and
     * returns true.
     */
    default boolean isPanelEnabled() {
        return false;
    }

    default void onNewbieGiftReceived() {}

    default void onPlayStateChangedForPk(long value) {}

    /**
     * Default no-op that receives the full anchor list together with an anchor uid and a live play
     * status, so an override can react to both in a single call.
     */
    default void onAnchorListChanged(List<Anchor> list, long anchorUid, int livePlayStatus) {}
}
