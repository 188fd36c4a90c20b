/*
 * Mutable parameter holder for a history-message query. Every field defaults to zero or false
 * until set.
 */
package com.obratec.ting.android.liveim.chatroom.entity.chat;

public class HistoryMsgQueryParams {
    public long msgId;
    public long uniqueId;
    public long startTime;
    public long endTime;
    public int count;
    public boolean isAll;
    public int groupType;
}
