/*
 * Draws a 6-pixel, anti-aliased line in the live_color_ff4477 color across the full width of the
 * text view, on top of the text.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.resources2.ColorResources

class UnderlineColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val underlinePaint = Paint().apply {
        color = ContextCompat.getColor(context, ColorResources.live_color_ff4477)
        strokeWidth = 6F //设置线宽
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startX = 0F
        // The line sits on the view's baseline, which is that of the first text line, so any later
        // lines get no underline.
        val startY = baseline.toFloat()
        val stopX = width.toFloat()
        val stopY = baseline.toFloat()
        // 画下划线
        canvas.drawLine(startX, startY, stopX, stopY, underlinePaint)
    }
}
