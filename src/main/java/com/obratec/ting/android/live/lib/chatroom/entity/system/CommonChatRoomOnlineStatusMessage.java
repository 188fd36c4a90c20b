/*
 * Data holder for a long unique id and a long heat value, with a toString that lists both.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.NonNull;

/**
 * 直播间在线状态消息
 */
public class CommonChatRoomOnlineStatusMessage {

    /**
     * 唯一标识
     */
    public long uniqueId;
    /**
     * 热度值
     */
    public long hotValue;

    @NonNull
    @Override
    public String toString() {
        return "CommonChatRoomOnlineStatusMessage{" +
                "uniqueId=" + uniqueId +
                ", hotValue=" + hotValue +
                '}';
    }

}
