/*
 * Integer constants for the contribution and anchor boards by day, week and month, kept only in
 * source by SOURCE retention.
 */
package com.obratec.ting.android.live.hall.view.rank.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取数据的时候用到的参数
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RankBackendType {
    int WEALTH_EVERY_DAY = 1; // 日贡献榜（后台类型）
    int WEALTH_EVERY_WEEK = 2; // 周贡献榜（后台类型）
    int CHARM_EVERY_DAY = 3; // 主播日榜（后台类型）
    int CHARM_EVERY_WEEK = 4; // 主播周榜（后台类型）
    /**
     * The values are not contiguous (the month boards use 14 and 15), so never compute one
     * constant from another.
     */
    int WEALTH_EVERY_MONTH = 14; // 月贡献榜（后台类型）
    int CHARM_EVERY_MONTH = 15; // 主播月榜（后台类型）

}
