package adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obratec.ting.android.host.adapter.base.BaseAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder

/**
 * Binds the rows of one view type of a [BaseAdapter]: its layout, its holders (made, bound once
 * made, attached, detached, recycled) and each row's item (convert).
 */
abstract class BaseItemDelegate<T> {

    /** The adapter the delegate is registered with (set by BaseAdapter.addItemType). */
    var adapter: BaseAdapter<T>? = null

    abstract fun getViewType(): Int

    abstract fun getLayoutRes(): Int

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        adapter?.createDefaultViewHolder(parent, viewType)
            ?: BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false))

    /** Called once for each new holder, before its first row is bound. */
    open fun onBindViewHolder(viewHolder: BaseViewHolder, viewType: Int) {}

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun onViewAttached(holder: BaseViewHolder) {}

    open fun onViewDetached(holder: BaseViewHolder) {}

    open fun onViewRecycled(holder: BaseViewHolder) {}
}
