package com.obratec.ting.android.live.host.scrollroom.biz.guide.exchange

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * The exchange guide's background: a top-to-bottom gradient between the record's two guide colours.
 */
class GuideMaskBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun setColors(startColor: Int, endColor: Int) {
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
    }
}
