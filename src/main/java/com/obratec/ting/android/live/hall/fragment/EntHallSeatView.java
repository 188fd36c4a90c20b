package com.obratec.ting.android.live.hall.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;

import java.util.List;

import live.room.ui.LiveRoomMessageListener;

/**
 * 连麦相关接口
 */
public interface EntHallSeatView extends LiveRoomMessageListener {

    void onOnlineUsersReceived(CommonEntOnlineUserRsp onlineUserRsp);

    /**
     * The stream SDK info of an accepted mic application: the page starts publishing with it.
     */
    void onStreamInfoReceived(CommonStreamSdkInfo sdkInfo);

    void onUserStatusSynced(CommonEntUserStatusSynRsp statusSynRsp);

    void setSpeakingState(long uid, boolean isSpeaking);

    void setUserMicStatus(long uid, boolean hasMic);

    /**
     * Reports whether the given user currently holds a seat mic.
     */
    boolean isUserOnMic(long userId);

    void onMicUsersUpdated(List<CommonEntMicUser> micUserList);

    /**
     * The index is a seat position. Its range is set by getSeatCount.
     */
    void onSeatStateChanged(int index);

    void onKickOut();

    void onUserNicknameChanged(long uid, String newNickname);

    void onUserAvatarChanged(long uid, String newAvatar);

    void onUserLeft(long uid);

    /**
     * 恢复麦位或房间状态
     */
    void restoreState(Bundle bundle);

    /**
     * Opens a web page in a bottom dialog of the given height (dp).
     */
    void openBottomWebDialog(String url, int height);

    void showUserInfo(LiveUserInfo userInfo);

    long getCurrentRoomId();

    void setRoomLocked(boolean isLocked);

    /**
     * 刷新麦位
     */
    void onSeatsRefreshed();

    /**
     * 初始化麦位
     */
    void resetSeatState();

    int getSeatCount();

    /**
     * The position refers to the same seat indexing as onSeatStateChanged.
     */
    void updateSeat(EntSeatInfo seatInfo, int position);

    void clearSeats();

    void onSeatCountChanged(int count);

    void onMicClosed();

    void setLocalMicEnabled(boolean enabled);

    void setNoticeText(String notice);

    void showTipText(String text);

    boolean isMicOpened();

    /**
     * Callers should check this before any UI update driven by an asynchronous message.
     */
    boolean canUpdateMyUi();

    FragmentManager getChildFragmentManager();

    void showMessage(String message);

    void showUserCard(EntUserInfoModel userInfoModel);

    /**
     * A service the room core registered under the name ("IStreamManager", "EntMessageManager"),
     * or null.
     */
    Object getService(String name);

    void showEnterRoomTip();

    void dismissProgress();

    /**
     * Gives the seat logic the room-level presenter, for example to read or set the room id.
     */
    EntHallLifecycleView getPresenter();

    long getOwnerUid();

    boolean isReady();

    void onRoomExit();

    /**
     * The mic application was stopped by the user verify check (result code -3): the page shows
     * the message with a way to verify.
     */
    void onVerifyLimit(String message);

    /**
     * The mic wait page loaded the wait list (null when nobody waits).
     */
    void onWaitUserListChanged(List<CommonEntMicUser> waitUsers);

    Context getContext();
}
