package com.obratec.ting.android.host.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.adapter.listener.ItemClickListener
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder

/**
 * RecyclerView adapter over a list of items: one item layout (or one per type in subclasses),
 * [convert] fills a holder from its item, item clicks go to the [ItemClickListener].
 */
abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int = 0,
    data: List<T>? = null,
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data?.toMutableList() ?: ArrayList()

    /** The RecyclerView this adapter is attached to, null while detached. */
    var recyclerViewOrNull: RecyclerView? = null
        private set

    val recyclerView: RecyclerView
        get() = checkNotNull(recyclerViewOrNull) { "Please get it after onAttachedToRecyclerView()" }

    private var onItemClickListener: ItemClickListener? = null

    private var onItemChildClickListener: ItemClickListener? = null

    /** Ids of the item's child views whose clicks go to the child click listener. */
    private val childClickViewIds = LinkedHashSet<Int>()

    /** Rows around the data rows (load-more helpers count them): this adapter adds none; subclasses that add an
     *  empty view, header or footer rows override these. */
    open val isEmptyLayoutShown: Boolean
        get() = false

    open val headerLayoutCount: Int
        get() = 0

    open val footerLayoutCount: Int
        get() = 0

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: ItemClickListener?) {
        onItemChildClickListener = listener
    }

    /** The listener of the items' child view clicks (for item binders that wire such clicks themselves). */
    fun getOnItemChildClickListener(): ItemClickListener? = onItemChildClickListener

    /** Clicks on these child views of each item (set up as the holders are made) go to the child click listener. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun addChildClickViewId(@IdRes viewId: Int) {
        childClickViewIds.add(viewId)
    }

    fun getContext(): Context = recyclerView.context

    open fun getItem(position: Int): T = data[position]

    protected abstract fun convert(holder: VH, item: T)

    override fun getItemCount(): Int = data.size

    /** The layout of the items of this view type. */
    @LayoutRes
    protected open fun getLayoutId(viewType: Int): Int = layoutResId

    /** Makes the holder of an inflated item view; subclasses with their own holder type override it. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH = BaseViewHolder(view) as VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createBaseViewHolder(
            LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        )
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, v, position)
            }
        }
        for (id in childClickViewIds) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener?.onItemClick(this, v, position)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, getItem(position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewOrNull = null
    }
}
