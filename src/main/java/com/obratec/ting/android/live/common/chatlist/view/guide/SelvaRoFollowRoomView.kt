/*
 * Builds a follow-the-room card entirely in code: an icon on the left, a bold hint text, and a
 * follow button on the right, on a white rounded 52dp bar. init creates the three children with
 * generated ids, adds them, and then calls layoutChildren, which wires their constraints through a
 * ConstraintSet. setContent only attaches the caller's listener to the follow button, filtered
 * through ClickDebouncer.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import live.ui.drawable.createGradientBackground
import com.obratec.ting.android.framework.BaseApplication
import uihelper.GradientDrawableFactory
import app.resources2.DrawableIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * 关注房间
 */
class SelvaRoFollowRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {
    /**
     * These are created in init rather than inflated, so they are non-null, and each gets an id
     * before the ConstraintSet refers to it.
     */
    private val iconView: ImageView
    private val hintText: TextView
    private val followBtn: TextView

    private fun layoutChildren() {
        val cs = ConstraintSet()
        // Starting from a clone carries over the sizes set in init; only the connections below are
        // added on top.
        cs.clone(this)
        val iconId = iconView.id
        val textId = hintText.id
        val btnId = followBtn.id
        // 图标靠左
        cs.connect(
            iconId,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        // Tying both top and bottom to the parent centers the icon vertically. The text and the
        // button below use the same pair.
        cs.connect(iconId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(iconId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // 文字从图标之后开始
        cs.connect(
            textId,
            ConstraintSet.START,
            iconId,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        // 右侧连接按钮左边
        cs.connect(
            textId,
            ConstraintSet.END,
            btnId,
            ConstraintSet.START,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 12f)
        )
        cs.connect(textId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(textId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // Because the text's width is 0 (match-constraint), it spans from 8dp after the icon to
        // 12dp before the button and wraps inside that span. constrainedWidth and a start bias
        // keep it within and at the start of that span.
        cs.constrainedWidth(textId, true)
        cs.setHorizontalBias(textId, 0f)
        // 按钮贴右
        cs.connect(
            btnId,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 12f)
        )
        cs.connect(btnId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(btnId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        cs.applyTo(this)
    }

    /**
     * Forwards the click only when ClickDebouncer's onClick returns true.
     */
    private fun handleClick(listener: OnClickListener, view: View) {
        if (ClickDebouncer.getInstance().onClick(view).not()) {
            return
        }
        listener.onClick(view)
    }

    /**
     * Only the follow button reacts to clicks, and calling this again replaces the previous
     * listener. The icon and hint text stay as set in init.
     */
    fun setContent(clickListener: OnClickListener) {
        followBtn.setOnClickListener { v -> handleClick(clickListener, v) }
    }

    init {
        // 图标
        iconView = ImageView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f)
            )
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(DrawableIds.livecomm_ic_guide_follow_room)
        }

        // 文本提示
        hintText = TextView(context).apply {
            id = generateViewId()
            // A width of 0 lets layoutChildren give the hint its horizontal bounds.
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            )
            textSize = 13f
            text = "关注一下，精彩不错过~"
            setTextColor(Color.parseColor("#333333"))
            // Keeps the current typeface family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
        }

        // 关注按钮
        followBtn = TextView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 52f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 28f)
            )
            textSize = 12f
            text = "关注"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTypeface(typeface, Typeface.BOLD)
            background = createGradientBackground()
        }


        // 根容器
        id = generateViewId()
        // The root is full width and 52dp high, on a white background with 12dp rounded corners.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 52f)
        )
        background = GradientDrawableFactory.GradientDrawableBuilder()
            .setSolidColor(Color.WHITE)
            .setCornerRadius(
                DensityUtils.dpToPxFloat(BaseApplication.mAppInstance,
                    12f)
            )
            .build()

        // The children must be added before layoutChildren, because the ConstraintSet clones and
        // applies to the views currently in the layout.
        addView(iconView)
        addView(hintText)
        addView(followBtn)
        layoutChildren()
    }
}
