/*
 * A View that draws one drawable scaled to the padded width with its aspect ratio kept. The
 * drawable is aligned to the bottom edge, so any excess height is cut from the top. setImageBitmap
 * and setImageResource replace the drawable and invalidate, and onDraw recomputes the placement on
 * every draw.
 */
package com.obratec.ting.android.host.view.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

/**
 * 自定义一个底部裁剪的图片控件
 */
class BottomCropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var drawable: Drawable? = null

    override fun onDraw(canvas: Canvas) {
        drawable?.also { dr ->
            //图片宽高
            val imageWidth = dr.intrinsicWidth
            val imageHeight = dr.intrinsicHeight
            //畫布宽高
            val canvasWidth = width - paddingLeft - paddingRight
            val canvasHeight = height - paddingTop - paddingBottom
            if (imageWidth <= 0 || imageHeight <= 0 || canvasWidth <= 0 || canvasHeight <= 0) return

            //图片缩放后的高度
            val zoomHeight = imageHeight * (canvasWidth / imageWidth.toFloat())
            //图片超出畫布的高度
            val overFlowHeight = canvasHeight - zoomHeight
            //绘制时的纵向偏移
            val heightOffset: Float = overFlowHeight + paddingTop

            dr.setBounds(0, 0, canvasWidth, zoomHeight.roundToInt())
            val save = canvas.save()
            canvas.translate(paddingLeft.toFloat(), heightOffset)
            dr.draw(canvas)
            canvas.restoreToCount(save)
        }
    }

    fun setImageBitmap(imageBitmap: Bitmap) {
        drawable = BitmapDrawable(imageBitmap)
        invalidate()
    }

    fun setImageResource(imageRes: Int) {
        drawable = ContextCompat.getDrawable(context, imageRes)
        invalidate()
    }

}
