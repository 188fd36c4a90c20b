/*
 * Builds a linear fade of the view's alpha from mFrom up to 1. By default it runs 300 ms and
 * starts fully transparent.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Description: 淡入的动画，实际上目标View是透明度由mFrom变化到1
 */
class FadeAnimatorFactory @JvmOverloads constructor(
    private val duration: Long = 300,
    private val mFrom: Float = 0f
) : AnimatorFactory {

    /**
     * One stateless interpolator instance is shared by every animator this factory creates.
     */
    private val interpolator = LinearInterpolator()

    override fun createAnimator(view: View): Animator {
        val animator = ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
        animator.duration = duration
        animator.interpolator = interpolator
        return animator
    }
}
