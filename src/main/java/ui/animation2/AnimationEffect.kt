/*
 * Base class for canvas animations driven by a linear ValueAnimator that runs from 0 to 1 over the
 * given duration. On each frame, onAnimationUpdate clamps the animated value into progress and
 * lets the subclass recompute its state with updateState. It then tells the listener onFinish when
 * progress reaches 1, or onUpdate otherwise. Subclasses draw with progress and the shared paint
 * whenever the owner redraws. That is usually prompted by these listener calls.
 */
package ui.animation2

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.animation.LinearInterpolator

/**
 * 动画基类，
 * 基于属性动画+传统canvas.draw
 * 在updateListener中更新动画状态
 */
abstract class AnimationEffect(private val animationDuration: Long) :
    ValueAnimator.AnimatorUpdateListener {

    //[0, 1]
    protected var progress = 0.0f
        private set

    //属性动画
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = animationDuration
        interpolator = LinearInterpolator()
    }

    //供子类使用的画笔，默认描边，紫色，宽度2px
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D15AFF")
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    //动画监听器
    private var listener: AnimationListener? = null

    fun setAnimateListener(listener: AnimationListener) {
        this.listener = listener
    }

    fun start() {
        // A running animation is not restarted.
        if (animator.isStarted) return
        try {
            // Removing this listener before adding it keeps it registered only once across
            // repeated start calls.
            animator.removeUpdateListener(this)
            animator.addUpdateListener(this)
            animator.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancel() {
        try {
            // end(), unlike cancel(), jumps to the final value. The listener can therefore still
            // receive an update with progress 1 before it is removed.
            animator.end()
            animator.removeUpdateListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @description 在canvas上绘制本类实现的效果
     * @param canvas 抽象画布，直接使用即可
     */
    abstract fun draw(canvas: Canvas)

    /**
     * @description 更新当前类持有的属性，用于绘图
     */
    protected abstract fun updateState()

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let {
            // onFinish is chosen only when the clamped value equals exactly 1f. Every other frame
            // goes to onUpdate.
            progress = it.coerceIn(0f, 1f) //对动画值进行适切
            updateState()

            //回调监听器
            if (progress == 1f) {
                listener?.onFinish()
            } else {
                listener?.onUpdate()
            }
        }
    }

    /**
     * 动画监听器
     */
    interface AnimationListener {
        fun onUpdate()
        fun onFinish()
    }
}
