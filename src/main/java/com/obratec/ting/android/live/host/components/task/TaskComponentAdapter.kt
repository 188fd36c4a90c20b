/*
 * Turns a list of entrance models into RecyclerView items, each one a TaskVerticalView that pages
 * vertically through that model's tasks. Binding hands the model to the banner and wraps its
 * page-selected, loop-end and item-click callbacks. Outside listeners then receive the inner page
 * position together with this outer parentPosition and the model. The view type comes from the
 * model's type, but onCreateViewHolder ignores it and builds the same banner for every type.
 */
package com.obratec.ting.android.live.host.components.task

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.res.DrawableIds
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.live.host.data.RoomTaskEntranceModel
import com.obratec.ting.android.xmutil.Logger

class TaskComponentAdapter(private val fromHostFragment: Boolean, private val models: List<RoomTaskEntranceModel>) : RecyclerView.Adapter<TaskComponentAdapter.NewTaskViewHolder>() {
    /**
     * This listener is read when a click fires, not at bind time, so it can be set or replaced
     * after items are bound.
     */
    var loopClickListener: LoopClickListener? = null
    var bannerListener: BannerListener? = null

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list falls back to RecyclerView's default view type.
        return models.getOrNull(position)?.type ?: super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: NewTaskViewHolder, parentPosition: Int) {
        // The model can be null. setData then returns early and the banner keeps what it showed
        // before, but the callbacks below are still rewired with a null model.
        val model = models.getOrNull(parentPosition)

        Logger.d("TaskComponentLOG", "TaskComponentAdapter onBindViewHolder mode ${model}")

        holder.bannerView.setData(model)
        // This callback is replaced on every bind so that a recycled banner reports the current
        // parentPosition and model instead of those of its previous item.
        holder.bannerView.onPageChangeCallback = object : TaskVerticalView.OnPageChangeCallback {
            override fun onPageSelected2(position: Int, allCount: Int) {
                bannerListener?.onBannerPageSelected(position, parentPosition, model, holder.bannerView)
            }

            override fun onLoopEnd(position: Int, allCount: Int) {
                bannerListener?.onBannerLoopEnd(position, parentPosition, model, holder.bannerView)
            }
        }

        holder.bannerView.verticalLoopClickListener = object : TaskAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, allCount: Int) {
                loopClickListener?.onItemClick(position, parentPosition, model)

            }

        }


        // These tags let code that holds only the view recover the bound model and its position.
        holder.bannerView.setTag(ViewIds.framework_view_holder_data, model)
        holder.bannerView.setTag(ViewIds.framework_view_holder_position, parentPosition)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewTaskViewHolder {
        val bannerView = TaskVerticalView(parent.context)
        bannerView.fromHostFragment = this.fromHostFragment
        // The value -1 is MATCH_PARENT, so each banner fills the item slot in both directions.
        bannerView.layoutParams = RecyclerView.LayoutParams(-1, -1)
        val holder = NewTaskViewHolder(bannerView)
        return holder
    }

    class NewTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerView: TaskVerticalView

        init {
            (itemView as TaskVerticalView).apply {
                setBackgroundResource(DrawableIds.liveanchor_shape_task_bg)
            }
            bannerView = itemView

        }
    }

    interface LoopClickListener {
        fun onItemClick(position: Int, parentPosition: Int, mode: RoomTaskEntranceModel?)

    }

    interface BannerListener {
        fun onBannerPageSelected(position: Int, parentPosition: Int, mode: RoomTaskEntranceModel?, bannerView: TaskVerticalView)
        fun onBannerLoopEnd(position: Int, parentPosition: Int, mode: RoomTaskEntranceModel?, bannerView: TaskVerticalView)
    }
}
