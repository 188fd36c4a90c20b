/*
 * Paints a menu background as a thin line along the top and a filled block for the rest of the
 * height. Defaults for the line height and both colours are set in code, then replaced by any
 * values given as XML attributes, and onDraw reads the final values each time it draws.
 */
package com.obratec.ting.android.live.common.view.bg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.obratec.ting.android.live.common.R
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication

/**
 * 底部菜单背景
 */
class LiveBottomMenuBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var topLineHeight = 0
    @ColorInt
    private var topLineColor: Int
    @ColorInt
    private var mainColor: Int
    private val paint = Paint()

    init {
        topLineHeight = DensityUtils.dp2px(BaseApplication.mAppInstance,0.5f)
        topLineColor = Color.parseColor("#1AFFFFFF")
        mainColor = Color.parseColor("#4d333333")
        paint.setStyle(Paint.Style.FILL)
        paint.isAntiAlias = true
        // Must run after the defaults are assigned, since each attribute lookup falls back to the
        // current field value.
        applyAttributes(attrs)
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        if (attributeSet == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.LiveBottomMenuBgView
        )
        topLineHeight = typedArray.getDimensionPixelSize(
            R.styleable.LiveBottomMenuBgView_livecomm_bottom_menu_bg_top_line_height,
            topLineHeight
        )
        topLineColor = typedArray.getColor(
            R.styleable.LiveBottomMenuBgView_livecomm_bottom_menu_bg_top_line_color,
            topLineColor
        )
        mainColor = typedArray.getColor(
            R.styleable.LiveBottomMenuBgView_livecomm_bottom_menu_bg_main_color,
            mainColor
        )
        // Releases the TypedArray once all three values are read.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a height of zero the line is skipped and the main fill starts at the top edge.
        if (topLineHeight > 0) {
            paint.setColor(topLineColor)
            canvas.drawRect(0f, 0f, (right.toFloat()), topLineHeight.toFloat(), paint)
        }
        paint.setColor(mainColor)
        canvas.drawRect(
            0f,
            topLineHeight.toFloat(),
            (right.toFloat()),
            (bottom.toFloat()),
            paint
        )
    }
}
