/*
 * Slides the view in from the left: translationX starts at minus the root view's width and ends at
 * 0. The default is 400 ms with strong deceleration.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Description: 从左侧入场的动画，View的translationX沿X轴负向变化到0
 */
class SlideInLeftAnimatorFactory @JvmOverloads constructor(
    private val duration: Long = 400
) : AnimatorFactory {

    private val interpolator = DecelerateInterpolator(1.8f)

    override fun createAnimator(view: View): Animator {
        // Width is read when the animator is built; a 1080 px root starts at -1080, while a root
        // not yet laid out gives 0 and no slide.
        val startX = -view.rootView.width.toFloat()
        val animator = ObjectAnimator.ofFloat(view, "translationX", startX, 0f)
        animator.duration = duration
        animator.interpolator = interpolator
        return animator
    }
}
