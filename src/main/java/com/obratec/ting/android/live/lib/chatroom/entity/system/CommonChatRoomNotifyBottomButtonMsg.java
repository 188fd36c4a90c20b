package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 直播间底部按钮通知
 */
public class CommonChatRoomNotifyBottomButtonMsg {

    /**
     * 需要前端 push 到第几个位置上
     */
    public int position;
}
