/*
 * Paints its bounds in a mask color but leaves a circular hole. draw rebuilds a path from the
 * bounds rectangle and, when the radius is positive, adds a circle with EVEN_ODD fill so the
 * circle is left unpainted. The circle center is given relative to the bounds' top-left corner.
 */
package app.mask

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

internal class CircleMaskDrawable(maskColor: Int) : Drawable() {
    private val maskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = maskColor
    }
    private val maskPath: Path = Path()
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    fun setCircle(centerX: Float, centerY: Float, radius: Float) {
        // Redraws only on change; calling setCircle(50f, 50f, 20f) twice invalidates once.
        if (this.centerX != centerX || this.centerY != centerY || this.radius != radius) {
            this.centerX = centerX
            this.centerY = centerY
            this.radius = radius
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (bounds.isEmpty) {
            return
        }
        // The path is rebuilt on every draw because the bounds may change between draws.
        maskPath.reset()
        maskPath.addRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            Path.Direction.CW
        )
        // A radius of 0 or less paints the whole bounds with no hole. With bounds starting at (10,
        // 20) and center (50, 50), the hole is centered at (60, 70).
        if (radius > 0) {
            // Under EVEN_ODD, points inside both the rectangle and the circle are crossed twice
            // and stay unfilled.
            maskPath.fillType = Path.FillType.EVEN_ODD
            maskPath.addCircle(
                bounds.left + centerX,
                bounds.top + centerY,
                radius,
                Path.Direction.CW
            )
        }
        canvas.drawPath(maskPath, maskPaint)
    }

    @Deprecated("Deprecated in Drawable",
        ReplaceWith("PixelFormat.TRANSLUCENT")
    )
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        maskPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        maskPaint.colorFilter = colorFilter
        invalidateSelf()
    }
}
