/*
 * Declares the view contract of the seat panel and holds no state or logic of its own. Query
 * methods report the preside seat, the seat list, the preside user and the mic and queue state.
 * The on and set methods take seat, hat, battle, love-step, user-status, stream and online-user
 * updates. getSeatStore links it to the data side, a SeatPanelListener typed on EntSeatInfo.
 */
package live.hall.seatpanel;

import android.view.View;

import androidx.annotation.Nullable;

import app.gift.show.GiftShowTask;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntBattleInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;

import java.util.List;

/**
 * The view side of the hall seat panel (EntSeatPanelComponent, registered as
 * "EntSeatPanelComponent"). EntSeatPanelPresenter pushes seat state into it, and the room
 * fragment reads the seats and forwards the seat messages of the room through it.
 */
public interface EntSeatPanelCallback {

    boolean isMicEnabled();

    /**
     * Can return null, so callers must handle a panel that has no preside seat.
     */
    @Nullable
    EntSeatInfo getPresideSeat();

    boolean isPresideUser();

    long getPresideUserId();

    void setRoomId(long roomId);

    void setMicType(int micType);

    void onRoomModeChanged(int mode);

    /**
     * Can return null, so check the result before using it as an anchor or target view.
     */
    @Nullable
    View findSeatViewById(long anchorId);

    void onSeatListUpdated(List<EntSeatInfo> seatInfoList);

    void onSeatUpdated(EntSeatInfo seatInfo);

    /**
     * Accepts null, so implementations must handle the preside seat being absent.
     */
    void onPresideSeatChanged(@Nullable EntSeatInfo seatInfo);

    /**
     * Accepts null in the same way as the preside seat.
     */
    void onGuestSeatChanged(@Nullable EntSeatInfo seatInfo);

    void onHatUsersUpdated(CommonEntHatUserMessage message);

    void onBattleInfoMessage(CommonEntBattleInfoMessage battleInfoMessage);

    void onPkInfoUpdated(EntBattleInfo pkInfo);

    /**
     * The result message can be null, so an implementation must not read its fields before
     * checking it.
     */
    void onBattleResult(@Nullable CommonEntBattleResultMessage battleResultMessage);

    void onBattleTimeSync(CommonEntBattleTimeMessage battleTimeMessage);

    void onLoveStepChanged(int loveStep);

    void onUserStatusSynced(CommonEntUserStatusSynRsp userStatusSynRsp);

    void onSeatStateRefreshed();

    void showFullMicWelcome();

    void onGiftShow(GiftShowTask giftShowTask);

    void onStreamInfoReceived(CommonStreamSdkInfo sdkInfo);

    void setUserMicStatus(long roomId, boolean speaking);

    /**
     * The data side that matches this view, typed on EntSeatInfo, the same type that getSeatList
     * returns.
     */
    SeatPanelListener<EntSeatInfo> getSeatStore();

    List<EntSeatInfo> getSeatList();

    /**
     * Can be null, so callers need a path for when there is no hall seat view.
     */
    @Nullable
    EntHallSeatView getHallSeatView();

    boolean isOnMic();

    boolean isInMicQueue();

    void showRoomNotice(String message);

    /**
     * A null receiver list is allowed and must be handled.
     */
    void setReceiverList(@Nullable List<CommonEntUserInfo> receiverList);

    void onStreamRoleChanged(int userType);

    void onOnlineUsersReceived(CommonEntOnlineUserRsp onlineUserRsp);

    void refreshThemeEditVisible();
}
