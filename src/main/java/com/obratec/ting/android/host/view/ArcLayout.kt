/*
 * A FrameLayout that draws its children into an offscreen layer and then, with a DST_OUT paint,
 * erases a quarter disc centred on each selected corner, which leaves a concave notch. The radius
 * and the corner mask come from XML. onSizeChanged caps the radius, rebuilds the four arc
 * rectangles and then the paths, and draw uses those paths. A zero radius draws normally.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obratec.ting.android.host.HostStyleables
import com.obratec.ting.android.xmutil.Logger

class ArcLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These are bits of the arc_corners mask, where bottom-right is bit 3 and bottom-left is bit
     * 2. For example, top-left plus bottom-right is 1 or 8 = 9, and all four corners give 15.
     */
    val CORNER_TOP_LEFT = 1 shl 0
    val CORNER_TOP_RIGHT = 1 shl 1
    val CORNER_BOTTOM_RIGHT = 1 shl 3
    val CORNER_BOTTOM_LEFT = 1 shl 2
    val CORNER_ALL =
        CORNER_TOP_LEFT or CORNER_TOP_RIGHT or CORNER_BOTTOM_LEFT or CORNER_BOTTOM_RIGHT
    /**
     * This is all corners when the attribute is absent.
     */
    private var corners: Int

    /**
     * These hide View's width and height inside this class and hold the size from the last
     * onSizeChanged; draw calls getWidth() and getHeight() explicitly.
     */
    private var width = 0f
    private var height = 0f
    private var topLeftRect: RectF = RectF()
    private var bottomLeftRect: RectF = RectF()
    private var topRightRect: RectF = RectF()
    private var bottomRightRect: RectF = RectF()
    private val topLeftPath = Path()
    private val bottomLeftPath = Path()
    private val topRightPath = Path()
    private val bottomRightPath = Path()

    private val paint = Paint()
    private var cornerRadius = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, HostStyleables.ArcLayout)
        cornerRadius =
            array.getDimensionPixelSize(HostStyleables.ArcLayout_arc_corner_radius, 0)
                .toFloat()
        corners = array.getInt(HostStyleables.ArcLayout_arc_corners, CORNER_ALL)
        array.recycle()

        // DST_OUT clears the layer's pixels wherever the path is painted, leaving transparency
        // there.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        paint.isAntiAlias = true
        setWillNotDraw(false) //继承viewgroup 的都需要setWillNotDraw方法
    }

    /**
     * Each path is a quarter disc of radius cornerRadius centred on its corner. For top-left it
     * runs (0,0), then (r,0), then an arc to (0,r), then closes. The paths read width, height and
     * the rects, so they must be rebuilt after those change.
     */
    private fun updatePaths() {
        topLeftPath.reset()
        topLeftPath.moveTo(0f, 0f)
        topLeftPath.lineTo(cornerRadius, 0f)
        topLeftPath.arcTo(topLeftRect, 0f, 90f, false)
        topLeftPath.close()

        bottomLeftPath.reset()
        bottomLeftPath.moveTo(0f, height - cornerRadius)
        bottomLeftPath.arcTo(bottomLeftRect, 270f, 90f, false)
        bottomLeftPath.lineTo(0f, height)
        bottomLeftPath.close()

        bottomRightPath.reset()
        bottomRightPath.moveTo(width - cornerRadius, height)
        bottomRightPath.arcTo(bottomRightRect, 180f, 90f, false)
        bottomRightPath.lineTo(width, height)
        bottomRightPath.close()

        topRightPath.reset()
        topRightPath.moveTo(width, cornerRadius)
        topRightPath.arcTo(topRightRect, 90f, 90f, false)
        topRightPath.lineTo(width, 0f)
        topRightPath.close()
    }

    override fun draw(canvas: Canvas) {
        try {
            // A zero radius skips the costly offscreen layer, since there is nothing to erase.
            if (cornerRadius == 0f) {
                super.draw(canvas)
                return
            }
            // The layer covers the whole view, so restoreToCount below composites the children,
            // with the corners erased, onto the parent. Any exception is logged and swallowed.
            val saveCount = canvas.saveLayer(
                0f, 0f, getWidth().toFloat(), getHeight().toFloat(),
                null, Canvas.ALL_SAVE_FLAG
            )
            super.draw(canvas)
            if (corners and CORNER_TOP_LEFT != 0) {
                canvas.drawPath(topLeftPath, paint)
            }
            if (corners and CORNER_BOTTOM_LEFT != 0) {
                canvas.drawPath(bottomLeftPath, paint)
            }
            if (corners and CORNER_BOTTOM_RIGHT != 0) {
                canvas.drawPath(bottomRightPath, paint)
            }
            if (corners and CORNER_TOP_RIGHT != 0) {
                canvas.drawPath(topRightPath, paint)
            }
            canvas.restoreToCount(saveCount)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Only a real size change does the work. The radius is capped at half the shorter side and
     * stays capped: for example, 40 on a 60x100 view becomes 30 and remains 30 if the view later
     * grows.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (width != w.toFloat() || height != h.toFloat()) {
            width = w.toFloat()
            height = h.toFloat()
            if (cornerRadius > minOf(this.width / 2, this.height / 2)) {
                cornerRadius = minOf(this.width / 2, this.height / 2)
            }
            // Kotlin's indexed set calls RectF.set(left, top, right, bottom); each rect is a 2r
            // square centred on one corner.
            topLeftRect[-cornerRadius, -cornerRadius, cornerRadius] = cornerRadius
            bottomLeftRect[-cornerRadius, height - cornerRadius, cornerRadius] =
                height + cornerRadius
            topRightRect[width - cornerRadius, -cornerRadius, width + cornerRadius] = cornerRadius
            bottomRightRect[width - cornerRadius, height - cornerRadius, width + cornerRadius] =
                height + cornerRadius
            updatePaths()
        }

    }
}
