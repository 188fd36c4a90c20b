/*
 * Config entity for floating-bullet display: isdisplay switches the feature, and displaymode lists
 * the allowed modes, whose values are compared against the SHOW_ constants below.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 描述:飘屏显示模式设置
 */
@Keep
public class BulletSetting {

    /**
     * 是否支持该模式
     */
    public boolean isdisplay;

    /**
     * 支持模式的列表
     */
    public List<Integer> displaymode;

    /**
     * 显示模式
     * 0：显示所有飘屏
     * 1：普通飘屏
     * 2：粉丝飘屏
     * 3：贵族飘屏
     */

    public static final int SHOW_ALL_BULLET = 0;
    public static final int SHOW_NORMAL_BULLET = 1;
    public static final int SHOW_FANS_BULLET = 2;
    public static final int SHOW_NOBLE_BULLET = 3;

}
