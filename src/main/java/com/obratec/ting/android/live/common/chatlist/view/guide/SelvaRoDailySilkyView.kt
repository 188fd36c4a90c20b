/*
 * Builds a 52dp-tall white rounded card in code. It holds a header icon on the left, a bold
 * content line above a smaller remark line, and a gradient pill button on the right. The four
 * children are created lazily, but init creates all of them when it adds them, then lays them out
 * in one ConstraintSet pass. Callers use only setContent, which picks the two text lines from two
 * LiveSilkyPrefs flags and makes the whole card clickable behind a debounce check.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.obratec.ting.android.framework.BaseApplication
import uihelper.GradientDrawableFactory
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.perf.LiveSilkyPrefs
import app.resources2.DrawableIds

class SelvaRoDailySilkyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each child is built on first access, and the first access happens in init's addView calls,
     * so all four exist with generated ids before setContent can run.
     */
    private val silkyHeaderView: ImageView by lazy { createSilkyHeaderView(context) }
    private val contentTv by lazy { createContentText(context) }
    private val remarkTv by lazy { createRemarkText(context) }
    private val actionBtnTv by lazy { createActionButton(context) }

    init {
        id = View.generateViewId()
        // Height is fixed at 52dp whatever the text, so the 40dp icon and both text lines must fit
        // inside it.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 52f)
        )

        background = GradientDrawableFactory.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#ffffffff"))
            .setCornerRadius(DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 12f))
            .build()

        // Add order sets drawing order, and adding must come before applyConstraints because
        // clone(this) copies only children that are already attached.
        addView(silkyHeaderView)
        addView(contentTv)
        addView(remarkTv)
        addView(actionBtnTv)

        applyConstraints()
    }

    private fun applyConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        val headerIconId = silkyHeaderView.id
        val contentTvId = contentTv.id
        val remarkTvId = remarkTv.id
        val actionBtnTvId = actionBtnTv.id

        // The icon is pinned 8dp from the start and tied to both the top and the bottom, which
        // centers its 40dp height in the 52dp card with 6dp above and 6dp below.
        constraintSet.connect(
            headerIconId,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        constraintSet.connect(headerIconId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(headerIconId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // The content text starts 8dp after the icon and sits 8dp below the card's top, anchoring
        // the text column.
        constraintSet.connect(
            contentTvId,
            ConstraintSet.START,
            headerIconId,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        constraintSet.connect(
            contentTvId,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8.toFloat())
        )
        constraintSet.constrainedWidth(contentTvId, true)

        // The remark shares the 8dp start offset and is centered between the content's bottom and
        // the card's bottom, so it shifts down if the content text grows taller.
        constraintSet.connect(remarkTvId, ConstraintSet.START, headerIconId, ConstraintSet.END, DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f))
        constraintSet.connect(remarkTvId, ConstraintSet.TOP, contentTvId, ConstraintSet.BOTTOM)
        constraintSet.connect(remarkTvId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // The button sits 8dp from the end and is vertically centered by its top and bottom
        // connections.
        constraintSet.connect(
            actionBtnTvId,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        constraintSet.connect(actionBtnTvId, ConstraintLayout.LayoutParams.TOP, ConstraintSet.PARENT_ID, ConstraintLayout.LayoutParams.TOP)
        constraintSet.connect(
            actionBtnTvId,
            ConstraintLayout.LayoutParams.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintLayout.LayoutParams.BOTTOM
        )

        // applyTo writes the merged constraints back into each child's layout params.
        constraintSet.applyTo(this)
    }

    private fun createContentText(context: Context): TextView {
        val textView = TextView(context)
        // Every child gets a generated id before it is added, because ConstraintSet stores and
        // applies constraints per view id.
        textView.id = View.generateViewId()
        textView.layoutParams = LayoutParams(
            0,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        textView.textSize = 12f
        textView.setTextColor(Color.parseColor("#000000"))
        textView.setTypeface(
            textView.typeface,
            Typeface.BOLD
        )
        return textView
    }

    private fun createRemarkText(context: Context): TextView {
        val textView = TextView(context)
        textView.id = View.generateViewId()
        textView.layoutParams = LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT
        )
        textView.setTextColor(Color.parseColor("#000000"))
        textView.setTypeface(
            textView.typeface,
            Typeface.NORMAL
        )
        textView.textSize = 10f
        return textView
    }

    private fun createActionButton(context: Context): TextView {
        val textView = TextView(context)
        textView.id = View.generateViewId()
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // A padding of 12dp horizontally and 5dp vertically around the 12sp label sets the pill's
        // size. The label and colors are fixed here, and setContent never changes them.
        textView.setPadding(
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 12f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 5f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 12f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 5f)
        )
        textView.text = "去设置"
        textView.textSize = 12f
        textView.setGravity(Gravity.CENTER)
        textView.setTextColor(Color.WHITE)
        textView.setTypeface(
            textView.typeface,
            Typeface.BOLD
        )
        textView.background = GradientDrawableFactory.GradientDrawableBuilder()
            .setColors(intArrayOf(
                Color.parseColor("#FF3140"), Color.parseColor(  "#FF0089")
            ))
            .setOrientation(GradientDrawable.Orientation.TL_BR)
            .setCornerRadius(DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 20f))
            .build()
        return textView
    }

    private fun createSilkyHeaderView(context: Context): ImageView {
        val imageView = ImageView(context)
        imageView.id = View.generateViewId()
        imageView.layoutParams = LayoutParams(
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 40f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 40f)
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.adjustViewBounds = true
        // The icon drawable is set as the view background, so it is drawn across the full 40dp
        // box.
        imageView.background = ContextCompat.getDrawable(
            context,
            DrawableIds.livecomm_icon_silky_guide_header
        )
        return imageView
    }

    /**
     * Forwards the click only when ClickDebouncer's onClick returns true for this view; on a false
     * return the tap is dropped.
     */
    private fun handleClick(listener: OnClickListener, view:View){
        if(!ClickDebouncer.getInstance().onClick(view)){
            return
        }
        listener.onClick(view)
    }

    /**
     * If silky is not open by default, or the click-tip flag is already set, the first text pair
     * is shown. For example, isSilkyDefaultOpen()=true with hasSilkyClickTip()=false takes the
     * else branch.
     */
    fun setContent(clickListener: OnClickListener) {
        if(!LiveSilkyPrefs.isSilkyDefaultOpen() || LiveSilkyPrefs.hasSilkyClickTip()){
            contentTv.text = "检测内存占用高"
            remarkTv.text = "更多面板开启流畅看播"
        }else{
            contentTv.text = "检测设备性能一般"
            remarkTv.text = "为您开启功耗优化"
        }

        // The listener goes on the card itself, so a tap anywhere reaches handleClick, including
        // on the button, which has no listener of its own. Calling setContent again replaces the
        // earlier listener.
        setOnClickListener { view ->
            handleClick(clickListener, view)
        }
    }
}
