/*
 * Forwards each withdrawn chat message to the chat view given at construction, dropping it when
 * the message or view is null or the view cannot update its UI.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;

import app.live.base.WithdrawListener;
import live.room.ui.LiveRoomMessageListener;

/**
 * Passes withdrawn chat messages to the view only while its UI can be updated.
 */
public class TrackAdapter implements WithdrawListener {

    private final LiveRoomMessageListener chatView;

    public TrackAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onWithdrawChat(CommonWithdrawChatMsg withdrawChatMsg) {
        // A dropped withdrawal is not kept or retried, so the view never hears of it later.
        if (withdrawChatMsg == null
                || chatView == null
                || !chatView.canUpdateUi()) {
            return;
        }
        chatView.onChatWithdrawn(withdrawChatMsg);
    }
}
