/*
 * Hands custom chat messages straight to the room message view; the only gate is that the view
 * exists and canUpdateUi returns true, with no check on the message itself.
 */
package app.live.roommsg;

import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;

import app.live.base.CustomMessageListener;
import live.room.ui.LiveRoomMessageListener;

public class CustomMessageAdapter implements CustomMessageListener {
    private final LiveRoomMessageListener chatView;

    public CustomMessageAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleCustomMessage(CustomMessage message) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onCustomMessage(message);
        }
    }
}
