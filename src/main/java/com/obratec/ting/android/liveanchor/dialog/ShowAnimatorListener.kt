/*
 * Makes the setting panel visible as its show animation starts, so it stays on screen for the
 * whole animation. End, cancel and repeat leave visibility as it is.
 */
package com.obratec.ting.android.liveanchor.dialog

import android.animation.Animator
import android.view.View

/** 面板展开动画 listener —— 动画开始时让面板可见。 */
internal class ShowAnimatorListener(
    private val fragment: DrabeVanMicDialogFragment,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        fragment.settingPanel?.visibility = View.VISIBLE
    }
}
