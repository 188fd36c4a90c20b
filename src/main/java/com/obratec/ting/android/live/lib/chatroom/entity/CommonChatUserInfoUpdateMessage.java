/*
 * Holds a single user id, mUid, and has no other fields or behavior.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

public class CommonChatUserInfoUpdateMessage
{
    public long mUid;
}
