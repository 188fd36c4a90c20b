/*
 * Plays a queue of follow-button states on this LinearLayout one at a time, each changing text,
 * icon, background and width or weight either at once or over the state's duration. enqueueState
 * and enqueueStates append to followStateQueue and record each state's finish callback in
 * callbackMap. processNext takes the head and passes it to applyState with a callback that fires
 * the caller's callback, clears its entry and calls processNext again. isPlaying is shared, so
 * states queued mid-playback wait for the running chain instead of starting a second one.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.showOrGoneWithAction
import com.obratec.ting.android.xmutil.Logger

import app.resources2.ViewIds

import follow.FinishCallback
import follow.FollowState

class LiveUserCardFollowAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var showIcon = true
    /**
     * Keyed by the state object itself; a state queued without a finishCallback gets no entry, so
     * its lookup yields null and nothing is called.
     */
    private val callbackMap = ArrayMap<FollowState, FinishCallback?>()
    private val followStateQueue = ArrayList<FollowState>()
    /**
     * True while a state is being applied or awaiting its finish; recomputed at the start of every
     * processNext call.
     */
    private var isPlaying = false
    private var contentView: TextView? = null
    private var iconView: ImageView? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.livecomm_view_user_card_follow_animation, this, true)
        this.gravity = Gravity.CENTER
        contentView = findViewById(ViewIds.live_follow_content)
        iconView = findViewById(ViewIds.live_follow_icon)
    }

    fun enqueueState(state: FollowState, onAnimationEnd: FinishCallback?) {
        // The callback is stored on the state before queuing because enqueueStates reads callbacks
        // from the states themselves.
        enqueueStates(ArrayList<FollowState>().apply { state.finishCallback = onAnimationEnd; add(state) })
    }

    fun enqueueStates(states: List<FollowState>) {
        if (states.isEmpty()) {
            return
        }
        followStateQueue.addAll(states)
        for (state in states) {
            state.finishCallback?.let {
                callbackMap[state] = it
            }
        }
        // Playback starts only when nothing is playing. The finish callback calls processNext again,
        // which chains the states in insertion order.
        if (!isPlaying) {
            processNext()
        }
    }

    // Plays the queued states one after another
    fun processNext() {
        // Set before the head is removed: with one state queued this is true, and it turns false
        // only on the call after the last state finishes, when the queue is empty.
        isPlaying = followStateQueue.size > 0
        if (followStateQueue.size > 0) {
            val state = followStateQueue.removeAt(0)
            applyState(state, object : FinishCallback {
                override fun onFinish() {
                    callbackMap[state]?.onFinish()
                    // Setting the entry to null keeps the key but stops a later lookup for the
                    // same state from calling the caller again.
                    callbackMap[state] = null
                    processNext()
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the stored caller callbacks are dropped; queued states remain, and when they finish
        // the map lookup finds nothing to call.
        callbackMap.clear()
    }

    private fun applyState(state: FollowState?, finishCallback: FinishCallback?) {
        if (state == null) {
            return
        }

        // A state with null content uses a fixed fallback string as the accessibility description.
        this.contentDescription = state.content ?: "取消关注"
        // The text view's condition is non-blank content; the icon's is showIcon together with a
        // positive iconRes.
        contentView?.showOrGoneWithAction(!state.content.isNullOrBlank()) {
            applyText(state)
        }
        iconView?.showOrGoneWithAction(showIcon && state.iconRes > 0) {
            applyIcon(state)
        }

        // Current weight of this view in its parent LinearLayout, or 0 when the params are not
        // LinearLayout params.
        val viewState = (this.layoutParams as? LayoutParams)?.weight ?: 0
        log("playByData() -> $state")
        log("                ViewState(width: ${this.layoutParams.width}, measuredWidth: $measuredWidth, weight: $viewState)")
        // Instant path for a zero or negative duration or with animation off: everything is
        // applied at once and the finish fires synchronously, so processNext moves straight on to
        // the next state.
        if (state.duration <= 0 || !state.animation) {
            if (state.bgRes != 0) {
                this.setBackgroundResource(state.bgRes)
            }
            (this.layoutParams as? LayoutParams)?.apply {
                when {
                    // A positive width is applied when it differs from the measured width or the
                    // view is weighted, and weight is reset to 0 so the fixed width takes effect.
                    // Example: measuredWidth 200, weight 1, state.width 200 still applies because
                    // the weight is non-zero.
                    state.width > 0 && (state.width != measuredWidth || viewState != 0) -> {
                        width = state.width
                        weight = 0F
                    }
                    state.width == ViewGroup.LayoutParams.MATCH_PARENT || state.width == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                        width = state.width
                    }
                    // Reached, for example, when a positive width already equals the measured
                    // width of an unweighted view; a weight of 0 or more is then applied.
                    state.weight >= 0 -> {
                        weight = state.weight
                    }
                }
                // Reassigning layoutParams requests a new layout so the changed width or weight
                // takes effect.
                layoutParams = this
            }
            finishCallback?.onFinish()
            return
        }

        if (state.bgRes != 0) {
            // Cross-fades from the current background to the new one over the state's duration;
            // with no current background the new resource is set directly.
            getBackground()?.also { first ->
                ContextCompat.getDrawable(context, state.bgRes).let { second ->
                    TransitionDrawable(arrayOf(first, second)).also {
                        it.isCrossFadeEnabled = true
                        setBackground(it)
                        it.startTransition(state.duration)
                    }
                }
            } ?: setBackgroundResource(state.bgRes)
        }

        when {
            // Width is animated only when the target is positive, differs from the measured width
            // and the view is weighted. Example: measuredWidth 120, weight 1, target 300 animates
            // from 120 to 300.
            state.width > 0 && state.width != measuredWidth && viewState != 0 -> {
                animateWidth(state.duration, state.width, FinishCallbackWrapper(finishCallback))
                // Returns so the finish comes from the animator's end rather than from the delayed
                // post below.
                return
            }
            state.width == ViewGroup.LayoutParams.MATCH_PARENT || state.width == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                (layoutParams as? LayoutParams)?.also { lp ->
                    lp.width = state.width
                    layoutParams = lp
                }
            }
            state.weight >= 0 -> {
                (layoutParams as? LayoutParams)?.also { lp ->
                    lp.weight = state.weight
                    layoutParams = lp
                }
            }
        }

        // For every other animated state, the finish is timed by postDelayed over the same
        // duration as the background transition.
        postDelayed(
            {
                finishCallback?.onFinish()
            }, state.duration.toLong()
        )
    }

    private fun applyText(state: FollowState) {
        contentView?.text = state.content
        contentView?.setTextColor(state.textColor)
        if (state.textSize > 0) {
            contentView?.textSize = state.textSize
        }
    }

    private fun applyIcon(state: FollowState) {
        iconView?.setImageResource(state.iconRes)
        // A non-positive iconSize leaves the icon at WRAP_CONTENT in both dimensions.
        val size = if (state.iconSize > 0) state.iconSize else ViewGroup.LayoutParams.WRAP_CONTENT
        iconView?.let { icon ->
            icon.layoutParams?.also { lp ->
                lp.width = size
                lp.height = size
                icon.layoutParams = lp
            }
        }
    }

    private fun animateWidth(
        duration: Int,
        expectedWidth: Int,
        onAnimationEnd: FinishCallback?
    ) {
        // The starting width comes from the last measure pass.
        val fromKey = this.measuredWidth
        val diff = expectedWidth - fromKey
        // Animates 0 to 1 and interpolates with animatedFraction. Example: from 100 to 300 at
        // fraction 0.5 gives 100 + 200 × 0.5 = 200.
        val animator = ValueAnimator.ofInt(0, 1)
        animator.duration = duration.toLong()
        (layoutParams as? LayoutParams)?.also { lp ->
            lp.weight = 0F
            layoutParams = lp
        }
        log("animationWidth() -> from($fromKey) to($expectedWidth)")
        animator.addUpdateListener {
            (layoutParams as? LayoutParams)?.also { lp ->
                lp.width = (fromKey + diff * it.animatedFraction).toInt()
                layoutParams = lp
            }
        }
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The queue advances from here; a cancelled ValueAnimator also calls
                // onAnimationEnd after onAnimationCancel, so cancelling still moves on to the next
                // state.
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd?.onFinish()
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }
            }
        )
        animator.start()
    }

    private fun log(msg: String) {
        Logger.i("LiveUserCardFollowView", msg)
    }

    private class FinishCallbackWrapper(private val callback: FinishCallback?) : FinishCallback {
        override fun onFinish() {
            callback?.onFinish()
        }
    }
}
