/*
 * Plain data holder carrying two user ids, toUid and fromUid, with no logic.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 管理员变更消息
 */
public class CommonChatRoomAdminUpdateMessage {

    public long toUid;
    public long fromUid;
}
