/*
 * Single-line text view for a LinearLayout parent that checks whether its text is wider than the
 * space it has. If it is, the view takes weight 1 to fill the remaining room and draws the text
 * itself, with a shader that fades the last 20dp to transparent. If not, it stays at wrap-content
 * width. The check runs in onSizeChanged once per new width, while setText drops the fade and only
 * reruns the check when the view was already overflowing. onDraw falls back to normal TextView
 * drawing whenever no fade gradient exists.
 */
package com.obratec.ting.android.live.app.user.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obratec.ting.android.framework.BaseApplication
import app.live.res3.LiveViewIds
import app.stats2.DensityUtils

/**
 * 单行文本控件
 *
 * 内部支持渐变处理和撑满父控件width
 *
 */
class UserSpaceGradientFadeAndFillWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** 渐变宽度 px */
    private val fadeWidth: Int = DensityUtils.dpToPx(BaseApplication.mAppInstance, 20f)

    /**
     * Both medal views are looked up among the parent's children on attach, and are null when the
     * parent has no such ids.
     */
    private var nobleMedalIv: ImageView? = null
    private var wealthMedalIv: ImageView? = null

    /**
     * Remembered so onSizeChanged only rebuilds when the width changes, not the height alone.
     */
    private var lastWidth = 0
    private var fadeGradient: LinearGradient? = null
    private var fadeEnabled = false

    init {
        maxLines = 1
    }

    /**
     * 根据最新参数，重新处理显示算法
     */
    private fun applyFillWidth() {
        val text = text ?: return
        // 获取自身的可用宽度（减去padding）
        val availableWidth = width - paddingLeft - paddingRight
        // Before layout the width is 0, so nothing is decided until onSizeChanged delivers a real
        // size.
        if (availableWidth <= 0) return

        // 测量文本的实际宽度
        val textWidth = paint.measureText(text, 0, text.length)
        // 判断文本是否超出可用宽度
        val isTextOverflow = textWidth > availableWidth
        // Example: text measuring 180px in 150px of space overflows, so the fade turns on and the
        // view switches to weight 1.
        fadeEnabled = isTextOverflow

        // 根据文本是否超出设置不同的布局参数
        if (isTextOverflow) {
            // 文本超出：使用 weight=1，宽度撑满父容器
            (layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1f
                width = 0  // 使用 weight 时，width 设为 0
            }
        } else {
            // 文本未超出：使用 weight=0，宽度自适应
            (layoutParams as LinearLayout.LayoutParams).apply {
                weight = 0f
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }


        // 只在需要时创建渐变
        if (fadeEnabled && width > 0) {
            createFadeGradient()
        }

    }


    /**
     * 创建渐变
     */
    private fun createFadeGradient() {
        val textColor = currentTextColor
        val startX = if (fadeWidth > 0) {
            // Example: at width 300px with a 60px fade the gradient runs from x = 240 to 300, and
            // CLAMP keeps everything left of 240 in the full text colour.
            width - fadeWidth.toFloat()
        } else {
            width * 0.85f
        }

        // ANDing with 0xFFFFFF clears the alpha byte, so the end colour is the same RGB at full
        // transparency.
        fadeGradient = LinearGradient(
            startX, 0f, width.toFloat(), 0f,
            intArrayOf(textColor, textColor and 0xFFFFFF),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Assumes the parent is a ViewGroup; the cast throws otherwise.
        nobleMedalIv = (parent as ViewGroup)
            .findViewById(LiveViewIds.live_user_noble_medal)
        wealthMedalIv = (parent as ViewGroup)
            .findViewById(LiveViewIds.live_user_wealth_medal)
    }


    override fun onDraw(canvas: Canvas) {
        if (!fadeEnabled || fadeGradient == null) {
            super.onDraw(canvas)
            return
        }

        // 渐变绘制 - 直接使用预存的 paint 和 gradient
        val originalShader = paint.shader
        paint.shader = fadeGradient

        // 绘制文本
        val baseline =
            (height - paint.fontMetrics.bottom + paint.fontMetrics.top) / 2f - paint.fontMetrics.top

        // Baseline centres the font box vertically. Example: height 60, top -40, bottom 10 gives
        // (60 - 10 - 40) / 2 + 40 = 45.
        canvas.drawText(text.toString(), 0f, baseline, paint)

        // 恢复原样
        paint.shader = originalShader
    }


    /**
     * 宽度变化时重新计算布局参数和渐变
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 宽度变化了才重建
        if (w != lastWidth) {
            lastWidth = w
            // Dropped before applyFillWidth so a new gradient is only made if the text still
            // overflows at the new width.
            fadeGradient = null // 清除旧的
            applyFillWidth()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // New text drops the old fade; it is worked out again on the next width change, or at once
        // when the text fills its parent by weight, as then its width does not change.
        val filling = fadeEnabled
        fadeEnabled = false
        fadeGradient = null
        super.setText(text, type)
        if (filling) {
            // Uses the current width right away; requestLayout then applies any change in weight.
            applyFillWidth()
            requestLayout()
        }
    }

    fun clearFade() {
    }
}
