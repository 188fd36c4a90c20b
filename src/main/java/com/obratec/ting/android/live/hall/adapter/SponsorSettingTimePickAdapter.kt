/*
 * Offers a single-choice list of durations in hours, each shown as a TextView with the hour count
 * and a suffix. Each TimeData keeps its own selected flag, and selectedIndex points at the
 * selected entry. onItemClick, selectHour and setTimeList keep the two in step and redraw the
 * affected rows. getSelectedHour reads the hour at selectedIndex, so callers get the current
 * choice without scanning the list.
 */
package com.obratec.ting.android.live.hall.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.live.hall.R

class SponsorSettingTimePickAdapter: RecyclerView.Adapter<SponsorSettingTimePickAdapter.ViewHolder>() {
    /**
     * Default choices, loaded at construction. selectHour accepts only these values, even after
     * setTimeList has loaded another list.
     */
    private val timeHours = listOf(12, 24, 72, 168)
    private var items: MutableList<TimeData> = ArrayList()
    /**
     * Position of the selected entry; it is reset to 0 by every setTimeList, which marks the first
     * entry selected.
     */
    private var selectedIndex = 0

    init {
        setTimeList(timeHours)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns null when the list is empty or the index is out of range.
     */
    fun getSelectedHour() = items.getOrNull(selectedIndex)?.getTime()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        items.getOrNull(position)?.let { item ->
            (holder.itemView as? TextView)?.let {
                it.isSelected = item.isSelected()
                it.text = "${item.getTime()}小时"
                it.setTextColor(Color.parseColor(if (it.isSelected) "#DFFFF0" else "#99DFFFF0"))
                // The listener captures the position given to this bind.
                it.setOnClickListener { view -> onItemClick(position, view) }
            }
        }
    }

    private fun onItemClick(position: Int, view: View) {
        // A click on the row that is already selected does nothing; the view's isSelected was set
        // from its item in onBindViewHolder.
        if (view.isSelected) {
            return
        }
        items.getOrNull(selectedIndex)?.setSelected(false)
        val lastSelectedIndex = selectedIndex
        selectedIndex = position
        items.getOrNull(position)?.setSelected(true)
        // Only the old and new rows are redrawn. Example: moving from 24 to 72 hours updates rows
        // 1 and 2.
        notifyItemChanged(lastSelectedIndex)
        notifyItemChanged(selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = R.layout.liveent_item_sponsor_setting_time
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectHour(timeHour: Int) {
        // Hours that are not in timeHours are ignored, and the current choice stays. Example:
        // selectHour(72) on the default list marks index 2 and clears the other entries.
        if (!timeHours.contains(timeHour)) {
            return
        }
        items.forEachIndexed { index, item ->
            item.setSelected(item.getTime() == timeHour)
            if (item.isSelected()) selectedIndex = index
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTimeList(timeList: List<Int>) {
        items.clear()
        // Only the first entry starts selected. An empty list leaves no entry selected, while
        // selectedIndex is still 0.
        items.addAll(timeList.mapIndexed { index, temp -> TimeData(temp, index == 0) })
        selectedIndex = 0
        notifyDataSetChanged()
    }

    class TimeData constructor(
        private val time: Int,
        private var selected: Boolean
    ) {
        fun isSelected(): Boolean {
            return selected
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        fun getTime(): Int {
            return time
        }

        /**
         * Equality and hash use both the hour and the selected flag, so changing an entry's
         * selection changes how it compares.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeData) return false

            if (time != other.time) return false
            if (selected != other.selected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = time
            result = 31 * result + selected.hashCode()
            return result
        }

        override fun toString(): String {
            return "TimeData(time=$time, selected=$selected)"
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
