/*
 * Draws a draggable floating widget for a spring-festival beast event. bind fills it from a
 * LiveSpringFestivalMessage, starts a looping SVGA animation, an HP bar and a countdown, and
 * schedules timed tips on the main handler. The smallMode flag chooses between a big and a small
 * layout, and with it which SVGA view plays and which countdown text is written. A tap on
 * LiveScaleView switches to small mode, while a tap on this view switches back and opens the gift
 * panel. Zero HP or the end of the countdown schedules a fade to transparent, and its end or
 * cancel calls reset, as does detaching.
 */
package com.obratec.ting.android.live.common.view.springfestival

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView
import com.obratec.ting.android.live.common.lib.utils.TimeUtil

import live.ui.task.TaskAction
import app.stats2.DensityUtils
import app.gift.show.GiftShowTask
import app.log2.Log2
import app.router.BundleRouter
import app.async.TaskScheduler
import app.storage2.MmkvUtil
import app.view.layout.pauseAncestors

import java.lang.ref.WeakReference

import kotlin.math.abs

class LiveNianBeastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "LiveNianBeastView"
        /**
         * Delay before the fade starts, used after HP reaches zero and after the red-packet tip.
         */
        private const val FADE_OUT_DELAY_MS = 3600L
        private const val HIDE_BEAT_TIP_DELAY_MS = 4000L
        private const val RESET_GUIDE_DELAY_MS = 6000L
        private const val FADE_ANIM_DURATION_MS = 400L

        // Preference key marking that the click guide has been shown (set true the first time)
        private const val KEY_CLICK_GUIDE_SHOWN = "live_click_guide_key"
    }

    // Views
    private var bloodProgressBar: LiveBloodProgressBar? = null
    private var nianBeastSvga: SVGAView? = null
    private var scaleView: LiveScaleView? = null
    private var countDownTv: TextView? = null
    private var guideIcon: ImageView? = null
    private var bigLayout: ConstraintLayout? = null
    private var smallLayout: FrameLayout? = null
    private var smallNianBeastSvga: SVGAView? = null
    private var smallCountDownTv: TextView? = null
    private var guideBeatTv: TextView? = null
    private var beatNianBeastSvga: SVGAView? = null
    private var liveHasBeatIcon: ImageView? = null

    // Touch tracking
    private var lastX = 0
    private var lastY = 0
    /**
     * Raw screen position at ACTION_DOWN. On ACTION_UP it is compared with the last move position
     * to tell a tap from a drag.
     */
    private var downX = 0
    private var downY = 0

    // State
    private var attached = false
    /**
     * Held weakly, so openGiftPanel2 does nothing once the fragment is gone.
     */
    private var fragmentRef: WeakReference<Fragment>? = null
    private var roomBizType = 0
    private var petName = ""
    private var targetGiftId: Long = 0
    /**
     * True while the small layout shows. It is read by applyGiftTask, setCountDownTimeTv and
     * applyActivitySize, and reset clears it.
     */
    private var smallMode = false
    /**
     * Last task given to bind or updateGiftTask. It is replayed whenever the layout mode changes.
     */
    private var giftShowTask: GiftShowTask? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Created by the first fadeOut and reused afterwards.
     */
    private var alphaAnimator: ObjectAnimator? = null

    /**
     * Distance in pixels a finger may move and still count as a tap.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // Dimensions
    private val edgeMargin = DensityUtils.dp2px(context, 194f)

    /**
     * Declared before init, so it already exists when initView registers it with scaleView.
     * Tapping the scale view collapses the widget to the small layout.
     */
    private val scaleClickListener = object : TaskAction {
        override fun execute() {
            showSmallLayout()
        }
    }

    /**
     * Read by handleTouch, which keeps the view's bottom above the screen height minus edgeMargin
     * (194 dp).
     */
    private var screenHeight = 0

    init {
        screenHeight = DensityUtils.getScreenHeight(context)
        initView()
    }

    /**
     * Posted when HP hits zero and after the red-packet tip, and removed by reset.
     */
    private val fadeOutRunnable = Runnable { onFadeOutTimeout() }

    // == Fade animator listener ====================================================

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        // Both end and cancel call reset, which hides the tips and restores the big layout. Alpha
        // stays at 0 until the next bind.
        override fun onAnimationEnd(animation: Animator) {
            this@LiveNianBeastView.reset()
        }

        override fun onAnimationCancel(animation: Animator) {
            this@LiveNianBeastView.reset()
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private val hideBeatTipsRunnable = Runnable { onGuideTipsTimeout() }

    // == Anim callback ==============================================================

    private val animCallback = object : GiftAnimController.GiftAnimCallback {
        override fun onAnimEvent(task: GiftShowTask?, errorMsg: String?) {
            Log2.info(TAG, "onFail errorMsg:$errorMsg")
        }

        override fun isCancelled(): Boolean = attached
    }

    private val hideGuideIconRunnable = Runnable { onGuideIconTimeout() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        // Cancels the timer, animations and pending runnables so none of them fire on a detached
        // view.
        reset()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event is consumed so the view receives the whole gesture. Taps reach performClick
        // only through handleTouch.
        handleTouch(event)
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        // The widget leaves small mode before the panel opens, then snaps back to its laid-out
        // position.
        if (smallMode) {
            showBigLayout()
        }
        openGiftPanel2()
        resetTranslation()
        return true
    }

    override fun onClick(v: View?) {
        // Only the guide icon is registered with this listener, in initView.
        if (v?.id == R.id.live_guide_iv) {
            hideGuideIcon()
        }
    }

    private fun initView() {
        // Inflates with this view as the parent, so root is this view and the lookups below search
        // its children.
        val root = LayoutInflater.from(context).inflate(
            R.layout.livecomm_nian_beast_layout, this
        )
        bloodProgressBar = root.findViewById(R.id.blood_progress_bar)
        nianBeastSvga = root.findViewById(R.id.nian_beast_svga)
        scaleView = root.findViewById(R.id.scale_iv)
        countDownTv = root.findViewById(R.id.count_down_tv)
        guideIcon = root.findViewById(R.id.live_guide_iv)
        bigLayout = root.findViewById(R.id.big_layout)
        smallLayout = root.findViewById(R.id.small_layout)
        guideBeatTv = root.findViewById(R.id.live_guide_beat_tv)
        beatNianBeastSvga = root.findViewById(R.id.beat_nian_beast_svga)
        liveHasBeatIcon = root.findViewById(R.id.live_has_beat)
        smallNianBeastSvga = root.findViewById(R.id.small_nian_beast_svga)
        smallCountDownTv = root.findViewById(R.id.small_count_down_tv)

        guideIcon?.setOnClickListener(this)
        scaleView?.setScaleViewOnClickListener(scaleClickListener)

        nianBeastSvga?.setDisappearAnimation(false)
        smallNianBeastSvga?.setDisappearAnimation(false)
    }

    fun bind(data: LiveSpringFestivalMessage, giftShowTask: GiftShowTask) {
        // A previous fadeOut leaves alpha at 0 and reset does not restore it, so each bind makes
        // the view visible again.
        this.alpha = 1f
        this.giftShowTask = giftShowTask
        showClickGuide()
        // petName is set before updateBlood so the HP bar gets the new name. Missing HP values
        // count as 0, which also triggers the defeat path.
        petName = data.petName ?: ""
        targetGiftId = data.targetGiftId ?: 0L
        updateBlood(
            data.currentHP ?: 0L,
            data.totalHP ?: 0L
        )
        applyActivitySize(data.activityType)
        applyGiftTask(giftShowTask)
        startCountDown(data.activityRemainTime, data.activityTime)
    }

    fun playBeatSvga(beatTask: GiftShowTask) {
        beatNianBeastSvga?.startAnim(beatTask, animCallback)
    }

    fun updateBlood(currentHP: Long, totalHP: Long) {
        // Zero HP shows the beaten icon and fades the view out after 3600 ms. Each call with zero
        // HP posts the runnable again.
        if (currentHP == 0L) {
            liveHasBeatIcon?.visibility = View.VISIBLE
            TaskScheduler.mainHandler().postDelayed(fadeOutRunnable, FADE_OUT_DELAY_MS)
        }
        bloodProgressBar?.updateHealth(currentHP, totalHP, petName)
    }

    fun updateGiftTask(giftShowTask: GiftShowTask) {
        // Stored so that a later switch between big and small layouts replays this task.
        this.giftShowTask = giftShowTask
        applyGiftTask(giftShowTask)
    }

    fun setFragment(fragment: WeakReference<Fragment>?, bizType: Int) {
        fragmentRef = fragment
        roomBizType = bizType
    }

    /**
     * Puts the view back into big mode and stops everything pending. It is called on detach and
     * when the fade ends or is cancelled.
     */
    fun reset() {
        bigLayout?.visibility = View.VISIBLE
        smallLayout?.visibility = View.GONE
        smallMode = false

        nianBeastSvga?.stopAnimation()
        smallNianBeastSvga?.stopAnimation()
        countDownTimer?.cancel()

        val handler = TaskScheduler.mainHandler()
        handler.removeCallbacks(hideGuideIconRunnable)
        handler.removeCallbacks(hideBeatTipsRunnable)
        handler.removeCallbacks(fadeOutRunnable)
        // The listener is removed before cancel because cancel fires onAnimationCancel, which
        // would call reset again.
        alphaAnimator?.removeListener(animatorListener)
        alphaAnimator?.cancel()

        guideBeatTv?.visibility = View.GONE
        liveHasBeatIcon?.visibility = View.GONE
    }

    private fun handleTouch(event: MotionEvent?) {
        // A null event gives 0, 0 and matches none of the branches below.
        val x = event?.rawX?.toInt() ?: 0
        val y = event?.rawY?.toInt() ?: 0
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops ancestors from taking the gesture, so the drag keeps reaching this view
                // until UP or CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                pauseAncestors()
                lastX = x
                lastY = y
                downX = x
                downY = y
                Log2.info(TAG, "[$x, $y]")
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas come from raw screen coordinates, so moving the view itself does not
                // shift them.
                val dx = x - lastX
                val dy = y - lastY
                Log2.info(TAG, "${this.left}, ${this.height}, $x")
                // A horizontal step that would push the offset beyond the view's left distance is
                // dropped whole. For example, with left 40, translationX -35 and dx -10, |-45| >
                // 40, so the step becomes 0.
                val finalDx = when {
                    abs(translationX + dx) > this.left -> 0
                    else -> dx
                }
                // Upward moves are clamped at translation 0, so the view never rises above its
                // laid-out top. A downward step that would put the bottom past screenHeight minus
                // edgeMargin is dropped.
                val finalDy = when {
                    translationY + dy < 0f -> -translationY.toInt()
                    translationY + dy + this.height > screenHeight - edgeMargin -> 0
                    else -> dy
                }
                translationX += finalDx
                translationY += finalDy
                // lastX and lastY advance even when a step was dropped, so a blocked drag does not
                // build up into a jump later.
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Uses the last move position, not the UP position. A gesture within touchSlop on
                // both axes counts as a tap.
                val deltaX = abs(lastX - downX)
                val deltaY = abs(lastY - downY)
                if (deltaX <= touchSlop && deltaY <= touchSlop) {
                    Log2.info(TAG, "点击事件")
                    performClick()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    private fun openGiftPanel2() {
        try {
            // A cleared reference skips the call. A null router makes !! throw, and the catch
            // below swallows that along with any other failure.
            fragmentRef?.get()?.let { fragment ->
                val actionRouter = BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                actionRouter.getFunctionAction()
                    .openGiftPanel(fragment.activity, 0, 0, 0, targetGiftId, roomBizType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetTranslation() {
        translationX = 0f
        translationY = 0f
    }

    private fun showSmallLayout() {
        bigLayout?.visibility = View.GONE
        smallLayout?.visibility = View.VISIBLE
        smallMode = true
        // Replays the stored task so the animation moves to the SVGA view now visible.
        giftShowTask?.let { applyGiftTask(it) }
    }

    private fun showBigLayout() {
        bigLayout?.visibility = View.VISIBLE
        smallLayout?.visibility = View.GONE
        smallMode = false
        giftShowTask?.let { applyGiftTask(it) }
    }

    private fun applyGiftTask(task: GiftShowTask) {
        // Only the SVGA view for the current mode plays, and the other is stopped.
        if (smallMode) {
            nianBeastSvga?.stopAnimation()
            smallNianBeastSvga?.loops = -1
            smallNianBeastSvga?.startAnim(task, animCallback)
        } else {
            smallNianBeastSvga?.stopAnimation()
            nianBeastSvga?.loops = -1
            nianBeastSvga?.startAnim(task, animCallback)
        }
    }

    private fun startCountDown(remainTime: Long?, activityTime: Int?) {
        // A null or non-positive remaining time skips the timer, shows 0 and goes straight to the
        // red-packet tip and fade-out.
        if (remainTime != null && remainTime > 0) {
            // Cancels any timer from an earlier bind so that two timers do not both write the
            // text.
            countDownTimer?.cancel()
            // The timer runs 300 ms longer than remainTime and ticks every 1000 ms. For example,
            // remainTime 600000 runs 600300 ms, and the first tick, near 600300, reads as 600
            // seconds.
            countDownTimer = object : CountDownTimer(remainTime + 300, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    setCountDownTimeTv(millisUntilFinished)
                    checkActivityTips(millisUntilFinished / 1000, activityTime)
                }

                override fun onFinish() {
                    Log2.info(TAG, "倒计时onFinish")
                    showRedPacketTips()
                }
            }
            countDownTimer?.start()
        } else {
            setCountDownTimeTv(0L)
            showRedPacketTips()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setCountDownTimeTv(ms: Long) {
        // TimeUtil.formatMs is given whole seconds here.
        val timeStr = TimeUtil.formatMs(ms / 1000)
        if (smallMode) {
            smallCountDownTv?.text = timeStr
        } else {
            countDownTv?.text = "倒计时 $timeStr"
        }
    }

    /**
     * elapsedSeconds receives the remaining whole seconds from onTick. With activityTime 10, the
     * start tip shows when 540 seconds remain and the last tip when 60 remain, and each hides 4000
     * ms later.
     */
    private fun checkActivityTips(elapsedSeconds: Long, activityTime: Int?) {
        // A null activityTime disables both tips.
        activityTime ?: return
        val startTipSeconds = (activityTime - 1) * 60L
        when (elapsedSeconds) {
            startTipSeconds -> {
                val text = resources?.getString(R.string.livecomm_new_year_activity_start_tips) ?: return
                showGuideTips(text, "normal")
                TaskScheduler.mainHandler().postDelayed(hideBeatTipsRunnable, HIDE_BEAT_TIP_DELAY_MS)
            }
            60L -> {
                val text = resources?.getString(R.string.livecomm_new_year_activity_last_tips) ?: return
                showGuideTips(text, "long")
                TaskScheduler.mainHandler().postDelayed(hideBeatTipsRunnable, HIDE_BEAT_TIP_DELAY_MS)
            }
        }
    }

    private fun showGuideTips(text: String, style: String) {
        guideBeatTv?.visibility = View.VISIBLE
        // Any other style keeps the current background.
        when (style) {
            "normal" -> guideBeatTv?.setBackgroundResource(R.drawable.live_guide_beat_tips)
            "long" -> guideBeatTv?.setBackgroundResource(R.drawable.live_guide_beat_long_tips)
        }
        guideBeatTv?.text = text
    }

    private fun showRedPacketTips() {
        // The literal is used only when resources is null.
        val text = resources?.getString(R.string.livecomm_new_year_activity_redpack) ?: "红包归我了哦，拜拜！"
        showGuideTips(text, "normal")
        // Fade-out follows the tip after 3600 ms, and the fade's end then resets the view.
        TaskScheduler.mainHandler().postDelayed(fadeOutRunnable, FADE_OUT_DELAY_MS)
    }

    private fun showClickGuide() {
        // The flag is written before the icon shows, so the guide appears only on the first bind
        // for a given store.
        val shown = MmkvUtil.getDefaultStore().getBoolean(KEY_CLICK_GUIDE_SHOWN, false)
        if (!shown) {
            MmkvUtil.getDefaultStore().putBoolean(KEY_CLICK_GUIDE_SHOWN, true)
            guideIcon?.visibility = View.VISIBLE
            TaskScheduler.mainHandler()?.postDelayed(hideGuideIconRunnable, RESET_GUIDE_DELAY_MS)
        }
    }

    private fun hideGuideIcon() {
        guideIcon?.visibility = View.GONE
    }

    private fun applyActivitySize(activityType: Int?) {
        // Sizing applies only to the big-layout SVGA view. Types other than 1, 2 or 3 leave its
        // size unchanged, and a call in small mode changes nothing.
        if (smallMode) return
        when (activityType) {
            1 -> {
                nianBeastSvga?.layoutParams = nianBeastSvga?.layoutParams?.apply {
                    width = DensityUtils.dp2px(context, 145f)
                    height = DensityUtils.dp2px(context, 115f)
                }
            }
            2 -> {
                nianBeastSvga?.layoutParams = nianBeastSvga?.layoutParams?.apply {
                    width = DensityUtils.dp2px(context, 214f)
                    height = DensityUtils.dp2px(context, 170f)
                }
            }
            3 -> {
                nianBeastSvga?.layoutParams = nianBeastSvga?.layoutParams?.apply {
                    width = DensityUtils.dp2px(context, 267f)
                    height = DensityUtils.dp2px(context, 214f)
                }
            }
        }
    }

    private fun fadeOut() {
        // A single animator is reused. reset removes its listener, so the listener is added again
        // on each start.
        if (alphaAnimator == null) {
            // Animates this view's own alpha from 1 to 0 over 400 ms.
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        }
        alphaAnimator?.duration = FADE_ANIM_DURATION_MS
        alphaAnimator?.addListener(animatorListener)
        alphaAnimator?.start()
    }

    // == Handler callbacks ==========================================================

    private fun onFadeOutTimeout() {
        fadeOut()
    }

    private fun onGuideIconTimeout() {
        hideGuideIcon()
    }

    private fun onGuideTipsTimeout() {
        // Hides the tip that checkActivityTips scheduled this timeout for.
        guideBeatTv?.visibility = View.GONE
    }
}
