/*
 * Adds alpha changes to the base element's init and clear. Init returns the view to scrollX 0 at
 * full opacity; clear moves it a full slide distance away and makes it transparent. With the fade
 * flag, the alpha is animated first, and the state change (and, for clear, the scroll) happens in
 * the animation's end callback.
 */
package com.obratec.ting.android.live.common.view.clearScreen.slide

import android.view.View
import com.obratec.ting.android.live.common.view.clearScreen.ViewFinder

class ScrollSlideElement(
    view: View?,
    viewId: Int,
    viewFinder: ViewFinder?
) : BaseSlideElement(view, viewId, viewFinder) {

    private fun finishSlideOut(alphaFadeOut: Boolean, fromUser: Boolean) {
        super.onClearState(alphaFadeOut,fromUser)
        getSlideView()?.scrollTo(-getSlideDistance(), getSlideView()!!.scrollY)
    }

    private fun finishSlideIn(alphaFadeIn: Boolean, fromUser: Boolean) {
        super.onInitState(alphaFadeIn,fromUser)
    }

    /**
     * Fade-in starts at alpha 0 with the view already at scrollX 0, so it appears in place; its
     * state stays unchanged until the fade ends.
     */
    override fun onInitState(alphaFadeIn: Boolean, fromUser: Boolean) {
        if (alphaFadeIn) {
            getSlideView()?.alpha = 0f
            getSlideView()?.scrollTo(0, getSlideView()!!.scrollY)
            animateScroll(0f, 1f, fun () = finishSlideIn(alphaFadeIn, fromUser))
        } else {
            super.onInitState(alphaFadeIn, fromUser)
            getSlideView()?.alpha = 1f
            getSlideView()?.scrollTo(0, getSlideView()!!.scrollY)
        }
    }

    override fun setState(newState: Int) {
        // 从清屏状态进入滑动状态时恢复可见
        if (getState() == 2 && newState == 1) {
            getSlideView()?.alpha = 1f
        }
        super.setState(newState)
    }

    /**
     * While fading out, the view keeps its scroll position and state until finishSlideOut runs.
     */
    override fun onClearState(alphaFadeOut: Boolean, fromUser: Boolean) {
        if (alphaFadeOut) {
            animateScroll(1f, 0f, fun () = finishSlideOut(alphaFadeOut, fromUser))
        } else {
            super.onClearState(alphaFadeOut,fromUser)
            getSlideView()?.scrollTo(-getSlideDistance(), getSlideView()!!.scrollY)
            getSlideView()?.alpha = 0f
        }
    }



}
