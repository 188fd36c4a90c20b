/*
 * Vip opening entrance config: isopen switches the feature and entrance holds numeric entrance
 * codes, which each show method tests one code at a time against the ENTRANCE_ constants.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

/**
 * 描述:Vip开通入口
 */
@Keep
public class VipOpenEntrance {

    /**
     * 是否支持该模式
     */
    public boolean isopen;

    /**
     * 支持入口的列表
     */
    public int[] entrance;

    /**
     * 入口全部显示
     * 0
     */
    public static final int ENTRANCE_ALL = 0;

    /**
     * 送礼入口
     * 1
     */
    public static final int ENTRANCE_GIFT_PANEL = 1;

    /**
     * 贵族列表
     * 2
     */
    public static final int ENTRANCE_NOBLE_LIST = 2;

    /**
     * 观众排行
     * 3
     */
    public static final int ENTRANCE_RANK = 3;

    /**
     * 贵族中心
     * 4
     */
    public static final int ENTRANCE_NOBEL_CENTER = 4;

    /**
     * 是否包含表里全部直播入口
     */
    public boolean showAll() {
        // Linear scan that stops at the first 0; it expects entrance to be non-null and returns
        // false for an empty array.
        for (int i = 0; i < entrance.length; i++) {
            if (ENTRANCE_ALL == entrance[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否显示礼物面板活动入口
     */
    public boolean showGiftPanel() {
        // Matches only the exact code 1; for entrance {0}, showAll() is true but this returns
        // false, so callers wanting the all-entrances case must check showAll() themselves.
        for (int i = 0; i < entrance.length; i++) {
            if (ENTRANCE_GIFT_PANEL == entrance[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否显示贵族列表入口
     */
    public boolean showNobleList() {
        for (int i = 0; i < entrance.length; i++) {
            if (ENTRANCE_NOBLE_LIST == entrance[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否显示观众排行入口
     */
    public boolean showRank() {
        for (int i = 0; i < entrance.length; i++) {
            if (ENTRANCE_RANK == entrance[i]) {
                return true;
            }
        }
        return false;
    }
}
