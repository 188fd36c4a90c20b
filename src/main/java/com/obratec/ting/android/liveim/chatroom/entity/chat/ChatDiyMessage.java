package com.obratec.ting.android.liveim.chatroom.entity.chat;

import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;

/**
 * 自定义消息，需要具体的业务来解析，这里就能收到消息内容
 */
public class ChatDiyMessage extends ChatMessage {

}
