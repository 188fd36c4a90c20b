/*
 * Draws a rounded purple gradient bar behind its children and animates its width. It also sends a
 * local broadcast saying whether the bar's right edge is close to the screen edge. updateGradient
 * builds a two-color shader spanning the current drawn width. startAnimation grows the bar from
 * the stored width and resetScrollBgAnimator grows it to 110 dp; on every frame both update rect
 * and the gradient, redraw, and call dispatchZoomState. useDarkStyle and applyAlpha switch the
 * same paint between a flat dark color and the gradient, and both return the view for chaining.
 */
package com.obratec.ting.android.calravio.view.headlines

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.broadcast.BroadcastUtil
import app.live.res.ColorIds
import app.log2.Log2
import app.stats2.DensityUtils

class LiveScrollBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())

    // 记录上次 发送 ScaleLocalBroadcast 的 scale 值
    // 只有两次值不同的时候才进行新的广播发送
    private var scale = ""

    /**
     * scale starts empty, so the first call always broadcasts; after that, repeated values are
     * dropped. For example, zoom_out on every frame of a width animation sends one intent, and
     * only a switch to zoom_in sends another.
     */
    private fun sendScaleLocalBroadcast(scale: String) {
        if (this.scale == scale) {
            //  两值相同不进行广播
            return
        }
        val intent = Intent()
        intent.action = "scale_local_broadcast"
        intent.putExtra("scale_extra", scale)
        BroadcastUtil.sendBroadcast(intent)
        // scale is recorded only after sending, so the same value is never sent twice in a row.
        this.scale = scale

    }

    /**
     * 画笔
     */
    private var paint: Paint? = null;


    //绘制的矩形
    private var rect: RectF? = null;

    //圆角度数
    private var radius: Float = DensityUtils.dp(context, 11f).toFloat();

    //控件宽度 gradient
    private var width = DensityUtils.dp(context, 58f).toFloat();

    //控件高度
    private var height: Float = DensityUtils.dp(context, 22f).toFloat();

    //渐变色
    private var gradient: LinearGradient? = null

    //更新矩形
    private fun applyResetWidth(animator: ValueAnimator) {
        // Does the same per-frame work as applyStartWidth. The gradient is rebuilt for the new
        // width, so its end color lands on the bar's right edge.
        val value = animator.animatedValue
        if (value is Float) {
            rect = RectF(0f, 0f, value, height);
            updateGradient(value)
            invalidate();
            dispatchZoomState(value)
        }
    }

    private fun applyStartWidth(value: ValueAnimator) {
        value.animatedValue.let {
            if (it is Float) {
                rect = RectF(0f, 0f, it, height);
                updateGradient(it)
                invalidate();
                dispatchZoomState(it)
            }
        }
    }

    /**
     * Example: at x 700 with width 330 on a 1080 px screen, the right edge is at 1030 and 50 px
     * remain. Less than 80 dp remaining sends zoom_out, otherwise zoom_in. The check uses the
     * width passed in, not the laid-out view width.
     */
    fun dispatchZoomState(width: Float) {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val x = location[0]
        val viewWidth = width
        val screenWidth = DensityUtils.screenWidth(context)//屏幕的宽度
        val totalView = x + viewWidth//此刻 头条view 右侧的坐标
        val emptyWidth = screenWidth - totalView
        val dp80 = DensityUtils.dp(context, 80f)//设定边界值
        if (emptyWidth < dp80) {
            sendScaleLocalBroadcast("zoom_out")
            Log.i(
                "dealfun",
                "头条右边坐标：${totalView}   view宽度:${viewWidth}  右边剩余宽度:${emptyWidth}   更多"
            )
        } else {
            sendScaleLocalBroadcast("zoom_in")
            Log.i(
                "dealfun",
                "头条右边坐标：${totalView}   view宽度:${viewWidth}  右边剩余宽度:${emptyWidth}   更多直播"
            )
        }
    }

    /**
     * 重置背景动画
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun resetScrollBgAnimator(width: Float) {
        Log2.info("LiveScrollBgView", "resetScrollBgAnimator width: $width")
        // Runs for 400 ms from the given width to a fixed 110 dp. The stored width field is left
        // unchanged, so a later startAnimation still starts from it.
        ValueAnimator.ofFloat(width, DensityUtils.dp(context, 110f).toFloat()).run {
            duration = 400
            addUpdateListener(::applyResetWidth)
            start()
        }
    }

    /**
     * 更换暗黑色
     */
    fun useDarkStyle(): LiveScrollBgView {
        // Clearing the shader is what lets the flat color show; applyAlpha puts the last gradient
        // back.
        paint?.shader = null
        paint?.color = ContextCompat.getColor(context, ColorIds.live_color_dark_20) //使用黑色
        return this;
    }

    /**
     * 设置透明度
     */
    fun applyAlpha(alpha: Int): LiveScrollBgView {
        // Sets alpha before restoring the shader, so calling this after useDarkStyle returns the
        // bar to the gradient with this alpha kept.
        paint?.alpha = alpha
        paint?.shader = gradient
        return this;
    }

    /**
     * 更新渐变色
     */
    private fun updateGradient(width: Float) {
        val me = this;
        // Both the gradient field and the paint's shader are replaced, so a later applyAlpha
        // restores the gradient for the latest width.
        val paint = LinearGradient(
            0f, 0f,
            width, 0f,
            intArrayOf(
                ContextCompat.getColor(context, ColorIds.live_color_6E3582),
                ContextCompat.getColor(context, ColorIds.live_color_5E3D77)
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )

        me.gradient = paint
        me.paint?.shader = paint
    }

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

    init {
        paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        // The initial gradient spans the default 58 dp width.
        updateGradient(width)
        rect = RectF(0f, 0f, width, height)
        //为了走 onDraw
        setWillNotDraw(false)
    }

    /**
     * 修改View宽高
     */
    fun setSize(width: Float, height: Float) {
        Log2.info("LiveScrollBgView", "width: $width, height: $height")
        this.width = width;
        this.height = height;
        rect = RectF(0f, 0f, width, height)
        //请求绘制
        invalidate()
    }

    /**
     * 开始动画
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun startAnimation(width: Float) {
        Log2.info("LiveScrollBgView", "startAnimation width: $width")
        val animate = AnimatorSet()
        // Starts from this.width, which only init and setSize set. Repeated calls therefore
        // animate from the same start unless setSize ran between them.
        val sizeAnim = ValueAnimator
            .ofFloat(this.width, width)
            .apply {
                duration = 400
                addUpdateListener(::applyStartWidth)
            }

        // The set has no duration of its own, so the width animator keeps its 400 ms while this
        // one runs for 200 ms, and both start together.
        ObjectAnimator.ofFloat(this, "scale", 0f, 1f).apply {
            duration = 200
            animate.playTogether(sizeAnim, this)
            animate.start()
        }
    }

    companion object
}
