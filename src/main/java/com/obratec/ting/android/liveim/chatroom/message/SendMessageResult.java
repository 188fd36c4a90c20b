package com.obratec.ting.android.liveim.chatroom.message;

/**
 * 消息发送返回类
 */

public class SendMessageResult {
    /**
     * 消息的id
     */
    public long messageId;

}
