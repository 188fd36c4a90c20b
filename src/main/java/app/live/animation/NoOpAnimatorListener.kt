/*
 * Implements every Animator.AnimatorListener callback as an empty body, so an open subclass
 * overrides only the callbacks it needs.
 */
package app.live.animation

import android.animation.Animator

open class NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
