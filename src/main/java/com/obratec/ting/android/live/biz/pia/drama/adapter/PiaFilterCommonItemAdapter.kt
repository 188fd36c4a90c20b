/*
 * Shows a grid of filter options where a click leaves at most one item checked, items can be
 * disabled, and a folded mode keeps only the first lineCount * 3 items. allData holds every item
 * and fitData is what the RecyclerView shows; each public mutator edits the per-item customChecked
 * and customDisabled flags, rebuilds fitData from isFolded and refreshes the whole list. Selection
 * and fold changes go out through Listener, and SpacingItemDecoration spaces the grid.
 */
package com.obratec.ting.android.live.biz.pia.drama.adapter

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ids.DrawableResources
import app.ids.LiveViewIds

import com.obratec.ting.android.live.biz.pia.entity.PiaDramaFilterItems
import com.obratec.ting.android.live.common.biz.R

/**
 * Folding keeps lineCount * 3 items, e.g. 6 for lineCount 2.
 */
internal class PiaFilterCommonItemAdapter(private val lineCount: Int) : RecyclerView.Adapter<PiaFilterCommonItemAdapter.ViewHolder>() {

    private var listener: Listener? = null
    private val allData = mutableListOf<PiaDramaFilterItems.PiaFilterBase>()
    /**
     * Either the allData list itself or a copy of its first items; the item objects are shared, so
     * flag changes appear in both.
     */
    private var fitData: List<PiaDramaFilterItems.PiaFilterBase> = mutableListOf()
    private var isFolded = false
    private val selectTextColor = Color.parseColor("#FF005B")
    private val selectBackground = DrawableResources.live_biz_ic_pia_bg_filter_item_selected
    private val unSelectTextColor = Color.parseColor("#333333")
    private val unSelectBackground = DrawableResources.live_biz_ic_pia_bg_filter_item_normal
    private val disableColor = Color.parseColor("#80333333")
    private val disableBackground = DrawableResources.live_biz_ic_pia_bg_filter_item_disable

    override fun getItemCount(): Int {
        return fitData.size
    }
    /**
     * Disabled wins over checked for background and colour, but bold follows checked alone, so a
     * checked item disabled by setEnabledItems shows bold in the disabled colour.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val data = fitData.getOrNull(position)
        if(data!=null){
            viewHolder.rootView?.setBackgroundResource(if (data.customDisabled) {
                disableBackground
            } else if (data.customChecked) {
                selectBackground
            } else {
                unSelectBackground
            })
            viewHolder.nameView?.text = data.name
            viewHolder.nameView?.setTextColor(if (data.customDisabled) {
                disableColor
            } else if (data.customChecked) {
                selectTextColor
            } else {
                unSelectTextColor
            })
            viewHolder.nameView?.setTypeface(null, if (data.customChecked) {
                Typeface.BOLD
            } else
                Typeface.NORMAL)
            // Set on every bind so the listener captures the item now at this position.
            viewHolder.rootView?.setOnClickListener {
                handleItemClick(data, this@PiaFilterCommonItemAdapter, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.live_biz_item_pia_filter_common_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Disabled items ignore clicks; clicking the checked item unchecks it and reports null,
     * clicking another checks it and reports it.
     */
    private fun handleItemClick(
        data: PiaDramaFilterItems.PiaFilterBase,
        adapter: PiaFilterCommonItemAdapter,
        it: View
    ) {
        if (!data.customDisabled) {
            data.customChecked = !data.customChecked
            // All other items are unchecked, including those hidden by folding, so only one item
            // stays checked.
            val others = adapter.allData.filter { it != data }
            others.forEach {
                it.customChecked = false
            }
            adapter.notifyDataSetChanged()
            adapter.listener?.onItemSelected(if (data.customChecked) {
                data
            } else {
                null
            })
        }
    }

    // Shows every item and reports the expanded state
    fun collapse() {
        fitData = allData
        notifyDataSetChanged()
        this.isFolded = false
        listener?.onExpandChanged(true)
    }

