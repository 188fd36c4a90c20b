/*
 * An icon from a resource id or a URL, a settable page count, the first emoji's start position,
 * and a red-dot flag with getter and setter overloads.
 */
package com.obratec.ting.android.live.common.input.emoji;

/**
 * 在礼物展示下方的表情分类 标签
 */
public interface IEmojiTab {
    int getIconResId();
    String getIconUrl();

    long getId();

    int getPageCount();

    int getPositionInTab();

    /**
     * 这个分类 的首个表情 在所有表情中的下标
     */
    int getStartPosition();

    void setPageCount(int pageCount);

    void showRedDot(boolean showRedDot);

    boolean showRedDot();
}
