/*
 * Shows a timed lucky bag: a big bag image slides in, waits one second, then shrinks, fades and
 * moves up and left, after which a smaller layout fades in and plays a one-shot GIF while a
 * per-second timer updates a mm:ss label. Each show runs as a ShowTask in SerialTaskQueue, and
 * markShown reports SerialTaskQueue.onTaskFinished at most once per show through
 * animationFinished. The caller's Runnable is released once by whichever skip, detach, cancel or
 * end path comes first. bindLuckyBagBigView builds the slide-in and collapse animators, so it must
 * run before a show can animate. collapseToken lets reset and cancelAnimations turn an
 * already-posted collapse into a plain finish.
 */
package live.luckybag2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.support.rastermill.FrameSequenceDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import app.async.TaskScheduler
import app.resources2.DrawableIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import text.span.SerialTaskQueue
import java.util.Locale

/**
 * The big view may be null here and supplied later through bindLuckyBagBigView, which is also the
 * only place its animators are built.
 */
class TimedLuckyBagController constructor(
    mLuckyBagBigView: AppCompatImageView?,
    mTimedLuckyBagLayout: View?,
    mliveLuckyBagCountDownTv: AppCompatTextView?,
    mLiveLuckyBagIv: ImageView?
) {

    /**
     * Mutable because bindLuckyBagBigView can replace it; the animators keep targeting whichever
     * view was bound when they were built.
     */
    private var luckyBagBigView: AppCompatImageView? = null
    private var timedLuckyBagLayout: View? = null
    private val countdownTv: AppCompatTextView?
    private val liveLuckyBagIv: ImageView?

    private var slideInAnimator: ObjectAnimator? = null
    /**
     * These five collapse animators are built together in bindLuckyBagBigView and run together by
     * playSequence; startPendingAnimation needs all five non-null.
     */
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var moveUpAnimator: ObjectAnimator? = null
    private var moveLeftAnimator: ObjectAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    /**
     * Built once in init against the layout passed to the constructor.
     */
    private var fadeInAnimator: ObjectAnimator? = null
    /**
     * Rebuilt on each collapse, so cancelAnimations and resetViews only reach the latest set.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Only one timer runs at a time; startCountdown stops the previous one first.
     */
    private var countdownTimer: LiveCommonUtils2.ScheduledCountDownTimer? = null
    /**
     * Kept so resetViews can stop the GIF.
     */
    private var rasterDrawable: FrameSequenceDrawable? = null

    // 标志位：外部设置了不显示时，显示福袋时保持 GONE
    private var shouldShow = true

    // 用标志位区分“等待队列调度”和“已经执行完毕”
    private var animationFinished = false

    /**
     * Set by showCountdown and run at most once by runPendingCallback; a new showCountdown
     * overwrites one that has not run yet.
     */
    private var pendingCallback: Runnable? = null

    /**
     * Identity token for the delayed collapse; a post whose token no longer matches only finishes
     * the task.
     */
    private var collapseToken: Any? = null

    init {
        this.luckyBagBigView = mLuckyBagBigView
        this.timedLuckyBagLayout = mTimedLuckyBagLayout
        this.countdownTv = mliveLuckyBagCountDownTv
        this.liveLuckyBagIv = mLiveLuckyBagIv

        // 初始化动画（只做一次）
        setupFadeInAnimator()
    }

    /**
     * 排队显示福袋的任务
     */
    inner class ShowTask(private val type: Int) : SerialTaskQueue.QueuedTask {
        /**
         * Compares only the type, so any two ShowTasks with the same type are equal, whichever
         * controller created them.
         */
        override fun equals(other: Any?): Boolean = other is ShowTask && other.getType() == getType()
        override fun hashCode(): Int = super.hashCode()
        fun getType(): Int = type

        /**
         * Called by the queue when this task's turn comes; from here the show owes the queue one
         * onTaskFinished.
         */
        override fun run() {
            showBagView()
        }
    }

    // ==========================================
    // 核心生命周期方法
    // ==========================================

    /**
     * 绑定大 View（用于等待后期赋值场景）
     */
    fun bindLuckyBagBigView(luckyBagBigView: AppCompatImageView?) {
        this.luckyBagBigView = luckyBagBigView
        // 获取 Application Context
        val appContext = BaseApplication.getMyApplicationContext()
        // Passing null stores null but leaves the old animators, still bound to the previous view.
        luckyBagBigView?.let {
            // 重新初始化动画属性
            slideInAnimator =
                ObjectAnimator.ofFloat(
                    it, "translationX",
                    -DensityUtils.dp2px(appContext, 100f).toFloat(),
                    0f
                ).setDuration(600)

            // End and cancel both lead to startPendingAnimation, so an interrupted slide-in still
            // schedules the collapse.
            slideInAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    startPendingAnimation()
                }

                override fun onAnimationCancel(p0: Animator) {
                    // 飞入动画被取消时也驱动后续动画
                    startPendingAnimation()
                }

                override fun onAnimationRepeat(p0: Animator) {}
            })

            // The collapse starts from translation 0, which is where the slide-in ends.
            moveUpAnimator =
                ObjectAnimator.ofFloat(
                    it, "translationY",
                    0f,
                    -DensityUtils.dp2px(appContext, 95f).toFloat()
                ).setDuration(400)
            moveLeftAnimator =
                ObjectAnimator.ofFloat(
                    it, "translationX",
                    0f,
                    -DensityUtils.dp2px(appContext, 30f).toFloat()
                ).setDuration(400)
            scaleXAnimator = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0f).setDuration(400)
            scaleYAnimator = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0f).setDuration(400)
            fadeOutAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).setDuration(400)
        }
    }

    /**
     * 供外部调用的显隐入口
     */
    fun setLuckyBagVisibility(visibility: Int) {
        // Affects only the big view; the next showBagView overwrites this visibility.
        luckyBagBigView?.visibility = visibility
    }

    /**
     * 供外部调用：设置是否允许显示
     * @param show true: 允许显示; false: 拦截显示
     */
    fun setShouldShow(show: Boolean) {
        // Read only in showBagView, so it applies to the next show, not one already on screen.
        this.shouldShow = show
    }

    /**
     * 主动触发倒计时展示
     */
    fun showCountdown(message: CountdownHolder?, addAnimationFinished: Runnable?) {
        // Stored before the checks so even a skipped show releases the caller.
        this.pendingCallback = addAnimationFinished

        // A null message counts as 0 seconds and is released here without queueing.
        if ((message?.countdownTime ?: 0L) < 2L) { // 剩余时间只有1秒的，禁止展示
            runPendingCallback() // 时间太短不展示，直接结束回调放行
            return
        }

        // For example, 4 seconds releases the callback with nothing queued and no timer, while 5
        // goes on.
        if ((message?.countdownTime ?: 0L) < 5L) { // 剩余时间不足5秒的，禁止展示
            runPendingCallback() // 时间太短不展示，直接结束回调放行
            return
        }

        // The countdown starts now, while the ShowTask may still be waiting, so the label can
        // count down before the bag appears.
        message?.let {
            // 注意：这里不直接调用 showBagView()
            // 而是把它丢进队列排队。只有队列轮到它了，才会真正显示！
            SerialTaskQueue.enqueue(ShowTask(2))
            startCountdown(it)
        }
    }

    /**
     * 供外部调用：清理所有动画状态，防止泄漏和悬空回调
     */
    fun cancelAnimations() {
        // Cancelling the slide-in calls onAnimationCancel, which posts the collapse; clearing
        // collapseToken makes that post only finish the task. The listeners are put back
        // afterwards so later shows still run every stage.
        val slideInListeners = slideInAnimator?.listeners?.toList()
        slideInAnimator?.cancel()
        collapseToken = null
        slideInAnimator?.removeAllListeners()
        slideInListeners?.forEach { slideInAnimator?.addListener(it) }
        // Cancelling with ShowAnimatorListener still attached runs its cancel and end, releasing
        // the callback and finishing the task; the next playSequence adds a fresh listener.
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        val fadeInListeners = fadeInAnimator?.listeners?.toList()
        // A running fade-in still reaches its listener here, which calls loadDrawable.
        fadeInAnimator?.cancel()
        fadeInAnimator?.removeAllListeners()
        fadeInListeners?.forEach { fadeInAnimator?.addListener(it) }
    }

    /**
     * 供外部调用：核心复原操作（比如切场景时调用）
     */
    fun reset() {
        // resetViews cancels the slide-in, whose listener posts a collapse; clearing collapseToken
        // afterwards turns that post into a finish only.
        resetViews()
        collapseToken = null
        stopCountdown()
        hideViews()
        resetLayout()
    }

    /**
     * Cleared after running so later end, cancel or tick paths do not call the caller again.
     */
    private fun runPendingCallback() {
        pendingCallback?.run()
        pendingCallback = null
    }

    // ==========================================
    // 内部私有逻辑
    // ==========================================

    private fun showBagView() {
        // With no big view there is nothing to animate, so the callback is released at once and
        // the queue is advanced.
        animationFinished = false
        if (luckyBagBigView == null) {
            runPendingCallback()
            markShown()
            return
        }
        // Hides the bag and restores its transforms before visibility is chosen below.
        resetLayout() // 每次显示前先复位

        // 根据 shouldShow 决定是否显示
        if (shouldShow) {
            luckyBagBigView?.visibility = View.VISIBLE
        } else {
            // With shouldShow false the slide-in and collapse still run on the hidden view, so the
            // queue advances as usual.
            luckyBagBigView?.visibility = View.GONE
        }

        // 只有 Layout 已挂载到窗口时才播放飞入动画
        if (isLayoutAttached()) {
            // Completion then flows from the slide-in listener into startPendingAnimation.
            slideInAnimator?.start()
        } else {
            // 否则直接结束回调放行
            runPendingCallback()
            markShown()
        }
    }

    private fun playSequence() {
        animatorSet = AnimatorSet().apply {
            playTogether(
                moveUpAnimator,
                scaleXAnimator, scaleYAnimator,
                fadeOutAnimator, moveLeftAnimator
            )
        }
        // Not started means a detached layout, and an unstarted set never calls its listener.
        startSafely(animatorSet)
        if (animatorSet?.isStarted != true) {
            runPendingCallback()
            markShown()
        }
        // Added after start; the 400 ms set still reports cancel or end to it later.
        animatorSet?.addListener(ShowAnimatorListener(this))
    }

    /**
     * Cancel followed by end, or a stale post after a listener, both call this; the flag keeps
     * onTaskFinished to one call per show.
     */
    private fun markShown() {
        resetLayout()
        if (!animationFinished) {
            animationFinished = true
            SerialTaskQueue.onTaskFinished()
        }
    }

    private class ShowAnimatorListener(private val controller: TimedLuckyBagController) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {
            controller.runPendingCallback()
            controller.markShown()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        /**
         * The callback is released and the queue is told the task finished even when the layout
         * is detached.
         */
        override fun onAnimationEnd(animation: Animator) {
            // Also reached after onAnimationCancel, where the callback is already null and
            // markShown is guarded.
            controller.runPendingCallback()
            controller.markShown()
            // The small layout is shown and faded in only when attached; its fade-in end then
            // loads the GIF.
            if (controller.isLayoutAttached()) {
                controller.timedLuckyBagLayout?.visibility = View.VISIBLE
                controller.fadeInAnimator?.start() // 显示布局并淡入
                LiveCommonUtils2.LiveLog.logInfoWithTag("福袋倒计时", "View.VISIBLE")
            }
        }
    }

    private fun startCountdown(message: CountdownHolder) {
        val countdownTime = message.countdownTime
        // showCountdown already drops anything below 5 seconds before reaching here.
        if (countdownTime <= 2) {
            runPendingCallback() // 时间太短不展示，直接结束回调放行
            return
        }
        stopCountdown()
        updateCountdownText(countdownTime)
        countdownTimer =
            createCountdownTimer(message)
        // The first tick comes after the one-second initial delay.
        countdownTimer?.startTimer()
    }

    private fun loadDrawable() {
        // View 不可用时退回 Application 的资源
        val context = liveLuckyBagIv?.context
        // Falls back to the application's resources when the image view or its context is null.
        val resources =
            context?.resources ?: BaseApplication.getMyApplicationContext().resources
        // On success the drawable is stopped, set on the image, limited to one loop and restarted.
        GifLoadUtil.loadGifFromResource(
            resources,
            DrawableIds.live_timed_luckybag,
            object : GifLoadUtil.GifLoadCallback {
                override fun onLoaded(drawable: FrameSequenceDrawable) {
                    rasterDrawable = drawable
                    drawable.stop()
                    liveLuckyBagIv?.setImageDrawable(drawable)
                    drawable.setLoopBehavior(1)
                    drawable.setLoopCount(1)
                    drawable.start()
                }

                override fun onError(errorMsg: String) {
                    ToastUtil.showToast("福袋icon弹出动画解析失败")
                    // 加载失败降级：显示一张静态图
                    liveLuckyBagIv?.setImageResource(DrawableIds.live_timed_luckybag_default)
                }
            })
    }

    /**
     * 安全启动函数
     */
    private fun startSafely(set: android.animation.AnimatorSet?) {
        // A set that is never started never calls its listener, so the caller finishes the show
        // itself when the layout is detached.
        if (isLayoutAttached() && set != null) {
            set.start()
        }
    }

    // ==========================================
    // 基础辅助方法
    // ==========================================

    private fun isLayoutAttached(): Boolean =
        timedLuckyBagLayout != null && ViewCompat.isAttachedToWindow(timedLuckyBagLayout!!)

    /**
     * Without bindLuckyBagBigView these are null and no collapse is posted.
     */
    private fun startPendingAnimation() {
        if (moveUpAnimator != null && scaleXAnimator != null && scaleYAnimator != null
            && fadeOutAnimator != null && moveLeftAnimator != null
        ) {
            animationFinished = false // 等待动画真实执行完再通知队列
            val token = Any()
            collapseToken = token
            // 延迟 1 秒后播放收起动画
            TaskScheduler.postMainDelayed({
                // reset and cancelAnimations set the token to null, and a newer call replaces it,
                // so a stale post only finishes.
                if (collapseToken === token) {
                    playSequence()
                } else {
                    runPendingCallback()
                    markShown()
                }
            }, 1000L)
        }
    }

    private fun createCountdownTimer(message: CountdownHolder): LiveCommonUtils2.ScheduledCountDownTimer {
        return LiveCommonUtils2.ScheduledCountDownTimer.TimerBuilder()
            .setTotalMillis(message.countdownTime * 1000)
            .setInitialDelayMillis(1000)
            .setTask(Runnable { tickCountdown(message) })
            .build()
    }

    private fun tickCountdown(message: CountdownHolder) {
        // Checked before the decrement: the tick that sees 0 hides the views, releases the caller
        // and stops the timer, then still decrements.
        if (message.countdownTime <= 0) {
            hideViews()
            runPendingCallback()
            stopCountdown()
            LiveCommonUtils2.LiveLog.logInfoWithTag("福袋倒计时", "stopCountDown")
        }
        // Changes the holder in place, so the caller's object also sees the remaining time; e.g. 5
        // becomes 4 and shows "00:04".
        message.countdownTime--
        updateCountdownText(message.countdownTime)
    }

    @SuppressLint("ObjectAnimatorBinding", "Recycle")
    private fun setupFadeInAnimator() {
        // The target is the layout from the constructor and is not updated later.
        fadeInAnimator = ObjectAnimator.ofFloat(timedLuckyBagLayout, "alpha", 0f, 1f)
            .setDuration(400)
        fadeInAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            // The GIF starts only after the fade-in ends or is cancelled.
            override fun onAnimationEnd(p0: Animator) {
                loadDrawable()
            }

            override fun onAnimationCancel(p0: Animator) {
                loadDrawable()
            }

            override fun onAnimationRepeat(p0: Animator) {}
        })
    }

    private fun stopCountdown() {
        countdownTimer?.stopTimer()
        // Cleared so a later startCountdown begins with no timer.
        countdownTimer = null
    }

    private fun resetViews() {
        // Cancelling the slide-in here runs its listener, which is why reset clears collapseToken
        // afterwards.
        luckyBagBigView?.clearAnimation()
        timedLuckyBagLayout?.clearAnimation()
        slideInAnimator?.cancel()
        animatorSet?.cancel()
        fadeInAnimator?.cancel()
        rasterDrawable?.stop()
        // Removes the GIF so the next show starts from an empty image.
        liveLuckyBagIv?.setImageDrawable(null)
    }

    private fun hideViews() {
        // Hides both the small layout and the big bag.
        timedLuckyBagLayout?.setVisibility(View.GONE)
        luckyBagBigView?.setVisibility(View.GONE)
    }

    private fun resetLayout() {
        luckyBagBigView?.apply {
            // Left GONE; showBagView sets the visibility chosen by shouldShow right after.
            visibility = View.GONE
            alpha = 1f
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }
    }

    private fun updateCountdownText(time: Long) {
        // For example, 125 seconds gives 2 and 5, shown as "02:05" and read as "倒计时02分05秒".
        val minutes = time / 60
        val seconds = time % 60
        countdownTv?.contentDescription =
            String.format(Locale.CHINA, "倒计时%02d分%02d秒", minutes, seconds)
        countdownTv?.text = String.format(Locale.CHINA, "%02d:%02d", minutes, seconds)
    }
}
