/*
 * Carries a chat-room system message about goods ordering: a change type and an array of
 * GoodsOrder entries, each pairing a goods id with a score. toString prints the array through
 * Arrays.toString.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class CommonGoodsOrderChangedMessage {
    public GoodsOrder[] goods;
    public int changeType;

    @NonNull
    @Override
    public String toString() {
        return "CommonGoodsOrderChangedMessage{" +
                "goods=" + Arrays.toString(goods) +
                ", changeType=" + changeType +
                '}';
    }

    public static class GoodsOrder {
        public long goodId;
        public long score;
    }
}
