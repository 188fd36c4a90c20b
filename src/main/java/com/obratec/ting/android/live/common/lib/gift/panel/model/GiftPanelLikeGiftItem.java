/*
 * Gift-panel gift entry built from an activity tab; it reports itself as an activity item and
 * shows its description where a price would go.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class GiftPanelLikeGiftItem extends GiftInfoCombine.GiftInfo {

    public int businessCode;
    /**
     * 位置
     */
    public int position;
    /**
     * 二级分组
     */
    public int subTableType;
    /**
     * 父分组
     */
    public int tableType;

    @Override
    public boolean isGiftPanelActivityItem() {
        return true;
    }

    @Override
    public String getPriceString(boolean isWeekStar) {
        // isWeekStar is ignored; with no description the result is an empty string.
        if (!TextUtils.isEmpty(description)) {
            return description;
        }
        return "";
    }
}
