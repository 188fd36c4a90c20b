/*
 * Plain data holder with a single reason string and no logic.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 直播关闭的消息
 */
public class CommonChatRoomCloseMessage {

    public String reason;
}
