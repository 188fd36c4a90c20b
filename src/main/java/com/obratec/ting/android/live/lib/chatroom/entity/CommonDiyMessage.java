/*
 * Chat message extended with a numeric type and a text content.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

public class CommonDiyMessage extends CommonChatMessage {

    public int type;
    public String content;


}
