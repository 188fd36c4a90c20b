/*
 * Plain data holder with a single title string and no logic.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 直播间标题修改
 */
public class CommonChatRoomTitleUpdateMessage {

    public String title;
}
