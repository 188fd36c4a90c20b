/*
 * Draws a short seconds label such as 5s in a fixed 26×22 dp box and can count it down once per
 * second. init sets up a white 12 dp paint and computes a baseline that centers text vertically in
 * the box, and onDraw draws text at x 0 on that baseline. startCountDown runs a CountDownTimer
 * that rewrites text and redraws on each tick, and calls the callback on a tick under one second.
 * showRemainTime sets the label without a timer, and cancelCountDown stops the running timer.
 */
package com.obratec.ting.android.calravio.view.headlines

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.live.res.ColorIds
import app.log2.Log2
import app.stats2.DensityUtils

class LiveCountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val width = DensityUtils.dp(context, 26f).toFloat();
    private val height = DensityUtils.dp(context, 22f).toFloat();

    /**
     * 画笔
     */
    private var paint: Paint? = null;

    //绘制的矩形
    private var rect: RectF? = null;

    //基线
    private var baseline: Float = 0f;

    //文本内容
    private var text: String = "";

    //字符串数组
    private val textBuilder = StringBuilder();
    private var timer: CountDownTimer? = null;

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Log2.info("LiveCountDownTextView", "centerX: ${rect?.centerX()}, baseline: $baseline")
        //绘制文本
        paint?.run {
            canvas.drawText(text, 0f, baseline, this)
        }
    }

    init {
        paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true;
            color = ContextCompat.getColor(context, ColorIds.live_white_ffffff)
            textSize = DensityUtils.dp(context, 12f).toFloat()
            strokeWidth = 12f;
        }
        rect = RectF(0f, 0f, width, height)
        paint?.run {
            val fontMetric = this.fontMetrics;
            // Moves the baseline down from the box center by half the font height minus its
            // descent. For example, centerY 33, top -14 and bottom 4 give 33 + 9 - 4 = 38.
            baseline =
                rect?.centerY()
                    ?.plus((fontMetric.bottom - fontMetric.top) / 2 - fontMetric.bottom)
                    ?: 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log2.info("LiveCountDownTextView", "mWidth: $width, mHeight: $height")
        // Both measure specs are ignored, so parent constraints never change the 26×22 dp size.
        setMeasuredDimension(width.toInt(), height.toInt());
    }

    /**
     * A null remainTime does nothing. Each call cancels the previous timer before starting a
     * new one.
     */
    fun startCountDown(remainTime: Int?, callback: () -> Unit) {
        remainTime?.run {
            // 倒计时时长额外加300毫秒
            val millisInFuture = this * 1000L + 300L;

            // Cancelling first keeps two timers from writing text at the same time.
            timer?.cancel()
            //倒计时订阅
            timer = object : CountDownTimer(millisInFuture, 1000L) {
                override fun onFinish() {
                    Log2.info("LiveCountDownTextView", "倒计时onFinish");
                    timer?.cancel()
                }

                override fun onTick(millisUntilFinished: Long) {
                    Log2.info("LiveCountDownTextView", "倒计时: $millisUntilFinished");
                    val timeSeconds = millisUntilFinished / 1000L
                    //展示剩余的内容
                    if (timeSeconds == 0L) {
                        callback.invoke()
                    } else {
                        textBuilder.clear()
                        text = textBuilder.append(timeSeconds).append("s").toString();
                        invalidate()
                    }
                }
            }.start()
        }
    }

    /**
     * Leaves timer alone, so a running countdown overwrites this text on its next tick.
     */
    fun showRemainTime(remainTime: Int?) {
        remainTime?.run {
            //展示剩余的内容
            textBuilder.clear()
            text = textBuilder.append(remainTime).append("s").toString();
            invalidate()
        }
    }

    //取消倒计时
    fun cancelCountDown() {
        timer?.cancel()
    }

    companion object
}
