/*
 * Draws a circular countdown ring on top of an ImageView. The percent property or
 * updateProgressWithOutAnim turns a fraction into a negative sweep angle, and onDraw strokes that
 * angle starting from twelve o'clock. Without a contentBitmap the view also paints a filled disc
 * and a wider background ring; with one, only the arc is drawn over the image. onLayout sizes the
 * arc rectangle, and the colour setters push new values into the paints.
 */
package com.obratec.ting.android.live.lib.redenvelope.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.obratec.ting.android.framework.BaseApplication

import app.stats2.DensityUtils

class RedPacketCountdownView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ImageView(context, attr, 0) {

    /**
     * Sweep angle in degrees; negative values make drawArc run counterclockwise.
     */
    private var mAcrAngle: Float = 0f

    private val mAnim: ValueAnimator

    /**
     * Extra degrees the animator adds over one second; at 0 the animation starts and ends on the
     * same angle.
     */
    var baseArcAverage = 0.0f

    var contentBitmap: Bitmap? = null
        set(value) {
            field = value
            setImageBitmap(value)
        }

    /**
     * The setter keeps mProgressBgPaint in step; the initial value reaches the paint in init, not
     * through this setter.
     */
    var mBgColor: Int = Color.parseColor("#E9253C")
        set(value) {
            field = value
            mProgressBgPaint.color = value
        }

    /**
     * Shared by the arc and the filled disc, so setting it recolours both.
     */
    var mProgressColor: Int = Color.parseColor("#FFECC3")
        set(value) {
            field = value
            mProgressPaint.color = value
            mCirclePaint.color = value
        }

    private val mProgressWidth: Int

    private val mProgressBgWidth: Int

    private val mProgressPaint: Paint

    private val mCirclePaint: Paint

    private val mProgressBgPaint: Paint

    /**
     * Lazy, so width and height are read only on first use; onLayout overwrites all four edges
     * anyway.
     */
    private val mRect by lazy {
        RectF(
            mProgressBgWidth / 2 + 0.0f,
            mProgressBgWidth / 2 + 0.0f,
            width.toFloat() - mProgressBgWidth / 2,
            height.toFloat() - mProgressBgWidth / 2
        )
    }

    init {
        // Created without values; update sets the start and end values before each start().
        mAnim = ValueAnimator.ofFloat().apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                mAcrAngle = it.animatedValue as Float
                invalidate()
            }
        }
        mProgressWidth = DensityUtils.dp2px(context, 3.0f)
        mProgressBgWidth = DensityUtils.dp2px(context, 10.0f)
        mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mProgressColor
            style = Paint.Style.STROKE
            strokeWidth = mProgressWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mProgressColor
            style = Paint.Style.FILL
            strokeWidth = mProgressWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        mProgressBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mBgColor
            style = Paint.Style.STROKE
            strokeWidth = mProgressBgWidth.toFloat()
        }
    }

    /**
     * Example: percent 0.25 gives -90 degrees, a counterclockwise quarter sweep; the animator then
     * runs linearly from -90 to -90 + baseArcAverage.
     */
    private fun update(percent: Float) {
        mAcrAngle = -360 * percent
        // Cancelling first stops the previous run's update listener from overwriting the new
        // angle.
        if (mAnim.isStarted) {
            mAnim.cancel()
        }
        invalidate()
        mAnim.setFloatValues(mAcrAngle, baseArcAverage + mAcrAngle)
        mAnim.start()
    }


    var percent: Float = 0f
        set(value) {
            field = value
            update(value)
        }

    /**
     * Side of the square the arc is centred in; it is read only in onLayout, so a change applies
     * on the next layout.
     */
    var progressWidth: Int = DensityUtils.dp2px(BaseApplication.mAppInstance, 80)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a bitmap set, only the arc is drawn, so the image stays visible behind it.
        if (contentBitmap != null) {
            canvas.drawArc(mRect, -90.0f, mAcrAngle, false, mProgressPaint)
        } else {
            // The disc stops mProgressBgWidth short of the edge, which leaves room for the
            // background ring stroked at the half-inset radius.
            canvas.drawCircle(
                width / 2f, height / 2f, width / 2f - mProgressBgWidth,
                mCirclePaint
            )
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                width / 2f - mProgressBgWidth / 2,
                mProgressBgPaint
            )
            canvas.drawArc(mRect, -90.0f, mAcrAngle, false, mProgressPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Centre the arc bounds in a progressWidth square, inset by the stroke width
        mRect.left = (right - left - progressWidth) / 2f + mProgressWidth
        // Example: a 100 px wide view with progressWidth 80 and a 3 px stroke gives left 13 and
        // right 87.
        mRect.right = (right - left - progressWidth) / 2f + progressWidth - mProgressWidth
        mRect.top = (bottom - top - progressWidth) / 2f + mProgressWidth
        mRect.bottom = (bottom - top - progressWidth) / 2f + progressWidth - mProgressWidth
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Sets the angle at once and repaints without starting the animator.
     */
    fun updateProgressWithOutAnim(percent: Float) {
        mAcrAngle = -360 * percent
        invalidate()
    }
}
