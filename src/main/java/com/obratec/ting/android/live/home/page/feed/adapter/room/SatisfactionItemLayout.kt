/*
 * Shows a feed card that asks the viewer to pick one satisfaction option from a vertical list and
 * then post it. bindData stores the record, builds or refreshes the nested option list, and styles
 * the post button from whichever option is already flagged. The nested OptionAdapter keeps the
 * selection on the option objects' isSelected flags: after any tap exactly one is set, and it
 * calls back into updatePostButton. Tapping post reads that flag back; with a selection the card
 * removes itself from the outer adapter, otherwise a toast is shown.
 */
package com.obratec.ting.android.live.home.page.feed.adapter.room

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.host.scrollroom.model.FeedRoomDetail
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.xmutil.Logger

import uihelper.GradientDrawableFactory
import app.live.feedmodel.SatisfactionOption
import app.live.res4.LiveViewIds
import app.stats2.ToastUtil
import app.stats2.dp as dp2px

class SatisfactionItemLayout(context: Context, attrs: AttributeSet?) :
    HomeFeedRoomItemLayout(context, attrs) {
    /**
     * Created on the first bind and reused afterwards, so a later bind of a recycled view only
     * swaps its options list.
     */
    private var optionAdapter: OptionAdapter? = null


    /**
     * Only logs and asks the inherited adapter to drop the entry at dataPosition; this method
     * sends the chosen option nowhere.
     */
    private fun submitOption(selectedOption: SatisfactionOption?) {
        Logger.d("dev_test20", "postAndRemoveThisItem $selectedOption dataPosition $dataPosition")
        adapter?.removeItem(dataPosition)
    }

    /**
     * The first call sets up the RecyclerView with a vertical LinearLayoutManager, the adapter and
     * an 8dp top spacing. Later calls must not repeat this, or each rebind would stack another
     * decoration, so they only replace the options and redraw everything. The first call reads
     * options from data, which bindData sets to the same record just before calling here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindOptions(detail: FeedRoomDetail) {
        val rvOptions = this.findViewById<RecyclerView>(LiveViewIds.livehome_room_item_options)
        logDebug("convert", "option size ${detail.satisfactionOptions.size}")
        val adapter = optionAdapter
        if (adapter == null) {
            optionAdapter = OptionAdapter(this)
            optionAdapter?.options = data?.satisfactionOptions
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rvOptions.layoutManager = layoutManager
            rvOptions.adapter = optionAdapter
            rvOptions.addItemDecoration(TopSpacingDecoration())
        } else {
            adapter.options = detail.satisfactionOptions
            optionAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Greys the post button when nothing is selected and highlights it once an option is chosen;
     * both looks use 4dp rounded corners.
     */
    private fun updatePostButton(option: SatisfactionOption?) {
        // Disabled look: white background at 20% alpha and white text at 30% alpha. The button
        // still takes clicks, and the handler in bindData shows a toast instead of posting.
        if (option == null) {
            findViewById<TextView>(LiveViewIds.livehome_room_item_post)?.let {
                it.background =
                    GradientDrawableFactory.createRounded(
                        ColorUtil.setAlphaPercentFromHex(
                            "#FFFFFF", 20
                        ), BaseApplication.mAppInstance.dp2px(4f)
                    )
                it.setTextColor(
                    ColorUtil.setAlphaPercentFromHex(
                        "#FFFFFF",
                        30
                    )
                )
            }
        } else {
            // Enabled look: opaque #FF4477 background with plain white text.
            findViewById<TextView>(LiveViewIds.livehome_room_item_post)?.let {
                it.background =
                    GradientDrawableFactory.createRounded(
                        ColorUtil.setAlphaPercentFromHex(
                            "#FF4477", 100
                        ), BaseApplication.mAppInstance.dp2px(4f)
                    )
                it.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Keeps a reference to the owning layout so that a tap can restyle its post button.
     */
    class OptionAdapter(private val itemLayout: SatisfactionItemLayout) :
        RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Nullable; a null list shows zero rows and makes taps do nothing.
         */
        var options: List<SatisfactionOption>? = ArrayList()

        override fun getItemCount(): Int {
            return options?.size ?: 0
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Inflating with a null parent leaves the item without layout params, so full-width
            // params are created here. Recycled views that already have params are only forced
            // back to full width.
            if (holder.itemView.layoutParams == null) {
                holder.itemView.layoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }else {
                (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // A position past the end of the list leaves the row unbound.
            val option = options?.getOrNull(position) ?: return
            val tvTitle = holder.getView(LiveViewIds.livehome_satisfaction_item_title) as TextView
            tvTitle.text = option.title
            // Selected rows get a stronger white tint (20% alpha) than unselected ones (10%).
            if (option.isSelected) {
                tvTitle.background = GradientDrawableFactory.createRounded(
                    ColorUtil.setAlphaPercentFromHex("#FFFFFF", 20),
                    BaseApplication.mAppInstance.dp2px(4f)
                )
            } else {
                tvTitle.background = GradientDrawableFactory.createRounded(
                    ColorUtil.setAlphaPercentFromHex("#FFFFFF", 10),
                    BaseApplication.mAppInstance.dp2px(4f)
                )
            }
            // Single-choice tap: clear every flag, redraw the previously selected row, then flag
            // and redraw the tapped one. For options A, B, C with A selected, tapping C notifies
            // row 0 and then row 2, and the post button switches to its enabled look.
            holder.itemView.setOnClickListener {
                val currentOptions = options ?: return@setOnClickListener
                val selectOption = currentOptions.firstOrNull { it.isSelected }

                currentOptions.forEach {
                    it.isSelected = false
                }
                if (selectOption != null) {
                    notifyItemChanged(currentOptions.indexOf(selectOption))
                }
                option.isSelected = true
                notifyItemChanged(currentOptions.indexOf(option))
                itemLayout.updatePostButton(option)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseViewHolder {
            return BaseViewHolder(
                View.inflate(
                    parent.context, R.layout.livehome_item_satisfaction, null
                )
            )
        }
    }

    /**
     * Adds 8dp above every option row, including the first.
     */
    class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = BaseApplication.mAppInstance.dp2px(8f)
        }
    }

    /**
     * Only looks up the list container; no margin is changed here.
     */
    override fun updateFullLayoutMargin(helper: BaseViewHolder?) {
        findViewById<View>(LiveViewIds.livehome_satisfaction_list_parent)
    }

    /**
     * The post click listener is replaced on every bind and reads the selection from the adapter
     * at click time, so it sees taps made after binding.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun bindData(helper: BaseViewHolder, item: RecommendLiveRecord) {
        val postView = helper.getView(LiveViewIds.livehome_room_item_post) as TextView
        postView.setOnClickListener {
            val selectedOption = optionAdapter?.options?.firstOrNull { it.isSelected } ?: let {
                ToastUtil.showToast("未选择")
                return@setOnClickListener
            }

            submitOption(selectedOption)
        }

        // data has to be set before bindOptions, which reads it on the first bind.
        this.data = item
        bindOptions(item)
        // Restores the button style from any option already flagged in the record, for example
        // when the card is rebound after scrolling.
        val selectedOption = item.satisfactionOptions.firstOrNull { it.isSelected }
        updatePostButton(selectedOption)
        updateFullLayoutMargin(helper)
    }

    /**
     * Visibility changes and debug logs do nothing for this card, so the logDebug call in
     * bindOptions prints nothing.
     */
    override fun onViewHolderVisibleChange(visible: Boolean, item: FeedRoomDetail) {
    }

    override fun logDebug(type: String, msg: String) {
    }
}
