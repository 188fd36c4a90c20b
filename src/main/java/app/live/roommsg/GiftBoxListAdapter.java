/*
 * Forwards gift box list messages to the room message view unchanged, as long as the view is
 * non-null and canUpdateUi reports that it can update.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonGiftBoxListMessage;

import app.live.base.GiftBoxListener;
import live.room.ui.LiveRoomMessageListener;

public class GiftBoxListAdapter implements GiftBoxListener {
    private final LiveRoomMessageListener chatView;

    public GiftBoxListAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleGiftBoxList(CommonGiftBoxListMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onGiftBoxList(msg);
        }
    }
}
