package com.obratec.ting.android.liveim.chatroom.entity.chat;

import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;

/**
 * 文本消息，消息就是文字内容，你直接就能拿到
 */
public class ChatTextMessage extends ChatMessage {

}
