package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 显示公共 H5 的消息体
 */
public class CommonChatRoomCommonH5DialogMsg {

    /**
     * 页面 url
     */
    public String iting;
}
