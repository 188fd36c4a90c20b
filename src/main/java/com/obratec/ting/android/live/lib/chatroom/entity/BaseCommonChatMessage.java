/*
 * Holds the content text and sender user shared by chat messages.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import androidx.annotation.NonNull;

public class BaseCommonChatMessage {

    public String mContent;//消息内容
    public CommonChatUser mUserInfo;

    /**
     * String concatenation prints unset fields as "null".
     */
    @NonNull
    @Override
    public String toString() {
        return "BaseCommonChatMessage{" +
                ", mContent='" + mContent + '\'' +
                ", mUserInfo=" + mUserInfo +
                '}';
    }
}
