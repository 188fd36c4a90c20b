package com.obratec.ting.android.live.common.lib.entity;

/**
 * 直播有关的 数字相关常量保存
 */
public class LiveMathConstants {
    /**
     * 10000 - 一万
     */
    public static final int TEN_THOUSAND = 10000;

    /**
     * 100000 - 十万
     */
    public static final int ONE_HUNDRED_THOUSAND = 100000;

    /**
     * 1000000 - 一百万
     */
    public static final int MILLION = ONE_HUNDRED_THOUSAND * 10;

    /**
     * 10000000 - 一千万
     */
    public static final int TEN_MILLION = MILLION * 10;

    /**
     * 100000000 - 一亿
     */
    public static final int ONE_HUNDRED_MILLION = TEN_MILLION * 10;

    /**
     * 1000000000 - 十亿
     */
    public static final int BILLION = ONE_HUNDRED_MILLION * 10;
}
