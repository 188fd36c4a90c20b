package app.live.base;

import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsg;

import app.toast2.ToastDuration;
import chatroom.ChatRoomConnectionManager;

/**
 * The room's message manager (RmMessageManager): sends chat, emoji and picture messages and room
 * mode queries over the room's chat connection and reads its history. Started and stopped with the
 * room like every other registered manager.
 */
public interface RoomCallbackHolder extends PlayerCallback {

    /**
     * True while the local speaking cooldown runs; a toast then tells how long is left.
     */
    boolean isInCooldown();

    void queryHistoryMessages(long startTime, long endTime, long msgId, int groupType, int count, boolean isAll,
                              ChatRoomConnectionManager.ResultCallback<HistoryMsg> callback);

    void sendTextMessage(String text, String extra, ToastDuration toastDuration, long uniqueId,
                         ChatRoomConnectionManager.SendCallback callback);

    void sendEmojiMessage(String emojiJson, long uniqueId, ChatRoomConnectionManager.SendCallback callback);

    void sendImageMessage(String url, int width, int height, String extra, ToastDuration toastDuration, long uniqueId,
                          ChatRoomConnectionManager.SendCallback callback);

    /**
     * Asks the server for the room's current mode; the answer comes back as a room mode message.
     */
    void queryRoomMode(long roomId);
}
