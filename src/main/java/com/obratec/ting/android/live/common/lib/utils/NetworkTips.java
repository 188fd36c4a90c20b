/*
 * Supplies a fixed Chinese network-error message asking the user to retry later.
 */
package com.obratec.ting.android.live.common.lib.utils;

public class NetworkTips {

    public static String getNetworkErrorMessage() {
        return "网络不太好哦，请稍后重试";
    }
}
