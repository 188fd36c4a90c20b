/*
 * Carries one goods item being explained in a live room: the title, picture, prices, stock flag,
 * channel, and the detail and purchase links that the explain card reads. Only the coupon price
 * and the item type have setters. The other fields can only be read.
 */
package com.obratec.ting.android.live.ad.data.goods;

import androidx.annotation.Keep;

@Keep
public class LiveSpeakingGoodsInfo {

    public String xmRequestId;

    private long uid;
    private long gid;
    private int itemType;
    private int channel;
    private String pidOrAlias;
    private String title;
    private String couponPrice;
    private String price;
    private boolean hasStock;
    private String pic;
    private String url;
    private String purchaseUrl;


    public int getChannel() {
        return channel;
    }


    public String getCouponPrice() {
        return couponPrice;
    }


    public long getGid() {
        return gid;
    }


    /**
     * Drives both the out-of-stock styling of the card and whether a click sends the go-shopping
     * request.
     */
    public boolean getHasStock() {
        return hasStock;
    }


    public int getItemType() {
        return itemType;
    }


    public String getPic() {
        return pic;
    }


    public String getPidOrAlias() {
        return pidOrAlias;
    }


    public String getPrice() {
        return price;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public String getTitle() {
        return title;
    }


    public long getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }


    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
