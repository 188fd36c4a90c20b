package com.obratec.ting.android.live.home.components.category

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The category tab list: a horizontal RecyclerView whose left and right edges fade out, so tabs
 * scrolled under the edge blend into the header.
 */
class HomeTabGradientRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength((16 * resources.displayMetrics.density).toInt())
    }
}
