/*
 * Holds a product list together with its version number and an update flag.
 */
package com.obratec.ting.android.live.host.data.goods;

import androidx.annotation.Keep;

@Keep
public class LiveGoodsListInfo {
    public long version;
    public boolean needUpdate;

    public LiveGoodsInfo[] liveGoodsList;
}
