package app.live.room;

import androidx.annotation.NonNull;

import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsg;

import RM.DrameRo.QueryRoomModeReq;
import RM.DrameRo.QueryRoomModeRsp;
import app.chat.convert.ChatMessageConverter;
import app.live.base.RoomCallbackHolder;
import app.live.mode.RoomModeManager;
import app.toast2.ToastDuration;
import chatroom.ChatRoomConnectionManager;

/**
 * The room's message manager (RmMessageManager) on the room's chat connection: chat, emoji and
 * picture messages, history, and the room mode query, whose answer goes to the room core. While the
 * room runs it is the source RoomModeManager's periodic mode query goes through.
 */
public class RmMessageManagerImpl implements RoomCallbackHolder {

    private final RoomCore roomCore;
    private final ChatRoomConnectionManager connection;

    public RmMessageManagerImpl(@NonNull RoomCore roomCore, @NonNull ChatRoomConnectionManager connection) {
        this.roomCore = roomCore;
        this.connection = connection;
    }

    @Override
    public void onStart() {
        RoomModeManager.getInstance().setQueryCallbackSource(this);
    }

    @Override
    public void onStop() {
        RoomModeManager.getInstance().setQueryCallbackSource(null);
    }

    @Override
    public boolean isInCooldown() {
        return connection.checkSendCooldown();
    }

    @Override
    public void queryHistoryMessages(long startTime, long endTime, long msgId, int groupType, int count, boolean isAll,
                                     ChatRoomConnectionManager.ResultCallback<HistoryMsg> callback) {
        connection.queryHistoryMessages(startTime, endTime, msgId, groupType, count, isAll, callback);
    }

    @Override
    public void sendTextMessage(String text, String extra, ToastDuration toastDuration, long uniqueId,
                                ChatRoomConnectionManager.SendCallback callback) {
        // The connection forwards (content, extend, duration, uniqueId) to the chat service's sendText.
        connection.sendTextMessage(text, extra, toastDuration, uniqueId, callback);
    }

    @Override
    public void sendEmojiMessage(String emojiJson, long uniqueId, ChatRoomConnectionManager.SendCallback callback) {
        // sendSimpleMessage is the connection's emoji send.
        connection.sendSimpleMessage(emojiJson, uniqueId, callback);
    }

    @Override
    public void sendImageMessage(String url, int width, int height, String extra, ToastDuration toastDuration,
                                 long uniqueId, ChatRoomConnectionManager.SendCallback callback) {
        // sendCustomMessage is the connection's picture send (url, width, height, extend, duration, id).
        connection.sendCustomMessage(url, width, height, extra, toastDuration, uniqueId, callback);
    }

    @Override
    public void queryRoomMode(long roomId) {
        QueryRoomModeReq req = new QueryRoomModeReq.Builder().roomId(roomId).build();
        connection.sendProtoMessage(System.currentTimeMillis(), req, new ChatRoomConnectionManager.ResultCallback<QueryRoomModeRsp>() {
            @Override
            public void onSuccess(QueryRoomModeRsp result) {
                if (result != null) {
                    roomCore.onQueryRoomModeRsp(ChatMessageConverter.convertQueryRoomMode(result));
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                roomCore.logToFile("queryRoomMode roomId " + roomId + " error " + code + " " + errMsg);
            }
        });
    }
}
