/*
 * Draws a bitmap fixed at an anchor point with a constant rotation and a scale that grows with
 * progress, fading in and then out. updateState only recomputes the scale. draw applies translate,
 * scale and rotate inside a save/restore pair, so the canvas is left unchanged for other effects.
 * With showDebugPath set, it marks the anchor both in the transformed space and in plain canvas
 * coordinates.
 */
package ui.animation2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF

/**
 * 位图旋转缩放动画
 */
class RotatingBitmapAnimation(
    private val animateRes: Bitmap,
    private val anchor: PointF, //锚点位置
    private val rotate: Float,  //旋转角度，单位：度
    private val scaleMultiplier: Float, //缩放倍率，>1变大
    private val showDebugPath: Boolean, //是否绘制锚点，用于调试
    animateDuration: Long
) : AnimationEffect(animateDuration) {

    //调试用画笔（DEBUG）
    private val debugPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#41CEFF") //青色
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    private var halfWidth = animateRes.width / 2f
    private var scaleFactor = 1f

    override fun draw(canvas: Canvas) {
        //----图片
        canvas.save()
        // After this translate, the origin is the anchor, so scaling and rotation both pivot
        // there.
        canvas.translate(anchor.x, anchor.y)
        canvas.scale(scaleFactor, scaleFactor, 0f, 0f)
        canvas.rotate(rotate, 0f, 0f)
        // The alpha ramps up to full at 0.4 and back down to 0 at 1. This curve matches the one
        // used in MatrixBitmapAnimation.
        val newAlpha = when {
            (progress <= 0.4) -> 2.5f * progress
            else -> -1.667f * progress + 1.667f
        }
        paint.alpha = (newAlpha * 255).toInt()
        // Both axes are offset by half the width, so the anchor sits at the bitmap's centre only
        // when the bitmap is square.
        canvas.drawBitmap(animateRes, -halfWidth, -halfWidth, paint)
        if (showDebugPath) {
            // These markers use the faded main paint and are drawn in the transformed space, so
            // they rotate and scale with the bitmap.
            canvas.drawPoint(0f, 0f, paint)
            canvas.drawCircle(0f, 0f, 20f, paint)
            canvas.drawPoint(-halfWidth, -halfWidth, paint)
            canvas.drawCircle(-halfWidth, -halfWidth, 20f, paint)
        }
        canvas.restore()
        // This marker is drawn after restore in untransformed coordinates. Comparing it with the
        // markers above shows whether the transform keeps the anchor in place.
        if (showDebugPath) {
            canvas.save()
            canvas.drawPoint(anchor.x, anchor.y, debugPaint)
            canvas.drawCircle(anchor.x, anchor.y, 20f, debugPaint)
            canvas.restore()
        }
    }

    override fun updateState() {
        // A multiplier below 1 is clamped to 1. For example, 3 at progress 0.25 gives 1.5.
        scaleFactor = 1 + (scaleMultiplier.coerceAtLeast(1f) - 1f) * progress
    }
}
