/*
 * Keeps its own copy of the tabs and a single selectedPosition index. setData derives the index
 * from the items' select flags, markSelected moves it and keeps those flags in step, and
 * onBindViewHolder draws each tab from the index and the style flag. The three unselected and grid
 * colours are read once from the application context when the adapter is built. setData and
 * setRecommendStyle do not notify the RecyclerView, so the caller must refresh the list after
 * either one.
 */
package com.obratec.ting.android.live.home.components.category

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.live.res4.ColorResources
import app.live.res4.LiveDrawableIds
import app.live.res4.LiveViewIds
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo

/**
 * The home page's category tabs (FeedModuleInfo, one selected). A tap asks the listener first:
 * when onTabClick returns true the page runs the selection itself later through the runnable it
 * is given; otherwise the tab is selected at once and onTabSelected follows. The recommend style
 * is the dark one drawn over the recommend feed.
 */
class HomeChannelTabAdapter : RecyclerView.Adapter<HomeChannelTabAdapter.TabHolder>() {

    /**
     * The runnable passed to onTabClick marks the tapped tab (unless it was already selected) and
     * then calls onTabSelected. If onTabClick returns true and the page never runs it, the
     * selection stays where it was.
     */
    interface TabListener {
        fun onTabClick(category: FeedModuleInfo?, position: Int, clickSamePosition: Boolean, runnable: Runnable): Boolean
        fun onTabSelected(category: FeedModuleInfo?, position: Int, clickSamePosition: Boolean)
        fun onArrowClick(category: FeedModuleInfo?, position: Int)
    }

    /**
     * setData copies the given list into this one, so later changes to the caller's list are not
     * seen here.
     */
    private val items = ArrayList<FeedModuleInfo>()
    private var tabListener: TabListener? = null
    private var recommendStyle = true
    /**
     * Stays 0 after setData with an empty list, even though no item exists at 0. markSelected
     * copes with that by reading the old item with getOrNull.
     */
    private var selectedPosition = 0

    private val recommendUnSelectColor = ContextCompat.getColor(
        BaseApplication.getMyApplicationContext(),
        ColorResources.livehome_color_home_channel_name_recommend_unselect_color
    )
    private val gridUnSelectColor = ContextCompat.getColor(
        BaseApplication.getMyApplicationContext(),
        ColorResources.livehome_color_home_channel_name_grid_unselect_color
    )
    private val gridSelectColor = ContextCompat.getColor(
        BaseApplication.getMyApplicationContext(),
        ColorResources.livehome_color_home_channel_name_grid_select_color
    )

    fun setTabListener(listener: TabListener?) {
        tabListener = listener
    }

    /**
     * The selected position follows the item marked select, else the first tab.
     */
    fun setData(list: List<FeedModuleInfo>?) {
        items.clear()
        list?.let { items.addAll(it) }
        // Example: flags [false, true, true] give 1. All false, or an empty list, give 0.
        val selected = items.indexOfFirst { it.isSelect() }
        selectedPosition = if (selected >= 0) selected else 0
    }

    fun isRecommendStyle(): Boolean = recommendStyle

    fun setRecommendStyle(recommendStyle: Boolean) {
        this.recommendStyle = recommendStyle
    }

    /**
     * Moves the selection without calling the listener (the pager already shows the page).
     */
    fun setSelectedPosition(position: Int) {
        // Out-of-range or unchanged positions return early, so no listener call and no redraw
        // happen.
        if (position < 0 || position >= items.size || position == selectedPosition) {
            return
        }
        markSelected(position)
    }

    fun selectedTextColor(): Int {
        // -0x1 is the Int 0xFFFFFFFF, opaque white, used as the selected colour in the recommend
        // style.
        return if (recommendStyle) -0x1 else gridSelectColor
    }

    /**
     * The old index is read before it is overwritten, and both rows are notified so the old tab is
     * drawn unselected and the new one selected.
     */
    private fun markSelected(position: Int) {
        val old = selectedPosition
        items.getOrNull(old)?.setSelect(false)
        items[position].setSelect(true)
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    private fun onItemClick(position: Int) {
        if (position < 0 || position >= items.size) {
            return
        }
        val category = items[position]
        // samePosition and category are captured at tap time. A runnable that runs later uses
        // these values even if the selection has moved in between.
        val samePosition = position == selectedPosition
        val select = Runnable {
            if (!samePosition) {
                markSelected(position)
            }
            tabListener?.onTabSelected(category, position, samePosition)
        }
        // With no listener the result is false, so the tab is selected at once.
        val intercepted = tabListener?.onTabClick(category, position, samePosition, select) ?: false
        if (!intercepted) {
            select.run()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.livehome_item_channel_new, parent, false)
        return TabHolder(itemView)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val category = items[position]
        val selected = position == selectedPosition
        holder.nameView?.let { name ->
            name.text = category.getName()
            if (selected) {
                name.setTextColor(selectedTextColor())
                name.setTypeface(Typeface.DEFAULT_BOLD)
                name.setBackgroundResource(
                    if (recommendStyle) LiveDrawableIds.livehome_new_category_tab_select_recommend
                    else LiveDrawableIds.livehome_new_category_tab_select
                )
            } else {
                name.setTextColor(if (recommendStyle) recommendUnSelectColor else gridUnSelectColor)
                name.setTypeface(Typeface.DEFAULT)
                name.setBackgroundResource(
                    if (recommendStyle) LiveDrawableIds.livehome_new_category_tab_un_select_recommend
                    else LiveDrawableIds.livehome_new_category_tab_un_select
                )
            }
        }
        // The position is read when the click happens, not when the row was bound, so moved rows
        // report their current index. NO_POSITION (-1) is dropped by onItemClick's range check.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    /**
     * nameView may be null, in which case the row binds no text or style but still takes clicks.
     */
    class TabHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(LiveViewIds.live_home_channel_new_name)
    }
}
