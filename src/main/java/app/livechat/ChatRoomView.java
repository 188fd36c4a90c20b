/*
 * Defines the contract for a live-room view that extends PlayerCallback and accepts ChatListener
 * observers. The observers receive room events such as room info, gift messages, mic changes, user
 * entry, rank, notice, seat, room status and Pia status updates. Observers are registered with
 * setChatListener and dropped with removeChatListener.
 */
package app.livechat;

import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;

import app.chatroom3.CountData;
import app.chatroom3.MemberListData;
import app.chatroom3.MicSeat;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.RankData;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.RoomUsersData;
import app.chatroom3.SeatInfo2;
import app.chatroom3.TimeSpan;
import app.chatroom3.UserListRsp;
import app.live.base.PlayerCallback;

public interface ChatRoomView extends PlayerCallback {

    /**
     * Each callback receives one payload object, and its type does not always follow the method
     * name; for example, onCardInfo gets a TimeSpan and onBanned gets a MemberListData, so go by
     * the parameter type.
     */
    interface ChatListener {
        void onRoomInfo(UserListRsp userListRsp);

        void onGiftInfo(SeatInfo2 seatInfo2);

        void onGiftMessage(CommonChatGiftMessage giftMessage);

        void onMicChange(RoomStatusRsp2 roomStatusRsp2);

        void onUserEnter(RoomUsersData roomUsersData);

        void onCardInfo(TimeSpan timeSpan);

        void onRank(OnlineUsersRsp onlineUsersRsp);

        void onNotice(RankData rankData);

        void onBanned(MemberListData memberListData);

        void onSeat(MicSeat micSeat);

        void onRoomStatus(CountData countData);

        void onGiftComboOver(CommonChatGiftComboOverMessage giftComboOverMessage);

        void onPiaStatus(CommonPiaStatusRsp commonPiaStatusRsp);
    }

    void setChatListener(ChatListener listener);

    void removeChatListener(ChatListener listener);

}
