/*
 * Adds a message type and an @-mentioned user to the base chat message.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

//主播消息
public class CommonChatAnchorMessage extends BaseCommonChatMessage {

    public int mType;//主播消息类型
    public CommonChatUser mAtUserInfo;//at用户信息
    public interface AnchorMsgType {
        //粉丝团升级
        int FANS_UPGRADE = 0x01;
    }
}
