/*
 * Builds a query string with fixed order-source values and a settable ordersourceValue.
 */
package com.obratec.ting.android.live.video.data.model;

public class GoShoppingTrackModel {
    private String orderSource = "app_Other_Live_Shelf";
    private String ordersourceType = "17";
    private String ordersourceValue = "";

    public String getH5Params() {
        return "orderSource=app_Other_Live_Shelf&ordersourceType=17&ordersourceValue=" + this.ordersourceValue;
    }

    public void setOrdersourceValue(int first, long second, long third) {
        // Example: arguments 3, 42 and 7 give "3:42:7". Before any call the value is empty, so the
        // query ends with "=".
        this.ordersourceValue = new StringBuilder(String.valueOf(first)).append(":").append(second).append(":").append(third).toString();
    }
}
