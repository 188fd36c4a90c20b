package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;

/**
 * Room message callbacks of one kind, as RoomModeAdapter handles them.
 */
public interface RoomModeListener {

    void handleRoomMode(CommonChatQueryRoomModeRsp msg);
}
