/*
 * A custom image view that draws a background bitmap clipped by a mask bitmap, with a gradient
 * strip over its top edge. onSizeChanged stores the new size and calls updateScaledBitmaps. That
 * method rescales the background to the view width, stretches the mask to the full view size, and
 * marks the cache dirty. onDraw then composites the two into cachedResult once and reuses it until
 * the size changes again, while the gradient is redrawn on every frame. Touch events are copied so
 * that the click listener can pass the latest one to displayCallback.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.initview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.xmutil.Logger

import app.stats2.DensityUtils

import kotlin.jvm.JvmOverloads

class RedPacketSecondaryBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG) //画笔
    private var cachedResult: Bitmap? = null // 缓存核心图像
    /**
     * Starts true so that the first draw that has both scaled bitmaps builds the cache.
     */
    private var isDirty = true //视图是否被改变
    private var viewWidth = 0 //视图宽度
    private var viewHeight = 0 //视图高度
    private var sourceBackgroundBitmap: Bitmap? = null //背景图源图
    private var cropMask: Bitmap? = null //背景裁剪图形
    private var scaledBitmap: Bitmap? = null // 缩放后的背景图
    private var scaledMask: Bitmap? = null // 缩放后的 MASK

    private val maskDrawable: GradientDrawable = GradientDrawable()

    //默认渐变色
    @ColorInt
    private var startColor = ColorUtil.setAlphaPercent(Color.BLACK,40)
    @ColorInt
    private var endColor = Color.TRANSPARENT // 透明

    //渐变方向
    private var gradientOrientation: GradientDrawable.Orientation =
        GradientDrawable.Orientation.TOP_BOTTOM

    // 渐变遮罩高度占视图高度的比例
    var maskHeightPercent: Float =  0.26f
        set(value) {
            field = value
            invalidate()
        }

    private var maskCornerRadius = DensityUtils.x(BaseApplication.mAppInstance,12).toFloat()
    private  var event: MotionEvent?=null

    init {
        maskDrawable.shape = GradientDrawable.RECTANGLE
        maskDrawable.colors = intArrayOf(startColor, endColor)
        maskDrawable.orientation = gradientOrientation
        // The radii come in x,y pairs clockwise from top-left, so only the two top corners are
        // rounded.
        maskDrawable.cornerRadii =  floatArrayOf(
            maskCornerRadius, maskCornerRadius, // 左上
            maskCornerRadius, maskCornerRadius, // 右上
            0f,0f, // 右下
            0f, 0f // 左下
        )

        // 设置点击监听器，传递最近一次触摸事件
        setOnClickListener { view ->
            displayCallback?.onRedBackgroundClick(event)
        }
    }

    /**
     * 生成核心进行两个图层的叠合（背景和MASK）
     */
    private fun createCachedResult() {
        // Returning here leaves isDirty true, so each later onDraw retries until both scaled
        // bitmaps exist.
        if (!isDirty || scaledBitmap == null || scaledMask == null) {
            return
        }
        Logger.d("qmc_test29", "createCachedResult")

        //生成缓存图像对应的尺寸
        val targetHeight = scaledBitmap?.height?:viewHeight
        // 释放已有 cachedResult
        cachedResult?.recycle()

        // 创建新的 cachedResult
        cachedResult = Bitmap.createBitmap(
            viewWidth,
            targetHeight,
            Bitmap.Config.ARGB_8888
        )
        cachedResult?.apply {
            val canvas = Canvas(this)
            // The background is drawn first; DST_IN then keeps its pixels only where the mask is
            // opaque, weighted by the mask's alpha.
            canvas.drawBitmap(scaledBitmap!!, 0f, 0f, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            scaledMask?.let {
                canvas.drawBitmap(it, 0f, 0f, paint)
            }
            // The shared paint's mode is reset so that later draws with it are not masked.
            paint.xfermode = null
        }
        isDirty = false

    }

    /**
     * 缩放背景图
     */
    private fun scaleBitmapForBackground(source: Bitmap, targetWidth: Int): Bitmap {
        // Returns the source unchanged when either width is zero, which avoids dividing by zero.
        if (targetWidth == 0 || source.width == 0) return source

        // A uniform scale keeps the aspect ratio. For example, a 300x600 source at width 900 gives
        // scale 3 and a height of 1800, whatever the view's height is.
        val scale = targetWidth.toFloat() / source.width
        val targetHeight = (source.height * scale).toInt()

        val matrix = Matrix()
        matrix.setScale(scale, scale)

        return Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            Bitmap.Config.ARGB_8888
        ).apply {
            Canvas(this).apply {
                drawColor(Color.TRANSPARENT)
                drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            }
        }
    }

    /**
     * 缩放MASK
     */
    private fun scaleMaskBitmap(
        source: Bitmap,
        targetWidth: Int,
        targetHeight: Int
    ): Bitmap {
        if (targetHeight == 0 || targetWidth == 0 || source.width == 0 || source.height == 0) return source
        val matrix = Matrix()
        // Separate x and y factors stretch the mask to exactly the view size; a 100x50 mask for a
        // 900x1800 view scales by 9 and 36.
        matrix.postScale(
            targetWidth.toFloat() / source.width,
            targetHeight.toFloat() / source.height
        )

        return Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            Bitmap.Config.ARGB_8888
        ).apply {
            Canvas(this).apply {
                drawColor(Color.TRANSPARENT)
                drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            }
        }
    }

    /**
     * 设置渐变方向
     */
    private fun setGradientOrientation(value: GradientDrawable.Orientation) {
        gradientOrientation = value
    }



    /**
     * 背景尺寸变化时缩放背景和MASK
     */
    private fun updateScaledBitmaps() {
        // Skipped until a non-zero size arrives through onSizeChanged.
        if (viewWidth == 0) return

        Logger.d("qmc_test29", "updateScaledBitmaps")
        // 释放旧资源
        scaledBitmap?.recycle()
        scaledMask?.recycle()
        cachedResult?.recycle()

        // 缩放背景图和MASK
        sourceBackgroundBitmap?.let {
            scaledBitmap = scaleBitmapForBackground(it, viewWidth)
        }
        cropMask?.let {
            scaledMask = scaleMaskBitmap(it, viewWidth, viewHeight)
        }
        // Marking the cache dirty and invalidating makes the next onDraw rebuild cachedResult from
        // the new scaled bitmaps.
        isDirty = true
        invalidate()
    }

    /**
     * 绘制核心，视图改变时重新生成图像并绘制，其余情况直接复用，渐变重新绘制
     */
    override fun onDraw(canvas: Canvas) {
        // The view's own image drawable is drawn underneath, the composite above it, and the
        // gradient on top.
        super.onDraw(canvas)

        // 绘制核心
        if (isDirty) {
            createCachedResult()
        }
        cachedResult?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }

        // 绘制渐变遮罩（在缓存图像之上）
        val maskHeight = (height * maskHeightPercent).toInt()
        // The bounds are recomputed from the current height on every draw, so a change to
        // maskHeightPercent only needs an invalidate.
        maskDrawable.setBounds(0, 0, width, maskHeight)
        maskDrawable.draw(canvas)
    }

    /**
     * 当View的尺寸发生变化时回调。
     *
     * @param w Current width of this view.
     * @param h Current height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Zero sizes and unchanged sizes keep the existing bitmaps and cache.
        if (w == 0 || h == 0 || (w == oldw && h == oldh)) {
            return
        }
        viewWidth = w
        viewHeight = h
        updateScaledBitmaps()
    }

    /**
     * 记录触摸事件
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //记录最近一次触摸事件，供点击回调使用
        this.event?.recycle()
        // A copy is kept because the framework may reuse the original after dispatch. The previous
        // copy is recycled first, so only one stored event exists at a time.
        this.event = event?.let { MotionEvent.obtain(it) }
        // The superclass detects the click, which fires the listener set in init with the event
        // stored just above.
        return super.onTouchEvent(event)
    }

    /**
     * While this is null, clicks on the background are ignored.
     */
    var displayCallback: IRedPacketBackgroundDisplayCallback? = null

    interface IRedPacketBackgroundDisplayCallback{
        fun onRedBackgroundDisplay(id: Any)
        fun onRedBackgroundClick(event: MotionEvent?)
    }
}
