/*
 * Passes gift messages and gift combo-over messages to the room message view, each through its own
 * view method. Both handlers forward only while the view is non-null and canUpdateUi returns true,
 * and neither inspects the message.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;

import app.live.base.GiftListener;
import live.room.ui.LiveRoomMessageListener;

public class GiftAdapter implements GiftListener {

    private final LiveRoomMessageListener chatView;

    public GiftAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleGiftMessage(CommonChatGiftMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onGiftMessage(msg);
        }
    }

    @Override
    public void handleGiftComboOver(CommonChatGiftComboOverMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onGiftComboOver(msg);
        }
    }
}
