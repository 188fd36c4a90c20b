/*
 * Plain data holder with a single long count, cnt, and no logic.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 许愿商店完成通知
 */
public class CommonChatRoomCompleteWishListMessage {
    public long cnt;
}
