/*
 * A ConnManager that rewrites login status events into the codes and messages of
 * IXmLiveRoomConnectState before passing them to room status listeners. The constructor fills a
 * table keyed by ImStatus code, whose values pair a replacement code with a default message.
 * onLoginStatusChanged looks up each status: mapped ones are sent to the listeners directly, and
 * unmapped ones go to the superclass handler.
 */
package com.obratec.ting.android.liveim.base;

import android.text.TextUtils;

import androidx.core.util.Pair;

import app.im4.ImStatus;

import im.callback.ChatRoomStatusListener;

import com.obratec.ting.android.liveim.lib.connmanager.ConnManager;

import java.util.HashMap;

/**
 * 长链相关
 */
public final class XmLiveConnectManager extends ConnManager {

    public static final String TAG = "ChatRoomService";
    /**
     * Key is ImStatus.getCode(); the value pairs the replacement code with the message used when
     * the incoming one is empty.
     */
    private HashMap<Integer, Pair<Integer, String>> mCompatState = new HashMap<>();

    public XmLiveConnectManager() {
        initCompatState();
    }

    private void initCompatState() {
        addState(ImStatus.IM_IDLE, IXmLiveRoomConnectState.STATE_IDLE, IXmLiveRoomConnectState.STATE_IDLE_MSG);
        addState(ImStatus.CONNECTING, IXmLiveRoomConnectState.STATE_CONNECTING, IXmLiveRoomConnectState.STATE_CONNECTING_MSG);
        addState(ImStatus.CONNECTED, IXmLiveRoomConnectState.STATE_CONNECTED, IXmLiveRoomConnectState.STATE_CONNECTED_MSG);
        addState(ImStatus.DISCONNECTED, IXmLiveRoomConnectState.STATE_DISCONNECT, IXmLiveRoomConnectState.STATE_DISCONNECT_MSG);
        addState(ImStatus.KICK_OUT, IXmLiveRoomConnectState.STATE_KICK_OUT, IXmLiveRoomConnectState.STATE_KICK_OUT_MSG);
        addState(ImStatus.NO_NETWORK, IXmLiveRoomConnectState.STATE_NO_NETWORK, IXmLiveRoomConnectState.STATE_NO_NETWORK_MSG);
        addState(ImStatus.TOKEN_INCORRECT, IXmLiveRoomConnectState.STATE_TOKEN_WRONG, IXmLiveRoomConnectState.STATE_TOKEN_WRONG_MSG);
    }

    /**
     * A second entry with the same status code overwrites the first.
     */
    private void addState(ImStatus imStatus, int oldCode, String oldMessage) {
        mCompatState.put(imStatus.getCode(), new Pair<>(oldCode, oldMessage));
    }

    @Override
    public void onLoginStatusChanged(long roomId, long subRoomId, ImStatus imStatus, String message) {
        // With a null status or no registered listeners, the event is dropped without reaching the
        // superclass.
        if (imStatus == null || mChatRoomStatusListeners == null || mChatRoomStatusListeners.isEmpty()){
            return;
        }

        if(mCompatState == null) {
            super.onLoginStatusChanged(roomId, subRoomId, imStatus, message);
            return;
        }

        // Statuses missing from the table, such as any beyond the seven added, fall back to the
        // superclass handling.
        Pair<Integer, String> integerStringPair = mCompatState.get(imStatus.getCode());
        if (integerStringPair == null) {
            super.onLoginStatusChanged(roomId, subRoomId, imStatus, message);
            return;
        }

        // For example, KICK_OUT with an empty message goes out as code 5 with STATE_KICK_OUT_MSG;
        // with a non-empty message it goes out as code 5 with that message.
        int code = integerStringPair.first != null ? integerStringPair.first : 0;
        String compatMessage = TextUtils.isEmpty(message) ? (integerStringPair.second != null ? integerStringPair.second : IXmLiveRoomConnectState.STATE_IDLE_MSG) : message;

        // BaseChatService is one such listener, and it passes these values on to its own
        // ChatRoomStatusChangeListeners.
        for (ChatRoomStatusListener listener : mChatRoomStatusListeners) {
            listener.onGetChatRoomStatus(roomId, subRoomId, code, compatMessage);
        }
    }
}
