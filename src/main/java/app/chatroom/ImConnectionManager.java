/*
 * Sets the contract for a chat room connection: set a listener and a config, join, send requests
 * or notifications per room, then leave or close. ChatRoomListener carries login results, status
 * changes, incoming messages and network performance reports back to the owner.
 */
package app.chatroom;

import im.callback.GenericCallback;
import im.callback.IMessageMarker;
import im.callback.SimpleCallback;
import im.roomconnection.ChatRoomClient;
import app.im4.ImStatus;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;

public interface ImConnectionManager {

	void setChatRoomListener(ChatRoomListener listener);
	void login(SimpleCallback callback);
	void leaveChatRoom(IMessageMarker pushCallback);
	void closeConnection();
	void release();
	// 获取当前房间信息和当前连接状态
	ImJoinChatRoomData getIMJoinDataInUse();
	boolean isConnected();
	boolean isJoinProcessing();
	/**
	 * onUploadIMNetApmInfo receives the flat ValtaLio copy of a performance record.
	 */
	public static interface ChatRoomListener {
		void onLoginFail();
	    void onUploadIMNetApmInfo(ValtaLio valtaLio);
		void onLoginStatusChanged(long userId, long roomId, ImStatus imStatus, String message);
		void handleGetNewChatRoomMsg(Message data, String dataType);
	}
	// 发送信息
	<T extends Message, K extends Message> void sendIMRequest(long roomId, T data, GenericCallback<K> callback);
	void sendIMNotify(long roomId, Message data, GenericCallback<Boolean> callback);

	// 设置连接配置和加入直播间
	void setConnConfig(ChatRoomClient csConfig);
	void joinChatRoom(ImJoinChatRoomData joinData);
}
