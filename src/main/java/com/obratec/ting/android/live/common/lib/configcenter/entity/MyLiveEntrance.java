/*
 * Entry switch and jump url; isOpen() treats only the value 1 as open, so 0, 2 or any other number
 * reads as closed.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

/**
 * 描述：获取我的直播入口，朋友圈跳转入口
 */
@Keep
public class MyLiveEntrance {

    /**
     * 是否展示入口，1 表示展示
     */
    public int isopen;

    /**
     * 打开后的跳转连接
     */
    public String url;

    public boolean isOpen() {
        return isopen == 1;
    }
}
