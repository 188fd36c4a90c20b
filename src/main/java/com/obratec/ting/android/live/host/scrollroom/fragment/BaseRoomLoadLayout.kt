/*
 * Clips this layout's children to a rounded rectangle when corner clipping is on. setCornerRadius
 * copies one radius into all eight corner slots and asks for a redraw, and setCornerEnabled
 * switches clipping on or off. Each dispatchDraw rebuilds the clip path from the current measured
 * size, then lets the children draw inside it.
 */
package com.obratec.ting.android.live.host.scrollroom.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import app.stats2.DensityUtils
import live.openroom.animation.RoundCornerView
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenDispatchLayout

/**
 * 可按圆角裁切子视图的布局
 */
open class BaseRoomLoadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SlideClearScreenDispatchLayout(context, attrs), RoundCornerView {

    private var clipPath: Path? = null
    private var clipBounds: RectF? = null
    private var cornerRadius = DensityUtils.dp2px(context, 0f).toFloat()
    private var cornerRadii: FloatArray = FloatArray(8)
    /**
     * Starts true, so nothing is clipped until setCornerEnabled(true, ...) is called.
     */
    private var clipDisabled = true

    init {
        initShapes()
    }

    private fun initShapes() {
        clipPath = Path()
        clipBounds = RectF()
        applyCornerRadii()
    }

    override fun setCornerEnabled(enable: Boolean, invalidate: Boolean) {
        clipDisabled = !enable
        if (invalidate) {
            postInvalidate()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        //裁剪圆角view
        if (!clipDisabled && clipBounds != null && clipPath != null) {
            // 开启抗锯齿和位图过滤
            canvas.drawFilter =
                PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

            // Rewinding drops the previous frame's outline, so outlines do not pile up, and the
            // path always matches the current size.
            clipPath?.rewind()
            clipBounds!!.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            clipPath?.addRoundRect(clipBounds!!, cornerRadii, Path.Direction.CW)

            // The clip has to come before super.dispatchDraw, because only drawing done after it
            // is clipped.
            canvas.clipPath(clipPath!!)
        }
        super.dispatchDraw(canvas)
    }

    /**
     * addRoundRect reads the array as four x/y pairs, one per corner. Writing the same value eight
     * times gives equal round corners, so a radius of 12 gives 12-pixel corners at all four.
     */
    fun applyCornerRadii() {
        cornerRadii[0] = cornerRadius
        cornerRadii[1] = cornerRadius
        cornerRadii[2] = cornerRadius
        cornerRadii[3] = cornerRadius
        cornerRadii[4] = cornerRadius
        cornerRadii[5] = cornerRadius
        cornerRadii[6] = cornerRadius
        cornerRadii[7] = cornerRadius
    }

    override fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        applyCornerRadii()
        postInvalidate()
    }

}
