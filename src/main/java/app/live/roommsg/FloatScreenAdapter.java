/*
 * Shows float-screen messages in the room message view. A message that is null, or whose content
 * is null or empty, is dropped first; after that, the view must be non-null and able to update its
 * UI.
 */
package app.live.roommsg;

import android.text.TextUtils;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;

import app.live.base.FloatScreenListener;
import live.room.ui.LiveRoomMessageListener;

public class FloatScreenAdapter implements FloatScreenListener {
    private final LiveRoomMessageListener chatView;

    public FloatScreenAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleFloatScreen(CommonFloatScreenMessage msg) {
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            return;
        }
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onFloatScreen(msg);
        }
    }
}
