/*
 * Source-only int constants for the online, contribution and anchor lists. The values 0, 2 and 4
 * leave gaps.
 */
package com.obratec.ting.android.live.hall.view.rank.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RankListType {
    int ONLINE_LIST = 0; // 在线列表
    int WEALTH_LIST = 2; //  贡献榜
    int CHARM_LIST = 4; // 主播榜
}
