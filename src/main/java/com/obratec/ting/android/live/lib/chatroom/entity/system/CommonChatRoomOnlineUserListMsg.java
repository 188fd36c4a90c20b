/*
 * Kept data holder for the online audience: four int counters and a list of TopOnlineList entries,
 * each with a uid, an avatar path, a contribution and an invisible flag. Both toString overrides
 * only format fields into text.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 直播间在线用户列表消息
 */
@Keep
public class CommonChatRoomOnlineUserListMsg {

    /**
     * 在线用户数量
     */
    public int onlineCount;

    /**
     * 播放次数
     */
    public int playCnt;

    /**
     * 热度值
     */
    public int hotScore;

    /**
     * 人气值
     */
    public int popularityCount;

    /**
     * 在线用户列表
     */
    public List<TopOnlineList> list;

    @NonNull
    @Override
    public String toString() {
        // popularityCount is not part of this string; the list is printed through each entry's own
        // toString.
        return "CommonChatRoomOnlineUserListMsg{" +
                "onlineCount=" + onlineCount +
                ", playCnt=" + playCnt +
                ", hotScore=" + hotScore +
                ", list=" + list +
                '}';
    }

    @Keep
    public static class TopOnlineList {

        /** 用户的 uid */
        public long uid;

        /** 头像链接 */
        public String avatarPath;

        /** 贡献值 */
        public int contribution;

        /** 是否隐藏 */
        public boolean invisible;


        @Override
        public String toString() {
            // Prints only uid; avatarPath, contribution and invisible are left out, and this is
            // also what the outer list output shows per entry.
            return "TopOnlineList{" +
                    "uid=" + uid +
                    '}';
        }
    }
}
