/*
 * Holds two strings read from config-center JSON; with only getters, the values come from parsing
 * and are never set in code here.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

/**
 * 描述：直播带货设置入口配置，由配置中心的 JSON 解析而来：入口文案和点击后的跳转链接
 */
@Keep
public class LiveSellSetting {

    /**
     * 入口文案
     */
    private String txt;

    /**
     * 点击入口后的跳转链接
     */
    private String url;

    public String getTxt() {
        return txt;
    }

    public String getUrl() {
        return url;
    }
}
