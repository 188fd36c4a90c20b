/*
 * Paints a share dialog's backdrop. In pure-color mode it draws only a solid fill. Otherwise it
 * draws a bitmap, or the fallback fill when there is none, then a translucent tint and a darkening
 * gradient from top to bottom on top. Callers pass the image and tint through setBackgroundImage,
 * or switch to a solid fill with setPureColor. Size changes rebuild the gradient so it spans the
 * measured height.
 */
package com.obratec.ting.android.host.share.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.stats2.DensityUtils

class ShareDialogBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 178 of 255 is about 70% opacity, and withAlpha applies it to every tint color.
     */
    private val alpha = 178 //70%

    private var bitmap: Bitmap? = null

    private var defaultColor = Color.DKGRAY

    private var pureColorMode = false

    private val bounds: Rect = Rect()
    private var viewHeight = 0

    private val defaultPaint = Paint().apply {
        color = defaultColor
    }

    /**
     * This is built from the initial default color, so later setDefaultColor calls do not change
     * it.
     */
    private var tintColor = withAlpha(defaultColor)

    private val tintPaint = Paint().apply {
        color = tintColor
    }

    private var gradientPaint = Paint()

    init {
        updateGradientShader()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        // left and top stay 0, so only right and bottom need updating; drawBitmap scales the
        // bitmap to fill this rect.
        bounds.bottom = h
        bounds.right = w
        updateGradientShader()
    }

    override fun onDraw(canvas: Canvas) {
        // Pure-color mode skips both the tint and the gradient, and no method here turns it back
        // off.
        if (pureColorMode) {
            canvas.drawRect(bounds, defaultPaint)
        } else {
            bitmap.let {
                if (it == null) {
                    canvas.drawRect(bounds, defaultPaint)
                } else {
                    canvas.drawBitmap(it, null, bounds, null)
                }
            }
            canvas.drawRect(bounds, tintPaint)
            canvas.drawRect(bounds, gradientPaint)
        }
    }

    /**
     * 更新渐变的shader.
     */
    private fun updateGradientShader() {
        //从上到下逐渐变暗
        val gradientColors = intArrayOf(
                0x0d000000, // 5%
                0x26000000, // 15%
                0x80000000.toInt()// 50%
        )
        val gradientPositions = floatArrayOf(0.0f, 0.5f, 1.0f)
        //尚未测量时使用屏幕高度
        val gradientHeight = if (viewHeight <= 0) DensityUtils.getScreenHeight(context) else viewHeight
        gradientPaint.shader = LinearGradient(
                0f,
                0f,
                0f,
                gradientHeight.toFloat(),
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
        )
    }

    fun setBackgroundImage(bitmap: Bitmap?, color: Int) {
        this.bitmap = bitmap
        // For example, color 0xFF3366CC becomes 0xB23366CC, because the caller's own alpha is
        // dropped.
        this.tintColor = withAlpha(color)
        tintPaint.color = tintColor
        invalidate()
    }

    fun setDefaultColor(defaultColor: Int) {
        // This does not invalidate, so the new fill appears only on the next redraw; setPureColor
        // invalidates after calling it.
        this.defaultPaint.color = defaultColor
    }

    fun setPureColor(color: Int) {
        pureColorMode = true
        setDefaultColor(color)
        invalidate()
    }

    /**
     * Keeps the red, green and blue channels of color and replaces only its alpha.
     */
    private fun withAlpha(color: Int): Int {
        return Color.argb(alpha,
                Color.red(color), Color.green(color), Color.blue(color))
    }

}
