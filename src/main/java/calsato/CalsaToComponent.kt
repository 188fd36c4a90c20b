/*
 * Shows a timed animation-layer overlay in portrait mode. When a layer message arrives, it shows
 * the container, tints the progress bar and starts a per-second countdown that drains the bar. It
 * can also fetch a template and then queue a gift animation for the SuperGiftLayout registered
 * with AnimPlayQueueManager. When the countdown ends, or no time is left, the gift layout's alpha
 * fades out over 400 ms and the container is hidden when the fade ends. Room switches, detach and
 * orientation changes stop or reset this state, and the container's bottom margin follows the
 * height of the "type_bottom" region.
 */
package calsato

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.stats2.DensityUtils
import giftanim.GiftAnimMessage
import gift.component.GiftHostBridge
import app.gift.show.GiftShowTask
import app.resources2.ColorResources
import app.resources2.ViewIds
import anim.preload.LiveTemplateManager
import anim.preload.TemplateFetchCallback
import app.log2.BusinessLogger
import logging.Logger2
import app.toast.ToastManager2
import app.live.position.LiveViewPositionManager
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveAnimationLayerMsg
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.common.lib.gift.anim.SuperGiftLayout
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.host.components.RoomDataComponent
import kotlin.math.roundToInt

class CalsaToComponent : RoomDataComponent<BaseRoomDetail?>(), AnimationLayerListener, LiveViewPositionManager.PositionListener {
    companion object {
        private const val TAG = "CalsaToComponent"
    }

    /**
     * Registered as the task view for GiftAnimMessage; its alpha is faded to 0 when the countdown
     * ends and reset to 1 when a gift starts.
     */
    private var giftLayout: SuperGiftLayout? = null
    private var progressBar: ProgressBar? = null
    private var container: ConstraintLayout? = null
    /**
     * Seconds left, first taken from the message and then overwritten on each tick; read by the
     * progress bar's click toast.
     */
    private var remainingTime: Long = 0
    private var animationMsg: LiveAnimationLayerMsg? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so onDetachRoom can detach animatorListener and cancel the running fade.
     */
    private var fadeAnimator: ObjectAnimator? = null

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Any of these lookups may yield null, so every later use goes through a safe call.
        giftLayout = findViewById<View>(ViewIds.livecomm_mp4_view) as SuperGiftLayout?
        progressBar = findViewById<View>(ViewIds.livecomm_progressbar) as ProgressBar?
        container = findViewById<View>(getContainerId()) as ConstraintLayout?

        progressBar?.let {
            // The toast reads remainingTime at click time, so it shows the latest value written by
            // onTick.
            it.setOnClickListener {
                ToastManager2.showBasic("效果剩余时间 " + TimeUtil.formatMs(remainingTime))
            }
        }

        // Must run after giftLayout is looked up, because setupGiftLayout returns at once when it
        // is null.
        setupGiftLayout()

