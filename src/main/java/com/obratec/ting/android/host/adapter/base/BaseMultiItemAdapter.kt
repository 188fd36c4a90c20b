/*
 * Picks each row's layout from its item: getItemViewType asks the item for its type and
 * getLayoutId looks that type up in the table addItemType fills.
 */
package com.obratec.ting.android.host.adapter.base

import android.util.SparseIntArray
import androidx.annotation.LayoutRes
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import list.item.TypedItem

/**
 * Adapter whose items say their view type ([TypedItem.getItemType]); each type has its own layout,
 * registered with [addItemType].
 */
abstract class BaseMultiItemAdapter<T : TypedItem, VH : BaseViewHolder>(
    data: List<T>? = null,
) : BaseRecyclerAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    /**
     * Registering a type again replaces its layout.
     */
    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).getItemType()

    override fun getLayoutId(viewType: Int): Int {
        val layoutResId = layouts.get(viewType)
        // SparseIntArray.get returns 0 for a missing key, so a type never registered fails here
        // with this message.
        require(layoutResId != 0) { "ViewType: $viewType has no layoutResId, please use addItemType() first!" }
        return layoutResId
    }
}
