/*
 * Forwards chat bullets to the room message view, dropping any bullet that is null or has no
 * sender, and any that arrives while the view is null or cannot update its UI.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;

import app.live.base.BulletListener;
import live.room.ui.LiveRoomMessageListener;

public class BulletAdapter implements BulletListener {
    private final LiveRoomMessageListener chatView;

    public BulletAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleBullet(CommonChatBullet message) {
        if (message == null
                || message.mSender == null
                || chatView == null
                || !chatView.canUpdateUi()) {
            return;
        }
        chatView.onBullet(message);
    }


}
