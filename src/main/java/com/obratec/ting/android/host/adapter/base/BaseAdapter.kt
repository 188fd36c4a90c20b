package com.obratec.ting.android.host.adapter.base

import android.util.SparseArray
import android.view.ViewGroup
import adapter.delegate.BaseItemDelegate
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder

/**
 * List adapter whose rows are bound by item delegates, one per view type: getItemType tells a row's
 * type, the delegate registered for it (addItemType) makes, binds and recycles its holders.
 */
abstract class BaseAdapter<T>(data: List<T>? = null) : BaseRecyclerAdapter<T, BaseViewHolder>(0, data) {

    private val delegates = SparseArray<BaseItemDelegate<T>>()

    /** Registers the delegate for its view type (a second one of the same type replaces it). */
    fun addItemType(delegate: BaseItemDelegate<T>) {
        delegate.adapter = this
        delegates.put(delegate.getViewType(), delegate)
    }

    /** The view type of the row at position (a registered delegate's view type). */
    protected abstract fun getItemType(data: List<T>, position: Int): Int

    /** Whether rows stand above the data rows (this adapter adds none). */
    fun hasHeaderView(): Boolean = headerLayoutCount > 0

    private fun delegateOf(viewType: Int): BaseItemDelegate<T> =
        checkNotNull(delegates.get(viewType)) { "No item delegate for view type $viewType" }

    override fun getItemViewType(position: Int): Int = getItemType(data, position)

    override fun getLayoutId(viewType: Int): Int = delegateOf(viewType).getLayoutRes()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = delegateOf(viewType).onCreateViewHolder(parent, viewType)
        onViewHolderCreated(holder, viewType)
        delegateOf(viewType).onBindViewHolder(holder, viewType)
        return holder
    }

    /** Inflates the delegate's layout into a holder whose item and child clicks go to the adapter's listeners. */
    fun createDefaultViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        super.onCreateViewHolder(parent, viewType)

    /** Called once each new holder is made, before it is first bound. */
    protected open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    override fun convert(holder: BaseViewHolder, item: T) {
        delegateOf(holder.itemViewType).convert(holder, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        delegates.get(holder.itemViewType)?.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        delegates.get(holder.itemViewType)?.onViewDetached(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        delegates.get(holder.itemViewType)?.onViewRecycled(holder)
    }
}
