/*
 * Read-only holder: type, rank and msg are private, with getters and no setters or constructor, so
 * only reflection-based deserialization can fill them. Otherwise they keep 0, 0 and null.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 直播间排行的消息（收到后刷新对应的排行）
 */
public class CommonChatRoomRankMessage {
    /** 排行榜的类型 */
    private int type;

    /** 排名 */
    private int rank;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public int getRank() {
        return rank;
    }

    public int getType() {
        return type;
    }

    /**
     * rank is left out of this output.
     */
    @Override
    public String toString() {
        return "CommonChatRoomRankMessage{" +
                "type=" + type +
                ", msg='" + msg + '\'' +
                '}';
    }
}
