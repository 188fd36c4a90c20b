/*
 * Shows a history list in a RecyclerView that mixes time-label rows with content rows, choosing
 * the row layout from each item's type. setData replaces the whole list and redraws it, and
 * onBindViewHolder then hands each item to the holder that matches its type. Content rows fill in
 * text and the cover and avatar images, and show or hide a living indicator whose animation is
 * cached per holder. They send row taps and taps on the more icon to the two callbacks given to
 * the constructor.
 */
package com.obratec.ting.android.live.app.mine.adapter

import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.xmliveappmyspace.R
import history.HistoryItemModel
import history.HistoryItemType
import app.live.res3.LiveDrawableIds
import app.live.res3.LiveViewIds

class HistoryAdapter(
    private val onItemClick: (HistoryItemModel) -> Unit,
    private val onMoreClick: (HistoryItemModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so changes made from outside do not appear until the adapter is
     * notified; setData clears, refills and notifies in one step.
     */
    val items = mutableListOf<HistoryItemModel>()

    override fun getItemCount(): Int = items.size

    /**
     * Maps the item type to the view type codes 0 and 1 that onCreateViewHolder switches on, so
     * the two sets of codes must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        // Used as an expression with no else branch, so this when must cover every HistoryItemType
        // value to compile.
        return when (items[position].type) {
            HistoryItemType.TIME_LABEL -> 0
            HistoryItemType.CONTENT_ITEM -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_item_history_time_label, parent, false)
                TimeLabelViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_item_history_content, parent, false)
                ContentItemViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Dispatches on the holder's class rather than on the view type; a holder of any other
        // class is left unbound.
        when (holder) {
            is TimeLabelViewHolder -> holder.bind(item)
            is ContentItemViewHolder -> holder.bind(item)
        }
    }

    fun setData(newDataList: List<HistoryItemModel>) {
        items.clear()
        items.addAll(newDataList)
        // Rebinds every row, so no per-item change animations run on refresh.
        notifyDataSetChanged()
    }

    companion object {}

    inner class TimeLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val timeLabelTextView: TextView = itemView.findViewById(LiveViewIds.live_history_time_label_tv)

        fun bind(item: HistoryItemModel) {
            timeLabelTextView.text = item.timeLabel
        }
    }

    inner class ContentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val coverImageView: ImageView = itemView.findViewById(LiveViewIds.live_history_cover_iv)
        private val livingImageView: ImageView = itemView.findViewById(LiveViewIds.live_living_iv)
        private val avatarImageView: ImageView = itemView.findViewById(LiveViewIds.live_history_avatar_iv)
        private val titleTextView: TextView = itemView.findViewById(LiveViewIds.live_history_title_tv)
        private val usernameTextView: TextView = itemView.findViewById(LiveViewIds.live_history_username_tv)
        private val moreImageView: ImageView = itemView.findViewById(LiveViewIds.live_history_more_iv)

        /**
         * Set once a load succeeds and reused by later binds of this recycled holder, so the
         * resource is not loaded again while it is non-null.
         */
        private var currentDrawable: FrameSequenceDrawable? = null

        fun bind(item: HistoryItemModel) {
            titleTextView.text = item.title
            usernameTextView.text = item.username

            // A live row shows the indicator; any other row stops the cached animation and hides
            // the view, so a recycled holder does not keep animating for an item that is not live.
            if (item.isLiving) {
                ViewUtils.setViewsVisibleOrGone(item.isLiving, livingImageView)

                // No cached drawable yet, either on the first live bind or after an earlier failed
                // load, so it is loaded and configured in the callback.
                if (currentDrawable == null) {
                    GifLoadUtil.loadGifFromResource(
                        itemView.resources,
                        LiveDrawableIds.live_ic_living,
                        object : GifLoadUtil.GifLoadCallback {
                            override fun onLoaded(drawable: FrameSequenceDrawable) {
                                currentDrawable = drawable
                                // Stopped before it is attached, so playback begins only at the
                                // start() call below, after the loop behaviour has been set.
                                drawable.stop()
                                livingImageView.setImageDrawable(drawable)
                                drawable.setLoopBehavior(2)
                                // Reads the live flag of the item captured when this bind began
                                // the load.
                                if (item.isLiving) {
                                    drawable.start()
                                }
                            }

                            override fun onError(errorMsg: String?) {
                                // Shows the same resource as a static image and leaves
                                // currentDrawable null, so the next live bind tries the load
                                // again.
                                livingImageView.setImageResource(LiveDrawableIds.live_ic_living)
                            }
                        }
                    )
                } else {
                    // Reuse path: applies the same loop setting again and restarts the cached
                    // animation before putting it back on the view.
                    currentDrawable?.setLoopBehavior(2)
                    currentDrawable?.start()
                    livingImageView.setImageDrawable(currentDrawable)
                }
            } else {
                currentDrawable?.stop()
                ViewUtils.hideViews(livingImageView)
            }

            ImageManager.getInstance(itemView.context)
                .displayImageDefault(coverImageView, item.coverUrl, -1)

            ImageManager.getInstance(itemView.context)
                .displayImageDefault(avatarImageView, item.avatarUrl, -1)

            // Both listeners are replaced on every bind, so they capture the item now bound to
            // this holder and not an earlier one.
            itemView.setOnClickListener {
                onItemClick(item)
            }

            moreImageView.setOnClickListener {
                onMoreClick(item)
            }
        }
    }

}
