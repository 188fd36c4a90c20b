/*
 * Callback contract for the friends-mode room block: room lifecycle (bindView, onEnterRoom,
 * onSeatReleased), seat, mic and member updates, gifts, media side info and audience rank data,
 * plus getSeatList to read the current seat states.
 */
package app.calravio;

import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;

import java.util.List;

import app.chatroom3.ChatUserInfo;
import app.chatroom3.MemberListRsp;
import app.chatroom3.RankData;
import app.chatroom3.UserListRsp;

public interface FriendModeView {
    void refreshMicState();

    void onSeatStateChanged(SeatStateModel seatList);

    void onMediaSideInfo(LiveMediaSideInfo.MediaSideInfoContent mediaSideInfo);

    void onGiftReceived(CommonChatGiftMessage giftMessage);

    /**
     * 麦上用户状态变化
     *
     * @param isOnMic 该用户是否处于麦上
     * @param user    用户信息
     */
    void onMicStateChanged(boolean isOnMic, ChatUserInfo user);

    void onAudienceChanged(RankData rankData);

    /**
     * Full snapshot of on-mic users, unlike the single-user change in onMicStateChanged.
     */
    void onMicUsersUpdated(List<ChatUserInfo> users);

    void bindView();

    void onRoomModeChanged(UserListRsp userListRsp);

    void onSeatReleased(boolean hasInit);

    List<SeatStateModel> getSeatList();

    void onEnterRoom();

    void onFriendUpdate(MemberListRsp memberListRsp);
}
