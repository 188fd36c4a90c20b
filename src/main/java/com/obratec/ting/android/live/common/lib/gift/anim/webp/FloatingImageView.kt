/*
 * Turns each added bitmap into a curved path and draws it along that path as the bitmap moves.
 * addImage derives two control points from the start and target and appends the image to images.
 * startAnimation takes every image not yet in animatingImages as one batch and runs a 1200 ms
 * animator that writes the batch's progress and redraws. onDraw draws everything in images. When a
 * batch's animator ends, that batch is recycled and dropped from both lists, and then the callback
 * runs.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.webp

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import app.log2.Log2

import java.util.Random

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Draws queued bitmaps flying along cubic Bezier paths, shrinking and spinning, then recycles each
 * batch when the animation that moved it ends.
 */
class FloatingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    /**
     * Called once per batch, after that batch's bitmaps are recycled, so several batches give
     * several calls.
     */
    interface AnimationEndCallback {
        fun onAnimationFinished()
    }
    /**
     * Images draw in the order they were added, so later images appear on top.
     */
    private val images = mutableListOf<FloatingImage>()
    /**
     * Lists are compared by identity (===) because FloatingImage is a data class, so two images
     * with the same bitmap and points count as equal.
     */
    private val animatingImages = mutableListOf<FloatingImage>()
    /**
     * Anti-aliasing is set in init and smooths the bitmap edges once they are rotated and scaled.
     */
    private var paint: Paint? = Paint()

    private var animationEndCallback: AnimationEndCallback? = null

    init {
        paint?.isAntiAlias = true
    }

    fun setAnimationEndCallBack(callback: AnimationEndCallback?) {
        animationEndCallback = callback
    }

    /**
     * 贝塞尔曲线插值计算
     */
    private fun bezier(t: Float, p0: Float, p1: Float, p2: Float, p3: Float): Float {
        // Here cube holds 1-t. At t=0 the result is p0, at t=1 it is p3, and at t=0.5 the weights
        // are 1/8, 3/8, 3/8, 1/8.
        val cube = 1 - t
        return cube * cube * cube * p0 +
                3 * cube * cube * t * p1 +
                3 * cube * t * t * p2 +
                t * t * t * p3
    }

    /**
     * 绘制单张图片
     */
    private fun drawImage(canvas: Canvas, image: FloatingImage?) {
        if (image == null) return
        val progress = image.progress
        // 计算Bézier曲线上的位置
        val x = bezier(progress, image.startPoint.x, image.control1.x, image.control2.x, image.targetPoint.x)
        val y = bezier(progress, image.startPoint.y, image.control1.y, image.control2.y, image.targetPoint.y)
        // 计算缩放（随着进度增加，图片缩小）
        val scale = 1f - 0.9f * progress // 从1.0缩小到0.1


        // 保存画布状态
        val saveCount = canvas.save()

        // 平移到目标位置
        canvas.translate(x, y)


        // 旋转（随着飞行逐渐旋转）
        val rotation = progress * 720f // 旋转两圈
        // Translating first and then rotating and scaling makes the bitmap spin and shrink about
        // its path point. At progress 0.5 it is at scale 0.55 after a full 360-degree turn.
        canvas.rotate(rotation)
        canvas.scale(scale, scale)

        // 绘制图片
        image.bitmap?.let {
            // The negative half-size offsets centre the bitmap on the path point. A bitmap already
            // nulled by recycling draws nothing.
            canvas.drawBitmap(it, -it.width / 2f, -it.height / 2f, paint)
        }

        // 恢复画布状态
        canvas.restoreToCount(saveCount)
    }

    /**
     * 添加一个图片到队列（动态计算贝塞尔曲线）
     */
    fun addImage(bitmap: Bitmap, startPoint: PointF, targetPoint: PointF) {
        val dx = targetPoint.x - startPoint.x
        val dy = targetPoint.y - startPoint.y
        val distance = sqrt((dx * dx + dy * dy)).toFloat()
        // The angle is in degrees, from -180 to 180. Screen y grows downward, so dx=100, dy=100
        // gives 45, with the target lower than the start.
        val angle = atan2(dy.toDouble(), dx.toDouble()) * (180 / PI)

        // 根据距离和角度动态调整路径
        // 1. 距离越远，抛物线越高
        // 2. 根据角度调整路径
        val pathType = when {
            // A distance of 250 gives type 0, 450 gives type 1, and 600 or more gives type 2.
            distance < 300f -> 0  // 短距离 - 弧度较小
            distance < 600f -> 1  // 中距离 - 弧度适中
            else -> 2             // 长距离 - 弧度较大
        }

        // 根据角度调整高度因素
        val angleVariation = when {
            // An angle of exactly 45 gets 1.0 and exactly 0 gets 0.8. An angle of 90 (straight
            // down) gives 1.2, and -135 gives 0.6.
            angle > 45 -> 1.2f
            angle > 0 -> 1.0f
            angle > -45 -> 0.8f
            else -> 0.6f
        }

        // 根据距离和角度动态设置控制点参数：(heightFactor, control1XFrac, control2XFrac, controlYFrac)
        val (heightFactor, c1Width, c2Width, c1Height) = when (pathType) {
            // The first value multiplies |dy| for the peak. The second and third are the fractions
            // of dx for the control points' x. The fourth places control1 between the peak and the
            // start, and control2 uses the fourth minus 0.2.
            0 -> { // 短距离
                if (angle > 30) {
                    Quadruple(1.2f * angleVariation, 0.35f, 0.65f, 0.7f)
                } else if (angle > -30) { // 水平
                    Quadruple(1.3f * angleVariation, 0.3f, 0.7f, 0.8f)
                } else {
                    Quadruple(1.4f * angleVariation, 0.25f, 0.75f, 0.9f)
                }
            }
            1 -> { // 中距离
                if (angle > 30) {
                    Quadruple(1.4f * angleVariation, 0.25f, 0.75f, 0.6f)
                } else if (angle > -30) { // 水平
                    Quadruple(1.5f * angleVariation, 0.2f, 0.75f, 0.7f)
                } else {
                    Quadruple(1.6f * angleVariation, 0.15f, 0.8f, 0.8f)
                }
            }
            else -> { // 长距离
                if (angle > 30) {
                    Quadruple(1.4f * angleVariation, 0.2f, 0.8f, 0.5f)
                } else if (angle > -30) { // 水平
                    Quadruple(1.5f * angleVariation, 0.15f, 0.85f, 0.6f)
                } else {
                    Quadruple(1.6f * angleVariation, 0.1f, 0.9f, 0.7f)
                }
            }
        }

        // Distance is bucketed by 50 and angle by 10, so distance 420 at 37 degrees gives "8_3".
        // toInt truncates toward zero, so -9 and 9 degrees share bucket 0.
        val distanceKey = "${(distance / 50).toInt()}_${(angle / 10).toInt()}"
        // Seeding with the key's hash gives the same factor, between 0.9 and 1.1, to every path in
        // the same buckets.
        val randomFactor = Random(distanceKey.hashCode().toLong()).nextFloat() * 0.2f + 0.9f // 为每个冰雹添加微小变化

        // 计算抛物线峰值高度
        val peakHeight = min(
            startPoint.y - abs(dy.toDouble()) * heightFactor * randomFactor,
            targetPoint.y - abs(dy.toDouble()) * (heightFactor - 0.2f) * randomFactor
        ).toFloat()

        // 调整控制点高度
        val controlPoint1YFrac = peakHeight + (startPoint.y - peakHeight) * c1Height
        // The peak is the higher on screen of the two lifted values. With start y 1000, target y
        // 600, a factor of 1.2, a random factor of 1.0 and a fourth value of 0.7, peak = min(520,
        // 200) = 200, control1 y = 760 and control2 y = 400. When dy is 0 both controls sit at the
        // shared y, so the path is straight.
        val controlPoint2YFrac = peakHeight + (targetPoint.y - peakHeight) * (c1Height - 0.2f)

        // 创建控制点
        val control1 = PointF(
            startPoint.x + dx * c1Width,
            controlPoint1YFrac
        )
        // With dx 500 and fractions 0.2 and 0.75, the controls sit 100 and 375 right of the start.
        val control2 = PointF(
            startPoint.x + dx * c2Width,
            controlPoint2YFrac
        )

        // 打印路径信息
        Log2.info(
            "FloatingImageView", "Path info: distance=${distance.toInt()}, angle=${angle.toInt()}°, pathType=$pathType, angleVariation=$angleVariation"
        )
        Log2.info("FloatingImageView","Start: [${startPoint.x.toInt()}, ${startPoint.y.toInt()}], Target: [${targetPoint.x.toInt()}, ${targetPoint.y.toInt()}]")
        Log2.info("FloatingImageView","Path params: distanceKey=$distanceKey, heightFactor=$heightFactor, randomFactor=$randomFactor, peakHeight=${peakHeight.toInt()}")
        Log2.info("FloatingImageView","Control1: [${control1.x.toInt()}, ${control1.y.toInt()}], Control2: [${control2.x.toInt()}, ${control2.y.toInt()}]")

        // The caller's start and target PointF objects are stored by reference, so changing them
        // later moves this path.
        val floatingImage = FloatingImage(bitmap, startPoint, targetPoint, control1, control2)

        // Added images only move once startAnimation runs, and the images started together share
        // one progress value.
        images.add(floatingImage)
    }

    /**
     * Lets the when above be destructured into four vals at once.
     */
    private data class Quadruple<A, B, C, D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
    )

    /**
     * 回收所有图片资源
     */
    fun recycleImages() {
        /**
         * Also drops images that are still animating. animatingImages keeps them until their batch
         * ends, and recycleBatch then finds no bitmap left to recycle.
         */
        for (image in images) {
            image.bitmap?.recycle()
            image.bitmap = null
        }
        images.clear()
    }

    /**
     * Removes by identity so that equal images from other batches stay.
     */
    private fun recycleBatch(batch: List<FloatingImage>) {
        for (image in batch) {
            image.bitmap?.recycle()
            image.bitmap = null
            images.removeAll { it === image }
            animatingImages.removeAll { it === image }
        }
    }

    /**
     * 开始执行动画
     */
    fun startAnimation() {
        // Each call makes a new animator for the images not yet started; when it ends it recycles
        // only those images.
        val batch = images.filter { image -> animatingImages.none { it === image } }
        // Marking the batch before it starts keeps a second startAnimation call from taking the
        // same images again. An empty batch still runs and still fires the callback after 1200 ms.
        animatingImages.addAll(batch)
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200 // 动画总时长
            // Images leave and arrive slowly and move fastest mid-path.
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                for (image in batch) {
                    // Images in one batch share one progress value, while other batches keep their
                    // own.
                    image.progress = animation.animatedValue as Float
                }
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // The batch is recycled before the callback runs, so the callback finds those
                // images already gone.
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束，回收图片资源
                    recycleBatch(batch)
                    // 通知动画完成
                    animationEndCallback?.onAnimationFinished()
                }
            })
        }

        animator.start()
    }

    /**
     * 更新所有图片的动画进度
     */
    private fun updateProgress(animation: ValueAnimator) {
        for (image in images) {
            image.progress = animation.animatedValue as Float
        }
        invalidate()
    }

    /**
     * 重写onDraw方法绘制所有图片
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Added images that have not started sit at progress 0, drawn at the start point at full
        // size with no rotation.
        for (image in images) {
            drawImage(canvas, image)
        }
    }
}
