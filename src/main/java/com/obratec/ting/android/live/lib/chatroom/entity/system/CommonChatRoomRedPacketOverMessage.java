/*
 * Plain data holder with a single long id and no logic.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 红包结束的消息
 */
public class CommonChatRoomRedPacketOverMessage {
    public long id;
}
