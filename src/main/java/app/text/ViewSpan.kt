/*
 * Draws a View inline in text: getSize measures the view and lays it out, so draw can paint it at
 * the span's position.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.view.View
import android.view.ViewGroup

class ViewSpan(private val view: View) : ReplacementSpan(), TagHolder {
    override var index: Int? = 0
    override var text: String? = ""
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
                      bottom: Int, paint: Paint) {
        val fm = paint.fontMetricsInt
        // centre the view vertically on the text line
        val transY = (y + fm.descent + y + fm.ascent) / 2 - view.measuredHeight / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    /**
     * The view is measured with no size limits, so it takes its natural size. After layout at 0,0,
     * right equals the measured width, which becomes the span's width. The line metrics become
     * symmetric about the baseline, e.g. a 40px view gives -20 and 20.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val viewHeight = view.measuredHeight
        val fmPaint = fm ?: return view.right
        // These writes go to the fm parameter so the line height fits the view.
        fmPaint.top = -viewHeight / 2
        fmPaint.ascent = fmPaint.top
        fmPaint.bottom = viewHeight / 2
        fmPaint.descent = fmPaint.bottom
        return view.right
    }

    init {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
