/*
 * Forwards DIY messages to the room message view, but only while the view is non-null and
 * canUpdateUi returns true; the message is passed on unchanged.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonDiyMessage;

import app.live.base.DiyMessageListener;
import live.room.ui.LiveRoomMessageListener;

public class DiyMessageAdapter implements DiyMessageListener {
    private final LiveRoomMessageListener chatView;

    public DiyMessageAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleDiyMessage(CommonDiyMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onDiyMessage(msg);
        }
    }
}
