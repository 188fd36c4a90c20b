/*
 * Merges the push-message listener and message-name filter callbacks into one type that a
 * connection manager can register.
 */
package com.obratec.ting.android.liveim.base;

import im.callback.MessageFilterProvider;
import im.callback.PushMessageListener;

import com.squareup.wire.Message;

public interface IChatMessageFilterListener extends PushMessageListener, MessageFilterProvider {

    @Override
    String getMessageNameFilter();

    @Override
    void onGetPushChatMsg(Message message, String s);
}