        // 监听底部区域的位置变化
        LiveViewPositionManager.getInstance().addListener(this@CalsaToComponent, "type_bottom")
    }


    override fun onAnimationLayerMsg(msg: LiveAnimationLayerMsg) {
        // Landscape messages are dropped entirely: no countdown, no tint and no gift.
        if (isLandscape) {
            return
        }
        prepareAnimPlay()

        container?.visibility = View.VISIBLE
        Logger2.info(TAG, "onReceiveAnimationLayerMsg: $msg")

        // The message carries seconds; startCountdown multiplies this value by 1000 for the timer.
        this.remainingTime = msg.remainingTime
        this.animationMsg = msg

        setProgressColor(msg.progressBarColor)
        // A message with remainingTime <= 0 or a null totalTime shows the container and then fades
        // straight away instead of counting down.
        startCountdown(msg.remainingTime, msg.totalTime)

        // The gift is queued only after an async template fetch returns a non-null detail; both
        // failure paths only log, so the countdown still runs without a gift.
        if (msg.playAnimation) {
            val templateManager = LiveTemplateManager.getInstance()

            templateManager.getTemplateAsync(msg.templateId, object : TemplateFetchCallback {
                override fun onFetchSuccess(templateDetail: LiveTemplateModel.TemplateDetail?) {
                    if (templateDetail != null) {
                        playGift(msg)
                        return
                    }
                    BusinessLogger.logWithBusiness(-1, "请求单模版接口失败: templateDetail == null")
                }

                override fun onFetchFailed(message: String?) {
                    BusinessLogger.logWithBusiness(-1,
                        "请求单模版接口失败: " + msg.templateId + ", message: " + message)
                }
            }
            )
        }
    }

    /**
     * Converts the layer message into a GiftAnimMessage and enqueues it on the queue, where
     * giftLayout is registered for that message class.
     */
    private fun playGift(msg: LiveAnimationLayerMsg?) {
        if (msg == null) return
        // 构建礼物动画消息
        val giftMsg = GiftAnimMessage.create(msg)
        // 将礼物消息加入播放队列
        AnimPlayQueueManager.getInstance().addTask(giftMsg)
    }


    /**
     * A single shared instance, so onDetachRoom can remove exactly this listener before cancelling
     * the fade.
     */
    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(p0: Animator) {
        }

        // Android also calls onAnimationEnd after a cancel, so a cancelled fade hides the
        // container unless this listener was removed first.
        override fun onAnimationEnd(p0: Animator) {
            container?.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    // 开始渐隐消失
    @SuppressLint("ObjectAnimatorBinding")
    private fun startFadeOut() {
        // Fades giftLayout, not the container; the container only becomes GONE when the fade ends.
        // Each call builds a new animator and overwrites fadeAnimator.
        fadeAnimator = ObjectAnimator.ofFloat(giftLayout, "alpha", 1f, 0f)?.apply {
            duration = 400 // 动画时长
            addListener(animatorListener)
            start()
        }
    }

    // 开始倒计时
    private fun startCountdown(remainingTime: Long, totalTime: Long?) {
        // Example: remainingTime 0, or a message without totalTime, skips the timer and fades at
        // once.
        if (remainingTime <= 0 || totalTime == null) {
            hideWithFade()
            return
        }

        // 取消之前的倒计时
        countDownTimer?.cancel()

        // 开始新的倒计时
        countDownTimer = object : CountDownTimer(remainingTime * 1000, 1000) { // 每秒回调一次
            override fun onTick(millisUntilFinished: Long) {
                // 更新进度（从1.0递减到0.0）
                this@CalsaToComponent.remainingTime = millisUntilFinished / 1000
                // totalTime is captured from the message, so each tick measures against the same
                // total.
                updateProgress(this@CalsaToComponent.remainingTime, totalTime)
            }

            // onFinish does not force the bar to 0; the bar keeps its last tick value while the
            // layout fades.
            override fun onFinish() {
                // 倒计时结束，消失
                hideWithFade()
            }
        }.apply {
            start()
        }
    }

    // 隐藏Gif展示
    private fun hideWithFade() {
        startFadeOut()
    }

    /**
     * Order matters: mark the layout idle, attach a loader, set callbacks, then register the view
     * with the queue.
     */
    private fun setupGiftLayout() {
        if (giftLayout == null) return
        giftLayout?.markIdle()
        try {
            // Failures while creating the loader are caught and printed, so the callbacks and
            // registration below still happen.
            giftLayout?.setGiftLoader(getComponent(GiftHostBridge::class.java)?.createGiftLoader())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        giftLayout?.setCallback(object : SuperGiftLayout.GiftAnimCallback {
            override fun onStart3(giftId: Long) {
                // Restores full opacity, because an earlier fade leaves giftLayout at alpha 0.
                giftLayout?.alpha = 1f
                Logger2.info(TAG, "onStart")
            }

            override fun onStop2(giftId: Long) {
                Logger2.info(TAG, "onStop")
            }

            override fun onError(task: GiftShowTask?, errorMsg: String?) {
                Logger2.info(TAG, "onFail")
            }
        })
        giftLayout?.setIsFromAnimLayer(true)
        // Undone in onDetachRoom and when switching to landscape; redone on return to portrait.
        AnimPlayQueueManager.getInstance().registerTaskView(GiftAnimMessage::class.java, giftLayout)
    }

    private fun updateProgress(remainingSeconds: Long?, totalSeconds: Long?) {
        if (remainingSeconds == null || totalSeconds == null) {
            BusinessLogger.logWithBusiness(1, "remainingTime == null || totalTime == null: $remainingSeconds, $totalSeconds")
            return
        }
        // Clamped to 1 when remaining exceeds total. Example: 15 of 60 s gives 0.25, so the bar
        // shows 25. With 0 remaining of 0 total the value is NaN, and it falls through to progress
        // 0.
        val progress = if (remainingSeconds <= totalSeconds) remainingSeconds.toFloat() / totalSeconds else 1f
        // Anything above 0 but below 1% shows 1, so the bar never looks empty while time remains;
        // e.g. 1 of 200 s gives 0.005, so the bar shows 1.
        if (progress >= 0.01f) {
            progressBar?.setProgress((progress * 100).roundToInt(), true)
        } else if (progress > 0f) {
            progressBar?.progress = 1
        } else {
            progressBar?.progress = 0
        }
    }

    private fun setProgressColor(progressBarColor: String?) {
        // A null or empty color string falls back to the default color resource; otherwise the
        // string is parsed.
        val colorFilter: PorterDuffColorFilter = if (progressBarColor.isNullOrEmpty()) {
            PorterDuffColorFilter(ContextCompat.getColor(context, ColorResources.live_color_FF3377), PorterDuff.Mode.SRC_IN)
        } else {
            PorterDuffColorFilter(ColorUtil.parseColorSafe(progressBarColor), PorterDuff.Mode.SRC_IN)
        }

        // 获取进度条的 drawable，并应用自定义颜色
        val progressDrawable = progressBar?.progressDrawable
        // SRC_IN paints the filter color over the drawable's visible pixels while keeping their
        // alpha.
        progressDrawable?.colorFilter = colorFilter
    }

    //--------------------生命周期------

    override fun onDetachRoom() {
        // The listener is removed before the fade is cancelled, so cancelling does not trigger the
        // GONE in onAnimationEnd.
        super.onDetachRoom()
        AnimPlayQueueManager.getInstance().unregisterTaskView(GiftAnimMessage::class.java)

        LiveViewPositionManager.getInstance().removeListener(this)
        countDownTimer?.cancel()
        fadeAnimator?.removeListener(animatorListener)
        fadeAnimator?.cancel()
        // Leaves the queue switch on, the same state as portrait.
        AnimPlayQueueManager.getInstance()?.updateSwitch(true)
    }

    override fun onSwitchSameRoom() {
        super.onSwitchSameRoom()
        // Resets the queue for the same room; the countdown and container are left as they are.
        AnimPlayQueueManager.getInstance().switchRoom()
        AnimPlayQueueManager.getInstance()?.updateSwitch(true)
    }

    override fun onSwitchRoom(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom(newRoomId, newArgs)
        // Stops the countdown and hides the container immediately, with no fade.
        countDownTimer?.cancel()
        container?.visibility = View.GONE
        AnimPlayQueueManager.getInstance().switchRoom()
        AnimPlayQueueManager.getInstance()?.updateSwitch(true)
    }

    override fun onOrientationChanged(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged(orientation, isSameOrientation)
        Logger2.info(TAG, "isLand: " + isLandscape)
        // Landscape hides the container, turns the queue switch off, unregisters giftLayout and
        // resets the queue.
        if (isLandscape) { //横屏
            container?.visibility = View.GONE
            AnimPlayQueueManager.getInstance()?.updateSwitch(false)
            AnimPlayQueueManager.getInstance().unregisterTaskView(GiftAnimMessage::class.java)
            AnimPlayQueueManager.getInstance().switchRoom()
        } else { //竖屏
            container?.visibility = View.VISIBLE
            // Portrait re-shows the container and re-registers the view only when giftLayout
            // exists.
            giftLayout?.let {
                AnimPlayQueueManager.getInstance()?.updateSwitch(true)
                AnimPlayQueueManager.getInstance().registerTaskView(GiftAnimMessage::class.java, giftLayout)
            }
        }
    }

    //------------- 随底部区域调整容器位置 ------------------

    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        // A null info is ignored, and only margin-based layout params are adjusted.
        if (info != null) {
            when (container?.layoutParams) {
                is ViewGroup.MarginLayoutParams -> {
                    (container?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Sits 4 dp lower than the bottom region's top edge; e.g. a height of 200
                        // px at density 3 gives 200 − 12 = 188 px.
                        this.bottomMargin = info.height - DensityUtils.dip2px(activityContext, 4f)
                        // Reassigning the layout params makes the view apply the new margin.
                        container?.layoutParams = this
                    }
                }
            }
        }
    }
}
