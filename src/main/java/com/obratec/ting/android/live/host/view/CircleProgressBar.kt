/*
 * Draws a progress ring stroked with a sweep gradient between two colours taken from XML
 * attributes. Assigning mProgress redraws the view, and onDraw turns the percentage into a sweep
 * angle that starts at the top.
 */
package com.obratec.ting.android.live.host.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import com.obratec.ting.android.live.host.R.styleable as StyleableIds
import app.stats2.DensityUtils

class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Lazy so the gradient centre uses the measured size, which is still zero during construction.
     */
    private val progressPaint by lazy { createProgressPaint() }

    /**
     * Inset by half the stroke so the stroke, which is centred on the oval edge, is not clipped.
     */
    private val progressRect by lazy { createProgressRect() }

    // 渐变开始和结束颜色
    private var startColor = Color.parseColor("#F9D64B")
    private var endColor = Color.parseColor("#f08457")
    private var strokeWidth = DensityUtils.dpToPx(context, 2f).toInt()

    // 进度值
    var mProgress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    // 计算圆弧角度
    private val arcAngle: Float
        get() = mProgress / 100f * -360

    init {
        // 加载自定义属性
        context.obtainStyledAttributes(attrs, StyleableIds.CircleProgressBar).apply {
            startColor = getColor(
                StyleableIds.CircleProgressBar_startGradientColor,
                Color.parseColor("#F9D64B")
            )
            endColor = getColor(
                StyleableIds.CircleProgressBar_endGradientColor,
                Color.parseColor("#f08457")
            )
            // getDimension yields pixels as a Float, which are truncated to whole pixels here.
            strokeWidth =
                getDimension(
                    StyleableIds.CircleProgressBar_progressWidth, DensityUtils.dpToPx(context, 2f).toFloat()
                ).toInt()
            recycle()
        }
    }

    /**
     * 创建进度绘制区域
     */
    private fun createProgressRect(): RectF {
        return RectF(
            0f + strokeWidth / 2,
            0f + strokeWidth / 2,
            width.toFloat() - strokeWidth / 2,
            height.toFloat() - strokeWidth / 2
        )
    }

    /**
     * 创建进度条 Paint
     */
    private fun createProgressPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = SweepGradient(
                width / 2f, height / 2f, startColor, endColor
            ).apply {
                setLocalMatrix(Matrix().apply {
                    // Rotating by -86 degrees moves the gradient's start colour from 3 o'clock to
                    // near 12 o'clock, where the arc begins.
                    setRotate(-86f, width / 2f, height / 2f)
                })
            }
            // Qualified because inside apply a plain strokeWidth would mean the Paint's own
            // property.
            strokeWidth = this@CircleProgressBar.strokeWidth * 1.0f
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * arcAngle is progress / 100 × -360, so 25 gives -90: a quarter ring drawn counter-clockwise
     * from -90 degrees, which is 12 o'clock.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制进度条
        canvas.drawArc(
            progressRect,
            -90f,
            arcAngle,
            false,
            progressPaint
        )
    }
}
