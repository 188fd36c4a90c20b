/*
 * Room share event with the sharer's uid, nn, text and an rt code.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

/**
 * 分享直播间
 */
public class CustomShareLiveRoomMessage {
    public int  rt;
    public int  uid;
    public String   nn;
    public String   txt;
}
