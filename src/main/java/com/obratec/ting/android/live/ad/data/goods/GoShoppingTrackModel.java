/*
 * Holds the order-source tracking values for a shopping jump and renders them either as an H5
 * query string or, through its field names, as JSON.
 */
package com.obratec.ting.android.live.ad.data.goods;

import androidx.annotation.Keep;

@Keep
public class GoShoppingTrackModel {

    private String orderSource = "app_Other_Live_Shelf";
    private String ordersourceType = "17";
    private String ordersourceValue = "";

    public String getH5Params() {
        return "orderSource=" + orderSource + "&ordersourceType=" + ordersourceType + "&ordersourceValue="
                + ordersourceValue;
    }

    public void setOrdersourceValue(int liveType, long roomId, long liveId) {
        // Joins the three ids with colons, so liveType 1, roomId 100 and liveId 200 give
        // "1:100:200".
        this.ordersourceValue = liveType + ":" + roomId + ":" + liveId;
    }

}
