/*
 * Draws a translucent full-size mask with a circular hole cut through it, a guide image sitting
 * just above the hole, and two ring images over the hole, one of which spins. setHoleTarget finds
 * where a target view sits relative to this view, sets the hole centre and radius, rescales the
 * rings, moves the guide image and starts the rotation animator. setMainImage and the ring setters
 * supply the bitmaps. Each onDraw repaints an offscreen mask bitmap, cuts the hole with a DST_OUT
 * paint, then draws the guide image and the rings on the real canvas. Detaching stops the animator
 * and recycles every bitmap.
 */
package com.obratec.ting.android.live.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.obratec.ting.android.framework.BaseApplication
import kotlin.math.pow
import kotlin.math.sqrt
import app.stats2.DensityUtils

/**
 * 主播引导遮罩：绘制带镂空圆洞的遮罩、覆盖图及旋转圆环动画
 */
class LiveAnchorGuideMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var mMaskPaint: Paint
    private lateinit var mHolePaint: Paint
    /**
     * 0x80000000 is a Long literal in Kotlin, so toInt() wraps it to the ARGB Int with alpha 0x80
     * over black.
     */
    private var maskColor = 0x80000000.toInt() // 半透明黑色
    /**
     * Stays null until setHoleTarget or setMainImage(..., true) places the hole; drawing the hole,
     * guide image and rings, and the touch hit test, are all skipped while it is null.
     */
    private var holeRect: RectF? = null
    private var holeRadius = 0f  // 圆洞半径
    private var maskBitmap: Bitmap? = null  // 遮罩位图
    private var maskCanvas: Canvas? = null  // 遮罩Canvas

    private var overlayBitmap: Bitmap? = null  // 覆盖图
    private var scaledOverlayBitmap: Bitmap? = null  // 缩放后的覆盖图
    private var overlayX = 0f
    private var overlayY = 0f
    private var overlayWidth = 0f
    private var overlayHeight = 0f
    /**
     * At 1 the ring bitmaps match the hole diameter exactly, and the deltaRadius offset in onDraw
     * becomes 0.
     */
    private val scaleFactor = 1f  // 可调整缩放系数
    /**
     * Multiplier for the main image's width and height in setMainImage: 0.8 when isLovePreside is
     * true, otherwise 0.99.
     */
    private var scale = 0.99f

    private var orangeCircleBitmap: Bitmap? = null
    private var whiteCircleBitmap: Bitmap? = null
    private var scaledOrangeCircle: Bitmap? = null
    private var scaledWhiteCircle: Bitmap? = null

    /**
     * Current spin angle in degrees, from 0 to 360, written by the animator and read in onDraw.
     */
    private var rotation = 0.0f
    private val animator = ValueAnimator.ofFloat(0f, 360f)
    /**
     * Hole centre in this view's own pixel coordinates, not screen coordinates.
     */
    private var holeCenterX: Int = 0
    private var holeCenterY: Int = 0

    /**
     * Guards start and stop so the animator is never restarted or cancelled twice.
     */
    private var isAnimating = false
    private var clickListener: OnClickListener? = null

    private var tipX = 0f
    private var tipY = 0f

    /**
     * Negative, so it lifts the guide image 10dp further above the hole.
     */
    private var offsetY =
        DensityUtils.dp2px(BaseApplication.mAppInstance, -10)//引导指示图片y偏移

    init {
        initPaints()
    }

    /**
     * FrameLayout normally skips onDraw, so setWillNotDraw(false) is needed or no mask would ever
     * be drawn.
     */
    private fun initPaints() {
        // 启用自定义绘制
        setWillNotDraw(false)

        mMaskPaint = Paint().apply {
            color = maskColor
        }

        mHolePaint = Paint().apply {
            color = Color.WHITE
            flags = Paint.ANTI_ALIAS_FLAG
            // DST_OUT removes destination pixels wherever this paint draws, so a circle drawn on
            // the mask bitmap turns that area transparent. Only its alpha matters, not the white
            // colour.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        setupAnimator()
    }

    /**
     * Sweeps 0 to 360 degrees linearly every 1200 ms, forever. Each frame stores the angle and
     * invalidates so onDraw rotates the white ring.
     */
    private fun setupAnimator() {
        animator.duration = 1200
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            rotation = it.animatedValue as Float
            invalidate()
        }
    }

    /**
     * Returns a new bitmap stretched to exactly newWidth x newHeight, leaving the source
     * untouched. For example, 100x100 scaled to 140x140 uses a factor of 1.4 on both axes.
     */
    private fun scaleBitmap(source: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val originalWidth = source.width
        val originalHeight = source.height
        val matrix = Matrix().apply {
            postScale(newWidth.toFloat() / originalWidth, newHeight.toFloat() / originalHeight)
        }
        return Bitmap.createBitmap(source, 0, 0, originalWidth, originalHeight, matrix, true)
    }

    /**
     * Runs only once a hole exists. Both rings are resized to the hole diameter, for example
     * radius 105px gives 210x210. Any earlier scaled copy is recycled before it is replaced, so
     * the rings can be resized again when the hole moves.
     */
    private fun updateCircleImages() {
        holeRect?.let {
            val targetSize = (2 * holeRadius * scaleFactor).toInt()

            orangeCircleBitmap?.let { bmp ->
                scaledOrangeCircle?.recycle()
                scaledOrangeCircle = scaleBitmap(bmp, targetSize, targetSize)
            }

            whiteCircleBitmap?.let { bmp ->
                scaledWhiteCircle?.recycle()
                scaledWhiteCircle = scaleBitmap(bmp, targetSize, targetSize)
            }
        }
    }

    /**
     * Centres the image horizontally on the hole and puts its bottom edge at the top of the
     * circle, plus offsetY. For example, centre y 800, radius 105, height 200 and offsetY -30 give
     * y = 800 - 105 - 200 - 30 = 465.
     */
    private fun updateOverlayPosition() {
        if (overlayBitmap != null && holeRect != null) {
            overlayWidth = overlayBitmap!!.width.toFloat()
            overlayHeight = overlayBitmap!!.height.toFloat()
            overlayX = holeCenterX - overlayWidth / 2
            overlayY = holeCenterY - holeRadius - overlayHeight + offsetY  // 圆的正上方
        }
    }

    // 释放资源
    fun releaseBitmaps() {
        // Stopped first so no animation frame triggers a draw that uses bitmaps about to be
        // recycled.
        stopAnimation()

        // 回收遮罩Bitmap
        maskBitmap?.recycle()
        maskBitmap = null

        // 回收主Bitmap
        if (overlayBitmap == scaledOverlayBitmap) {
            // 同一个bitmap引用，只需要回收一次
            overlayBitmap?.recycle()
            overlayBitmap = null
            scaledOverlayBitmap = null
        } else {
            // 不同的bitmap，需要分别回收
            scaledOverlayBitmap?.recycle()
            scaledOverlayBitmap = null
            overlayBitmap?.recycle()
            overlayBitmap = null
        }

        // 回收所有圆形图片资源
        orangeCircleBitmap?.recycle()
        orangeCircleBitmap = null

        scaledOrangeCircle?.recycle()
        scaledOrangeCircle = null

        whiteCircleBitmap?.recycle()
        whiteCircleBitmap = null

        scaledWhiteCircle?.recycle()
        scaledWhiteCircle = null

        // Dropped together with maskBitmap, which it draws into.
        maskCanvas = null
    }

    /**
     * 设置主图片
     */
    fun setMainImage(resId: Int, isLovePreside: Boolean) {
        // setMainImage decodes the resource at full size. It is scaled and recycled below, and
        // only the scaled copy is kept.
        val bitmap = BitmapFactory.decodeResource(resources, resId)
        // In this mode the hole shrinks to 27dp around the current centre, which is (0,0) if
        // setHoleTarget has not run yet. The rings are rescaled to match.
        if(isLovePreside){
            scale = 0.8f
            holeRadius =
                DensityUtils.dp2px(BaseApplication.mAppInstance, 27).toFloat()
            holeRect = RectF(
                holeCenterX - holeRadius, holeCenterY - holeRadius,
                holeCenterX + holeRadius, holeCenterY + holeRadius
            )
            if (scaledOverlayBitmap != null) {
                updateOverlayPosition()
            }
            updateCircleImages()
        }else{
            scale = 0.99f
        }
      // For example, a 400x300 image at scale 0.8 becomes 320x240; the decimal parts are truncated
      // by toInt.
      scaledOverlayBitmap = Bitmap.createScaledBitmap(
          bitmap,
          (bitmap.width * scale).toInt(),
          (bitmap.height * scale).toInt(),
          true
      )
      bitmap.recycle()
      // Both fields now point to one bitmap, which is why releaseBitmaps checks whether they are
      // the same reference before recycling.
      overlayBitmap = scaledOverlayBitmap

      // 更新覆盖图位置
      if (holeRect != null) {
          updateOverlayPosition()
      }

      invalidate()
    }

    /**
     * 开始动画
     */
    fun startAnimation() {
        if (!isAnimating) {
            animator.start()
            isAnimating = true
        }
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        if (isAnimating) {
            animator.cancel()
            isAnimating = false
        }
    }

    /**
     * The mask is only created here if the size is already known; otherwise onSizeChanged creates
     * it once layout runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (maskBitmap == null && width > 0 && height > 0) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            maskCanvas = Canvas(maskBitmap!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseBitmaps()
    }

    /**
     * Nothing is drawn until maskBitmap exists. Order matters: mask first, then the guide image,
     * then the fixed orange ring, then the rotated white ring on top.
     */
    override fun onDraw(canvas: Canvas) {

        // The cached mask is wiped and refilled every frame so a moved hole never leaves an old
        // transparent circle behind.
        maskBitmap?.let { bitmap ->
            // 清空遮罩缓存
            bitmap.eraseColor(Color.TRANSPARENT)

            // 在缓存上绘制遮罩
            maskCanvas?.drawColor(maskColor)

            // 绘制透明圆形区域
            holeRect?.let {
                maskCanvas?.drawCircle(
                    it.centerX(), it.centerY(),
                    holeRadius, mHolePaint
                )
            }

            // 正常绘制缓存
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            // 在圆形区域绘制覆盖图（依附在圆上）
            overlayBitmap?.let { bmp ->
                holeRect?.let {
                    canvas.drawBitmap(bmp, overlayX, overlayY, null)
                }
            }

            // 绘制动画圆环图片
            holeRect?.let {
                // deltaRadius is the extra margin when the rings are larger than the hole. For
                // example, scaleFactor 1.2 and radius 100 give circleSize 240 and delta 20, so the
                // ring is drawn from centre - 120 and stays centred.
                val circleSize = 2 * holeRadius * scaleFactor
                val deltaRadius = (circleSize - 2 * holeRadius) / 2

                // 绘制橙色圆
                scaledOrangeCircle?.let { bmp ->
                    val x = holeCenterX - holeRadius - deltaRadius
                    val y = holeCenterY - holeRadius - deltaRadius
                    canvas.drawBitmap(bmp, x, y, null)
                }

                // 绘制白色动态圆
                scaledWhiteCircle?.let { bmp ->
                    canvas.save()
                    // The canvas rotates about the hole centre between save and restore, so only
                    // the white ring spins and later draws are not rotated.
                    canvas.rotate(rotation, holeCenterX.toFloat(), holeCenterY.toFloat())
                    val circleX = holeCenterX.toFloat() - holeRadius - deltaRadius
                    val circleY = holeCenterY - holeRadius - deltaRadius
                    canvas.drawBitmap(bmp, circleX, circleY, null)
                    canvas.restore()
                }
            }
        }
    }

    /**
     * Builds a new mask at the new size so the mask always covers the whole view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 初始化绘制缓存
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        if (maskBitmap != null) {
            maskCanvas = Canvas(maskBitmap!!)
        }
    }

    /**
     * 重写触摸事件，拦截圆内触摸
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP is hit-tested, using the straight-line distance to the hole centre. For
        // example, centre (200,300) and touch (260,380) give distance 100, which falls inside a
        // 105px hole. A hit consumes the event; anything else goes to FrameLayout's default
        // handling.
        if (clickListener != null && holeRect != null) {

            // 检查是否是点击事件
            if (event.action == MotionEvent.ACTION_UP) {
                val touchX = event.x
                val touchY = event.y
                val centerX = holeRect!!.centerX()
                val centerY = holeRect!!.centerY()

                // 判断点击位置是否在圆内
                val distance =
                    sqrt((touchX - centerX).pow(2f) + (touchY - centerY).pow(
                        2f
                    ))
                if (distance <= holeRadius) {
                    // 在圆内触发点击事件
                    clickListener!!.onClick(this)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 设置和更新圆的位置
     */
    fun setHoleTarget(target: View?) {
        // Both views must already be laid out, because screen positions and target size are read
        // here.
        if (target == null) return

        // 坐标计算逻辑
        val targetLoc = IntArray(2)
        target.getLocationOnScreen(targetLoc)

        val overlayLoc = IntArray(2)
        this.getLocationOnScreen(overlayLoc)

        // Screen coordinates are turned into local ones. For example, a target at screen
        // (500,1600) sized 120x80, with this view at (0,100), gives a centre of (560,1540).
        holeCenterX = targetLoc[0] - overlayLoc[0] + target.width / 2
        holeCenterY = targetLoc[1] - overlayLoc[1] + target.height / 2
        // The radius is a fixed 35dp, whatever the target's size.
        holeRadius =
            DensityUtils.dp2px(BaseApplication.mAppInstance, 35).toFloat()
        holeRect = RectF(
            holeCenterX - holeRadius, holeCenterY - holeRadius,
            holeCenterX + holeRadius, holeCenterY + holeRadius
        )

        if (scaledOverlayBitmap != null) {
            updateOverlayPosition()
        }

        updateCircleImages()
        tipX = holeCenterX -
                DensityUtils.dp2px(BaseApplication.mAppInstance, 15).toFloat()
        tipY = holeCenterY + holeRadius + 100
        // Showing a hole starts the ring rotation; startAnimation does nothing if it is already
        // running.
        startAnimation()
        invalidate()
    }

    /**
     * 设置掩码颜色
     */
    fun setMaskColor(color: Int) {
        // onDraw fills the mask with maskColor, so the new colour shows on the next frame.
        this.maskColor = color
        mMaskPaint.color = color
        invalidate()
    }

    /**
     * The rings are only scaled if a hole already exists; otherwise setHoleTarget scales them
     * later.
     */
    fun setOrangeCircleImage(resId: Int) {
        orangeCircleBitmap = BitmapFactory.decodeResource(resources, resId)
        updateCircleImages()
        invalidate()
    }

    fun setWhiteCircleImage(resId: Int) {
        whiteCircleBitmap = BitmapFactory.decodeResource(resources, resId)
        updateCircleImages()
        invalidate()
    }

    companion object
}
