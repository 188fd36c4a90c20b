/*
 * Moves a bitmap along a curve while it grows and fades in, then fades out. updateState lets the
 * curve set the matrix for the current progress and then pre-scales it. draw pre-rotates the
 * matrix by 90 degrees and centres the bitmap on it before drawing.
 */
package ui.animation2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import app.curve.CurveShape

/**
 * 按照曲线移动位图的动画效果，
 * 属性动画+矩阵Matrix实现
 */
class MatrixBitmapAnimation(
    private val animateRes: Bitmap,
    private val moveCurves: CurveShape,
    private val scaleMultiplier: Float,
    animateDuration: Long
) : AnimationEffect(animateDuration) {
    //变换矩阵
    private val matrix = Matrix()

    /**
     * 实现自定义绘制，在draw中完成图片变换
     */
    override fun draw(canvas: Canvas) {
        //基础变化，顺序不能颠倒
        matrix.preRotate(90f)
        // The translation is applied first to the bitmap's points, which centres the bitmap on the
        // curve point.
        matrix.preTranslate(-(animateRes.width / 2).toFloat(), -(animateRes.height / 2).toFloat())
        // Alpha rises linearly to full at progress 0.4 and then falls to 0 at 1. For example,
        // progress 0.7 gives 0.5, which is alpha 127.
        val newAlpha = when {
            (progress <= 0.4) -> 2.5f * progress
            else -> -1.667f * progress + 1.667f
        }
        paint.alpha = (newAlpha * 255).toInt()
        canvas.drawBitmap(animateRes, matrix, paint)
    }

    override fun updateState() {
        moveCurves.applyProgress(matrix, progress)
        // A multiplier below 1 is treated as 1 (no scaling). With a multiplier of 2 and progress
        // 0.5, the factor is 1.5.
        val scaleFactor = 1 + (scaleMultiplier.coerceAtLeast(1f) - 1f) * progress
        matrix.preScale(scaleFactor, scaleFactor)
    }
}
