/*
 * Draws a segmented progress bar made of totalProgress equal blocks separated by blockSpacing
 * pixels. The first currentProgress blocks are merged into one completed rounded rectangle, and
 * the rest are drawn one by one in blockColor. Values come from XML attributes when given and can
 * be changed through the setters, each of which triggers a redraw.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import app.resources2.AttrStyleables
import app.resources2.ColorResources
import app.stats2.DensityUtils

/**
 * 一箱 带格子的进度
 * */
class GiftProgressBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var totalProgress: Int = 5 // 总的进度
    private var currentProgress: Int = 0 // 当前进度
    private var blockSpacing: Int = 10 // 方块间隔
    private var blockColor: Int =
        ContextCompat.getColor(context, ColorResources.host_color_00e7e8) // 空白方块的颜色
    private var completedBlockColor: Int =
        ContextCompat.getColor(context, android.R.color.holo_blue_light) // 完成方块的颜色
    /**
     * The corner radius is fixed at 2 dp; no attribute or setter changes it.
     */
    private val cornerRadius: Float = DensityUtils.dp2px(context, 2f).toFloat()//圆角

    init {
        attrs?.let {
            // Each attribute falls back to the field's default; the blockSpacing default of 10 is
            // in raw pixels, not dp.
            val a = context.obtainStyledAttributes(it, AttrStyleables.GiftProgressBlockView, 0, 0)
            totalProgress =
                a.getInteger(AttrStyleables.GiftProgressBlockView_totalProgress, 5)
            currentProgress =
                a.getInteger(AttrStyleables.GiftProgressBlockView_currentProgress, 0)
            blockSpacing =
                a.getDimensionPixelSize(AttrStyleables.GiftProgressBlockView_blockSpacing, 10)
            blockColor =
                a.getColor(AttrStyleables.GiftProgressBlockView_blockColor, blockColor)
            completedBlockColor =
                a.getColor(
                    AttrStyleables.GiftProgressBlockView_completedBlockColor,
                    completedBlockColor
                )
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()//控件总宽度
        val height = height.toFloat()
        // The gaps are subtracted before dividing: width 300, total 5 and spacing 10 give (300 −
        // 40) / 5 = 52 per block.
        val singleBlockWidth = (width - blockSpacing * (totalProgress - 1)) / totalProgress
        // 绘制已完成的整体
        if (currentProgress > 0) {
            paint.color = completedBlockColor
            val w: Float =
                if (currentProgress == totalProgress) width else currentProgress * singleBlockWidth + blockSpacing * (currentProgress - 1)
            canvas.drawRoundRect(
                0f, 0f, w, height, cornerRadius, cornerRadius, paint
            )
        }

        // 绘制进度外的方块
        paint.color = blockColor

        for (i in currentProgress until totalProgress) {
            // Continuing the example, block 2 starts at 2·(52 + 10) = 124 and ends at 176.
            val left = i * (singleBlockWidth + blockSpacing)
            val top = 0f
            val right = left + singleBlockWidth
            val bottom = height

            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint)
        }
    }

    // 提供设置进度的方法
    fun setCurrentProgress(progress: Int) {
        // The value is capped at the current totalProgress; a later setTotalProgress leaves
        // currentProgress as it is.
        this.currentProgress = progress.coerceAtMost(totalProgress)
        invalidate() // 刷新View
    }

    fun setTotalProgress(total: Int) {
        totalProgress = total
        invalidate()
    }

    fun setBlockSpacing(spacing: Int) {
        blockSpacing = spacing
        invalidate()
    }

    fun setBlockColor(color: Int) {
        blockColor = color
        invalidate()
    }

    fun setCompletedBlockColor(color: Int) {
        completedBlockColor = color
        invalidate()
    }
}
