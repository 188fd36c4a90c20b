/*
 * Builds the recall gift card in code over a dimmed full-view background: close mark, gift image,
 * package text, confirm button and countdown line. setGiftData fills the content and the countdown
 * length. show starts a CountDownTimer that updates the seconds text on each tick and calls
 * flyToAnchor at the end. The finished flag lets only the first of countdown end, close or confirm
 * end the flow, and finish cancels the timer before running its action. With no callback set,
 * every outcome still runs but reports nothing.
 */
package com.obratec.ting.android.live.common.view.widget.recall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The recall gift guide (LiveRecallGiftGuideDialog): a card with the gift, its package text, a
 * confirm button and a close button, over a dimmed screen. When the countdown runs out the card
 * flies into the anchor point the callback gives (the gift entry) and the flow ends; confirm and
 * close end it at once.
 */
class LiveRecallGiftAnimateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        /** The countdown ran out and the card has flown into the anchor. */
        fun onFlowFinished()

        /** Screen coordinates (x, y) the card flies into; null: it only fades out. */
        fun getAnchorCoordinate(): IntArray?

        fun onClose()

        /**
         * Receives the checkBtnDesc given to setGiftData, or null if it was never set.
         */
        fun onConfirm(btnName: String?)
    }

    private val density = resources.displayMetrics.density
    private val card = LinearLayout(context)
    private val giftView = ImageView(context)
    private val descView = TextView(context)
    private val confirmView = TextView(context)
    private val countdownView = TextView(context)
    private val closeView = TextView(context)

    private var callback: Callback? = null
    private var countdownMillis = 0L
    private var checkBtnDesc: String? = null
    private var timer: CountDownTimer? = null
    /**
     * Set by the first outcome; every later close, confirm or countdown end returns early.
     */
    private var finished = false

    init {
        setBackgroundColor(Color.parseColor("#99000000"))
        card.orientation = LinearLayout.VERTICAL
        card.gravity = Gravity.CENTER_HORIZONTAL
        val pad = dp(20)
        card.setPadding(pad, pad, pad, pad)
        card.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(12).toFloat()
        }
        closeView.text = "×"
        closeView.textSize = 20f
        closeView.setTextColor(Color.parseColor("#FF8F8F99"))
        closeView.gravity = Gravity.END
        card.addView(closeView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        card.addView(giftView, LinearLayout.LayoutParams(dp(96), dp(96)))
        descView.textSize = 15f
        descView.setTextColor(Color.parseColor("#FF131313"))
        descView.gravity = Gravity.CENTER
        card.addView(descView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(12)
        })
        confirmView.textSize = 15f
        confirmView.setTextColor(Color.WHITE)
        confirmView.gravity = Gravity.CENTER
        confirmView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFFF4477"))
            cornerRadius = dp(20).toFloat()
        }
        card.addView(confirmView, LinearLayout.LayoutParams(dp(200), dp(40)).apply { topMargin = dp(16) })
        countdownView.textSize = 12f
        countdownView.setTextColor(Color.parseColor("#FF8F8F99"))
        card.addView(countdownView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(8)
        })
        addView(card, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Both buttons go through finish, so a second tap or a late countdown end does nothing.
        closeView.setOnClickListener { finish { callback?.onClose() } }
        confirmView.setOnClickListener { finish { callback?.onConfirm(checkBtnDesc) } }
    }

    fun setGiftData(giftBitmap: Bitmap, packageDesc: String, checkBtnDesc: String, countdownMillis: Long) {
        giftView.setImageBitmap(giftBitmap)
        descView.text = packageDesc
        this.checkBtnDesc = checkBtnDesc
        confirmView.text = checkBtnDesc
        // Read only by show, so a new value takes effect on the next show.
        this.countdownMillis = countdownMillis
    }

    fun setViewCallback(callback: Callback) {
        this.callback = callback
    }

    /** Shows the card and starts the countdown (whole seconds left are shown under the button). */
    fun show() {
        visibility = View.VISIBLE
        // Cancels an earlier timer so repeated show calls never run two countdowns.
        timer?.cancel()
        // With 0 or less, no countdown starts and the flow can end only through close or confirm.
        if (countdownMillis <= 0) {
            return
        }
        timer = object : CountDownTimer(countdownMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4,001 ms left shows 5s and 4,000 ms shows 4s.
                countdownView.text = "${(millisUntilFinished + 999) / 1000}s后自动关闭"
            }

            override fun onFinish() {
                flyToAnchor()
            }
        }.start()
    }

    private fun flyToAnchor() {
        if (finished) return
        finished = true
        val anchor = callback?.getAnchorCoordinate()
        // The card fades and shrinks to 20% over 400 ms whether or not an anchor is given.
        val animator = card.animate().alpha(0f).scaleX(0.2f).scaleY(0.2f).setDuration(400L)
        if (anchor != null && anchor.size >= 2) {
            val location = IntArray(2)
            card.getLocationOnScreen(location)
            // Moves the card's center onto the anchor. Anchor (500, 1800) with the card at (100,
            // 600) and size 400 by 600 gives translations 200 and 900.
            animator.translationX((anchor[0] - location[0] - card.width / 2).toFloat())
                .translationY((anchor[1] - location[1] - card.height / 2).toFloat())
        }
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only this path reports onFlowFinished; close and confirm report their own
                // callbacks instead.
                callback?.onFlowFinished()
            }
        }).start()
    }

    private fun finish(action: () -> Unit) {
        if (finished) return
        finished = true
        // The timer is cancelled before the action so no onFinish can follow a close or confirm.
        timer?.cancel()
        action()
    }

    override fun onDetachedFromWindow() {
        // Stops the countdown and the card animation when the view leaves the window.
        timer?.cancel()
        card.animate().cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Truncates to whole pixels: 20dp at density 2.75 gives 55.
     */
    private fun dp(value: Int): Int = (value * density).toInt()
}
