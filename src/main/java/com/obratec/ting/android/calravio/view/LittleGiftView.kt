/*
 * Inflates a small gift layout with an image and a circular progress ring, and counts the ring
 * down from 99 to 0 over five seconds. startAnim restarts the single animator, which pushes each
 * value into the progress bar. animEndAction runs only when a run finishes by itself, not when a
 * restart cancels it.
 */
package com.obratec.ting.android.calravio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.resources4.LiveViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.host.view.CircleProgressBar
import kotlin.jvm.JvmOverloads

/**
 * 带倒计时进度环的小礼物视图
 */
class LittleGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private var progress = 100f
    /**
     * Resolved lazily on first use, which comes after initView has inflated the layout into this
     * view.
     */
    private val mProgressBar by lazy { findViewById<CircleProgressBar>(LiveViewIds.live_pb_little_gift) }
    private val mImageView by lazy { findViewById<ImageView>(LiveViewIds.live_image) }
    private var animCancelled = false

    // 5秒内进度从99降到0, 被主动取消时不回调结束动作
    private val animator = ValueAnimator.ofFloat(99f, 0f).apply {
        interpolator = LinearInterpolator()
        duration = 5000
        addUpdateListener {
            onProgressUpdate(it)
        }
        // Android calls onAnimationEnd after cancel too, so animCancelled tells a restart apart
        // from a natural finish. It is cleared afterwards so the next run ends normally.
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (animCancelled.not()) {
                    animEndAction(animation)
                }
                animCancelled = false
            }
        })
    }

    /**
     * Assign this to react when the countdown reaches 0; the default does nothing.
     */
    var animEndAction: (animation: Animator) -> Unit = this::ignoreAnimEnd

    private fun ignoreAnimEnd(animation: Animator) {

    }

    private fun onProgressUpdate(it: ValueAnimator) {
        setMProgress(it.animatedValue as Float)
    }

    init {
        initView()
    }


    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.calravio_view_little_gift, this, true)
        isClickable = true
        isEnabled = true
    }

    private fun setMProgress(tmpProgress: Float) {
        progress = tmpProgress
        setProgress(progress)
    }

    fun loadImage(image: String, @DrawableRes defSrcResId: Int) {
        ImageManager.getInstance(context).displayImageFitViewFlag(mImageView, image, defSrcResId, null, true)
    }

    fun startAnim() {
        // Restarting mid-run, for example at 2500 ms with the ring near 49.5, first cancels with
        // the flag set so the end action is skipped, then starts again from 99.
        if (animator.isStarted || animator.isRunning) {
            animCancelled = true
            animator.cancel()
        }

        animator.start()
    }

    fun setImage(image: String) {
        ImageManager.getInstance(context).displayImageFitViewFlag(mImageView, image, -1, null, true)
    }

    fun setProgress(progress: Float) {
        mProgressBar.mProgress = progress
    }
}
