/*
 * Fades a view in step with the slide-to-clear gesture, computing alpha from
 * SlideClearScreenManager's shared scroll ratio and the element's previous state. When the init or
 * clear state is reached, it fades the view fully in or out, either animated or at once.
 */
package com.obratec.ting.android.live.common.view.clearScreen.slide

import android.view.View
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.view.clearScreen.ViewFinder

/**
 * Alpha滑动控制器
 */
class SlideAlphaController(
    view: View?,
    viewId: Int, viewFinder: ViewFinder?
) : BaseSlideElement(view, viewId, viewFinder), SlideListener,
    View.OnAttachStateChangeListener {

    private var alphaValue: Float = 1F

    override fun onSlideDelta(dx: Float, dxRatio: Float) {
        setState(1)
        //0动画
        if (getPreviousState() == 0) {
            // From state 0, alpha falls twice as fast as the ratio rises: a ratio of 0.25 gives
            // 0.5, and from 0.5 on alpha is clamped to 0.
            alphaValue = 1 - 2 * SlideClearScreenManager.getInstance().getScrollRatio()
            if (alphaValue < 0) {
                alphaValue = 0F
            }
            getSlideView()?.alpha = alphaValue
        }
        //2动画
        if (getPreviousState() == 2) {
            // From state 2 the mirror formula applies: a ratio of 0.75 gives 0.5, and at 0.5 or
            // below alpha is clamped to 1.
            alphaValue = 2 * (1 - SlideClearScreenManager.getInstance().getScrollRatio())
            if (alphaValue > 1) {
                alphaValue = 1F
            }
            getSlideView()?.alpha = alphaValue
        }
    }

    override fun scrollSlideTo(scrollX: Float, scrollXRatio: Float) {
    }

    override fun onInitState(alphaFadeIn: Boolean, fromUser: Boolean) {
        if (alphaFadeIn) {
            if (getSlideView()?.alpha == 1F) {
                return
            }
            animateScroll(0f, 1f) {super.onInitState(alphaFadeIn, fromUser)}
        } else {
            super.onInitState(alphaFadeIn, fromUser)
            getSlideView()?.alpha = 1F
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        //容错 有些是常驻的view
        if (v.id == R.id.live_video_bg_top_view || v.id == R.id.live_rl_bottom || v.id == R.id.live_iv_full_screen) {
            v.alpha = 1f
        }
    }

    override fun onClearState(alphaFadeOut: Boolean, fromUser: Boolean) {
        if (alphaFadeOut) {
            if (getSlideView()?.alpha == 0F) {
                return
            }
            animateScroll(1f, 0f) {super.onClearState(alphaFadeOut, fromUser)}
        } else {
            super.onClearState(alphaFadeOut, fromUser)
            getSlideView()?.alpha = 0F
        }
    }


}
