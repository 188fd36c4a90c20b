/*
 * Layout of one emoji page: column and row counts, item height, and the items placed in it.
 */
package com.obratec.ting.android.live.common.input.emoji;

import java.util.List;

/**
 * 横排多少表情为一行
 * 竖排多少表情为一列
 *
 * 一页多少表情, 不足的用空白占位
 */
public interface IEmojiPage {
    int getColumnsNum();

    int getEmojiItemHeight();

    List<IEmojiItem> getEmojiList();

    int getRowNum();

    boolean isDefault();
}
