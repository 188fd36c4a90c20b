/*
 * Shows the live room's bottom input bar, whose send text and icons reflect a chat-room status
 * passed to showStatus. Status 1, 4 and 5 show a fixed tip at once at full alpha and cancel any
 * queued update. Status 2 posts a shared runnable 500 ms later that fades the bar to full alpha
 * and, when the fade ends, asks the InputAction whether input is forbidden to pick the final tip
 * and icon. The InputAction also vetoes UI updates through canUpdateMyUi, so it should be set
 * before status 2 is shown.
 */
package com.obratec.ting.android.live.host.view.bottom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import uihelper.AnimationHelper
import com.obratec.ting.android.live.host.R
import kotlin.jvm.JvmOverloads
import app.live.res.DrawableIds
import app.live.res.ViewIds

class LiveBottomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var expandInputEditArea: LinearLayout? = null
        private set
    private var ivInput: ImageView? = null
    private var sendView: TextView? = null
    private var emojiView: ImageView? = null
    private var forbidView: ImageView? = null
    /**
     * These tips are written into sendView, the first three by showStatus and the last by the
     * fade's end listener when input is forbidden.
     */
    private val connectingTip = "正在连接聊天室"
    private val loginFailedTip = "聊天室登录失败"
    private val loggedInElsewhereTip = "账号在其他设备登录"
    private val commentsClosedTip = "评论暂时关闭"
    /**
     * Kept so initViews can inflate with it; it must be assigned before the init block runs.
     */
    private var hostContext: Context? = context
    private var animator: ObjectAnimator? = null
    /**
     * When null, the runnable and end listener update the UI with no veto and treat input as not
     * forbidden.
     */
    var mILiveBottomInputAction: InputAction? = null
    private fun initViews() {
        LayoutInflater.from(hostContext).inflate(R.layout.drabevan_bottom_input_view, this, true)
        ivInput = findViewById<ImageView>(ViewIds.live_video_input_iv)
        expandInputEditArea = findViewById<LinearLayout>(ViewIds.live_ll_bottom_input)
        sendView = findViewById<TextView>(ViewIds.live_send)
        emojiView = findViewById<ImageView>(ViewIds.live_video_emoji_iv)
        forbidView = findViewById<ImageView>(ViewIds.live_video_forbid_iv)
    }

    fun setInputAction(iLiveBottomInputAction: InputAction) {
        this.mILiveBottomInputAction = iLiveBottomInputAction
    }

    /**
     * Unlike cancelAnimation, this also detaches the end listener added in getStatusRunnable, so a
     * later start of the same animator no longer rewrites the tip and icon.
     */
    fun releaseAnimator() {
        if (animator != null) {
            animator!!.cancel()
            animator!!.removeAllListeners()
            animator!!.removeAllUpdateListeners()
        }
    }

    /**
     * One shared instance, so removeCallbacks in showStatus removes every queued post of it,
     * however many status 2 calls queued it.
     */
    private var pendingRunnable: Runnable? = null

    // The runnable is created once and then reused with the status and tip of the first call.
    fun getStatusRunnable(mCurrentLogStatus: Int, chatFrameTip: String): Runnable {
        if (pendingRunnable == null) {
            pendingRunnable = Runnable {
                // Checked first so a queued post does nothing once the host reports it can no
                // longer update this view.
                if (mILiveBottomInputAction != null && !mILiveBottomInputAction!!.canUpdateMyUi()) {
                    return@Runnable
                }
                // Only a runnable first built for status 2 does any work; one first built with
                // another status stays a no-op for the life of this view.
                if (mCurrentLogStatus == 2) {
                    if (sendView != null) {
                        sendView!!.text = chatFrameTip
                    }
                    if (forbidView != null) {
                        forbidView!!.visibility = GONE
                    }
                    // Each run replaces the animator field, so releaseAnimator and cancelAnimation
                    // act only on the latest fade.
                    animator = AnimationHelper.alphaAnimator(expandInputEditArea, 1.0f)
                    if (animator != null) {
                        animator!!.duration = 300
                    }
                    if (animator != null) {
                        animator!!.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // The host is asked again at the end of the 300 ms fade because
                                // its state may have changed meanwhile; a forbidden result shows
                                // the closed tip, the forbid icon and the uninput drawable,
                                // otherwise the chat tip and input drawable.
                                if (mILiveBottomInputAction != null && !mILiveBottomInputAction!!
                                        .canUpdateMyUi()
                                ) {
                                    return
                                }
                                if (mILiveBottomInputAction != null && mILiveBottomInputAction!!.isInputForbidden()) {
                                    if (sendView != null) {
                                        sendView!!.text = commentsClosedTip
                                    }
                                    if (forbidView != null) {
                                        forbidView!!.visibility = View.VISIBLE
                                    }
                                    if (ivInput != null) {
                                        ivInput!!
                                            .setImageDrawable(context.resources.getDrawable(DrawableIds.drabevan_ic_uninput))
                                    }
                                } else {
                                    if (sendView != null) {
                                        sendView!!.text = chatFrameTip
                                    }
                                    if (forbidView != null) {
                                        forbidView!!.visibility = View.GONE
                                    }
                                    if (ivInput != null) {
                                        ivInput!!
                                            .setImageDrawable(context.resources.getDrawable(DrawableIds.drabevan_ic_input))
                                    }
                                }
                            }
                        })
                    }
                    if (animator != null) {
                        animator!!.start()
                    }
                }
            }
        }
        return pendingRunnable as Runnable
    }

    /**
     * On a running ObjectAnimator, cancel still delivers onAnimationEnd, so the end listener still
     * sets the final tip and icon unless the host vetoes it.
     */
    fun cancelAnimation() {
        if (animator != null) {
            animator!!.cancel()
        }
    }

    /**
     * Values other than 1, 2, 4 and 5 change nothing.
     */
    fun showStatus(currentStatus: Int, chatFrameTip: String) {
        when (currentStatus) {
            1 -> {
                // Dropping the queued runnable stops a delayed status 2 update from overwriting
                // this tip 500 ms later.
                if (pendingRunnable != null) {
                    expandInputEditArea?.removeCallbacks(pendingRunnable)
                }
                expandInputEditArea?.alpha = 1f
                if (sendView != null) {
                    sendView!!.text = connectingTip
                }
            }
            // No tip changes here; sendView keeps its old text until the runnable runs. For
            // example, 1 then 2 shows the connecting tip for 500 ms, then chatFrameTip during the
            // fade.
            2 -> {
                if (expandInputEditArea != null) {
                    expandInputEditArea!!.postDelayed(getStatusRunnable(currentStatus, chatFrameTip), 500)
                }
            }
            4 -> {
                if (pendingRunnable != null) {
                    expandInputEditArea?.removeCallbacks(pendingRunnable)
                }
                expandInputEditArea?.alpha = 1f
                if (sendView != null) {
                    sendView!!.text = loginFailedTip
                }
            }
            5 -> {
                if (pendingRunnable != null) {
                    expandInputEditArea?.removeCallbacks(pendingRunnable)
                }
                expandInputEditArea?.alpha = 1f
                if (sendView != null) {
                    sendView!!.text = loggedInElsewhereTip
                }
            }
        }
    }

    fun setExpandInputEditAreaBackground(d: Drawable) {
        if (expandInputEditArea != null) {
            expandInputEditArea!!.background = d
        }
    }

    fun setExpandInputEditAreaVisibility(visibility: Int) {
        if (expandInputEditArea != null) {
            expandInputEditArea!!.visibility = visibility
        }
    }

    fun setInputAreaVisibility(visibility: Int) {
        // Hides or shows the whole bar, unlike setExpandInputEditAreaVisibility, which affects
        // only the edit area.
        setVisibility(visibility)
    }

    /**
     * The same listener goes on the icon, edit area, send text and emoji icon, so the caller tells
     * them apart by the clicked view.
     */
    fun setInputOnClickListener(listener: View.OnClickListener) {
        if (ivInput != null) {
            ivInput!!.setOnClickListener(listener)
        }
        if (expandInputEditArea != null) {
            expandInputEditArea!!.setOnClickListener(listener)
        }
        if (sendView != null) {
            sendView!!.setOnClickListener(listener)
        }
        if (emojiView != null) {
            emojiView!!.setOnClickListener(listener)
        }
    }

    fun setIvInputVisibility(visibility: Int) {
        if (ivInput != null) {
            ivInput!!.visibility = visibility
        }
    }

    /**
     * Supplied by the host; isInputForbidden is read only when the fade ends, and canUpdateMyUi
     * before and after it.
     */
    interface InputAction {
        fun isInputForbidden(): Boolean
        fun canUpdateMyUi(): Boolean
    }

    companion object {}

    /**
     * Placed after every property initializer so hostContext is already assigned when initViews
     * inflates the layout.
     */
    init {
        initViews()
    }
}
