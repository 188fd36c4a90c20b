/*
 * Draws a rounded, horizontally graded bar behind its children and can grow that bar with an
 * animation. init builds the paint and the rect from the default 56×22 dp size, and onDraw fills
 * rect with an 11 dp corner radius. setSize replaces the size at once. animateWidth instead drives
 * a float from the current height up to a target width, and on each frame updateRect rebuilds rect
 * and requests a redraw.
 */
package com.obratec.ting.android.calravio.view.headlines

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.LinearLayout
import app.resources4.ColorResources
import live.ui.drawable.getColorWithAlpha
import app.log2.Log2
import app.stats2.DensityUtils

class LiveCountDownBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 画笔
     */
    private var paint: Paint? = null

    //绘制的矩形
    private var rect: RectF? = null

    //圆角度数
    private var radius: Float = DensityUtils.dp(context, 11f).toFloat()

    //控件宽度 gradient
    private var width: Float = DensityUtils.dp(context, 56f).toFloat()

    //控件高度
    private var height: Float = DensityUtils.dp(context, 22f).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect?.let {
            //绘制矩形
            paint?.run {
                //扣矩形
                canvas.drawRoundRect(it, radius, radius, this)
            }
        }
    }

    /**
     * The three colors sit at 0, half and full width, and each is passed through getColorWithAlpha
     * with 153.
     */
    init {
        paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            //渐变色
            shader = LinearGradient(
                0f, 0f,
                width, 0f,
                intArrayOf(
                    getColorWithAlpha(
                        ColorResources.livecomm_brand_gradient_color_start,
                        153
                    ),
                    getColorWithAlpha(
                        ColorResources.livecomm_brand_gradient_color_center,
                        153
                    ),
                    getColorWithAlpha(
                        ColorResources.livecomm_brand_gradient_color_end,
                        153
                    )
                ),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
        }

        // LinearLayout skips onDraw by default, so the setWillNotDraw(false) that follows is what
        // makes the bar appear at all.
        rect = RectF(0f, 0f, width, height)

        //为了走 onDraw
        setWillNotDraw(false)
    }

    //动画更新宽度
    private fun updateRect(value: ValueAnimator) {
        // Non-Float values are ignored. rect keeps the current height, and only its right edge
        // follows the animation.
        value.animatedValue.let {
            if (it is Float) {
                rect = RectF(0f, 0f, it, height)
                invalidate()
            }
        }
    }

    /**
     * 修改View宽高
     */
    fun setSize(width: Float, height: Float) {
        // Unlike animateWidth, this takes effect on the next draw with no animation, and it also
        // changes the height that later animations start from.
        Log2.info("CountDownBgView", "width:$width, height:$height")
        this.width = width
        this.height = height
        rect = RectF(0f, 0f, width, height)
        //请求绘制
        invalidate()
    }

    /**
     * 开始动画
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun animateWidth(width: Float) {
        Log2.info("CountDownBgView", "width:$width")
        val animate = AnimatorSet()
        // Starts from height, not from the current width. With the 22 dp height the bar begins as
        // a square drawn as a circle and then widens, e.g. from 66 px to a 300 px target at 3x
        // density.
        val sizeAnim = ValueAnimator.ofFloat(height, width).apply {
            addUpdateListener(this@LiveCountDownBgView::updateRect)
        }
        ObjectAnimator.ofFloat(this, "scale", 0f, 1f).run {
            // The set's 200 ms duration is applied to both children, so the width growth and the
            // scale animator run together for 200 ms.
            animate.duration = 200
            animate.playTogether(sizeAnim, this)
            animate.start()
        }
    }

    companion object
}
