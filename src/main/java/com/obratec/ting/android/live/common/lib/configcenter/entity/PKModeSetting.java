/*
 * PK mode config: isdisplay gates the page entry, isdisplay_video the video stream, and
 * displaymode lists mode values matched against the SHOW_ constants.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 描述:PK模式设置
 */
@Keep
public class PKModeSetting {

    /**
     * 是否支持展示，不支持时页面入口不展示，
     * 支持时取displaymode进行处理
     */
    public boolean isdisplay;

    /**
     * 是否支持视频流
     */
    public boolean isdisplay_video;

    /**
     * 支持模式的列表
     */
    public List<Integer> displaymode;

    /**
     * 显示模式
     * 0：全部
     * 1:普通PK
     * 2:排位PK
     */

    public static final int SHOW_ALL=0;
    public static final int SHOW_NORMAL_PK=1;

    public static final int SHOW_RANK_PK=2;

}
