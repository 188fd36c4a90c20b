package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

import java.util.List;

/**
 * The users on the mic seats, from an online user notify or response.
 */
public class OnlineUsersList extends ImMessage {
    /**
     * Null when the server sent no users.
     */
    public List<OnlineUser> onlineUsers;
    public long timestamp;
    public String extend;

    public OnlineUsersList() {
    }

    public OnlineUsersList(List<OnlineUser> onlineUsers, long timestamp, String extend) {
        this.onlineUsers = onlineUsers;
        this.timestamp = timestamp;
        this.extend = extend;
    }
}
