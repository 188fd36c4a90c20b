/*
 * Declares the push service operations: adding and removing state and message listeners, visitor
 * login with a listener and a string, reading the connection state, and closing the connection; it
 * extends PushServiceBase.
 */
package com.obratec.ting.android.im.galroren;

import com.obratec.ting.android.im.galroren.model.VisitorLoginInfo;

import app.net.message.MessageListener;
import app.net.message.ResultCallback;
import app.net.message.SystemMessageHandler;

import imservice.PushServiceBase;

import im.state.ConnectionState;

public interface IXPushService extends PushServiceBase {
    void removeStateListener(ResultCallback resultCallback);

    void removeMessageListener(SystemMessageHandler systemMessageHandler);

    void addStateListener(ResultCallback resultCallback);

    void login(VisitorLoginInfo visitorLoginInfo, MessageListener messageListener, String str);

    void addMessageListener(SystemMessageHandler systemMessageHandler);

    ConnectionState getState();

    void closeConnection();
}
