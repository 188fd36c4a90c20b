/*
 * Hosts the timed vote widget. It inflates its layout into itself and hands the vote image,
 * countdown text and optional big view to a ZenmeRelAnimator, which drives their visibility and
 * animation. setInfo chooses between an animated big display, a countdown, or finishing at once.
 * reset, updateOrientation and stop mostly forward to the animator.
 */
package com.obratec.ting.android.live.lib.zenmerel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.zenmerel.ui.ZenmeRelAnimator
import app.resources2.ViewIds

import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.view.widget.DefendRoundImageView

import kotlin.jvm.JvmOverloads

import live.luckybag2.CountdownHolderImpl

class ZenmeRelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    private lateinit var voteLayout: View
    private var voteImage: DefendRoundImageView? = null
    private var countDownText: AppCompatTextView? = null
    private var voteController: ZenmeRelAnimator? = null
    private var bigLayout: AppCompatImageView? = null


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // With attachToRoot true, inflate returns this view itself, so voteLayout refers to the
        // container rather than the inflated child.
        voteLayout = LayoutInflater.from(context)
                .inflate(R.layout.livecommon_timed_vote_layout, this, true)
        voteImage = findViewById(ViewIds.ZenmeRelIv)
        countDownText = findViewById(ViewIds.zenmeRelCountDown)

        voteImage?.contentDescription = "投票"
        voteImage?.setForceDisableAccessibility(true)
        // bigLayout is still null at this point; setZenmeRelBigLayout supplies it to the animator
        // later.
        voteController =
                ZenmeRelAnimator(bigLayout, this, countDownText, voteImage)
    }


    /**
     * Hides the countdown and vote image, then resets the animator.
     */
    fun reset() {
        countDownText?.visibility = View.GONE
        voteImage?.visibility = View.GONE
        voteController?.reset()
    }

    /**
     * Landscape turns the big view off and hides the vote. Portrait only re-enables the big view
     * and leaves visibility to the animator.
     */
    fun updateOrientation(isLand: Boolean) {
        if (isLand) {
            voteController?.setShowVoteBig(false)
            voteController?.setVoteVisibility(View.GONE)
        } else {
            voteController?.setShowVoteBig(true)
        }
    }

    fun setZenmeRelBigLayout(zenmeRelBigLayout: AppCompatImageView) {
        this.bigLayout = zenmeRelBigLayout
        voteController?.setVoteBigView(zenmeRelBigLayout)
    }

    fun setInfo(info: ZenmeRel, successCallback: (() -> Unit)?) {
        voteImage?.visibility = View.VISIBLE
        // Official votes skip the countdown. The Kotlin callback is wrapped in a Runnable, or
        // passed as null when absent.
        if (info.voteIsOfficial) {
            voteController?.showVoteBigAnimated(successCallback?.let {
                Runnable {
                    it()
                }
            })
        } else {
            countDownText?.visibility = View.VISIBLE
            // timingTime is treated as milliseconds, null counts as 0, and the division truncates.
            // 5000 gives a 5 second countdown, while 2999 gives 2, which is not above 2, so the
            // animator resets and the callback runs at once.
            val delta = (info.timingTime ?: 0) / 1000L
            if (delta > 2) {
                voteController?.showVote(CountdownHolderImpl(delta), successCallback?.let {
                    Runnable {
                        it()
                    }
                })
            } else {
                voteController?.reset()
                successCallback?.let { it() }
            }
        }
    }

    /**
     * Cancels running animators without changing any view's visibility.
     */
    fun stop() {
        voteController?.cancelAllAnimators()
    }

}
