package com.obratec.ting.android.live.lib.chatroom.entity;

//领取红包
public class CommonChatGetRedPacketMessage extends CommonChatRedPacketMessage{
}
