/*
 * Spaces RecyclerView items with an even gap between neighbours and a separate margin at the outer
 * ends, converting both dp values to pixels once at construction.
 */
package com.obratec.ting.android.live.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication

class GapItemDecoration constructor(private val gapInDp: Int, marginInDp: Int) :
     RecyclerView.ItemDecoration() {
    private var gapPx: Int = 0
    private var marginPx: Int = 0

    init {
        // Halved because both neighbours add a side: if 10 dp becomes 20 px, gapPx is 10 and
        // adjacent items sit 20 px apart.
        gapPx = DensityUtils.dp2px(BaseApplication.mAppInstance, gapInDp.toFloat()) / 2
        marginPx = DensityUtils.dp2px(BaseApplication.mAppInstance, marginInDp.toFloat())
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.right = gapPx
        outRect.left = gapPx
        // The first item's left and the last item's right use the margin instead of the half gap.
        if (position == 0) {
            outRect.left = marginPx
        } else {
            val adapter = parent.adapter
            val itemCount = (adapter?.itemCount ?: 0) - 1
            if (position == itemCount) {
                outRect.right = marginPx
            }
        }
    }

}
