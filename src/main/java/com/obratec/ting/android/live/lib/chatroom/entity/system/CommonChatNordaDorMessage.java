package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 用于在公屏中显示 toast
 */
public class CommonChatNordaDorMessage {

    /**
     * 需要显示的文案
     */
    public String content;
}
