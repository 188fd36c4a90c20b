/*
 * Holds the animations of the red-packet dialog and links them to the init and result views. An
 * ObjectAnimator inflated from resources plays on initView.mAnimView when the packet is opened.
 * Two view animations move a top view and a bottom view out of the dialog. Each is built lazily,
 * so the first call that starts or queries it also inflates it. The out animations show a
 * background view of initView while they run and block gifting on resultView: mCanSendGift is
 * cleared at start, and removeSendGiftFlag then changeSendGiftFlag run at end.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.initview

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.redenvelope.dialog.resultview.GrabRedPacketResultView

import app.resources2.AnimRes
import app.resources2.AnimatorRes

class RedPacketAnimationManager(
    val initView: GrabRedPacketInitView,
    val resultView: GrabRedPacketResultView
) {
    private val snatchRedEnvelopeAnim: ObjectAnimator by lazy {
        // The cast throws a ClassCastException if the animator resource's root is not an
        // objectAnimator.
        val animator =  AnimatorInflater.loadAnimator(initView.context, AnimatorRes.livecomm_redpack_open) as ObjectAnimator
        animator.setTarget(initView.mAnimView)
        animator.addListener(object : AnimatorListenerAdapter() {
            // Cancel and end do nothing, so the views switched in onAnimationStart keep that state
            // after the animator stops.
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // The UI is changed only while initView reports that it can still update, so a
                // start after teardown leaves the views alone.
                if (initView.canUpdateUi()) {
                    ViewUtils.hideViews(initView.mTvTimedRedPacketGrab)
                    ViewUtils.hideViews(initView.mCountDownView)
                    ViewUtils.showViews(initView.mAnimView)
                }
            }
        })
        // This logs every frame; the cast assumes the animated property is a Float.
        animator.addUpdateListener { animation->
            val value = animation.animatedValue as Float
            LiveLog.logInfo("onAnimationUpdate $value")
        }
        animator
    }

    /**
     * The cast requires the anim resource's root to be a set, otherwise it throws when first
     * accessed.
     */
    val outToBottomAnimation: AnimationSet by lazy {
        AnimationUtils.loadAnimation(
            initView.context,
            AnimRes.livecomm_redpack_scale_out_to_bottom
        ) .apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // The order is fixed: the background is hidden, then the result view's flag is
                    // removed before it is changed.
                    initView.mViewDownBg?.visibility = View.GONE
                    resultView.removeSendGiftFlag()
                    resultView.changeSendGiftFlag()
                }

                override fun onAnimationStart(animation: Animation) {
                    initView.mViewDownBg?.visibility = View.VISIBLE
                    // Gifting is blocked from the moment the exit starts until onAnimationEnd
                    // restores the flags.
                    resultView.mCanSendGift = false
                }
            })
        } as AnimationSet
    }

    val outToTopAnimation: AnimationSet by lazy {
        val iAnim = AnimationUtils.loadAnimation(
            initView.context,
            AnimRes.livecomm_redpack_scale_out_to_top_500
        ) .apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    initView.mViewUpBg?.visibility = View.GONE
                    resultView.removeSendGiftFlag()
                    resultView.changeSendGiftFlag()
                }

                override fun onAnimationStart(animation: Animation) {
                    initView.mViewUpBg?.visibility = View.VISIBLE
                    resultView.mCanSendGift = false
                }
            })
        } as AnimationSet
        iAnim
    }

    /**
     * Calling this before any start still inflates the animator through lazy, then cancels an
     * animator that is not running.
     */
    fun cancelSnatchRedEnvelopeAnim(){
        snatchRedEnvelopeAnim.cancel()
    }

    fun isSnatchRedEnvelopeAnimRunning():Boolean{
        return snatchRedEnvelopeAnim.isRunning
    }

    /**
     * isStarted is already true during a start delay, whereas isRunning becomes true only when the
     * animation actually begins.
     */
    fun isSnatchRedEnvelopeAnimStarted():Boolean{
        return snatchRedEnvelopeAnim.isStarted
    }

    /**
     * Either view may be null and is then skipped. With both views given, each end callback runs,
     * so the result view's flag methods are called twice.
     */
    fun startOutAnimation(topView: View?,bottomView: View?){
        topView?.startAnimation(outToTopAnimation)
        bottomView?.startAnimation(outToBottomAnimation)
    }

    fun startSnatchRedEnvelopeAnim(){
        snatchRedEnvelopeAnim.start()
    }
}
