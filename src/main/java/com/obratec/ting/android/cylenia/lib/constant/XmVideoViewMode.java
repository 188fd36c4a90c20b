/*
 * Render scale modes with codes 0 to 2: fit, fill and stretch.
 */
package com.obratec.ting.android.cylenia.lib.constant;

/**
 * 渲染画面显示的效果
 */
public enum XmVideoViewMode {

    /**
     * 按比例扩展至显示区域边界,若比例不符会有黑边,区域会全部显示
     */
    ScaleAspectFit(0),

    /**
     * 按比例扩展至整个窗口,若比例不符则居中显示,可能有部分区域不显示
     */
    ScaleAspectFill(1),

    /**
     * 拉伸至整个窗口,可能有拉伸效果会出现,界面会全部显示
     */
    ScaleToFill(2);

    /**
     * The constructor assigns videoViewMode even though the field is declared after it.
     */
    XmVideoViewMode(int videoViewMode) {
        this.videoViewMode = videoViewMode;
    }

    int videoViewMode;

}
