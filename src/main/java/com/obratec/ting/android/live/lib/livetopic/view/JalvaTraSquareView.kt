/*
 * Frame layout that measures itself using its width constraint for both dimensions.
 */
package com.obratec.ting.android.live.lib.livetopic.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class JalvaTraSquareView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes the height follow the width, which gives
        // a square when the width is exact.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
