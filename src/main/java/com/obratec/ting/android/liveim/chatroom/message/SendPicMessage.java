/*
 * Picture message that refuses to encode until it has a url and a positive width and height, then
 * uses the media message's JSON encoding. For the send-state display it reports its url and size
 * and no text.
 */
package com.obratec.ting.android.liveim.chatroom.message;

import android.text.TextUtils;

import com.obratec.ting.android.liveim.chatroom.entity.chat.ChatMediaMessage;

public class SendPicMessage extends ChatMediaMessage implements ISendStateMessage{

    public long uploadId;
    /**
     * Starts at 0, which equals STATE_SENDING until updateState changes it.
     */
    private int sendState;

    /**
     * Throws IllegalArgumentException naming the first bad field; for example, url set with width
     * 0 fails with "encode exception width = 0" before height is checked.
     */
    protected void checkEncode() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("encode exception url null");
        }
        if (width <= 0) {
            throw new IllegalArgumentException("encode exception width = " + width);
        }
        if (height <= 0) {
            throw new IllegalArgumentException("encode exception height = " + height);
        }
    }

    @Override
    public String encode() {
        // The check runs even when mMsgContent is already set, so a message with stored content
        // but an empty url still throws.
        checkEncode();
        return super.encode();
    }

    @Override
    public String getSendUrl() {
        return url;
    }

    @Override
    public String getSendContent() {
        return null;
    }

    @Override
    public int getSendWidth() {
        return width;
    }

    @Override
    public int getSendHeight() {
        return height;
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
