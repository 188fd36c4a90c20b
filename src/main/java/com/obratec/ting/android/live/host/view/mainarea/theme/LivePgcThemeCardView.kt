/*
 * Lets callers fix the right content area's height by writing it into that view's existing layout
 * params and requesting layout; a null view or null params is skipped.
 */
package com.obratec.ting.android.live.host.view.mainarea.theme

import android.content.Context
import android.util.AttributeSet

class LivePgcThemeCardView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SyreDorCardView(context, attrs, defStyleAttr) {

    private val hostAnimator = SyreDorModel()

    // 设置右侧内容区域高度
    fun setContentHeight(height: Int) {
        rightContentView?.layoutParams?.height = height
        rightContentView?.requestLayout()
    }
    
}
