/*
 * Shows a list of menu entries, each as a name and an icon loaded from its URL, and reports the
 * tapped entry to the callback given at construction. setData copies the given list into the
 * private items list and redraws every row. Binding reads items by position and sets a new click
 * listener each time.
 */
package com.obratec.ting.android.live.app.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.model.account.MinePageMenuItem
import com.obratec.ting.android.xmliveappmyspace.R
import app.live.res3.LiveViewIds

class MineFunctionAdapter(
    private val onItemClick: (MinePageMenuItem) -> Unit
) : RecyclerView.Adapter<MineFunctionAdapter.ViewHolder>() {

    /**
     * Private and changed only through setData, so the count and contents change only together
     * with a notify call.
     */
    private val items = mutableListOf<MinePageMenuItem>()

    /**
     * Looks up the root, icon and name views once when the holder is created, so each bind skips
     * findViewById.
     */
    class ViewHolder(holderView: View) : RecyclerView.ViewHolder(holderView) {
        val rootView: View = holderView
        val iconImageView: ImageView = holderView.findViewById(LiveViewIds.live_mine_function_icon)
        val nameTextView: TextView = holderView.findViewById(LiveViewIds.live_mine_function_text)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_item_mine_function, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.nameTextView.text = item.name
        ImageManager.getInstance(holder.rootView.context)
            .displayImageDefault(holder.iconImageView, item.iconUrl, -1)
        // Replaced on each bind, so a recycled row reports the entry now at its position.
        holder.rootView.setOnClickListener {
            onItemClick(item)
        }
    }

    fun setData(newItems: List<MinePageMenuItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
