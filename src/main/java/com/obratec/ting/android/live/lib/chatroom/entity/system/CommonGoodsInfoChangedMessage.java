/*
 * Carries a chat-room system message that goods changed: the affected goods ids, a numeric change
 * type and a GIF URL. toString prints all three, with the id array expanded through
 * Arrays.toString.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import java.util.Arrays;

public class CommonGoodsInfoChangedMessage {
    public long[] goodIds;
    public int changeType;
    public String gifUrl;

    @Override
    public String toString() {
        return "CommonGoodsInfoChangedMessage{" +
                "goodIds=" + Arrays.toString(goodIds) +
                ", changeType=" + changeType +
                ", gifUrl=" + gifUrl +
                '}';
    }
}
