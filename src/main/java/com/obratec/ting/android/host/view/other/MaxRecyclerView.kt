package com.obratec.ting.android.host.view.other

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class MaxRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Measure against a practically unbounded size so that every item is laid out
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Int.MAX_VALUE shr 2 keeps the size within MeasureSpec's bits. The parent's height spec is
        // ignored, so this view never limits its own height to it.
        super.onMeasure(
            widthSpec, MeasureSpec.makeMeasureSpec(
                Int.MAX_VALUE shr 2,
                MeasureSpec.AT_MOST
            )
        )
    }

    /**
     * Always reports that it cannot scroll sideways, so horizontal swipes are left to ancestors.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }
}
