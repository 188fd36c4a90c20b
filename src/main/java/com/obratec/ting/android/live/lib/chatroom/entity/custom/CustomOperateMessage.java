/*
 * Operation between two users, giving only the source and target ids.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

public class CustomOperateMessage {
    public int  fromuid;
    public int  touid;
}
