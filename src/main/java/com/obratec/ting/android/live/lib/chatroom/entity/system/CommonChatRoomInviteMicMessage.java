/*
 * Data holder pairing the inviting user's uid and nickname with the invited user's uid and
 * nickname.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 邀请上麦消息
 */
public class CommonChatRoomInviteMicMessage {

    /**
     * 邀请人信息
     */
    public long uid;
    public String nn;

    /**
     * 对方信息
     */
    public long toUid;
    public String tonn;
}
