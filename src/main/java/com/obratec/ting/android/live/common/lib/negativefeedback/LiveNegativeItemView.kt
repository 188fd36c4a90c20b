/*
 * Shows one group of negative-feedback options as a row with a title, a day or night icon and a
 * two-column grid of option labels. Setting label redraws the whole row. A tap on a label goes
 * from LabelAdapter.onClick, which knows only the option, to this row's onFeedbackClick, which
 * adds the row's group before passing both to onFeedbackClickListener.
 */
package com.obratec.ting.android.live.common.lib.negativefeedback

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.xmutil.Logger
import kotlin.jvm.JvmOverloads
import uihelper.GradientDrawableFactory

class LiveNegativeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RelativeLayout(context, attrs), NegativeFeedbackListener {
    /**
     * Gets every label tap in this row, already paired with this row's group; while it is null,
     * taps are dropped.
     */
    var onFeedbackClickListener: NegativeFeedbackListener? = null
    val icon by lazy {
        findViewById<ImageView>(ViewIds.live_feed_back_icon)
    }
    val title by lazy {
        findViewById<TextView>(ViewIds.live_feed_back_title)
    }
    /**
     * The two-column layout and the spacing are applied only on first access, which happens
     * through adapter.
     */
    private val labelView by lazy {
        findViewById<RecyclerView>(ViewIds.live_feed_back_item_rv).apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(ItemSpacingDecoration())
        }
    }
    /**
     * First access attaches the adapter to the grid and registers this view as its click listener,
     * so label taps come back to onFeedbackClick.
     */
    val adapter by lazy {
        LabelAdapter().apply {
            labelView.adapter = this
            setOnFeedbackClickListener2(this@LiveNegativeItemView)
        }
    }

    /**
     * Every assignment redraws the row, null included; with null, the title and icon get null and
     * the grid is emptied.
     */
    var label: LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup? = null
        set(value) {
            field = value
            updateViews()
        }


    init {
        // Inflates the layout into this view, so the lazy lookups above can find their children.
        LayoutInflater.from(context).inflate(R.layout.live_pop_feedback_item, this, true)
    }

    override fun onFeedbackClick(
        group: LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup?,
        item: LiveNegativeFeedbackModel.LiveNegativeFeedbackOption?,
        view: View?
    ) {
        // LabelAdapter always passes a null group, so the group argument is ignored and replaced
        // with this row's label.
        onFeedbackClickListener?.onFeedbackClick(label, item, view)
    }

    fun updateViews() {
        Logger.d("qmc_test5", "LiveNegativeItemView update")
        val label = this.label
        this.title.text = label?.name
        val imageManager = ImageManager.getInstance(BaseApplication.getMyApplicationContext())

        // The dark-mode flag is read again on every update: the night icon is used while it is
        // set, the day icon otherwise.
        if (BaseFragmentActivity.sIsDarkMode) {
            imageManager.displayImageDefault(
                this.icon,
                label?.iconNight,
                0
            )
        } else {
            imageManager.displayImageDefault(
                this.icon,
                label?.iconDay,
                0
            )
        }
        this.adapter.setItems(label?.subOptions)
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Puts 4dp on each side of every label, so neighbouring labels end up 8dp apart. The
            // offsets from super are overwritten.
            outRect.set(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 4f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 4f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 4f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
            )
        }
    }

    class LabelAdapter : RecyclerView.Adapter<LabelViewHolder>(), View.OnClickListener {
        private var feedbackClickListener: NegativeFeedbackListener? = null
        private var items: List<LiveNegativeFeedbackModel.LiveNegativeFeedbackOption>? = null

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.live_feed_back_item_label,
                parent,
                false
            )
            return LabelViewHolder(view)
        }

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            Logger.d("qmc_test5", "LabelAdapter onBindViewHolder")
            val textView = holder.label
            val item = items?.get(position)
            textView.text = item?.name

            holder.itemView.setOnClickListener(this)
            // Stores the option on the item view so the one shared onClick can tell which label
            // was tapped; a recycled view gets the new option when it is bound again.
            holder.itemView.tag = item
        }

        fun setOnFeedbackClickListener2(listener: NegativeFeedbackListener?) {
            this.feedbackClickListener = listener
        }

        override fun onClick(view: View?) {
            // A tag that is not an option arrives as a null item.
            feedbackClickListener?.onFeedbackClick(
                null,
                view?.tag as? LiveNegativeFeedbackModel.LiveNegativeFeedbackOption,
                view
            )
        }

        fun setItems(items: List<LiveNegativeFeedbackModel.LiveNegativeFeedbackOption>?) {
            this.items = items
            // Redraws the whole grid; for example, 5 options in 2 columns give 3 grid rows, the
            // last holding one label.
            notifyDataSetChanged()
        }

    }

    class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val labelText = itemView.findViewById<TextView>(ViewIds.live_feed_back_label)
        val label get() = labelText

        /**
         * The rounded 4dp background is chosen once, when the holder is built, from the dark-mode
         * flag at that moment; binding only changes the text.
         */
        init {
            if (BaseFragmentActivity.sIsDarkMode) {
                labelText.background = GradientDrawableFactory.createRounded(
                    Colors.getDarkColor(),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
                )
            } else {
                labelText.background = GradientDrawableFactory.createRounded(
                    Colors.getLightColor(),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
                )
            }
            labelText.gravity = Gravity.CENTER
        }

    }

    // Label background colors for day and night mode
    companion object Colors {
        private val lightColor = Color.parseColor("#F7F9FC")
        private val darkColor = Color.parseColor("#108d8d91")
        fun getLightColor() = lightColor
        fun getDarkColor() = darkColor
    }
}
