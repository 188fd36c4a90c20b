/*
 * Plain data holder with a single long recordAmount field and no logic.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 爱心值变化的消息
 */
public class CommonChatRoomLoveValueChangeMessage {

    public long recordAmount;
}
