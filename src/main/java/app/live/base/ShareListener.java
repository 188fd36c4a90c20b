package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage;

/**
 * Room message callbacks of one kind, as ShareRoomAdapter handles them.
 */
public interface ShareListener {

    void handleShareLiveRoom(CommonChatShareLiveRoomMessage msg);
}
