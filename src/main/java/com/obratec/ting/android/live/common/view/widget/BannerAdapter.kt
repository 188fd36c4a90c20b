package com.obratec.ting.android.live.common.view.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter BannerView pages through. With more than one item it shows a virtual run of
 * Int.MAX_VALUE pages over the real items (BannerUtils maps them back), so the banner can loop;
 * subclasses bind items at their real position (onBindViewHolder3) and may report a plain count
 * instead. A page click goes to the BannerListener.
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(private val items: List<T>) :
    RecyclerView.Adapter<VH>() {

    private var pageClickListener: BannerListener? = null

    /** The number of real items. */
    fun getRealCount(): Int = items.size

    fun getRealData(position: Int): T? = items.getOrNull(position)

    fun setOnPageClickListener(listener: BannerListener?) {
        pageClickListener = listener
    }

    override fun getItemCount(): Int = if (getRealCount() > 1) Int.MAX_VALUE else getRealCount()

    override fun getItemViewType(position: Int): Int = super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val realPosition = BannerUtils.getRealPosition(position, getRealCount())
        onBindViewHolder3(holder, realPosition)
        val listener = pageClickListener ?: return
        holder.itemView.setOnClickListener { view -> listener.onPageClick(view, realPosition) }
    }

    /** Binds the item at its real position. */
    abstract fun onBindViewHolder3(holder: VH, position: Int)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH
}
