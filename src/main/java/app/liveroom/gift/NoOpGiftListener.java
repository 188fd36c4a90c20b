/*
 * Implements ChatRoomView.ChatListener with empty bodies for thirteen callbacks, so every event
 * delivered here, from rank and seat updates to gift and mic changes, is dropped. A subclass or
 * anonymous instance can override just the callbacks it needs and inherit silence for the rest.
 */
package app.liveroom.gift;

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
import app.livechat.ChatRoomView;

public class NoOpGiftListener implements ChatRoomView.ChatListener {
	@Override
	public void onRank(OnlineUsersRsp onlineUsersRsp) {
	}

	@Override
	public void onGiftInfo(SeatInfo2 seatInfo2) {
	}

	@Override
	public void onBanned(MemberListData memberListData) {
	}

	@Override
	public void onCardInfo(TimeSpan timespan) {
	}

	@Override
	public void onSeat(MicSeat micseat) {
	}

	@Override
	public void onNotice(RankData noticeContent) {
	}

	@Override
	public void onUserEnter(RoomUsersData roomusersData) {
	}

	/**
	 * Combo-end and single gift messages are both ignored; override these two to react to gifts.
	 */
	@Override
	public void onGiftComboOver(CommonChatGiftComboOverMessage giftMessage) {
	}

	@Override
	public void onGiftMessage(CommonChatGiftMessage giftMessage) {
	}

	@Override
	public void onPiaStatus(CommonPiaStatusRsp piaStatusRsp) {
	}

	@Override
	public void onRoomStatus(CountData countData) {
	}

	@Override
	public void onRoomInfo(UserListRsp userListRsp) {
	}

	/**
	 * Mic changes arrive as RoomStatusRsp2 and are discarded like the other callbacks.
	 */
	@Override
	public void onMicChange(RoomStatusRsp2 roomStatusRsp2) {
	}
}
