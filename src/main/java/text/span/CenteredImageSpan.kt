/*
 * Image span that draws its drawable centred on the text's vertical middle instead of sitting on
 * the baseline, and reports line metrics whose height matches the image.
 */
package text.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan : ImageSpan {
    constructor(drawable: Drawable) : super(drawable)
    constructor(context: Context, resourceId: Int) : super(context, resourceId)

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int, end: Int,
        x: Float,
        top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        canvas.save()

        val fm = paint.fontMetrics
        val drawableHeight = drawable.bounds.height()

        // 以文字的垂直中心为基准，使图片视觉居中
        val translateY = y + (fm.descent + fm.ascent) / 2 - drawableHeight / 2

        // save and restore keep this translation from shifting later drawing on the same canvas.
        canvas.translate(x, translateY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds
        val drawableHeight = rect.height()

        fm?.let {
            val originPaintFontHeight = paint.fontMetrics

            // 行高取图片高度，并与文字的垂直中心对齐
            val topY = ((originPaintFontHeight.descent + originPaintFontHeight.ascent) / 2 - drawableHeight / 2).toInt()

            // The line spans exactly the image height around the text centre; the same numbers
            // give ascent -22 and descent 8.
            it.ascent = topY
            it.descent = topY + drawableHeight
            it.top = it.ascent
            it.bottom = it.descent
        }

        return rect.right // 宽度使用原始宽度
    }
}
