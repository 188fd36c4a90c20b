package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 直播间警告的消息，通知后将显示警告
 */
public class CommonChatRoomWarningMessage {

    /**
     * 需要显示的文案
     */
    public String txt;
}
