/*
 * Shows a timed red-packet entry in a live room: a small countdown widget inside rootLayout and a
 * large overlay in bigRedPackLayout that slides in, pauses, then shrinks away. startAnimation
 * seeds each entry's remaining time, updates the badge, starts the countdown and enqueues an
 * AnimationFinishTask on SerialTaskQueue; when the queue runs it, startSlideIn plays the overlay.
 * The countdown ticks read the head entry on the timer's callback while a single-thread executor
 * decrements every entry's localTime. When the overlay animation ends or is cancelled,
 * finishOverlay hides it, runs the stored callback and reports the task finished. On a normal end,
 * the small widget then fades in and plays its animated image.
 */
package com.obratec.ting.android.live.lib.liveheavenlyredpacket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import anim.AnimTarget
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.DefendRoundImageView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import login.UserInfoManager
import app.navigation.LiveUrlUtils
import text.span.SerialTaskQueue
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.async.TaskScheduler
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil

/**
 * bigRedPackLayout holds the large sliding overlay and rootLayout holds the small countdown
 * widget; either may be null, and every access goes through safe calls.
 */
class MidaToView(
    private val bigRedPackLayout: LinearLayout?,
    private val rootLayout: ViewGroup?
) : AnimTarget {

    /**
     * Replaced on each startCountdown call, stopped by cancelAll, and stopped from the executor
     * once no entry has time left.
     */
    private var countdownTimer: LiveCommonUtils2.ScheduledCountDownTimer? = null

    private var alphaAnimator: ObjectAnimator? = null

    /**
     * Created on demand in startAnimation and in the countdown tick; cancelAll shuts it down with
     * shutdownNow and clears it.
     */
    private var countdownExecutor: ExecutorService? = null

    /**
     * Decides whether startSlideIn makes the overlay visible; init, reset and cancelAll all set it
     * back to true, and setShowWhenReset can turn it off.
     */
    private var showWhenReset: Boolean = true

    /**
     * Log tag passed to LiveLog when a countdown decrement throws.
     */
    private val tag = "RedPacketHeavenlyShow"

    // When set, the slide-in animation is skipped
    private var inputActive: Boolean = false

    /**
     * Supplies the activity, fragment manager and UI-state checks; while it is null, clicks return
     * early and the countdown text and badge are not updated.
     */
    var host: RedPacketHost? = null

    /**
     * Current packet data; entry 0 of packetList is the one counted down, clicked and shown in the
     * big overlay, and cancelAll sets it back to null.
     */
    private var packetBean: LiveRedPacketHeavenlyBean? = null

    interface RedPacketHost {

        /**
         * Checked before every countdown and badge update so a host that can no longer update its
         * UI gets no view changes.
         */
        fun canUpdateMyUi(): Boolean

        fun getMyActivity(): FragmentActivity?

        fun getMyChildFragmentManager(): FragmentManager?

        fun requestPortPlayMode()
    }

    /**
     * Queue task whose run starts the overlay's slide-in on its target.
     */
    class AnimationFinishTask(
        val type: Int,
        private val anim: AnimTarget
    ) : SerialTaskQueue.QueuedTask {

        /**
         * Two tasks count as equal when their type values match, whatever target they hold.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val task = other as AnimationFinishTask
            return this.type == task.type
        }

        override fun hashCode(): Int {
            return 31 * type + anim.hashCode()
        }

        /**
         * Runs when SerialTaskQueue reaches this task; the target must later call
         * SerialTaskQueue.onTaskFinished, as startSlideIn and finishOverlay do.
         */
        override fun run() {
            anim.startSlideIn()
        }

    }

    /**
     * Moves the overlay in from 100dp to the left over 600ms; it is the first step of
     * startSlideIn.
     */
    private var slideInAnimator: ObjectAnimator? = null

    private var scaleXAnimator: ObjectAnimator? = null

    private var scaleYAnimator: ObjectAnimator? = null

    /**
     * Moves the overlay up by translateYDistance during the exit set.
     */
    private var translateYAnimator: ObjectAnimator? = null

    /**
     * Exit slide to the left; setupBigView replaces it with a 30dp or 60dp distance to match how
     * many item cards are shown.
     */
    private var slideOutAnimator: ObjectAnimator? = null

    private var alphaOutAnimator: ObjectAnimator? = null

    private var countdownView: TextView? = null

    private var countView: TextView? = null

    private var showBgLayout: ConstraintLayout? = null

    private var statusView: TextView? = null

    private var redPackImage: ImageView? = null

    // 动画层根变量合集
    private var bigAnimLayout: LinearLayout? = null

    // 子布局
    private var bgItem1: ConstraintLayout? = null

    private var tv1: TextView? = null

    private var giftBg1: AppCompatImageView? = null

    private var bgItem2: ConstraintLayout? = null

    private var tv2: TextView? = null

    private var giftBg2: AppCompatImageView? = null

    private var bgItem3: ConstraintLayout? = null

    private var tv3: TextView? = null

    private var giftBg3: AppCompatImageView? = null

    private var animatorSet: AnimatorSet? = null

    /**
     * 95dp in pixels, set in init before setupShowView so the translationY animator gets the right
     * distance.
     */
    private var translateYDistance: Float = 0f

    /**
     * Makes SerialTaskQueue.onTaskFinished run once per slide-in, even though both the end and the
     * cancel paths can reach finishOverlay; startSlideIn clears it.
     */
    private var taskFinished: Boolean = false

    /**
     * Kept so later shows, countdown expiry and cancelAll can stop the animated image.
     */
    private var gifDrawable: FrameSequenceDrawable? = null

    /**
     * Set by startAnimation and cleared after its first run, so it fires at most once per
     * startAnimation.
     */
    private var animationFinishedCallback: Runnable? = null

    init {
        // 偏移固定高度
        translateYDistance =
            DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 95f)
                .toFloat()
        // setupShowView runs last because it needs translateYDistance to build the animators.
        showWhenReset = true
        setupShowView()
    }

    @SuppressLint("ObjectAnimatorBinding", "Recycle")
    private fun setupShowView() {
        // Fades the whole small widget in over 400ms when showAndLoadGif runs.
        alphaAnimator =
            ObjectAnimator.ofFloat(rootLayout, "alpha", 0f, 1f)
        alphaAnimator?.setDuration(400)
        // Inflates with attachToRoot true, so the child views are found directly under rootLayout.
        LayoutInflater.from(rootLayout?.context)
            .inflate(
                R.layout.livecomm_layout_timed_red_envelope_show,
                rootLayout, true
            )
        countdownView = rootLayout?.findViewById(ViewIds.live_tv_redpack_countdown)
        countView = rootLayout?.findViewById(ViewIds.live_tv_redpack_count)
        showBgLayout = rootLayout?.findViewById(ViewIds.livecomm_cl_red_pack_bg)
        statusView = rootLayout?.findViewById(ViewIds.live_tv_redpack_status)
        // Status text starts hidden and nothing here shows it again.
        statusView?.setVisibility(View.GONE)
        redPackImage = rootLayout?.findViewById(ViewIds.live_iv_redpack)
        // Sets a spoken label and, for DefendRoundImageView, turns off its own accessibility
        // handling.
        if (redPackImage != null) {
            redPackImage?.setContentDescription("天选红包")
            if (redPackImage is DefendRoundImageView) {
                (redPackImage as DefendRoundImageView).setForceDisableAccessibility(true)
            }
        }
        // Small widget click: after the debounce it asks the host for portrait play mode, makes a
        // user who is not logged in log in, then routes to the first entry's url.
        rootLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (ClickDebouncer.getInstance().onClick(view)) {
                    host?.requestPortPlayMode()
                    if (!UserInfoManager.isLoggedIn()) {
                        UserInfoManager.loginWithType(
                            host?.getMyActivity(),
                            19
                        )
                        return
                    }
                    // Without a host or its child fragment manager the click does nothing.
                    if (host == null || host?.getMyChildFragmentManager() == null) return
                    // An empty list hides the widget; a null list does not match here and reaches
                    // the empty-url check below.
                    if ((packetBean?.packetList?.size == 0)) {
                        rootLayout?.setVisibility(View.GONE)
                        return
                    }
                    val url: String? = packetBean?.packetList?.get(0)?.url
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.showToast("天选红包地址为空")
                        return
                    }
                    // Click trace with fixed ids, tagged with the current page and the room's live
                    // and request parameters.
                    ZalviDorManager.TraceBuilder()
                        .setMetaId(65293)
                        .setServiceId("click")
                        .put("currPage", "liveRoom")
                        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .putAll(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom())
                        .createTrace()
                    // Opens the first entry's url; it is read again from packetBean rather than
                    // from the url checked above.
                    LiveUrlUtils.routeScheme(packetBean?.packetList?.get(0)?.url)
                }
            }
        })

        // Always true on the first run from init, so all the overlay animators are built once here
        // with their durations.
        if (slideInAnimator == null) {
            slideInAnimator = ObjectAnimator.ofFloat(
                bigRedPackLayout,
                "translationX",
                -DensityUtils.dp2px(bigRedPackLayout?.getContext(), 100f)
                    .toFloat(),
                0f
            )
            // 第二段动画：垂直偏移
            translateYAnimator =
                ObjectAnimator.ofFloat(
                    bigRedPackLayout,
                    "translationY",
                    0f,
                    -translateYDistance
                )
            // 第三段动画：收缩、淡出、向左移动（消失动画）
            slideOutAnimator = ObjectAnimator.ofFloat(
                bigRedPackLayout,
                "translationX",
                0f,
                -DensityUtils.dp2px(bigRedPackLayout?.getContext(), 30f)
                    .toFloat()
            )
            // The exit set scales the overlay to zero on both axes while it fades out.
            scaleXAnimator =
                ObjectAnimator.ofFloat(bigRedPackLayout, "scaleX", 1f, 0f)
            scaleYAnimator =
                ObjectAnimator.ofFloat(bigRedPackLayout, "scaleY", 1f, 0f)
            alphaOutAnimator =
                ObjectAnimator.ofFloat(bigRedPackLayout, "alpha", 1f, 0f)

            // The slide-in lasts 600ms and every exit step lasts 400ms, so the exit steps played
            // together finish at the same time.
            slideInAnimator?.setDuration(600)
            translateYAnimator?.setDuration(400)
            scaleXAnimator?.setDuration(400)
            scaleYAnimator?.setDuration(400)
            alphaOutAnimator?.setDuration(400)
            slideOutAnimator?.setDuration(400)
        }

        // 大动画layout 点击事件
        bigRedPackLayout?.setOnClickListener(object : View.OnClickListener {
            // Overlay click: the same checks and routing as the small widget, except that it does
            // not request portrait mode and an empty list only returns without hiding anything.
            override fun onClick(view: View?) {
                if (ClickDebouncer.getInstance().onClick(view)) {
                    if (!UserInfoManager.isLoggedIn()) {
                        UserInfoManager.loginWithType(
                            host?.getMyActivity(),
                            19
                        )
                        return
                    }
                    if (host == null || host?.getMyChildFragmentManager() == null) return
                    if ((packetBean?.packetList?.size == 0)) return
                    val url: String? = packetBean?.packetList?.get(0)?.url
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.showToast("天选红包地址为空")
                        return
                    }
                    ZalviDorManager.TraceBuilder()
                        .setMetaId(65293)
                        .setServiceId("click")
                        .put("currPage", "liveRoom")
                        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .putAll(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom())
                        .createTrace()
                    LiveUrlUtils.routeScheme(packetBean?.packetList?.get(0)?.url)
                }
            }
        })
    }

    /**
     * Runs the stored callback once and clears it, so later finishOverlay calls do not run it
     * again.
     */
    private fun runFinishedCallback() {
        animationFinishedCallback?.run()
        animationFinishedCallback = null
    }

    /**
     * Writes the remaining time into the countdown text and into the spoken labels of both views;
     * remainingTime is in seconds.
     */
    private fun updateCountdown(remainingTime: Long) {
        if (host == null || !host!!.canUpdateMyUi()) return
        // Example: 3725 gives 1 hour, a remainder of 125, then 2 minutes and 5 seconds, shown as
        // 01:02:05.
        val hours: Long = remainingTime / 3600
        val remainingAfterHours: Long = remainingTime % 3600
        val minutes: Long = remainingAfterHours / 60
        val seconds: Long = remainingAfterHours % 60
        var timerDescText: String?

        if (hours > 0) {
            // With at least one hour left, the text uses hours, minutes and seconds; otherwise 125
            // seconds shows as 02:05.
            timerDescText = String.format(
                Locale.CHINA,
                "天选红包倒计时%02d时%02d分%02d秒", hours, minutes, seconds
            )
            if (countdownView != null) {
                countdownView?.setText(
                    String.format(
                        Locale.CHINA,
                        "%02d:%02d:%02d", hours, minutes, seconds
                    )
                )
            }
            countdownView?.setContentDescription(timerDescText)
            rootLayout?.setContentDescription(timerDescText)
        } else {
            timerDescText = String.format(
                Locale.CHINA,
                "天选红包倒计时%02d分%02d秒", minutes, seconds
            )
            if (countdownView != null) {
                countdownView?.setText(
                    String.format(
                        Locale.CHINA,
                        "%02d:%02d", minutes, seconds
                    )
                )
            }
            countdownView?.setContentDescription(timerDescText)
            rootLayout?.setContentDescription(timerDescText)
        }
    }

    /**
     * Counts down the head of the list; the list is shared with packetBean, so the removals below
     * also change the stored data.
     */
    private fun startCountdown(redPackHeavenlyList: MutableList<LiveRedPacketHeavenlyBean.RedPacketEntry>) {
        if (redPackHeavenlyList.isEmpty()) {
            return
        }

        // Stops the old timer so only one timer drives the countdown at a time.
        if (countdownTimer != null) {
            countdownTimer?.stopTimer()
        }
        countdownTimer = null
        // The total is the head entry's localTime taken as seconds; for example 300 gives
        // 300000ms, with the first tick after 1000ms.
        countdownTimer =
            LiveCommonUtils2.ScheduledCountDownTimer.TimerBuilder()
                .setTotalMillis(redPackHeavenlyList.get(0).getLocalTime() * 1000)
                .setInitialDelayMillis(1000)
                .setTask(Runnable {
                    // Guards against a list emptied by an earlier tick.
                    if ((redPackHeavenlyList.size == 0)) return@Runnable

                    val currentPack = redPackHeavenlyList.get(0)
                    val remainingTime = currentPack.getLocalTime()

                    // Reads the value before this tick's decrement, so the text shows the time
                    // left at the start of the tick.
                    if (remainingTime > 0) {
                        updateCountdown(remainingTime)
                    } else {
                        // When the last entry runs out, it is removed, the image stops and the
                        // small widget is hidden.
                        if (redPackHeavenlyList.size == 1) {
                            redPackHeavenlyList.removeAt(0)
                            gifDrawable?.stop()
                            rootLayout?.setVisibility(View.GONE)
                        } else {
                            // With more entries, the expired head is dropped and a new timer is
                            // started for the next entry from its own remaining time.
                            redPackHeavenlyList.removeAt(0)
                            if (packetBean != null) {
                                packetBean?.packetList = redPackHeavenlyList
                            }
                            // After cancelAll sets packetBean to null, these calls are skipped and
                            // no new timer starts.
                            packetBean?.packetList?.let { startCountdown(it) }
                            packetBean?.packetList?.let { updateBadgeCount(it.size) }
                        }
                    }

                    // Built lazily because cancelAll may have shut the executor down and cleared
                    // it.
                    if (countdownExecutor == null) {
                        countdownExecutor = Executors.newSingleThreadExecutor()
                    }
                    // Every entry, not only the head, loses one second per tick, so queued packets
                    // keep counting down while they wait.
                    countdownExecutor?.execute(Runnable {
                        var shouldStop = true
                        for (i in 0 until redPackHeavenlyList.size) {
                            try {
                                val pack: LiveRedPacketHeavenlyBean.RedPacketEntry =
                                    (redPackHeavenlyList.get(i))
                                val packRemaining = pack.getLocalTime()
                                // Entries already at zero stay at zero; shouldStop stays true only
                                // if no entry had time left.
                                if (0 < packRemaining) {
                                    pack.setLocalTime(packRemaining - 1)
                                    shouldStop = false
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LiveCommonUtils2.LiveLog.logError(
                                    tag,
                                    "Countdown Thread error!",
                                    e
                                )
                            }
                        }
                        // With nothing left to count, the current timer stops and is cleared from
                        // the executor thread.
                        if (shouldStop) {
                            if (countdownTimer != null) {
                                countdownTimer?.stopTimer()
                                countdownTimer = null
                            }
                        }
                    })
                }).build()
        countdownTimer?.startTimer()
    }

    /**
     * The badge shows only when more than one packet is queued; for example 1 hides it, 5 shows 5
     * and 150 shows 99+.
     */
    private fun updateBadgeCount(count: Int) {
        if (host == null || !host!!.canUpdateMyUi()) return
        if (1 < count) {
            ViewUtils.showViews(countView)
            if (99 < count) {
                countView?.setText("99+")
            } else {
                countView?.setText(count.toString())
            }
        } else {
            ViewUtils.hideViews(countView)
        }
    }

    /**
     * Hides the overlay, runs the finished callback, then releases the queue once per slide-in.
     */
    private fun finishOverlay() {
        bigRedPackLayout?.setVisibility(View.GONE)
        runFinishedCallback()
        if (!taskFinished) {
            taskFinished = true
            SerialTaskQueue.onTaskFinished()
        }
    }

    /**
     * Clears the previous image, shows the small widget and fades it in; the animated image loads
     * only after the fade ends or is cancelled.
     */
    private fun showAndLoadGif() {
        gifDrawable?.stop()
        redPackImage?.setImageDrawable(null)
        rootLayout?.setVisibility(View.VISIBLE)
        if (alphaAnimator != null) {
            try {
                alphaAnimator?.start()
                // The listener is added after start(), and each call adds one more listener to the
                // shared alphaAnimator.
                alphaAnimator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        loadGifDrawable()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        loadGifDrawable()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the animated image from a drawable resource; on failure it shows a toast and falls
     * back to the static icon.
     */
    fun loadGifDrawable() {
        if (redPackImage == null) return
        GifLoadUtil.loadGifFromResource(
            redPackImage?.getResources(),
            DrawableIds.livecomm_redpack_heavenly_anim,
            object : GifLoadUtil.GifLoadCallback {
                // Returns without doing anything if the image view is gone by the time loading
                // finishes.
                override fun onLoaded(drawable: FrameSequenceDrawable) {
                    if (redPackImage == null) return
                    gifDrawable = drawable
                    // Stopped before it is attached, then set to loop once and started, so it
                    // plays a single pass.
                    drawable.stop()
                    redPackImage?.setImageDrawable(drawable)
                    drawable.setLoopBehavior(1)
                    drawable.setLoopCount(1)
                    drawable.start()
                }

                override fun onError(errorMsg: String) {
                    ToastUtil.showFailToast(errorMsg)
                    if (redPackImage != null) {
                        redPackImage?.setImageResource(DrawableIds.livecomm_redpack_heavenly_icon)
                    }
                }
            })
    }

    /**
     * Fills the overlay's item cards from the first entry's items; call it after
     * setPacketListBean, because the data is read from packetBean.
     */
    @SuppressLint("ObjectAnimatorBinding", "Recycle")
    fun setupBigView() {
        // Inflates into bigRedPackLayout with attachToRoot true, so each call adds another copy of
        // the layout.
        LayoutInflater.from(bigRedPackLayout?.getContext())
            .inflate(
                R.layout.livecomm_redpack_heavenly_big_layout,
                bigRedPackLayout, true
            )
        bigAnimLayout = bigRedPackLayout?.findViewById(ViewIds.live_redpack_heavenly_big_anim)
        bgItem1 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_bg_item1)
        tv1 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_tv1)
        giftBg1 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_gift_bg1)
        bgItem2 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_bg_item2)
        tv2 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_tv2)
        giftBg2 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_gift_bg2)
        bgItem3 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_bg_item3)
        tv3 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_tv3)
        giftBg3 = bigRedPackLayout?.findViewById(ViewIds.livecomm_redpack_heavenly_gift_bg3)

        // 空数据处理
        if ((packetBean?.packetList?.size == 0)) {
            // An empty packet list hides the animation layer and leaves the cards and exit
            // animator as they were.
            bigAnimLayout?.setVisibility(View.GONE)
            return
        }
        // Only the first entry's items are shown; each card takes an item's name and icon, and a
        // null icon passes an empty string to the image loader.
        val items: MutableList<LiveRedPacketHeavenlyBean.RedPacketEntry.RedPacketItemInfo?>? =
            packetBean?.packetList?.get(0)?.items
        val dataSize: Int? = items?.size
        val bigAnimLayoutParams: ViewGroup.LayoutParams? = bigAnimLayout?.getLayoutParams()
        // One to three items set the layer to 70, 140 or 210dp and show that many cards; any other
        // count keeps the inflated width and visibility.
        if (dataSize == 1) {
            slideOutAnimator = ObjectAnimator.ofFloat(
                bigRedPackLayout,
                "translationX",
                0f,
                -DensityUtils.dp2px(bigRedPackLayout?.getContext(), 30f)
                    .toFloat()
            )
            bigAnimLayoutParams?.width =
                DensityUtils.dp2px(bigRedPackLayout?.getContext(), 70f)
            bgItem1?.setVisibility(View.VISIBLE)
            bgItem2?.setVisibility(View.GONE)
            bgItem3?.setVisibility(View.GONE)
            tv1?.setText(items?.get(0)?.name)
            ImageManager.getInstance(bigRedPackLayout?.getContext())
                .displayImageDefault(giftBg1, items?.get(0)?.icon ?: "", -1)
        } else if (dataSize == 2) {
            // Two or three cards use a 60dp exit slide instead of 30dp.
            slideOutAnimator = ObjectAnimator.ofFloat(
                bigRedPackLayout,
                "translationX",
                0f,
                -DensityUtils.dp2px(bigRedPackLayout?.getContext(), 60f)
                    .toFloat()
            )
            bigAnimLayoutParams?.width =
                DensityUtils.dp2px(bigRedPackLayout?.getContext(), 140f)
            bgItem1?.setVisibility(View.VISIBLE)
            bgItem2?.setVisibility(View.VISIBLE)
            bgItem3?.setVisibility(View.GONE)
            tv1?.setText(items?.get(0)?.name)
            ImageManager.getInstance(bigRedPackLayout?.getContext())
                .displayImageDefault(giftBg1, items?.get(0)?.icon ?: "", -1)
            tv2?.setText(items?.get(1)?.name)
            ImageManager.getInstance(bigRedPackLayout?.getContext())
                .displayImageDefault(giftBg2, items?.get(1)?.icon ?: "", -1)
        } else if (dataSize == 3) {
            slideOutAnimator = ObjectAnimator.ofFloat(
                bigRedPackLayout,
                "translationX",
                0f,
                -DensityUtils.dp2px(bigRedPackLayout?.getContext(), 60f)
                    .toFloat()
            )
            bigAnimLayoutParams?.width =
                DensityUtils.dp2px(bigRedPackLayout?.getContext(), 210f)
            bgItem1?.setVisibility(View.VISIBLE)
            bgItem2?.setVisibility(View.VISIBLE)
            bgItem3?.setVisibility(View.VISIBLE)
            tv1?.setText(items?.get(0)?.name)
            ImageManager.getInstance(bigRedPackLayout?.getContext())
                .displayImageDefault(giftBg1, items?.get(0)?.icon ?: "", -1)
            tv2?.setText(items?.get(1)?.name)
            ImageManager.getInstance(bigRedPackLayout?.getContext())
                .displayImageDefault(giftBg2, items?.get(1)?.icon ?: "", -1)
            tv3?.setText(items?.get(2)?.name)
            ImageManager.getInstance(bigRedPackLayout?.getContext())
                .displayImageDefault(giftBg3, items?.get(2)?.icon ?: "", -1)
        }

        // Applies the width change; the exit set built later in startSlideIn picks up whichever
        // slideOutAnimator was set here.
        bigAnimLayout?.setLayoutParams(bigAnimLayoutParams)
    }

    /**
     * Stops all work, hides the small widget, clears its horizontal offset and makes the next
     * slide-in visible again.
     */
    fun reset() {
        cancelAll()
        ViewUtils.setViewsVisibilityAll(View.GONE, *arrayOf<View?>(rootLayout))
        rootLayout?.setTranslationX(0f)
        showWhenReset = true
    }

    /**
     * Setting false makes the next startSlideIn keep the overlay GONE while its animation still
     * runs.
     */
    fun setShowWhenReset(show: Boolean) {
        showWhenReset = show
    }

    fun setPacketListBean(packetListBean: LiveRedPacketHeavenlyBean) {
        packetBean = packetListBean
    }

    /**
     * Read by startSlideIn; while true, the overlay is skipped but the queue is still released.
     */
    fun setInputActive(isInput: Boolean) {
        inputActive = isInput
    }

    /**
     * Order matters: the callback is stored before the task is queued so startSlideIn can run it,
     * and remaining times are seeded before the countdown reads them.
     */
    fun startAnimation(addAnimationFinishedCallback: Runnable) {
        this.animationFinishedCallback = addAnimationFinishedCallback
        if (countdownExecutor == null) {
            countdownExecutor = Executors.newSingleThreadExecutor()
        }
        // The queue runs this task later and calls startSlideIn; the type value is used by the
        // task's equality check.
        val finishTask: SerialTaskQueue.QueuedTask =
            AnimationFinishTask(4, this)
        SerialTaskQueue.enqueue(finishTask)
        // Entries with no remaining time start from their timing value; for example localTime 0
        // with timing 300 becomes 300, and a null timing becomes 0.
        for (i in 0 until (packetBean?.packetList?.size ?: 0)) {
            if ((packetBean?.packetList?.get(i)?.localTime == null) || (packetBean?.packetList?.get(
                    i
                )?.localTime == 0L)
            ) {
                packetBean?.packetList?.get(i)
                    ?.setLocalTime((packetBean?.packetList?.get(i)?.timing ?: 0L))
            }
        }
        // The badge reflects the full list size, and the countdown shares the same list object.
        updateBadgeCount(packetBean?.packetList?.size ?: 0)
        startCountdown(packetBean?.packetList ?: mutableListOf())
        // Exposure trace with fixed ids and the room's live parameters.
        ZalviDorManager.TraceBuilder()
            .setMetaId(65294)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put("isDuplicateView", "2")
            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    /**
     * Animators start only while this is true, so detached views never animate.
     */
    protected val isRootAttached: Boolean
        get() = rootLayout != null && ViewCompat.isAttachedToWindow(rootLayout)

    /**
     * Stops the timer, executor, animated image and animators, then drops the packet data; the end
     * and cancel listeners may still post finishOverlay.
     */
    fun cancelAll() {
        packetBean = null
        // shutdownNow interrupts any decrement in progress; a later tick or startAnimation builds
        // a new executor.
        countdownExecutor?.shutdownNow()
        countdownExecutor = null
        countdownTimer?.stopTimer()
        countdownTimer = null
        bigRedPackLayout?.clearAnimation()
        rootLayout?.clearAnimation()
        slideInAnimator?.cancel()
        gifDrawable?.stop()
        redPackImage?.setImageDrawable(null)
        // Cancelling the exit set fires its cancel listener, which still posts finishOverlay and
        // skips showing the small widget.
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        alphaAnimator?.cancel()
        alphaAnimator?.removeAllListeners()
        showWhenReset = true
    }

    override fun startSlideIn() {
        // With no overlay, or while input is active, the finished callback runs, the queue is
        // told the task finished, and no animation starts.
        if (bigRedPackLayout == null) {
            runFinishedCallback()
            SerialTaskQueue.onTaskFinished()
            return
        }

        if (inputActive) {
            runFinishedCallback()
            SerialTaskQueue.onTaskFinished()
            return
        }

        // Cleared so this run's finishOverlay reports to the queue once.
        taskFinished = false

        bigRedPackLayout?.setAlpha(1f)
        bigRedPackLayout?.setTranslationX(0f)
        bigRedPackLayout?.setTranslationY(0f)
        bigRedPackLayout?.setScaleX(1f)
        bigRedPackLayout?.setScaleY(1f)

        // Overlay state is reset to full size and opacity with no offset before visibility is
        // chosen, so a run that was cut off earlier does not carry over.
        if (showWhenReset) {
            bigRedPackLayout?.setVisibility(View.VISIBLE)
        } else {
            bigRedPackLayout?.setVisibility(View.GONE)
        }

        // When the root is not attached to a window, no animator starts; the finished callback
        // runs and the queue is told the task finished.
        if (isRootAttached) {
            slideInAnimator?.start()
            // The listener is added after start(). Earlier listeners are removed first, so only
            // one listener is attached to the animator.
            slideInAnimator?.removeAllListeners()
            slideInAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // After the slide-in ends, the overlay stays for 1000ms, then the exit set
                    // runs only if the root is still attached.
                    TaskScheduler.postMainDelayed(Runnable {
                        if (isRootAttached) {
                            // A new set is built for each run from the current exit animators,
                            // including any slideOutAnimator replaced by setupBigView.
                            animatorSet = AnimatorSet()
                            animatorSet?.playTogether(
                                *arrayOf<Animator?>(
                                    scaleXAnimator,
                                    scaleYAnimator,
                                    translateYAnimator,
                                    alphaOutAnimator,
                                    slideOutAnimator
                                )
                            )
                            // Attachment is checked again before start; if it fails, the set never
                            // starts and none of its listeners fire.
                            if (isRootAttached) {
                                animatorSet?.start()
                            }

                            animatorSet?.addListener(object : Animator.AnimatorListener {
                                // Records a cancel so the end callback that follows it does not
                                // show the small widget.
                                private var cancelled = false

                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    TaskScheduler.postMainDelayed(Runnable {
                                        finishOverlay()
                                        // finishOverlay runs 20ms after the exit ends; the small
                                        // widget fades in only when the set ended without a
                                        // cancel.
                                        if (!cancelled) showAndLoadGif()
                                    }, 20)
                                }

                                // A cancelled exit still hides the overlay and releases the queue,
                                // without the small widget.
                                override fun onAnimationCancel(animation: Animator) {
                                    cancelled = true
                                    TaskScheduler.postMainDelayed(Runnable {
                                        finishOverlay()
                                    }, 20)
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                        }
                    }, 1000)
                }

                // A cancelled slide-in skips the exit set and goes straight to finishOverlay after
                // 20ms.
                override fun onAnimationCancel(animation: Animator) {
                    TaskScheduler.postMainDelayed(Runnable {
                        finishOverlay()
                    }, 20)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        } else {
            // With a detached root, the overlay was reset and made visible above, but nothing
            // animates, and the queue is released right away.
            runFinishedCallback()
            SerialTaskQueue.onTaskFinished()
        }
    }
}
