/*
 * Binds drama rows for a RecyclerView: title, cover loaded through ImageManager, hot icon, play
 * count, description and a row of tag labels built at bind time. bindData fills the holder's
 * views, asks isHotEnabled whether the hot icon may show, and calls bindTags, which builds each
 * label with createLabelView and one of two background factories. Counts are shortened into 万 or
 * 百万 units with decimals floored, never rounded up.
 */
package com.obratec.ting.android.live.biz.pia.drama.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.adapter.BaseRecyclerAdapter
import app.ids.DrawableResources
import app.ids.LiveViewIds
import app.stats2.DensityUtils

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.layout.FlowLayout
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.live.common.view.widget.recylerview.BaseRecyclerHolder

import uihelper.GradientDrawableFactory

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

open class PiaDramaListBaseAdapter<T : PiaDramaModel, V : PiaDramaListBaseAdapter.PiaListHolder>(
    context: Context?,
    dataList: List<T>?
) :
    BaseRecyclerAdapter<T, V>(context, dataList) {

    var authorId: Long = 0
    var collectionId: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.live_biz_layout_pia_drama_list_item
    }

    override fun handleItemClick(view: View?, holder: V?, position: Int, t: T?) {}
    /**
     * Every access is null-safe: a null holder does nothing, and a null item gives an empty title,
     * no hot icon, "0人玩过" and an empty description.
     */
    override fun bindData(holder: V?, t: T?, position: Int) {
        holder?.titleView?.text = t?.title
        ImageManager.getInstance(null)
            .displayImageDefault(holder?.coverView, t?.coverUrl, DrawableResources.host_default_album)
        // INVISIBLE rather than GONE keeps the icon's space; it shows only when the adapter allows
        // it and hot is exactly true.
        holder?.hotView?.visibility =
            if (!isHotEnabled() || t?.hot != true) View.INVISIBLE else View.VISIBLE
        holder?.playCountView?.text = "${formatPlayCount(t?.playCount)}人玩过"
        holder?.descView?.text = t?.description ?: ""
        bindTags(holder?.bgmLayout, t)
        // Only the last position hides the divider, e.g. with 5 items rows 0 to 3 show it and row
        // 4 does not.
        holder?.dividerView?.visibility =
            if (position < itemCount - 1) View.VISIBLE else View.INVISIBLE

    }

    open fun isHotEnabled(): Boolean {
        return true
    }

    /**
     * Adds up to four labels in fixed order: BGM, category, role info, text length; each is 14dp
     * tall and all but the last get a 4dp end margin.
     */
    private fun bindTags(flow: FlowLayout?, model: PiaDramaModel?) {
        flow ?: return
        // Clearing before the model check lets a null model still remove a recycled row's old
        // labels.
        flow.removeAllViews()
        model ?: return
        val bgm = model.bgms
        // One BGM label stands for the whole list, however many entries it has.
        if (!bgm.isNullOrEmpty()) {
            val bgmView = createLabelView(false, "BGM")
            val layoutParams = FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(context, 14f)
            ).apply {
                marginEnd = DensityUtils.dpToPx(context, 4f)
            }
            flow.addView(bgmView, layoutParams)
        }
        model.categoryName?.takeUnless { it.isBlank() }?.let {
            val categoryView = createLabelView(true, it)
            val layoutParams = FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(context, 14f)
            ).apply {
                marginEnd = DensityUtils.dpToPx(context, 4f)
            }
            flow.addView(categoryView, layoutParams)
        }
        model.roleInfoStr.takeUnless { it.isBlank() }?.let {
            val roleView = createLabelView(true, it)
            val layoutParams = FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(context, 14f)
            ).apply {
                marginEnd = DensityUtils.dpToPx(context, 4f)
            }
            flow.addView(roleView, layoutParams)
        }
        // The text-length label is always added, e.g. 12345 characters shows 1.2万字.
        val textLabelView = createLabelView(true, formatTextLength(model.textLength))
        val textLayoutParams = FlowLayout.LayoutParams(
            FlowLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dpToPx(context, 14f)
        )
        flow.addView(textLabelView, textLayoutParams)

    }

    /**
     * Gray style gives #666666 text on a partly transparent rounded fill; the other style, used
     * only for BGM, gives blue text inside a 0.5dp blue outline with 2dp corners.
     */
    private fun createLabelView(isGrayStyle: Boolean, text: String): TextView {
        val textColor = if (isGrayStyle) Color.parseColor("#666666") else Color.parseColor("#4A90E2")
        val background = if (isGrayStyle) createTagBackground() else createOutlineBackground()
        return TextView(context).apply {
            gravity = Gravity.CENTER
            // Sized in sp, so the label text scales with the system font size.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(textColor)
            setIncludeFontPadding(false)
            setPadding(
                DensityUtils.dpToPx(context, 4f),
                0,
                DensityUtils.dpToPx(context, 4f),
                0
            )
            setBackground(background)
            setText(text)
        }
    }

    private fun createTagBackground(): Drawable {
        return GradientDrawableFactory.createRounded(
            Color.parseColor("#99F3F4F5"),
            DensityUtils.intDpToPx(BaseApplication.mAppInstance, 2)
        )
    }

    private fun createOutlineBackground(): Drawable {
        return GradientDrawableFactory.createWithStroke(
            Color.parseColor("#00FFFFFF"),
            DensityUtils.intDpToPx(BaseApplication.mAppInstance, 2),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 0.5f),
            Color.parseColor("#4A90E2")
        )
    }

    /**
     * Null gives "0" and counts up to 10000 print as they are; larger ones are divided by 10000
     * and floored to one decimal, e.g. 15678 gives 1.5万, and 20000 gives 2万 because the 0.#
     * pattern drops a zero decimal.
     */
    private fun formatPlayCount(playCount: Long?): String {
        val count = playCount ?: return "0"
        return if (count > 10000) {
            val formatter = DecimalFormat("0.#").apply {
                roundingMode = RoundingMode.FLOOR
            }
            "${formatter.format(count / 10000f)}万"
        } else {
            count.toString()
        }
    }

    /**
     * Below 10000 the raw count is shown, e.g. 9999字; below a million it is divided by 10000, so
     * 999999 floors to 99.9万字; from a million on it is divided by a million, e.g. 2500000 gives
     * 2.5百万字.
     */
    private fun formatTextLength(textLength: Long): String {
        if (textLength < 10000) {
            return "${textLength}字"
        }
        // Uses the default locale, so the decimal separator follows the device settings; grouping
        // is off.
        val formatter = NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 1
            roundingMode = RoundingMode.FLOOR
            isGroupingUsed = false
        }
        return if (textLength >= 1000000) {
            "${formatter.format(textLength / 1_000_000f)}百万字"
        } else {
            "${formatter.format(textLength / 10000f)}万字"
        }
    }

    /**
     * Looks up every row view once when created; the fields are non-null, so a layout missing any
     * of these ids fails construction.
     */
    open class PiaListHolder(itemView: View) : BaseRecyclerHolder(itemView) {

        val titleView: TextView = itemView.findViewById(LiveViewIds.live_pia_list_item_title)

        val coverView: ImageView = itemView.findViewById(LiveViewIds.live_pia_list_item_cover)

        val playCountView: TextView = itemView.findViewById(LiveViewIds.live_pia_list_item_play_count)

        val hotView: ImageView = itemView.findViewById(LiveViewIds.live_pia_list_item_hot)

        val descView: TextView = itemView.findViewById(LiveViewIds.live_pia_script_desc)

        val bgmLayout: FlowLayout = itemView.findViewById(LiveViewIds.live_pia_script_bgm_layout)

        val dividerView: View = itemView.findViewById(LiveViewIds.live_pia_list_item_divider)

        init {
            // 封面渐变蒙层
            val gradientDrawable = GradientDrawableFactory.createLeftRightGradient(
                listOf(
                    Color.parseColor("#00000000"),
                    Color.parseColor("#ff000000")
                ).toIntArray(),
                GradientDrawable.RECTANGLE
            ).apply {
                // The factory makes a left-right gradient, so orientation is reset to run top to
                // bottom, from transparent to opaque black.
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                // Pairs run top-left, top-right, bottom-right, bottom-left, so only the bottom two
                // corners are rounded, by 10dp.
                cornerRadii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 10f),
                    DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 10f),
                    DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 10f),
                    DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 10f)
                )
            }
            playCountView.background = gradientDrawable
        }

    }
}
