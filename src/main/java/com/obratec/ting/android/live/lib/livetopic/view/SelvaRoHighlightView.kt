/*
 * Draws a translucent black layer over the view with a transparent circle cut into it, as a
 * highlight. It paints into an offscreen bitmap that onSizeChanged sizes and onDetachedFromWindow
 * releases. onDraw then copies that bitmap onto the view canvas. The circle's position and size
 * come from centerX, centerY and radius.
 */
package com.obratec.ting.android.live.lib.livetopic.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class SelvaRoHighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Offscreen buffer and its canvas; onDraw draws nothing while either is null.
     */
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    init {
        paint.color = Color.parseColor("#4D000000")
    }

    private var centerX = 0F
    private var centerY = 0F
    private var radius = 0F

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Size may still be zero here; in that case onSizeChanged creates the bitmap.
        if (bitmap == null && width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bitmap?.recycle()
        bitmap = null
        canvas = null
    }

    override fun onDraw(canvas: Canvas) {
        bitmap?.apply bitmap@{
            this@SelvaRoHighlightView.canvas?.apply {
                // Clears the previous frame before redrawing.
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                drawRect(
                    0F,
                    0F,
                    this@SelvaRoHighlightView.width.toFloat(),
                    this@SelvaRoHighlightView.height.toFloat(),
                    paint
                )
                // CLEAR makes the pixels under the circle fully transparent; the mode is reset
                // afterwards so the next overlay fill draws normally.
                paint.xfermode = clearXfermode
                drawCircle(centerX, centerY, radius, paint)
                paint.xfermode = null
                canvas.drawBitmap(this@bitmap, 0F, 0F, null)
            }

        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Frees the old buffer before allocating one at the new size.
        bitmap?.recycle()
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap!!)
    }

}
