/*
 * Lists recommended dramas as ranked rows, each with a rank badge, a title and a row of small
 * tags. A row click reports the drama's id through OnRecommendSelectListener. setItems replaces
 * the whole list and redraws it. onBindViewHolder styles the badge from the row position, then
 * bindTags rebuilds the tags from the model's bgmList and categoryName with createTagView. The
 * rank comes from the adapter position, not from the model, so the order of the list given to
 * setItems is the shown ranking.
 */
package com.obratec.ting.android.live.biz.pia.drama.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.layout.FlowLayout
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaRecommendModel
import com.obratec.ting.android.live.common.biz.R
import uihelper.GradientDrawableFactory
import java.io.File
import app.ids.DrawableResources
import app.ids.LiveViewIds
import app.stats2.DensityUtils

class PiaSearchRecommendAdapter : RecyclerView.Adapter<PiaSearchRecommendAdapter.ViewHolder>() {
    private val recommendItems = mutableListOf<PiaDramaRecommendModel>()
    private var listener: OnRecommendSelectListener? = null

    fun interface OnRecommendSelectListener {
        fun onRecommendSelected(id: Long)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indexView: TextView? = itemView.findViewById(LiveViewIds.live_biz_pia_search_recommend_index)
        val titleView: TextView? = itemView.findViewById(LiveViewIds.live_biz_pia_search_recommend_title)
        val tagsLayout: FlowLayout? = itemView.findViewById(LiveViewIds.live_biz_pia_search_recommend_tags)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_biz_item_pia_search_recommend, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position leaves the holder unchanged.
        val item = recommendItems.getOrNull(position) ?: return
        // The top three ranks get their own badge background and a larger size
        holder.indexView?.setBackgroundResource(
            when (position) {
                0 -> DrawableResources.live_biz_ic_pia_bg_search_recommend_one
                1 -> DrawableResources.live_biz_ic_pia_bg_search_recommend_two
                2 -> DrawableResources.live_biz_ic_pia_bg_search_recommend_three
                else -> DrawableResources.live_biz_ic_pia_bg_search_recommend_normal
            }
        )
        // Ranks one to three get a 20dp square badge and the rest 16dp. Reassigning layoutParams
        // makes the view lay itself out again with the new size.
        holder.indexView?.layoutParams = holder.indexView?.layoutParams?.apply {
            width = if (position < 3) DensityUtils.dp2px(BaseApplication.mAppInstance, 20f) else DensityUtils.dp2px(BaseApplication.mAppInstance, 16f)
            height = if (position < 3) DensityUtils.dp2px(BaseApplication.mAppInstance, 20f) else DensityUtils.dp2px(BaseApplication.mAppInstance, 16f)
        }
        // Top three badges get 2dp top padding and the rest none, while every badge keeps 1dp end
        // padding.
        holder.indexView?.setPadding(
            0,
            if (position < 3) DensityUtils.dp2px(BaseApplication.mAppInstance, 2f) else DensityUtils.dp2px(BaseApplication.mAppInstance, 0f),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 1f),
            0
        )
        // The rank digits use a bundled bold font read from the assets folder under fonts.
        holder.indexView?.typeface =
            Typeface.createFromAsset(holder.itemView.context.resources.assets, "fonts${File.separator}LiveNumber-Bold.ttf")
        // Position 0 shows "1", so ranks are 1-based.
        holder.indexView?.text = (position + 1).toString()
        holder.titleView?.text = item.title
        bindTags(holder.tagsLayout, item)
        // The listener is read at click time, so one set after binding still receives clicks; with
        // none set, clicks do nothing.
        holder.itemView.setOnClickListener {
            listener?.onRecommendSelected(item.id)
        }
    }

    override fun getItemCount(): Int {
        return recommendItems.size
    }

    fun setListener(listener: OnRecommendSelectListener) {
        this.listener = listener
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list are not
     * shown until setItems runs again.
     */
    fun setItems(items: List<PiaDramaRecommendModel>) {
        recommendItems.clear()
        recommendItems.addAll(items)
        notifyDataSetChanged()
    }

    private fun bindTags(tagsLayout: FlowLayout?, data: PiaDramaRecommendModel) {
        if (tagsLayout == null) {
            return
        }
        // Recycled rows still hold the tags of their previous item, so they are cleared before
        // rebuilding.
        tagsLayout.removeAllViews()

        // The highlighted "BGM" tag appears only when bgmList has entries, and its 4dp end margin
        // separates it from the category tag.
        if (!data.bgmList.isNullOrEmpty()) {
            tagsLayout.addView(
                createTagView(tagsLayout.context, "BGM", true),
                FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 14f)
                ).apply { marginEnd = DensityUtils.dp2px(BaseApplication.mAppInstance, 4f) }
            )
        }

        if (!data.categoryName.isNullOrBlank()) {
            tagsLayout.addView(
                createTagView(tagsLayout.context, data.categoryName!!, false),
                FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 14f)
                )
            )
        }
    }

    /**
     * Builds one tag label. highlight picks blue text on a background with a blue stroke;
     * otherwise grey text sits on a rounded translucent fill.
     */
    private fun createTagView(context: Context, title: String, highlight: Boolean): TextView {
        val textColor = if (highlight) {
            Color.parseColor("#4A90E2")
        } else {
            Color.parseColor("#666666")
        }
        val background = if (highlight) {
            GradientDrawableFactory.createWithStroke(
                Color.parseColor("#00FFFFFF"),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 2f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 0.5f),
                Color.parseColor("#4A90E2")
            )
        } else {
            GradientDrawableFactory.createRounded(Color.parseColor("#99F3F4F5"), DensityUtils.dp2px(BaseApplication.mAppInstance, 2f))
        }
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(textColor)
            // Turning off font padding keeps the 10sp text inside the fixed 14dp tag height set by
            // bindTags.
            includeFontPadding = false
            setPadding(DensityUtils.dp2px(BaseApplication.mAppInstance, 4f), 0, DensityUtils.dp2px(BaseApplication.mAppInstance, 4f), 0)
            this.background = background
            text = title
        }
    }
}
