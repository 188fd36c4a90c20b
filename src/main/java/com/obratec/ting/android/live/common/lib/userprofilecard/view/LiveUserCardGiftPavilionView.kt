/*
 * Builds, in code, a 44dp rounded gradient banner with a bold title stacked above a smaller
 * sub-description on the left and a navigation label with a trailing 14dp icon on the right. init
 * creates the three TextViews with generated ids, adds them and positions them through a
 * ConstraintSet. bind later fills in the texts and installs a click handler that runs each click
 * through ClickDebouncer before forwarding it.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.resources2.DrawableIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.setRightDrawable

class LiveUserCardGiftPavilionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Children are created in init rather than inflated, so each needs a generated id before the
     * ConstraintSet can refer to it.
     */
    private val titleView: TextView
    private val subDescView: TextView
    private val navView: TextView

    init {
        this.titleView = TextView(context).apply {
            // generateViewId supplies a non-conflicting id, which the connect calls in
            // applyConstraints depend on.
            id = generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            textSize = 13F
            setTextColor(Color.parseColor("#7845AC"))
            setTypeface(typeface, Typeface.BOLD)
        }
        this.subDescView = TextView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            textSize = 11F
            setTextColor(Color.parseColor("#CC7845AC"))
        }
        this.navView = TextView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setRightDrawable(
                DrawableIds.livecomm_ic_user_card_gift_pavilion_nav,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 14F),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 14F)
            )
            textSize = 13F
            setTextColor(Color.parseColor("#CC7845AC"))
        }

        // The view sets its own layout params: full parent width and a fixed height of 44dp
        // converted to pixels.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 44F)
        )
        background = ViewUtils.GradientDrawableBuilder()
            .setColors(intArrayOf(Color.parseColor("#1AB3D6FF"), Color.parseColor("#1A9250FF")))
            .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 4F))
            .setStroke(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 0.5F),
                Color.parseColor("#1A7351FB")
            )
            .build()
        addView(titleView)
        addView(subDescView)
        addView(navView)
        // Constraints are applied only when this layout's own id is not -1, the value View.NO_ID;
        // otherwise the children are added without any connections.
        if (id != -1) {
            applyConstraints()
        }
    }

    private fun applyConstraints() {
        ConstraintSet().also {
            // clone copies the current child layout params so the connections below add to them
            // instead of starting from an empty set.
            it.clone(this)
            val titleId = titleView.id
            val subDescId = subDescView.id
            val navId = navView.id
            it.connect(
                titleId,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8F)
            )
            // Title and sub-description both span from the parent start, 8dp in, to the nav
            // label's start.
            it.connect(titleId, ConstraintSet.END, navId, ConstraintSet.START)
            it.connect(
                titleId,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 5F)
            )
            // Title bottom to sub-description top, plus sub-description top to title bottom, link
            // the two into a vertical chain, with 5dp margins to the parent's top and bottom.
            it.connect(titleId, ConstraintSet.BOTTOM, subDescId, ConstraintSet.TOP)
            it.setVerticalChainStyle(titleId, 1)
            // A horizontal bias of 0 keeps the title at the start side of the span between the
            // parent start and the nav label.
            it.setHorizontalBias(titleId, 0F)

            it.connect(
                subDescId,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8F)
            )
            it.connect(subDescId, ConstraintSet.END, navId, ConstraintSet.START)
            it.connect(subDescId, ConstraintSet.TOP, titleId, ConstraintSet.BOTTOM)
            it.connect(
                subDescId,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 5F)
            )
            // The same zero bias keeps the sub-description aligned with the title on the start
            // side.
            it.setHorizontalBias(subDescId, 0F)

            it.connect(
                navId,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8F)
            )
            // Constraining both top and bottom to the parent with no margin centres the nav label
            // vertically.
            it.connect(navId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            it.connect(navId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            it.applyTo(this)
        }
    }

    /**
     * Can be called again; each call replaces all three texts and the click listener.
     */
    fun bind(title: String?, subDesc: String?, nav: String?, action: OnClickListener?) {
        titleView.text = title
        subDescView.text = subDesc
        navView.text = nav
        setOnClickListener {
            // The action runs only when ClickDebouncer.onClick returns true for this view and an
            // action was given; with a null action the listener is still set, so the view stays
            // clickable.
            if (ClickDebouncer.getInstance().onClick(it) && action != null) {
                action.onClick(it)
            }
        }
    }
}
