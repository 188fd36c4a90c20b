/*
 * Shows debug items as one page per group, each page a vertical RecyclerView driven by its own
 * LiveDebugAdapter. setGroups copies the map into a TreeMap, so pages follow sorted key order, and
 * rebuilds groupNames in that same order so a page position maps to a key. onBindViewHolder gives
 * the page's inner adapter that group's list and the shared click listener. onViewAttachedToWindow
 * makes every page fill the parent with margins. setListener calls no notify method, so a new
 * listener reaches only pages bound after the call.
 */
package com.obratec.ting.android.live.host.fragment.debug

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import java.util.TreeMap

class LiveDebugVpAdapter : RecyclerView.Adapter<LiveDebugVpAdapter.Holder>() {

    companion object {}

    class Holder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder keeps one inner adapter for its whole life; a rebind replaces only its items
         * and listener.
         */
        val adapter = LiveDebugAdapter()

        init {
            val recyclerView = itemView as RecyclerView
            recyclerView.adapter = adapter
            val layoutManager = LinearLayoutManager(recyclerView.context).apply {
                setOrientation(RecyclerView.VERTICAL)
            }
            recyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Sorted keys fix the page order: for keys "net" and "audio", page 0 is audio and page 1 is
     * net.
     */
    private var groups: TreeMap<String, List<DebugItem>> = TreeMap()
    private var groupNames: MutableList<String> = mutableListOf()
    private var listener: LiveDebugAdapter.ItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setGroups(list: MutableMap<String, List<DebugItem>>) {
        groups.clear()
        groups.putAll(list)
        groupNames.clear()

        // Iterating the TreeMap gives sorted order, so groupNames[i] is always the i-th key that
        // getItemCount counts.
        for ((k, _) in groups) {
            groupNames.add(k)
        }

        notifyDataSetChanged()
    }

    fun setListener(listener: LiveDebugAdapter.ItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.adapter.setItems(groups[groupNames[position]])
        holder.adapter.setItemClickListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The main activity is the context here; the !! throws a NullPointerException when
        // getMainActivity returns null.
        val recyclerView = RecyclerView(BaseApplication.getMainActivity()!!)
        return Holder(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        // Existing RecyclerView params are changed in place; any other kind is replaced. The
        // margins are 10 pixels on each side.
        if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
            holder.itemView.layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(10, 10, 10, 10)
        } else {
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(10, 10, 10, 10)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        super.onViewDetachedFromWindow(holder)
    }
}
