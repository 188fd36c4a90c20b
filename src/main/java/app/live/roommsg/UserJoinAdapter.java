/*
 * Forwards user join messages to the room message view; a null message, a null view, a view that
 * cannot update, or a message without user info ends the call first.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

import app.live.base.UserJoinListener;
import live.room.ui.LiveRoomMessageListener;

public class UserJoinAdapter implements UserJoinListener {

    private final LiveRoomMessageListener chatView;

    public UserJoinAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleUserJoin(CommonChatUserJoinMessage msg) {
        if (msg == null || chatView == null || !chatView.canUpdateUi() || msg.mUserInfo == null) {
            return;
        }
        chatView.onUserJoin(msg);

    }
}
