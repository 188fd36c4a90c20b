/*
 * Builds an AnimatorSet that scales the view's scaleX and scaleY together from mFrom to 1,
 * decelerating toward the end. By default it runs 300 ms and starts at half size.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Description: 缩放动画，目标View的横向和纵向缩放比例由mFrom变化到1
 */
class ScaleAnimatorFactory @JvmOverloads constructor(
    private val duration: Long = 300,
    private val mFrom: Float = 0.5f
 ) : AnimatorFactory{

    private val interpolator = DecelerateInterpolator()

    override fun createAnimator(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)
        val animatorSet = AnimatorSet()
        // Duration and interpolator set on the AnimatorSet are applied to both child animators, so
        // the two axes stay in step.
        animatorSet.duration = duration
        animatorSet.interpolator = interpolator
        //多个动画并行...
        return animatorSet.apply {
            // with() starts scaleY at the same moment as scaleX.
            play(scaleX).with(scaleY)
        }
    }
}
