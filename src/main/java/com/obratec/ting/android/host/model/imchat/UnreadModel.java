package com.obratec.ting.android.host.model.imchat;

/**
 * Unread message state that the chat bundle hands to the host: the message tab red dot and the
 * live bottom bars show its total count.
 */
public class UnreadModel {

    private final int totalUnreadCount;

    public UnreadModel(int totalUnreadCount) {
        this.totalUnreadCount = totalUnreadCount;
    }

    public int totalUnreadCount() {
        return totalUnreadCount;
    }
}
