/*
 * Result of a history-message query: a result code, an optional error text and the list of chat
 * messages returned.
 */
package com.obratec.ting.android.liveim.chatroom.entity.chat;

import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;

import java.util.List;

public class HistoryMsg {
    
    /**
     * 结果编码
     */
    public int resultCode;
    
    /**
     * 错误描述（可为空）
     */
    public String reason;
    
    /**
     * 历史消息列表
     */
    public List<ChatMessage> historyMsg;
}
