package com.obratec.ting.android.live.common.lib.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用来指定直播间h5排行榜和在线列表默认选择
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IRoomH5RankAndOnlineTab {
    int AV_ROOM_ONLINE_H5_FANS_RANK_TAB = 0; //AV默认选中粉丝榜
    int AV_ROOM_ONLINE_H5_ONLINE_TAB = 1; //默认选中在线列表
    /**
     * The AV and PGC constants reuse the values 0 and 1 for different tabs. A value therefore only
     * has meaning together with the room kind it belongs to.
     */
    int PGC_ROOM_ONLINE_H5_ONLINE_TAB = 0; //PGC默认选中在线
    int PGC_ROOM_ONLINE_H5_WEEK_RANK_TAB = 1; //PGC默认选中贡献周榜
    int ROOM_RANK_AND_ONLINE_DEFAULT_TAB = 0; //直播间排行榜在线列表的默认老角标
}
