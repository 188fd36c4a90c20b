/*
 * A text-view hint that shows a fixed bold label on a shadowed background and starts fully
 * transparent. As the OverScrollListener, it turns the reported pull percentage into alpha, so it
 * fades in as the list is pulled. Padding has a normal and a tight size, chosen by
 * setPaddingStyle.
 */
package com.obratec.ting.android.live.common.chatlist.view.overscroll

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.obratec.ting.android.framework.BaseApplication

import app.resources2.ColorResources
import app.stats2.DensityUtils
import ui.decoration.GradientShadowDrawable

class LiveNoMoreHistoryMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle),
    LiveChatListPullOverScrollLayout.OverScrollListener {

    /**
     * Read by the padding getters; init runs with false, so a new view starts with the normal
     * padding.
     */
    private var tight: Boolean = false // 紧凑风格

    init {
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, ColorResources.live_color_white_90))
        setTypeface(typeface, Typeface.BOLD)
        text = "没有更多评论了"
        background = GradientShadowDrawable()
        setPadding(
            getPaddingHorizontal(),
            getPaddingVertical(),
            getPaddingHorizontal(),
            getPaddingVertical(),
        )
        alpha = 0f
    }

    private fun getPaddingHorizontal(): Int {
        return DensityUtils.dp2px(BaseApplication.mAppInstance, if (tight) 8 else 10)
    }

    private fun getPaddingVertical(): Int {
        return DensityUtils.dp2px(BaseApplication.mAppInstance, if (tight) 4 else 6)
    }

    override fun onOverScrollChanged(overScrollHintView: View?, scrollOffset: Int, scrollRatio: Int) {
        // Example: ratio 50 gives alpha 0.5. The alpha is set on the view passed in, which is this
        // view when it is registered through setPullOverScrollHintView.
        overScrollHintView?.alpha = scrollRatio / 100f
    }

    fun setPaddingStyle(isTight: Boolean) {
        // Returns early when the style is unchanged. Otherwise the padding becomes 8dp by 4dp for
        // tight and 10dp by 6dp for normal.
        if (tight == isTight) {
            return
        }

        tight = isTight
        setPadding(
            getPaddingHorizontal(),
            getPaddingVertical(),
            getPaddingHorizontal(),
            getPaddingVertical()
        )
    }
}
