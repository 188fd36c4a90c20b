/*
 * Builds a single linear fade of a view's alpha, lasting 300 ms, from a chosen start value up to
 * fully opaque.
 */
package ui.animation3

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimation @JvmOverloads constructor(
    private val fromAlpha: Float = 0.0f
) : AnimatorFactory {
    
    override fun createAnimators(view: View): Array<Animator> {
        // fromAlpha defaults to 0; a fromAlpha of 0.5 animates alpha from 0.5 to 1.0.
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1.0f)
        
        // The array holds this same animator, so the duration and interpolator set inside apply
        // reach the returned element.
        return arrayOf<Animator>(alphaAnimator).apply {
            alphaAnimator.apply {
                duration = 300
                interpolator = LinearInterpolator()
            }
        }
    }

    companion object
}
