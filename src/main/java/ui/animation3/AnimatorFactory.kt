/*
 * Contract for building the animators to run on a view.
 */
package ui.animation3

import android.animation.Animator
import android.view.View

interface AnimatorFactory {
    fun createAnimators(view: View): Array<Animator>
}
