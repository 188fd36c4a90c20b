/*
 * A goods list for a live room, with a version number and a needUpdate flag.
 */
package com.obratec.ting.android.live.video.data.model;

import com.obratec.ting.android.live.host.data.goods.LiveGoodsInfo;

public class LiveGoodsListInfo {
    public LiveGoodsInfo[] liveGoodsList;
    public boolean needUpdate;
    public long version;
}
