/*
 * Holder for a user info change. Its defaults, userId 0 and hangerType and seatId -1, remain
 * whenever nothing assigns those fields.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.NonNull;

/**
 * 直播间用户信息改变的消息
 */
public class CommonChatRoomUserInfoUpdateMsg {

    public long userId = 0L;

    /**
     * 挂件类型
     */
    public int hangerType = -1;

    /**
     * 座位序号
     */
    public int seatId = -1;

    @NonNull
    @Override
    public String toString() {
        return "[userId(" + userId + "), hangerType(" + hangerType + "), seatId(" + seatId + ")]";
    }
}
