/*
 * Slides the view up into place: translationY starts at its own measured height and ends at 0. The
 * default is 400 ms with a deceleration factor of 1.3.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimatorFactory @JvmOverloads constructor(
    private val duration: Long = 400,
) : AnimatorFactory {

    private val interpolator = DecelerateInterpolator(1.3f)

    override fun createAnimator(view: View): Animator {
        // A view measured at 200 px starts 200 px below its position; an unmeasured view gives 0
        // and does not move.
        val start = view.measuredHeight.toFloat()
        val animator = ObjectAnimator.ofFloat(view, "translationY", start, 0f)
        animator.duration = duration
        animator.interpolator = interpolator
        return animator
    }
}
