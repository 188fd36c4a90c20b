/*
 * Draws a bitmap icon sized to the surrounding text height, with a gap before it.
 */
package app.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class IconImageSpan2(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int,
        end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        // 3px gap before the icon, bottom aligned with the text descent
        canvas.translate(
            x + 3,
            (y + paint.fontMetricsInt.descent - drawable.bounds.bottom).toFloat()
        )
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * Sets the drawable to a square as tall as descent minus ascent and copies the paint metrics
     * into fm, so the line height is unchanged. draw relies on the bounds set here. For ascent -40
     * and descent 10 the icon is 50 by 50 and the span is 53 wide.
     */
    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val fm2 = paint.fontMetricsInt
        val size = fm2.descent - fm2.ascent
        val drawable = drawable
        drawable?.setBounds(0, 0, size, size)
        fm?.let {
            it.top = fm2.top
            it.bottom = fm2.bottom
            it.ascent = fm2.ascent
            it.descent = fm2.descent
        }
        return size + 3
    }

    companion object
}
