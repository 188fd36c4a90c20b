/*
 * Wraps the scroll content of the user card and manages a spacer child at its bottom. The spacer's
 * height can be set from outside, and the height of the content can be read back without counting
 * the spacer.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Space
import app.resources2.ViewIds

/**
 * Live user card scroll content view.
 *
 */
class LiveUserCardScrollContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * lazy keeps its first result, even null, so the first access must come after the child
     * exists.
     */
    private val bottomGapView: Space? by lazy { findBottomGapView() }

    private fun findBottomGapView() = findViewById<Space>(ViewIds.livecomm_user_card_scroll_content_dynamic_gap)

    /**
     * 设置底部动态间隙的高度
     */
    fun setBottomGapHeight(height: Int) {
        // This compares against the height from the last layout, so before the first layout a
        // request for 0 is skipped.
        if (bottomGapView?.height == height) {
            return
        }
        bottomGapView?.let { view ->
            val layoutParams = view.layoutParams?.apply {
                this.height = height
            }
            if (layoutParams != null) {
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * 剔除底部动态高度后的真实内容高度
     */
    fun getScrollContentTrueHeight(): Int {
        // Only valid after a measure pass, because it subtracts the spacer's measured height from
        // this view's measured height.
        return measuredHeight - (bottomGapView?.measuredHeight ?: 0)
    }
}
