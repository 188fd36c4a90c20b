/*
 * Draws a shadow shape: a rectangle filling the bounds with only the top-left corner rounded by
 * 12dp. It is filled by a shader that multiplies a left-to-right gradient with a top-to-bottom
 * gradient. Both gradients fade from the first color to the second, so the product is strongest at
 * the top-left corner and weakens toward the right and bottom edges. Alpha and the color filter
 * apply to the one shared paint.
 */
package ui.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication

class GradientShadowDrawable : Drawable() {
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The two arrays hold the same pair of colors, so both directions fade identically.
     */
    private val startColors = intArrayOf(
        Color.parseColor("#8C000000"),  // 开始颜色
        Color.parseColor("#00000000")
    )

    private val endColors = intArrayOf(
        Color.parseColor("#8C000000"),
        Color.parseColor("#00000000")
    )

    private val stops = floatArrayOf(
        0.0f,  // 第一个颜色的位置
        1.0f  // 第二个颜色的位置
    )

    /**
     * Given in dp and converted to pixels on every draw.
     */
    private val radius = 12

    override fun draw(canvas: Canvas) {
        try {
            // The path and shaders are rebuilt from the current bounds on each draw, so a bounds
            // change needs no extra handling.
            val path = Path()
            val rect = RectF(bounds)

            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // Only the first pair is nonzero, so only the top-left corner is rounded.
            path.addRoundRect(
                rect,
                floatArrayOf(
                    DensityUtils.dpToPxFloat(
                        BaseApplication.mAppInstance,
                        radius.toFloat(),
                    ),
                    DensityUtils.dpToPxFloat(
                        BaseApplication.mAppInstance,
                        radius.toFloat(),
                    ),
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f
                ),
                Path.Direction.CW
            )

            // 左到右渐变（水平方向）
            val horizontalGradient = LinearGradient(
                0f, 0f, bounds.width().toFloat(), 0f,
                startColors, stops,
                Shader.TileMode.CLAMP
            )

            // 上到下渐变（垂直方向）
            val verticalGradient = LinearGradient(
                0f, 0f, 0f, bounds.height().toFloat(),
                endColors, stops,
                Shader.TileMode.CLAMP
            )

            // 使用 ComposeShader 叠加两个渐变
            // PorterDuff.Mode.MULTIPLY 会将两个渐变的颜色相乘，实现叠加效果
            val composeShader = ComposeShader(
                horizontalGradient,
                verticalGradient,
                PorterDuff.Mode.MULTIPLY
            )
            // Replaced on every draw; the paint keeps the alpha and color filter set through the
            // setters.
            shadowPaint.shader = composeShader

            canvas.drawPath(path, shadowPaint)
        } catch (e: Exception) {
            // If building or drawing fails, nothing is drawn for this frame and the error is
            // printed.
            e.printStackTrace()
        }
    }

    override fun setAlpha(alpha: Int) {
        // Multiplies with the gradient alphas, scaling the whole shadow.
        shadowPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shadowPaint.colorFilter = colorFilter
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    /**
     * Reported as translucent because both gradients carry partial alpha.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
