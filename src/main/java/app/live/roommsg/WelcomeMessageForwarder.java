/*
 * Passes a welcome-user message to the room listener only when it has content, a positive user id
 * and a non-empty nickname, and the view can update its UI.
 */
package app.live.roommsg;

import android.text.TextUtils;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;

import app.live.base.WelcomeListener;

import live.room.ui.LiveRoomMessageListener;

public class WelcomeMessageForwarder implements WelcomeListener {

    private final LiveRoomMessageListener view;

    public WelcomeMessageForwarder(LiveRoomMessageListener view) {
        this.view = view;
    }

    @Override
    public void onWelcomeUser(CommonWelcomeUserMessage message) {
        // afterContent is only null-checked, so an empty string passes, while an empty nickname is
        // rejected; a userId of 0 is dropped.
        if (message != null
                && message.afterContent != null
                && message.userId > 0
                && !TextUtils.isEmpty(message.nickname)
                && view != null
                && view.canUpdateUi()) {
            view.onWelcomeUser(message);
        }
    }
}
