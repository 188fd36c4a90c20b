/*
 * Declares the data side of a seat panel, generic over the seat type T, so the same calls serve
 * any seat entity. Getters expose the preside, guest and listed seats and the user's seat and mic
 * state. The request methods ask for seat changes, and the on methods take incoming hat,
 * user-info, online, love and status messages. Because it extends Releasable, an implementation
 * also carries that interface's release contract.
 */
package live.hall.seatpanel;

import androidx.annotation.NonNull;

import app.livesettings.LiveAreaConfigListBean;

import callback2.Releasable;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUser;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;

import java.util.List;

/**
 * The data side of the hall seat panel (EntSeatPanelPresenter): the preside, guest and listed
 * seats of type T, and the seat and mic requests. EntSeatPanelComponent drives it and is told of
 * changes through EntSeatPanelCallback.
 */
public interface SeatPanelListener<T> extends Releasable {

    long getSeatUid();

    String getSeatNickname();

    T getPresideSeat();

    void refreshUserStatus();

    void checkPublishState();

    void requestStepDown();

    void requestPreside();

    void stopTimers();

    void onRoomIdUpdated(long roomId);

    void setRoomId(long roomId);

    boolean isPreside();

    void requestFastConnect(int seatType, int userType);

    boolean isInOnlineList();

    boolean isOnGuestSeat();

    void requestLeave();

    T getGuestSeat();

    boolean isSeatEmpty();

    void onHatUsers(List<CommonEntHatUser> hatUsers);

    void onUserInfoUpdated(List<CommonEntUserInfo> infoList);

    void setUserRole(int userRole);

    void setMute(boolean setMute, int updateUserMicNo);

    List<T> getSeatList();

    void onOnlineUserNotify(CommonEntOnlineUserRsp onlineUserRsp);

    void onLoveInfo(CommonEntLoveInfoMessage loveInfoMessage);

    void onUserStatusNotify(CommonEntUserStatusSynRsp statusRsp);

    void setStreamSdkInfo(CommonStreamSdkInfo currentStreamSdkInfo);

    void onLiveAreaConfig(@NonNull LiveAreaConfigListBean configList, long roomId);

    void chooseLover(boolean choose, int loverMicNo);

    void switchLoveStep(int nextStep);

    void clearData();

    /**
     * The same query that EntSeatPanelCallback declares, so the view side can answer it by
     * delegating here.
     */
    boolean isMicEnabled();

    /**
     * Also mirrored on EntSeatPanelCallback.
     */
    boolean isInMicQueue();

    String getRoomNotice();

    void clearPresideState();
}
