package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 直播间公告中，规则修改的消息体
 */
public class CommonChatRoomRuleInfoUpdateMessage {

    /**
     * 修改类型
     */
    public String txtType;

    /**
     * 对应的修改文本
     */
    public String txt;
}
