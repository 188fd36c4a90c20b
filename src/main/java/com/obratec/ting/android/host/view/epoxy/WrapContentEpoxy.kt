/*
 * An EpoxyRecyclerView that builds a WrapContentLayoutManager, a vertical, non-reversed
 * LinearLayoutManager, in place of the layout manager the base class would create.
 */
package com.obratec.ting.android.host.view.epoxy

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * 使用 WrapContentLayoutManager 的列表
 */
class WrapContentEpoxy @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return WrapContentLayoutManager(context)
    }
}
