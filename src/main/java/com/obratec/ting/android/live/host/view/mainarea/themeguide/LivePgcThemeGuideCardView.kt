/*
 * Extends the theme guide card with a way to set the height of the right-side content panel that
 * the base class inflates.
 */
package com.obratec.ting.android.live.host.view.mainarea.themeguide

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.obratec.ting.android.live.host.view.mainarea.theme.SyreDorModel

/**
 * PGC 主题引导卡片，可单独设置右侧内容的高度
 */
class LivePgcThemeGuideCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SyreDorGuideCardView(context, attrs, defStyleAttr) {

    private val themeData :SyreDorModel
    init {
        themeData = SyreDorModel()
    }
    /**
     * The height goes into the panel's current layout params, and requestLayout then re-measures
     * it. If the panel has no params yet, only the layout request happens.
     */
    fun setContentHeight(height: Int) {
        val rightContentView = rightContentView;
        rightContentView.layoutParams?.height = height;
        rightContentView.requestLayout()
    }


}