    // Shows only the first lineCount rows and reports the folded state
    fun expand() {
        fitData = allData.take(lineCount * 3)
        notifyDataSetChanged()
        this.isFolded = true
        listener?.onExpandChanged(false)
    }

    /**
     * Checked flags are kept; only the disabled state is cleared.
     */
    fun enableAll() {
        allData.forEach {
            it.customDisabled = false
        }
        fitData = if (isFolded) allData.take(lineCount * 3) else allData
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Clears every flag, then folds only when asked and the items overflow, e.g. lineCount 2 with
     * 7 items folds to 6 while 6 items stay fully shown; either path tells the listener the expand
     * state.
     */
    fun reset(needFold: Boolean) {
        allData.forEach {
            it.customDisabled = false
            it.customChecked = false
        }
        if (needFold && allData.size > lineCount * 3) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * Checks and re-enables items with the given id, unchecks the rest and returns the match, the
     * last one if ids repeat. A null id changes nothing and returns null; an unmatched id unchecks
     * everything. The listener is not called.
     */
    fun checkItem(itemId: Int?): PiaDramaFilterItems.PiaFilterBase? {
        var checkedItem: PiaDramaFilterItems.PiaFilterBase? = null
        if (itemId == null) {
            return checkedItem
        }
        allData.forEach {
            if (it.id == itemId) {
                it.customChecked = true
                it.customDisabled = false
                checkedItem = it
            } else {
                it.customChecked = false
            }
        }
        fitData = if (isFolded) allData.take(lineCount * 3) else allData

        notifyDataSetChanged()
        return checkedItem
    }

    fun getCheckedItem(): PiaDramaFilterItems.PiaFilterBase? {
        return allData.firstOrNull { it.customChecked }
    }

    fun hasCheckedItem(): Boolean {
        return allData.any { it.customChecked }
    }
    // ===== 列表数据更新 ====================================================

    fun setItems(items: List<PiaDramaFilterItems.PiaFilterBase>) {
        // Shows all given items with their flags as they came; isFolded is left as it was, so
        // later refreshes fold again if it was set.
        allData.clear()
        allData.addAll(items)
        fitData = allData
        notifyDataSetChanged()
    }

    // ===== 选项刷新 ===================================================

    fun setEnabledItems( enableItems: MutableList<Int>?) {
        // A null list disables every item; otherwise only listed ids stay enabled. Checked flags
        // are untouched, so a checked item can become disabled.
        if (enableItems == null) {
            allData.forEach {
                it.customDisabled = true
            }
        } else {
            allData.forEach {
                it.customDisabled = !enableItems.contains(it.id)
            }
        }
        fitData = if (isFolded) allData.take(lineCount * 3) else allData

        notifyDataSetChanged()
    }

    // ===== ViewHolder ================================================

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable lookups: a layout missing these ids leaves the row unstyled rather than
         * failing.
         */
        val rootView: ViewGroup? = itemView.findViewById(LiveViewIds.live_biz_pia_filter_item_root)
        val nameView: TextView? = itemView.findViewById(LiveViewIds.live_biz_pia_filter_item_name)
    }

    /**
     * Offsets for a grid of spanCount columns with space pixels between neighbours and topSpace
     * above every row after the first.
     */
    class SpacingItemDecoration(private val spanCount: Int, private val space: Int, private val topSpace:Int ) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            // Splits the horizontal space evenly between the columns
            outRect.left = column * space / spanCount
            // With spanCount 3 and space 30, left/right are 0/20, 10/10 and 20/0, so each gap
            // between neighbours is 30 and every item gives up 20.
            outRect.right = space - (column + 1) * space / spanCount
            if (position >= spanCount) {
                outRect.top = topSpace
            }
        }
    }

    // ===== Listener ========================================================

    /**
     * 外部使用的事件监听
     */
    interface Listener {

        /**
         * 选项变更
         * @param item 选中项,为null时表示取消选择
         */
        fun onItemSelected(item: PiaDramaFilterItems.PiaFilterBase?)

        /**
         * 展开/收起 状态变化
         */
        fun onExpandChanged(expanded: Boolean)

    }
}
