package com.obratec.ting.android.common.lib.media.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.stats2.DensityUtils

/**
 * 封面选择条：a strip of getCoverCount() frames of the video (LiveVideoEditCoverFragment hands them
 * over through setBitmapArray as they are made) with a frame marking the chosen cover. Dragging
 * the frame reports its place as a 0..1 fraction of the strip to the OnRangeListener;
 * setChooseCoverSeek puts it at a fraction without reporting.
 */
class LiveVideoCoverChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnRangeListener {
        fun onRangeChanged(seekProgress: Float)
    }

    companion object {
        private const val COVER_COUNT = 8

        @JvmStatic
        fun getCoverCount(): Int = COVER_COUNT
    }

    private var bitmaps: Array<Bitmap?> = arrayOfNulls(COVER_COUNT)
    private var rangeListener: OnRangeListener? = null

    /** Place of the chosen frame, 0 (first thumbnail) to 1 (last). */
    private var seekProgress = 0f
    private var dragging = false
    private var touchOffsetX = 0f

    private val strokeWidth = DensityUtils.dp2px(context, 2f).toFloat()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val placeholderPaint = Paint().apply { color = Color.parseColor("#33000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = this@LiveVideoCoverChooseView.strokeWidth
    }
    private val srcRect = Rect()
    private val dstRect = RectF()

    fun setOnRangeListener(listener: OnRangeListener?) {
        rangeListener = listener
    }

    fun setChooseCoverSeek(progress: Float) {
        seekProgress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun setBitmapArray(bitmapArray: Array<Bitmap?>) {
        bitmaps = bitmapArray
        invalidate()
    }

    private fun cellWidth(): Float = width.toFloat() / COVER_COUNT

    /** Left edge of the chosen frame: the frame is one cell wide and moves over the whole strip. */
    private fun frameLeft(): Float = seekProgress * (width - cellWidth())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = cellWidth()
        val h = height.toFloat()
        for (i in 0 until COVER_COUNT) {
            dstRect.set(i * cell, 0f, (i + 1) * cell, h)
            val bitmap = bitmaps.getOrNull(i)
            if (bitmap == null || bitmap.isRecycled) {
                canvas.drawRect(dstRect, placeholderPaint)
                continue
            }
            // Center crop of the frame into its cell.
            val scale = maxOf(cell / bitmap.width, h / bitmap.height)
            val srcW = (cell / scale).toInt().coerceAtMost(bitmap.width)
            val srcH = (h / scale).toInt().coerceAtMost(bitmap.height)
            val left = (bitmap.width - srcW) / 2
            val top = (bitmap.height - srcH) / 2
            srcRect.set(left, top, left + srcW, top + srcH)
            canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint)
        }
        val half = strokeWidth / 2
        val left = frameLeft()
        canvas.drawRect(left + half, half, left + cell - half, h - half, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width <= 0) return false
        val cell = cellWidth()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                val left = frameLeft()
                // A touch on the frame drags it from where it was grabbed; a touch elsewhere centres
                // the frame under the finger.
                touchOffsetX = if (event.x in left..(left + cell)) event.x - left else cell / 2
                moveFrameTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (dragging) moveFrameTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) moveFrameTo(event.x)
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun moveFrameTo(x: Float) {
        val range = width - cellWidth()
        if (range <= 0f) return
        val progress = ((x - touchOffsetX) / range).coerceIn(0f, 1f)
        if (progress != seekProgress) {
            seekProgress = progress
            invalidate()
            rangeListener?.onRangeChanged(progress)
        }
    }
}
