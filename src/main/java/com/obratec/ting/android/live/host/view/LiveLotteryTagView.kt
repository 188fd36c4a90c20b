/*
 * Builds a lottery badge: a bold label with a colored outline, plus a flag image laid over the
 * label's start edge. Both child views are created in code and added in init. Callers then pick
 * the variant with setTagInfo, which sets the flag drawable and the label text together.
 */
package com.obratec.ting.android.live.host.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.obratec.ting.android.framework.BaseApplication

import app.stats2.DensityUtils

import app.live.res.ColorIds
import app.live.res.DrawableIds

/** 抽奖角标 */
class LiveLotteryTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context, attrs, defStyle
) {

    /**
     * Each constant carries a numeric code and the Chinese label that setTagInfo shows as the
     * badge text.
     */
    enum class TagType(val code: Int, val description: String) {

        GOD_CHOSEN_RED_PACKET(1, "天选红包"),
        RED_PACKET(2, "红包"),
        LUCKY_BAG(3, "福袋");

        companion object

    }

    private val flagView = ImageView(context).apply {
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.FIT_XY
        adjustViewBounds = true
    }
    private val tagTextView = TextView(context).apply {
        id = View.generateViewId()
        gravity = Gravity.CENTER_VERTICAL
        // The 11dp start padding pushes the text clear of the flag, which overlaps the start of
        // the label.
        setPadding(DensityUtils.dp2px(BaseApplication.mAppInstance, 11), 0, DensityUtils.dp2px(BaseApplication.mAppInstance, 4), 0)
        setBackgroundResource(DrawableIds.drabevan_4corner_stroke_4dff4477)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setTextColor(ResourcesCompat.getColor(resources, ColorIds.live_color_ff4477, null))
        setTypeface(typeface, Typeface.BOLD)
    }

    init {
        addView(
            tagTextView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // Moves the outlined background 6dp inward, so the flag starts at the parent's
                // edge and sticks out past the label's start border.
                marginStart = DensityUtils.dp2px(BaseApplication.mAppInstance, 3 + 3)
            }
        )
        // Added after the label, so FrameLayout draws the flag on top of it.
        addView(
            flagView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Only the layout editor preview takes this path, and it shows the lucky bag variant.
        if (isInEditMode) {
            setTagInfo(TagType.LUCKY_BAG)
        }
    }

    /**
     * The when covers every TagType, so each call replaces both the flag image and the text.
     */
    fun setTagInfo(tagType: TagType) {
        when (tagType) {
            TagType.LUCKY_BAG -> flagView.setImageResource(DrawableIds.drabevan_ic_lucky_bag_flag)

            TagType.RED_PACKET -> flagView.setImageResource(DrawableIds.drabevan_ic_redpacket_flag)

            TagType.GOD_CHOSEN_RED_PACKET -> flagView.setImageResource(DrawableIds.drabevan_ic_god_redpacket_flag)
        }
        tagTextView.text = tagType.description
    }

}
