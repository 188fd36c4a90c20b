/*
 * Contract for building an entrance Animator bound to a given View.
 */
package ui.animation

import android.animation.Animator
import android.view.View

/**
 * Description: 对动画创建需求的描述
 */
interface AnimatorFactory {

    fun createAnimator(view: View): Animator
}
