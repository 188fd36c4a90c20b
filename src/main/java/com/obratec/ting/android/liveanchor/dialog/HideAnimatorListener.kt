/*
 * Drives the setting panel's visibility during its hide animation. The panel is shown when the
 * animation starts so it can be seen, then set to GONE when it finishes.
 */
package com.obratec.ting.android.liveanchor.dialog

import android.animation.Animator
import android.view.View

/** 面板收起动画 listener —— start 时可见、end 时隐藏。 */
internal class HideAnimatorListener(
    private val fragment: DrabeVanMicDialogFragment,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.settingPanel?.visibility = View.GONE
    }

    /**
     * Nothing happens here. Animator.cancel also calls onAnimationEnd, so a cancelled hide still
     * ends with the panel GONE.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        fragment.settingPanel?.visibility = View.VISIBLE
    }
}
