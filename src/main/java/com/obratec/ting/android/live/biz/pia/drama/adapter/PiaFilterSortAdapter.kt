/*
 * Renders sort options as rows, drawing checked ones bold in the selected color with a visible
 * check mark, and reports row clicks to an OnSortSelectListener. setSortItems loads the list and
 * marks its first entry checked. Clicking an unchecked row moves the check to it and redraws every
 * row. Clicking an already checked row only notifies the listener. Checked state lives in each
 * item's customChecked flag, so the adapter and whoever supplied the items share it.
 */
package com.obratec.ting.android.live.biz.pia.drama.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaFilterItems
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import app.ids.LiveViewIds

class PiaFilterSortAdapter : RecyclerView.Adapter<PiaFilterSortAdapter.ViewHolder>() {
    /**
     * Holds the same item objects passed to setSortItems, so toggling customChecked here also
     * changes them for the caller.
     */
    private val sortItems = mutableListOf<PiaDramaFilterItems.PiaFilterSort>()
    private val selectedColor = Color.parseColor("#FF005B")
    private val unselectedColor = Color.parseColor("#333333")
    private var listener: OnSortSelectListener? = null

    /**
     * toggleRefresh is true only when the click moved the check to a different item; defaultItem
     * is true when the clicked row sits at position 0.
     */
    fun interface OnSortSelectListener {
        fun onSortSelected(sortItem: PiaDramaFilterItems.PiaFilterSort, toggleRefresh: Boolean, defaultItem: Boolean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(LiveViewIds.live_biz_pia_sort_tv)
        val checkedView: View? = itemView.findViewById(LiveViewIds.live_biz_pia_sort_checked)
        val dividerView: View? = itemView.findViewById(LiveViewIds.live_biz_pia_sort_divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_biz_item_pia_filter_sort, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position leaves the holder as it was.
        val item = sortItems.getOrNull(position) ?: return
        holder.nameView?.text = item.name
        if (item.customChecked) {
            holder.nameView?.setTypeface(null, Typeface.BOLD)
            holder.nameView?.setTextColor(selectedColor)
            holder.checkedView?.showView()
        } else {
            holder.nameView?.setTypeface(null, Typeface.NORMAL)
            holder.nameView?.setTextColor(unselectedColor)
            holder.checkedView?.invisible()
        }

        // The last item has no divider below it
        if (position == itemCount - 1) {
            holder.dividerView?.gone()
        } else {
            holder.dividerView?.showView()
        }

        // item and position are captured at bind time; every click that changes the selection
        // calls notifyDataSetChanged, so rows are rebound with fresh values.
        holder.itemView.setOnClickListener {
            if (item.customChecked) {
                listener?.onSortSelected(item, false, position == 0)
            } else {
                // Selecting an item makes it the only checked one
                item.customChecked = true
                sortItems.filter { it != item }.forEach { it.customChecked = false }
                listener?.onSortSelected(item, true, position == 0)
                // A full refresh is needed because the previously checked row, wherever it is,
                // must be redrawn unchecked.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return sortItems.size
    }

    fun setListener(listener: OnSortSelectListener) {
        this.listener = listener
    }

    fun setSortItems(items: List<PiaDramaFilterItems.PiaFilterSort>) {
        // The first item starts out checked
        items.getOrNull(0)?.customChecked = true
        sortItems.clear()
        sortItems.addAll(items)
        notifyDataSetChanged()
    }
}
