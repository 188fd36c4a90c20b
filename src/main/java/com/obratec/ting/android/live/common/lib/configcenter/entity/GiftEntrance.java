package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

/**
 * 描述:送礼入口配置的模式设置
 */
@Keep
public class GiftEntrance {

    /**
     * 是否支持该模式
     */
    public boolean isopen = true;

    /**
     * 客户端类型 数字:Integer
     */
    public int[] type;

    /**
     * 支持入口的列表 数字:Integer
     */
    public int[] entrance;
}
