/*
 * Plain data holder for an emoji event: sender, emoji template, type, pay type, display template
 * and ids.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

public class CommonChatRoomEmojiMessage {

    public CommonChatUser userInfo;

    public int emojiTemplateId;

    public int emojiType;

    public int emojiPayType;

    public int showTemplateId;

    public int showType;

    public long msgId;

    public long uniqueId;

}
