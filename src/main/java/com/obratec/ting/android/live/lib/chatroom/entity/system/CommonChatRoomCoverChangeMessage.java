/*
 * Plain data holder with one url string for a changed cover; no logic.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 直播间封面修改
 */
public class CommonChatRoomCoverChangeMessage {

    public String url;
}
