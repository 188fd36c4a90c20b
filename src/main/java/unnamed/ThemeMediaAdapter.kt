/*
 * Feeds theme media cells to a RecyclerView. It keeps the full item list for click callbacks and
 * counts, but binds at most the first three items, or only the first in mixed mode. setItems
 * replaces both lists and the mode, then redraws everything. Clicks report the full list together
 * with the tapped adapter position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel

internal class ThemeMediaAdapter :
    RecyclerView.Adapter<ThemeMediaViewHolder>() {
    private var allItems: List<JalvaTraModel> = emptyList()
    private var displayItems: List<JalvaTraModel> = emptyList()
    private var mixedMode = false
    private var itemClickListener: ((List<JalvaTraModel>, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        // Mixed mode shows at most one cell, the first item, and none when the list is empty.
        return if (mixedMode) minOf(1, displayItems.size) else displayItems.size
    }

    override fun onBindViewHolder(holder: ThemeMediaViewHolder, position: Int) {
        // Passes the full list size rather than the displayed count, so the cell can show how many
        // items exist beyond the three shown.
        holder.bind(displayItems[position], allItems.size, mixedMode, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeMediaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.drabevan_item_theme_media, parent, false)
        val holder = ThemeMediaViewHolder(view)
        holder.itemView.setOnClickListener { v -> onItemClick(holder, v) }
        return holder
    }

    private fun onItemClick(holder: ThemeMediaViewHolder, view: View) {
        // The position is read at click time because the holder may have been rebound since it was
        // created. NO_POSITION, which occurs while a change is pending, is skipped.
        val position = holder.absoluteAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            itemClickListener?.invoke(allItems, position)
        }
    }

    fun setItems(items: List<JalvaTraModel>, mixed: Boolean) {
        allItems = items
        // 只取前 3 个显示
        displayItems = items.take(3)
        mixedMode = mixed
        notifyDataSetChanged()
    }

    /** 设置点击监听 */
    fun setItemClickListener(listener: (List<JalvaTraModel>, Int) -> Unit) {
        itemClickListener = listener
    }
}
