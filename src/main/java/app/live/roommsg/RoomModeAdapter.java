/*
 * Delivers room mode query responses to the room message view through onRoomModeQueried, only
 * while the view is non-null and canUpdateUi returns true.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;

import app.live.base.RoomModeListener;
import live.room.ui.LiveRoomMessageListener;

public class RoomModeAdapter implements RoomModeListener {
    private final LiveRoomMessageListener chatView;

    public RoomModeAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleRoomMode(CommonChatQueryRoomModeRsp msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onRoomModeQueried(msg);
        }
    }
}
