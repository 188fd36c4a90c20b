/*
 * Follow or unfollow event between two users: their ids and nicknames plus the raw codes rt and
 * ft.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

/**
 * 关注 取消关注
 *
 */
public class CustomAttentionMessage {
    public int  rt;
    public int  touid;
    public String tonn;
    public int  fromuid;
    public String   fromnn;
    public int ft;
}
