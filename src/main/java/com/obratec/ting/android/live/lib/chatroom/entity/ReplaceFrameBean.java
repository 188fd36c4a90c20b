package com.obratec.ting.android.live.lib.chatroom.entity;

import android.graphics.Paint;

/**
 * Describes one image or text slot to replace in an animation frame.
 */
public class ReplaceFrameBean {
    /** 根据 uid 请求用户信息和 */
    public static final int  TYPE_UID = 0;
    /** url 是指用户头像的地址*/
    public static final int  TYPE_URL = 1;
    /** 图片 key 例如包含 ###, 表示需要特殊处理的图片*/
    public String   imgKey;
    /** 根据 key type 给的 value*/
    public String   imgValue;
    /** 文字 key*/
    public String   txtKey;
    /**
     *    字体的实际内容。例如 根据string 取色器得到的string 字符串
      */
    public String   txtValue;
    /** 字体 asset 文件*/
    public String   fontAssertName;
    /**
     * 替换哪个内容的图片
     */
    public int imgType;

    /** 字体大小*/
    public int txtSize;
    /**
     *  这个是用户加载文字需要 加载的颜色
     *   特殊处理部分，刷新用户信息时候，我们是根据 txt Color
     */
    public String txtColor;

    /**样式*/
    public Paint.Style  style;
    /** 阴影半径*/
    public int  shadowBlurRadius;
     /** 阴影偏移量*/
    public int  shadowOffsetX;
    /** 阴影偏移量*/
    public int  shadowOffsetY;
     /** 阴影颜色*/
    public String   shadowColor;
     /** 替换的字体是否需要固定的 bitmap 大小*/
    public boolean fixTextBitmapSize;


}
