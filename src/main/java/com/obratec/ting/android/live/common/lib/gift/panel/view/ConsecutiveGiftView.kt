/*
 * Gift-send button that, while pressed, pulses its own scale, plays a ripple and spins a sweep
 * image, and keeps firing clicks while held. A touch down starts these effects and schedules
 * longPressRunnable. After 210 ms that runnable repeats the animations, ripple and performClick
 * every 210 ms until the finger lifts, the gesture is cancelled or the view detaches. The end of
 * the sweep rotation reaches animationListener only when mIntercept is false, so restarts and
 * detaching can swallow that callback.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2

import app.resources2.ViewIds
import app.async.TaskScheduler

import kotlin.math.PI
import kotlin.math.sin

/**
 * 连送礼物
 * */
class ConsecutiveGiftView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val rippleContainerLayout: ViewGroup by lazy { findViewById(ViewIds.live_container_ripple) }
    private val mRippleView by lazy { findViewById<RippleView>(ViewIds.live_view_ripple) }
    private var sweepView: ImageView? = null

    /**
     * Guards onDetachedFromWindow so cleanup runs only after initView has inflated the layout and
     * wired the sweep target.
     */
    private var viewInitialized = false
    var notHandler = false
    var mIntercept = false
    var animationListener: AnimatorListenerAdapter? = null//动画回调---补间动画

    //判断是否(彻底)结束动画
    private var stopForDeath: Boolean = false

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.live_layout_view_consecutive, this, true)
        sweepView = findViewById(ViewIds.live_iv_bg_sweep)
        viewInitialized = true
        mSweepAnim.target = sweepView
        mSweepAnim.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (viewInitialized) {
            // stopForDeath is true only while cancelAnimations runs, and setting mIntercept keeps
            // the sweep's cancellation end from reaching animationListener.
            stopForDeath = true
            mIntercept = true
            cancelAnimations()
            stopForDeath = false

            // Without this the runnable would keep reposting itself every 210 ms and calling
            // performClick after the view has left the window.
            TaskScheduler.removeMain(longPressRunnable)

        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if ((event?.actionMasked == MotionEvent.ACTION_DOWN)) {
            mIntercept = true
            LiveCommonUtils2.LiveLog.logInfoWithTag("---礼物--A", "onTouchEvent--ACTION_DOWN")

            // A press held past 210 ms becomes the repeating long-press loop; a quick tap removes
            // the pending runnable on ACTION_UP before it runs.
            TaskScheduler.postMainDelayed(longPressRunnable, 210)
            mRippleView.startRipple()
            startAnimations()

        } else if ((event?.actionMasked == MotionEvent.ACTION_UP) ||
            (event?.actionMasked == MotionEvent.ACTION_CANCEL) ||
            (event?.actionMasked == MotionEvent.ACTION_OUTSIDE)
        ) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("---礼物--B", "onTouchEvent--${event?.actionMasked}")
            TaskScheduler.removeMain(longPressRunnable)
        } else {
            LiveCommonUtils2.LiveLog.logInfoWithTag("---礼物--C", "onTouchEvent--${event?.actionMasked}")
        }
        // Delegating to the superclass keeps the standard View press and click handling.
        return super.onTouchEvent(event)
    }
    /**
     * Together with scaleYAnim this shrinks the view to 90% and back over 400 ms, shaped by
     * ElasticOutInterpolator.
     */
    private val scaleXAnim: Animator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.9f, 1.0f).apply {
        duration = 400
        interpolator = ElasticOutInterpolator(0.8f)
    }

    private val scaleYAnim: Animator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.9f, 1.0f).apply {
        duration = 400
        interpolator = ElasticOutInterpolator(0.8f)
    }

    /**
     * The animator is built while sweepView is still null, so initView must set its target.
     * Property initializers and init blocks run in source order, so the init block has to stay
     * below this declaration. One full turn, from -90 to 270 degrees, takes 5000 ms.
     */
    @SuppressLint("ObjectAnimatorBinding")
    val mSweepAnim = ObjectAnimator.ofFloat(sweepView, "rotation", -90f, 270f).apply {
        duration = 5000
        interpolator = LinearInterpolator()

        this.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Each end resets mIntercept to false, so setting it true suppresses only the next
                // end, including the one that cancel() triggers inside startAnimations.
                if (!mIntercept) {
                    animationListener?.onAnimationEnd(animation)
                }
                mIntercept = false
            }
        })
    }

    init {
        initView()
    }

    /**
     * Decaying sine easing: f(t) = 2^(-10t)·sin((t − p/4)·2π/p) + 1. With p = 0.8, f(0) =
     * sin(−π/2) + 1 = 0 and f(1) = 2^−10·sin(2π) + 1 = 1, and the curve oscillates around 1 in
     * between.
     */
    class ElasticOutInterpolator(factor: Float) : Interpolator {
        private val period: Float = factor

        override fun getInterpolation(input: Float): Float {
            return (Math.pow(
                2.0,
                (-10 * input).toDouble()
            ) * sin((input - period / 4) * (2 * PI) / period) + 1).toFloat()
        }
    }

    fun cancelAnimations() {
        if (scaleXAnim.isRunning || scaleXAnim.isStarted
        ) {
            scaleXAnim.cancel()
        }
        if (scaleYAnim.isRunning || scaleYAnim.isStarted
        ) {
            scaleYAnim.cancel()
        }
        if (mSweepAnim.isRunning || mSweepAnim.isStarted
        ) {
            mSweepAnim.cancel()
        }
    }

    /**
     * 动画是否还在播放(包括暂停)
     */
    fun isAnimating(): Boolean {
        return scaleXAnim.isRunning || scaleXAnim.isStarted
                || scaleYAnim.isRunning || scaleYAnim.isStarted
                || mSweepAnim.isRunning || mSweepAnim.isStarted
    }

    fun isStopForDeath(): Boolean = stopForDeath

    fun setStopForDeath(stopForDeath: Boolean) {
        this.stopForDeath = stopForDeath
    }

    @JvmOverloads
    fun startAnimations(notHandler : Boolean = false) {
        // Set before cancelling so the sweep's cancellation end is not reported as a finished
        // animation; animators still running are cancelled so each one starts again from its first
        // frame.
        mIntercept = true
        if (scaleXAnim.isRunning || scaleXAnim.isStarted) {
            scaleXAnim.cancel()
        }
        if (scaleYAnim.isRunning || scaleYAnim.isStarted) {
            scaleYAnim.cancel()
        }
        if (mSweepAnim.isRunning || mSweepAnim.isStarted) {
            mSweepAnim.cancel()
        }
        scaleXAnim.start()
        scaleYAnim.start()
        mSweepAnim.start()
    }


    // 长按时循环执行：播放动画、波纹并触发点击
    private val longPressRunnable: Runnable = object : Runnable {
        override fun run() {
            LiveCommonUtils2.LiveLog.logInfoWithTag("---礼物--长按--", "每隔200L：Runnable")

            startAnimations()
            mRippleView.startRipple()
            performClick()

            // Reposting itself forms the loop; only removeMain, on touch release or detach, stops
            // it.
            TaskScheduler.postMainDelayed(this, 210)
        }
    }

}
