/*
 * Feeds a fixed list of anchor tasks into a banner adapter and reports row taps to a single
 * listener. getItemViewType returns mode.type for every position, so all rows share one holder
 * class chosen in createItemViewHolder, and only type 2 also depends on fromHost. Each bind fills
 * the holder through its bind method and replaces the row's click handler, which passes on that
 * bind's position and the current item count.
 */
package com.obratec.ting.android.live.host.components.task

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.live.common.view.widget.BannerAdapter
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.data.AnchorTask
import com.obratec.ting.android.live.host.data.RoomTaskEntranceModel
import com.obratec.ting.android.xmutil.Logger

class TaskAdapter(
    private val fromHost: Boolean,
    private val mode: RoomTaskEntranceModel,
    private val data: List<AnchorTask>,
) : BannerAdapter<AnchorTask, TaskHolder>(data) {
    /**
     * Null until setOnItemClickListener is called; a tap with no listener does nothing.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, allCount: Int)
    }

    private fun notifyItemClick(adapter: TaskAdapter, position: Int, view: View) {
        // allCount is data.size: a tap on the third of five tasks reports (2, 5).
        adapter.listener?.onItemClick(position, adapter.getItemCount())
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = mode.type

    override fun onBindViewHolder3(holder: TaskHolder, position: Int) {
        Logger.d("TaskComponentLOG", "bindView $position")
        // An out-of-range position skips bind and leaves the holder's previous content, but the
        // click handler below is still set.
        data.getOrNull(position)?.let { task ->
            holder.bind(task)
        }

        holder.itemView.setOnClickListener { view ->
            notifyItemClick(this, position, view)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
        val context: Context = parent.context

        // Every branch returns a TaskHolder or subtype, so binding only calls bind.
        return when (viewType) {
            1 -> { // WISH mode
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.livecomm_item_anchor_wish, parent, false)
                WishHolder(view)
            }

            2 -> { // TASK mode
                if (fromHost) {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.livecomm_item_anchor_task, parent, false)
                    HostTaskHolder(view)
                } else {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.livecomm_item_audience_task, parent, false)
                    TaskHolder(view)
                }
            }

            3 -> { // PILOT mode
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.livecomm_item_audience_pilot, parent, false)
                PilotHolder(view)
            }

            else -> {
                // Any other type, such as 0 or an unknown code, gets the empty layout.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.livecomm_audience_host_task_empty, parent, false)
                HostEmptyHolder(view)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
