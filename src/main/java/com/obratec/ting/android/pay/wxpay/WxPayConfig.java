/*
 * Holds the app id that WxPayAction and XMWXPayEntryActivity read when they create their API
 * objects, so setAppId must run before either is created.
 */
package com.obratec.ting.android.pay.wxpay;

public class WxPayConfig {
    public static String appId = "";

    public static void setAppId(String appid) {
        appId = appid;
    }
}
