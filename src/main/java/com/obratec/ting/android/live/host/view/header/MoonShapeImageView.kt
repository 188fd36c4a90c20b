/*
 * Draws a joint-live icon of two round avatars side by side: the anchor's as a crescent on the
 * left and the joint user's as a full circle on the right. Sizes are set in dp at construction and
 * fix the measured size. onDraw paints each bitmap through a BitmapShader scaled to the circle.
 * Both bitmaps start as one default drawable, and the setters replace them and request a redraw.
 */
package com.obratec.ting.android.live.host.view.header

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.live.res.DrawableIds
import app.stats2.DensityUtils

class MoonShapeImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var gap : Float = 0f
    private var radius: Float = 0f
    private var overlap: Float = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var anchorBitmap: Bitmap? = null
    private var anchorJointBitmap: Bitmap? = null

    init {
        initSizes(context)
    }


    private fun drawAnchorMoon(canvas: Canvas) {
        anchorBitmap?.let {
            val shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            val matrix = Matrix()
            // Scale AnchorBitmap to the circle's diameter
            val anchorJointScale = (2 * radius) / it.width.coerceAtLeast(it.height)
            matrix.setScale(anchorJointScale, anchorJointScale)
            shader.setLocalMatrix(matrix)
            paint.shader = shader

            // Draw Moon
            val cx = radius
            val bg = Path()
            bg.addCircle(cx, cx, radius, Path.Direction.CCW)
            val m1 = Path()
            m1.addCircle(cx + overlap, cx, radius, Path.Direction.CCW)
            // Subtracting a same-size circle shifted right by overlap leaves only the left
            // crescent.
            bg.op(m1, Path.Op.DIFFERENCE)
            canvas.drawPath(bg, paint)
        }
    }

    private fun drawJointCircle(canvas: Canvas) {
        anchorJointBitmap?.let {
            paint.shader = null
            val shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = Matrix()
            // Draw AnchorJointBitmap
            val anchorJointScale = (2 * radius) / it.width.coerceAtLeast(it.height)
            matrix.setScale(anchorJointScale, anchorJointScale)
            // This shift lines up the bitmap's left edge with the right circle's left edge, which
            // lies at overlap + gap.
            matrix.postTranslate(overlap + gap, 0f)
            shader.setLocalMatrix(matrix)
            paint.shader = shader

            // Draw Circle
            val cx = radius + overlap + gap
            canvas.drawCircle(cx, radius, radius, paint)
        }
    }


    private fun initSizes(context: Context) {
        gap = DensityUtils.dp2px(context, 2f).toFloat()
        radius = DensityUtils.dp2px(context, 10f).toFloat()
        // At density 2 the radius is 20, the gap 4 and the overlap 24, giving a measured size of
        // 72 by 40. The crescent then spans x 0 to 24, and the right circle, centred at 48, spans
        // x 28 to 68.
        overlap = radius * 1.2f
        anchorBitmap = BitmapFactory.decodeResource(context.resources, DrawableIds.live_ic_head_rank_first_default)
        anchorJointBitmap = BitmapFactory.decodeResource(context.resources, DrawableIds.live_ic_head_rank_first_default)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both draws share one paint, and each sets its own shader before painting.
        drawJointCircle(canvas)
        drawAnchorMoon(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the size depends only on the dp-derived dimensions.
        val desireWidth = (radius * 2 + overlap + 2 * gap)
        val desireHeight = radius * 2
        setMeasuredDimension(desireWidth.toInt(), desireHeight.toInt())
    }

    fun setAnchorBitmap(anchorBitmap: Bitmap) {
        this.anchorBitmap = anchorBitmap
        // postInvalidate can be called off the UI thread, for example from image download
        // callbacks.
        postInvalidate()
    }

    fun setAnchorJointBitmap(anchorJointBitmap: Bitmap) {
        this.anchorJointBitmap = anchorJointBitmap
        postInvalidate()
    }

}
