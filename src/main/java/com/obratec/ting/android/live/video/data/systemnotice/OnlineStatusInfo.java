/*
 * Carries a room's online count, cumulative viewer count and heat score as plain public ints.
 */
package com.obratec.ting.android.live.video.data.systemnotice;

public class OnlineStatusInfo {
    /**
     * 在线人数
     */
    public int onlineCnt;
    /**
     * 累计观看人数
     */
    public int playCnt;
    /**
     * 热度值
     */
    public int hotScore;
}
