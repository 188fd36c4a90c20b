/*
 * Lists feedback groups, one LiveNegativeItemView for each entry of the model's data, and forwards
 * taps from any row to one outside listener. Each row is built with this adapter as its listener,
 * so a tap arrives here with group and option already set. It is passed on unchanged to the
 * listener stored by setOnFeedbackClickListener.
 */
package com.obratec.ting.android.live.common.lib.negativefeedback

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.xmutil.Logger

class NegativeFeedbackAdapter : RecyclerView.Adapter<FeedbackHolder>(), NegativeFeedbackListener {
    private var feedbackModel: LiveNegativeFeedbackModel? = null
    private var clickListener: NegativeFeedbackListener? = null

    override fun onFeedbackClick(
        group: LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup?,
        item: LiveNegativeFeedbackModel.LiveNegativeFeedbackOption?,
        view: View?
    ) {
        clickListener?.onFeedbackClick(group, item, view)
    }

    /**
     * A null model or null data gives zero rows.
     */
    override fun getItemCount() = feedbackModel?.data?.size ?: 0


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeedbackHolder {
        val itemView =
            LiveNegativeItemView(parent.context).apply {
                onFeedbackClickListener = this@NegativeFeedbackAdapter
            }
        return FeedbackHolder(itemView)
    }

    override fun onBindViewHolder(holder: FeedbackHolder, position: Int) {
        Logger.d("qmc_test5", "LiveNegativeFeedbackAdapter onBindViewHolder")
        val feedbackView = holder.negativeItemView
        // Assigning label makes the row redraw its title, icon and option grid at once.
        feedbackView.label = feedbackModel?.data?.get(position)
    }

    fun setModel(model: LiveNegativeFeedbackModel?) {
        this.feedbackModel = model
    }

    fun setOnFeedbackClickListener(listener: NegativeFeedbackListener?) {
        this.clickListener = listener
    }
}
