/*
 * Custom chat message whose send state can be tracked. It reports its content as the text to send,
 * and returns null for the url and 0 for width and height because it carries no media.
 */
package com.obratec.ting.android.liveim.chatroom.message;

import com.obratec.ting.android.liveim.chatroom.entity.chat.ChatDiyMessage;

public class SendDiyMessage extends ChatDiyMessage implements ISendStateMessage{
    /**
     * Starts at 0, which equals STATE_SENDING until updateState changes it.
     */
    private int sendState;

    @Override
    public String getSendUrl() {
        return null;
    }

    @Override
    public String getSendContent() {
        return mMsgContent;
    }

    @Override
    public int getSendWidth() {
        return 0;
    }

    @Override
    public int getSendHeight() {
        return 0;
    }

    @Override
    public int getState() {
        return sendState;
    }

    @Override
    public void updateState(int newState) {
        sendState = newState;
    }
}
