/*
 * Passes room share messages to the room message view. It drops a message that is null or lacks
 * user info, and skips the call when the view is null or cannot update its UI.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage;

import app.live.base.ShareListener;
import live.room.ui.LiveRoomMessageListener;

public class ShareRoomAdapter implements ShareListener {
    private final LiveRoomMessageListener chatView;

    public ShareRoomAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleShareLiveRoom(CommonChatShareLiveRoomMessage msg) {
        if (msg == null || msg.mUserInfo == null || chatView == null || !chatView.canUpdateUi()) {
            return;
        }
        chatView.onLiveRoomShared(msg);

    }
}
