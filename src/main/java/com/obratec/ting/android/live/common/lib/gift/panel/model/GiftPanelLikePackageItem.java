/*
 * Package-style counterpart of the activity gift entry: it marks itself as an activity item and
 * swaps the price for description text.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class GiftPanelLikePackageItem extends PackageInfo.Item {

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
    public int getPrice() {
        // Returns 1 or 0 as a has-description flag, not an amount, so a price check sees these
        // items as priced only when text exists.
        if (!TextUtils.isEmpty(description)) {
            return 1;
        }
        return 0;
    }

    @Override
    public String getPriceString() {
        if (!TextUtils.isEmpty(description)) {
            return description;
        }
        return "";
    }
}
