/*
 * Draws an image view with rounded corners by clipping the canvas to a rounded-rectangle path
 * before its children are drawn. The radius starts at 8dp converted to pixels and is copied into
 * an eight-slot radii array that dispatchDraw reuses on each pass. The path and rectangle are
 * created once at construction and rebuilt from the measured size on every draw, so size changes
 * need no extra call. setCornerRadius refreshes the array and schedules a redraw.
 */
package com.obratec.ting.android.live.ad.view.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import com.obratec.ting.android.live.ad.view.operation.ImageH5View
import app.stats2.DensityUtils

/**
 * 用于圆角显示：主要是使用 Path.addRoundRect() 方式实现圆角时，
 * 必须要用 clip() 方式裁剪区域后，内容才会按裁剪区域显示。
 */
class CornerImageH5View(context: Context?) : ImageH5View(context) {

    private var cornerRadius2: Float = DensityUtils.dp2px(context, 8f).toFloat()// 圆角的大小，单位为像素px
    /**
     * Path.addRoundRect reads x,y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, so all eight slots hold the same value for uniform corners.
     */
    private var cornerRadii: FloatArray = FloatArray(8) // 四个角的圆角半径都相同
    private var clipEnabled = false // 为 true 时不进行裁剪

    private var clipPath: Path? = null // 裁剪的区块：一个圆角矩形

    private var clipRect: RectF? = null // 圆角矩形所在的矩形区域

    init {
        // 初始化形状
        initShapes()
    }

    /**
     * 初始化形状
     */
    private fun initShapes() {
        clipPath = Path()
        clipRect = RectF()
        updateCornerRadii()
    }

    private fun updateCornerRadii() {
        cornerRadii[0] = cornerRadius2
        cornerRadii[1] = cornerRadius2
        cornerRadii[2] = cornerRadius2
        cornerRadii[3] = cornerRadius2

        cornerRadii[4] = cornerRadius2
        cornerRadii[5] = cornerRadius2
        cornerRadii[6] = cornerRadius2
        cornerRadii[7] = cornerRadius2
    }

    override fun dispatchDraw(canvas: Canvas) {
        // 未关闭裁剪时，按圆角矩形裁剪绘制区域
        if (!clipEnabled && null != clipRect && null != clipPath) {
            // Anti-aliasing and bitmap filtering on the canvas soften the clipped curved edges.
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            clipPath?.rewind()
            // This operator call is RectF.set(0, 0, width, height), covering the whole measured
            // view.
            clipRect!![0f, 0f, measuredWidth.toFloat()] = measuredHeight.toFloat()
            clipPath?.addRoundRect(clipRect!!, cornerRadii, Path.Direction.CW)
            canvas.clipPath(clipPath!!)
        }

        super.dispatchDraw(canvas)
    }

    /**
     * 设置圆角的半径
     */
    fun setCornerRadius(cornerRadius: Float) {
        cornerRadius2 = cornerRadius
        updateCornerRadii()
        // postInvalidate can be called from any thread; the new radius takes effect on the next
        // dispatchDraw.
        postInvalidate()
    }

}
