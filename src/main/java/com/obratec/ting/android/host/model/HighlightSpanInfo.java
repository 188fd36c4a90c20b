/*
 * Plain mutable holder for one link span: its type (one of the two TYPE constants), text and link
 * ranges, display text, target and color.
 */
package com.obratec.ting.android.host.model;

public class HighlightSpanInfo {

    public static final int TYPE_NORMAL_LINK = 0;//普通链接，default
    public static final int TYPE_TRACK_LINK = 1;//声音链接

    public int type;//链接类型
    public String text;//带链接显示文本
    public int textStartIndex;//起始位置
    public int textEndIndex;//结束位置
    public String displayText;
    public String link;
    public int color;
    public int linkStartIndex;//起始位置
    public int linkEndIndex;//结束位置
}
