/*
 * A fixed-size button driven by a LiveControlButton model: bind applies its text and colors and
 * routes clicks to an OnControlClickListener. Clicks with action 1 or 2 call the listener, and a
 * positive cdTime starts a cooldown in which hasCdAnimation blocks those actions. During the
 * cooldown a ValueAnimator moves progressRect's right edge from the measured width to 0. onDraw
 * paints maskPaint over only that remaining part, so the mask recedes from right to left.
 * onMeasure sizes both rects to the whole button.
 */
package com.obratec.ting.android.calravio.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources4.ColorResources
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.calravio.data.model.LiveControlButton
import app.stats2.DensityUtils
import app.log2.Log2
import live.game.LiveTraceReporter

class LiveProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Button(context, attrs) {

    private val progressRect = RectF()
    private val backgroundRect = RectF()

    private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private var maskPaint: Paint? = null
    private var cornerRadius: Float = 0f
    /**
     * True only while a cooldown of positive length animates; it is cleared on end or cancel and
     * gates both drawing and the two click actions.
     */
    private var hasCdAnimation = false

    private var cdTime: Int = 0


    private fun startCountdown(cdTime: Int) {
        // A cdTime of 0 or less leaves the flag false, so the zero-length animation draws nothing
        // and clicks stay open.
        hasCdAnimation = cdTime > 0
        Log2.info(TAG, "hasCdAnimation: ${hasCdAnimation}")
        startProgressAnimation(cdTime)

    }

    private fun applyBackgroundColor(liveProgressButton: LiveProgressButton, bgColor: String) {
        liveProgressButton.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Qualified because inside apply, cornerRadius would name the drawable's own property.
            cornerRadius = this@LiveProgressButton.cornerRadius
            setColor(ColorUtil.parseColorSafe(bgColor))
        }
    }


    private fun startProgressAnimation(cdTime: Int) {
        // Starts from the width measured at click time: width 360 px and cdTime 3 give a 3000 ms
        // run, with right at 180 px halfway, since the default accelerate-decelerate curve is
        // symmetric.
        ValueAnimator.ofFloat(measuredWidth.toFloat(), 0f).apply {
            duration = cdTime * 1000L
            addUpdateListener { animator ->
                progressRect.apply {
                    left = 0f
                    top = 0f
                    right = animator.animatedValue as Float
                    bottom = measuredHeight.toFloat()
                }
                // Redraws each frame so onDraw uses the smaller rect.
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    hasCdAnimation = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    hasCdAnimation = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    fun bind(controlButtonModel: LiveControlButton, onClickListener: OnControlClickListener) {
        this.text = controlButtonModel.text
        // If either color call throws, the exception is only logged and the rest of the styling is
        // skipped, though the text is already set.
        try {
            setTextColor(ColorUtil.parseColorSafe(controlButtonModel.textColor))
            applyBackgroundColor(this, controlButtonModel.textBgColor ?: "")
        } catch (e: java.lang.Exception) {
            Log2.debug(
                "[LiveGameControlComponent] parseColor",
                "exception:" + e.message + ", " + controlButtonModel.textColor
            )
        }
        this.setOnClickListener {
            val action = controlButtonModel.action
            run {
                if (action == 1) {
                    // Clicks during a cooldown return before the tracking call below, so they are
                    // neither acted on nor reported.
                    if(hasCdAnimation){
                        return@setOnClickListener

                    }

                    onClickListener.sendText(
                        controlButtonModel.actionArg ?: ""
                    )
                    // A missing cdTime becomes 0, which starts no cooldown.
                    startCountdown(controlButtonModel.cdTime ?: 0)

                } else if(action == 2) {
                    if(hasCdAnimation){
                        return@setOnClickListener

                    }
                    // A non-numeric actionArg is passed as 0.
                    onClickListener.onTimedAction(
                        controlButtonModel.actionArg?.toLongOrNull() ?: 0L
                    )
                    startCountdown(controlButtonModel.cdTime ?: 0)
                }
            }
            // Reached for actions 1 and 2 outside a cooldown, and for any other action value,
            // which is only tracked.
            LiveTraceReporter.trackButtonClick(controlButtonModel.text ?: "")
        }
        this.cdTime = controlButtonModel.cdTime ?: 0
    }

    init {
        maskPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, ColorResources.live_color_50000000)
        }
        // These LinearLayout params fix the size at 120 by 36 dp with an 8 dp left margin.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.leftMargin = DensityUtils.dpToPx(context, 8f)
        params.height = DensityUtils.dpToPx(context, 36f)
        params.width = DensityUtils.dpToPx(context, 120f)
        gravity = Gravity.CENTER
        setPadding(0, 0, 0, 1)
        textSize = 14f
        setLayoutParams(params)
        // The background drawable and the cooldown mask share this radius, so the mask follows the
        // button's corners.
        cornerRadius = DensityUtils.dpToPx(context, 8f).toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!hasCdAnimation) {
            return
        }

        // Mask only the part of the button covered by the remaining cooldown
        maskPaint?.let {
            // The layer is bounded to progressRect, so only the remaining part is composited.
            val layerId = canvas.saveLayer(progressRect, null)
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, it)
            // SRC_IN keeps the rect only where the rounded rect already drew, so the mask keeps
            // rounded corners.
            it.xfermode = srcInXfermode
            canvas.drawRect(progressRect, it)
            // Reset so the next frame's rounded rect draws normally.
            it.xfermode = null
            canvas.restoreToCount(layerId)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        Log2.info(TAG, "onMeasure: [${measuredWidth}, ${measuredHeight}]")
        // A re-measure resets the mask to full width until the next animator update shrinks it
        // again.
        progressRect.apply {
            left = 0f
            top = 0f
            right = measuredWidth.toFloat()
            bottom = measuredHeight.toFloat()
        }

        backgroundRect.apply {
            left = 0f
            top = 0f
            right = measuredWidth.toFloat()
            bottom = measuredHeight.toFloat()
        }
    }

    companion object {
        private const val TAG = "LiveProgressButton"
    }
}
