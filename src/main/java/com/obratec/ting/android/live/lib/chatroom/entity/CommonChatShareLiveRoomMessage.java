/*
 * Chat message that adds one flag, withAction, to the base message fields.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

public class CommonChatShareLiveRoomMessage extends BaseCommonChatMessage
{
    public boolean withAction;
}
