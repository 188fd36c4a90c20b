/*
 * Exposes a sending message's url, text and size, plus a state read through getState and changed
 * through updateState that is meant to hold one of the three STATE_ values.
 */
package com.obratec.ting.android.liveim.chatroom.message;

/**
 * 用于消息发送状态展示里显示   如果需要进行展示,就实现该接口
 */

public interface ISendStateMessage {

    /**
     * 正在发送
     */
    int STATE_SENDING = 0;

    /**
     * 发送成功
     */
    int STATE_SUCCESS = 1;

    /**
     * 发送失败
     */
    int STATE_ERROR = 2;

    String getSendUrl();

    String getSendContent();

    int getSendWidth();

    int getSendHeight();

    int getState();

    void updateState(int newState);
}
