package app.live.redpacket;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;

/**
 * 直播间定时红包相关回调
 */
public interface TimedRedPacketListener {

	/**
	 * 收到一个定时红包的回调
	 */
	void onTimedRedPacketReceived(CommonChatTimedRedPacketMessage message);

	/**
	 * 当前房间关注状态变化的回调
	 */
	void onFollowRoomChanged(boolean followed);

	/**
	 * 删除指定红包
	 */
	void onRedPackDeleted(long redPacketId);
}
