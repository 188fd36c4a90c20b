/*
 * Holds the int codes for each data type a custom layout editor supports, plus EditDataType, a
 * source-retained annotation for tagging such ints.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.zone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import action.FragmentAction;

/**
 * The codes run from 0 to 13 with no gaps. EditDataType has SOURCE retention, so it is dropped at
 * compile time and cannot be read by reflection.
 */
public interface IZoneFunctionAction extends FragmentAction {

    /**
     * 编辑自定义布局支持的数据类型
     **/

    @Retention(RetentionPolicy.SOURCE)
    @interface EditDataType {
    }

    /** 文本 **/
    int EDIT_DATA_TYPE_TEXT = 0;
    /** 图片 **/
    int EDIT_DATA_TYPE_PIC = 1;
    /** 专辑 **/
    int EDIT_DATA_TYPE_ALBUM = 2;
    /** 声音 **/
    int EDIT_DATA_TYPE_TRACK = 3;
    /** 音频 **/
    int EDIT_DATA_TYPE_AUDIO = 4;
    /** emotion 表情 **/
    int EDIT_DATA_TYPE_EMOTION = 5;
    /** 直播 **/
    int EDIT_DATA_TYPE_LIVE = 6;
    /** 链接 **/
    int EDIT_DATA_TYPE_LINK = 7;
    /** 视频 **/
    int EDIT_DATA_TYPE_VIDEO = 8;
    /** 投票 **/
    int EDIT_DATA_TYPE_VOTE = 9;
    /** 办公协同文件 **/
    int EDIT_DATA_TYPE_OFFICE = 10;
    /** 听单 **/
    int EDIT_DATA_TYPE_LISTEN = 11;
    /** 标题 **/
    int EDIT_DATA_TYPE_TITLE = 12;
    /** 咔嚓 **/
    int EDIT_DATA_TYPE_KACHA = 13;
}
