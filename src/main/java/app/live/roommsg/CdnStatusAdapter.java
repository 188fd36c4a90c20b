/*
 * Passes CDN status messages to the room message view; a null message, a null view, or a view
 * whose canUpdateUi returns false ends the call with nothing forwarded.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;

import app.live.base.CdnStatusListener;
import live.room.ui.LiveRoomMessageListener;

public class CdnStatusAdapter implements CdnStatusListener {

    private final LiveRoomMessageListener chatView;

    public CdnStatusAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleCdnStatus(CommonCdnStatusMessage message) {
        if (message == null
                || chatView == null
                || !chatView.canUpdateUi()) {
            return;
        }
        chatView.onCdnStatus(message);
    }
}
