/*
 * Drives a timed vote display. showVote queues an AnimationStepTask on SerialTaskQueue and starts
 * a countdown that rewrites countDownView and decrements the passed CountdownHolder in place. When
 * the queue runs the task, a remote frame animation plays once in voteBigView, and 500 ms later an
 * AnimatorSet shrinks, fades and slides that view up and left. VoteAnimatorListener then fades in
 * timedVoteLayout, and the end or cancel of that fade plays the pop icon once in zenmeRelIv.
 * setVoteBigView must run first, since scheduleAnimations needs the animators it builds.
 */
package app.zenmerel.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.support.rastermill.FrameSequenceDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.async.TaskScheduler
import app.resources2.DrawableIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.ScheduledCountDownTimer
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import live.luckybag2.CountdownHolder
import text.span.SerialTaskQueue
import text.span.SerialTaskQueue.QueuedTask
import java.util.Locale

/**
 * 文件名：ZenmeRelAnimator
 * 包名：app.zenmerel.ui
 * 功能描述：投票大动画及倒计时展示
 */
class ZenmeRelAnimator(
    private var voteBigView: AppCompatImageView?,
    private val timedVoteLayout: View?,
    private val countDownView: AppCompatTextView?,
    private val zenmeRelIv: ImageView?
) {
    // 倒计时布局的透明度渐显动画
    private var fadeInAnimator: ObjectAnimator? = null
    // 大图向左上方移动并同时缩小、淡出，由多个动画组合而成
    private var translationYAnimator: ObjectAnimator? = null
    private var translationXAnimator: ObjectAnimator? = null
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    // 动画总和
    private var animatorSet: AnimatorSet? = null
    // 倒计时
    private var countDownTimer: ScheduledCountDownTimer? = null
    // 当前播放的帧动画
    private var animDrawable: FrameSequenceDrawable? = null
    /**
     * Caller's completion hook. hideAndFinish runs it and then drops it, so it fires at most once
     * per showVote or showVoteBigAnimated call.
     */
    private var finishCallback: Runnable? = null
    /**
     * True once onAnimationFinished has told SerialTaskQueue the current task ended.
     * scheduleAnimations clears it when a new round begins.
     */
    private var endPending = false
    // 投票大图是否展示
    private var showVoteBig = true
    private var countdownListener: AnimatedImageLoader.DecodeCallback? = null
    init {
        // The fade-in is built only here, against timedVoteLayout, so its pop-icon listener stays
        // in place until cancelAllAnimators removes it.
        setupFadeInAnimator()
    }
    /**
     * 隐藏投票大图和倒计时布局
     */
    private fun hideViews() {
        voteBigView?.isVisible = false
        timedVoteLayout?.isVisible = false
    }
    /**
     * 隐藏投票大图，并恢复其透明度、位移和缩放
     */
    private fun resetViews() {
        voteBigView?.isVisible = false
        // Restores the values the AnimatorSet drives toward 0 (alpha, scale) or toward negative
        // offsets, so the next round starts at full size in place.
        voteBigView?.alpha = 1f
        voteBigView?.translationX = 0f
        voteBigView?.translationY = 0f
        voteBigView?.scaleX = 1f
        voteBigView?.scaleY = 1f
    }

    /**
     * 更新倒计时文本及其无障碍描述
     */
    private fun updateCountdownText(remainingSeconds: Long) {
        // 倒计时文本已隐藏时无需更新
        if (countDownView != null && countDownView.visibility == View.GONE) {
            return
        }
        // Splits the remaining seconds into minutes and seconds; for example 125 gives 2 and 5.
        // Both the text and its content description are formatted from these two numbers with
        // Locale.CHINA.
        val minutes = remainingSeconds / 60
        val seconds = remainingSeconds % 60
        countDownView?.contentDescription =
            String.format(Locale.CHINA, "", minutes, seconds)
        countDownView?.text =
            String.format(Locale.CHINA, "", minutes, seconds)
    }

    /**
     * 剩余时间不足时直接结束，否则重新开始每秒递减的倒计时
     */
    private fun startCountdown(message: CountdownHolder) {
        // countdownTime is in seconds: it is split into minutes for display and multiplied by 1000
        // for the timer. A value of 2 passes showVote's "< 2" check but still ends here without a
        // timer.
        val duration: Long = message.countdownTime
        if (duration <= 2) {
            hideAndFinish()
        } else {
            // Stops any earlier timer first, so a previous round's timer does not keep ticking
            // alongside the new one.
            stopCountdown()
            // Shows the full duration at once, because the timer is configured with a 1000 ms
            // initial delay before its first tick.
            updateCountdownText(duration)

            countDownTimer = buildCountdownTimer(message)
            countDownTimer?.startTimer()
        }
    }
    /**
     * 加载并初始化投票行为的大动画
     */
    private fun loadBigAnimation() {
        countdownListener = AnimatedImageLoader.DecodeCallback {
            animDrawable = it
            if (it == null) {
                ToastUtil.showToast("投票碰拳大动画解析失败")
                return@DecodeCallback
            }
            it.stop()
            voteBigView?.setImageDrawable(animDrawable)
            // 设置gif播放次数为1次
            it.setLoopBehavior(1)
            it.setLoopCount(1)
            scheduleAnimations()
            it.start()
        }
        // Only when the loaded drawable is a FrameSequenceDrawable does the big animation play and
        // the shrink get scheduled. Otherwise a toast is shown and no AnimatorSet is created for
        // this round.
        LiveRemoteResource.displayUrl(voteBigView,
            "",
            false,0, object :
            ImageManager.DisplayListener {
                override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                    // 取出加载完成后的帧动画
                    animDrawable = if (voteBigView?.drawable is FrameSequenceDrawable)
                        voteBigView?.drawable as FrameSequenceDrawable else null
                    if (animDrawable == null) {
                        ToastUtil.showToast("投票碰拳大动画解析失败")
                        return
                    }
                    // Playback is limited to one loop. scheduleAnimations is queued just before
                    // start, so the shrink begins about 500 ms into the frame animation.
                    animDrawable?.stop()
                    voteBigView?.setImageDrawable(animDrawable)
                    animDrawable?.setLoopBehavior(1)
                    animDrawable?.setLoopCount(1)
                    scheduleAnimations()
                    animDrawable?.start()
                }

            })
    }
    /**
     * 加载投票图标弹出动画，失败时显示默认图标
     */
    private fun loadPopIcon() {
        // Resources come from zenmeRelIv's context when it is available and fall back to the
        // application context, so decoding can proceed even if the icon view is null.
        GifLoadUtil.loadGifFromResource(
            zenmeRelIv?.context?.resources ?: BaseApplication.getMyApplicationContext().resources,
            DrawableIds.livecommon_live_vote_pop,
            object :GifLoadUtil.GifLoadCallback{
                override fun onLoaded(drawable: FrameSequenceDrawable) {
                    // Overwrites animDrawable, so a later cancelAnimations stops this icon
                    // animation rather than the big one.
                    animDrawable = drawable
                    drawable.stop()
                    zenmeRelIv?.setImageDrawable(drawable)
                    drawable?.setLoopBehavior(1)
                    drawable?.setLoopCount(1)
                    drawable?.start()
                }
                override fun onError(errorMsg: String) {
                    ToastUtil.showToast("投票icon弹出动画解析失败")
                    zenmeRelIv?.setImageResource(DrawableIds.livecommon_live_vote_pop_default)
                }
            })
    }
    fun cancelAllAnimators() {
        // Cancels first and removes listeners afterwards. The fade-in is never rebuilt, so after
        // this call its end no longer triggers loadPopIcon. The AnimatorSet, by contrast, gets a
        // fresh listener in the next scheduleAnimations.
        animatorSet?.let { set ->
            set.cancel()
            set.removeAllListeners()
        }
        fadeInAnimator?.let { animator ->
            animator.cancel()
            animator.removeAllListeners()
        }
    }
    /**
     * 中止所有动画与帧动画，并清空图标
     */
    private fun cancelAnimations() {
        // Cancelling a running AnimatorSet reaches VoteAnimatorListener.onAnimationCancel, and
        // cancelling a running fade-in reaches its loadPopIcon handler, before the icon view is
        // cleared at the end.
        voteBigView?.clearAnimation()
        timedVoteLayout?.clearAnimation()
        animatorSet?.cancel()
        fadeInAnimator?.cancel()
        animDrawable?.stop()
        zenmeRelIv?.setImageDrawable(null)
    }
    /**
     * 停止倒计时定时器
     */
    private fun stopCountdown() {
        // Can be called repeatedly: after the first call the reference is null and further calls
        // do nothing.
        countDownTimer?.stopTimer()
        countDownTimer = null
    }
    /**
     * 复原投票大图，并保证每轮只通知一次队列任务结束
     */
    private fun onAnimationFinished() {
        // resetViews runs on every call, but the queue is notified only on the first call after
        // scheduleAnimations cleared endPending. Because endPending starts false, the first
        // showVoteBigAnimated also notifies.
        resetViews()
        if (!endPending) {
            endPending = true
            SerialTaskQueue.onTaskFinished()
        }
    }
    /**
     * Run by AnimationStepTask when the queue reaches it. If timedVoteLayout is not attached to a
     * window, the big animation is skipped and the round ends through hideAndFinish.
     */
    private fun refreshVoteView() {
        resetViews()
        if (showVoteBig) {
            voteBigView?.isVisible = true
        }else {
            voteBigView?.isVisible = false
        }
        if (isVoteAttached()) {
            loadBigAnimation()
        } else {
            hideAndFinish()
        }
    }

    /**
     * Does nothing until setVoteBigView has built all five animators. The set is built on the main
     * thread 500 ms later, and its 500 ms duration overrides each child's own duration. If the
     * layout is detached by then, the set is never started and no end callback arrives for this
     * round.
     */
    private fun scheduleAnimations() {
        if (translationYAnimator != null && scaleXAnimator != null && scaleYAnimator != null &&
            alphaAnimator != null && translationXAnimator != null
        ) {
            endPending = false
            TaskScheduler.postMainDelayed({
                // 创建动画集合
                animatorSet = AnimatorSet().apply {
                    playTogether(translationYAnimator,scaleXAnimator,scaleYAnimator,alphaAnimator,translationXAnimator)
                }
                animatorSet?.duration = 500
                if (isVoteAttached()) {
                    animatorSet?.start()
                }
                animatorSet?.addListener(VoteAnimatorListener(this))
            }, 500)
        }
    }

    /**
     * 倒计时布局是否已附加到窗口
     */
    private fun isVoteAttached(): Boolean {
        // A null layout counts as detached.
        if(timedVoteLayout != null) return ViewCompat.isAttachedToWindow(timedVoteLayout)
        else return false
    }

    /**
     * 构建每秒递减一次的投票倒计时，计时结束时隐藏视图并结束
     */
    private fun buildCountdownTimer(message: CountdownHolder): ScheduledCountDownTimer? {
        // Configured to run for countdownTime*1000 ms. Each tick decrements countdownTime on the
        // caller's own holder, so the holder tracks the seconds left; for example, 10 becomes 9 on
        // the first tick.
        return ScheduledCountDownTimer.TimerBuilder()
            .setTotalMillis(message.countdownTime*1000)
            .setInitialDelayMillis(1000)
            .setTask {
                // When the count reaches 0, the views are hidden, the finish callback runs and the
                // timer is stopped. The decrement and text update below still run on that same
                // tick.
                if (message.countdownTime <= 0) {
                    hideViews()
                    hideAndFinish()
                    stopCountdown()
                    LiveLog.logInfoWithTag("", "stopCountDown")
                }
                message.countdownTime--
                updateCountdownText(message.countdownTime)
            }
            .build()
    }

    private fun setupFadeInAnimator() {
        // Fades timedVoteLayout from 0 to 1 over 400 ms. The pop icon loads whether the fade ends
        // or is cancelled.
        fadeInAnimator = ObjectAnimator.ofFloat(timedVoteLayout, "alpha", 0.0f, 1.0f)?.apply {
            duration = 400
            addListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    loadPopIcon()
                }
                override fun onAnimationCancel(animation: Animator) {
                    loadPopIcon()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
    /**
     * 隐藏投票大图，并执行一次结束回调
     */
    private fun hideAndFinish() {
        // Clearing finishCallback after running it means repeated calls, such as from both the
        // listener and the countdown, invoke it only once.
        voteBigView?.isVisible = false
        finishCallback?.run()
        finishCallback = null
    }
    /**
     * 取消动画和倒计时，并隐藏、复原所有视图
     */
    fun reset() {
        // Cancels first, so the callbacks triggered by cancelling run before the views are hidden
        // and their transforms restored.
        cancelAnimations()
        stopCountdown()
        hideViews()
        resetViews()
    }

    fun setShowVoteBig(showVoteBig: Boolean) {
        this.showVoteBig = showVoteBig
    }

    fun setVoteBigView(bigView: AppCompatImageView?) {
        this.voteBigView = bigView
        // Converts negative dp offsets to pixels, so the view travels up 95 dp and left 30 dp
        // while its scale and alpha go to 0.
        bigView?.let { view ->
            translationYAnimator = ObjectAnimator
                .ofFloat(
                    view, "translationY",
                    0f,
                    -DensityUtils.dp2px(
                        BaseApplication.getMyApplicationContext(),
                        95f
                    ).toFloat()
                )?.apply { duration = 500 }
            translationXAnimator = ObjectAnimator
                .ofFloat(
                    view, "translationX",
                    0f,
                    -DensityUtils.dp2px(
                        BaseApplication.getMyApplicationContext(),
                        30f
                    ).toFloat()
                )?.apply { duration  = 500 }
            scaleXAnimator = ObjectAnimator
                .ofFloat(view, "scaleX", 1f, 0f)
                ?.apply { duration = 500 }
            scaleYAnimator = ObjectAnimator
                .ofFloat(view, "scaleY", 1f, 0f)
                ?.apply { duration  = 500}
            alphaAnimator = ObjectAnimator
                .ofFloat(view, "alpha", 1f, 0f)
                ?.apply { duration = 500 }
        }
    }

    fun setVoteVisibility(visibility: Int) {
        voteBigView?.visibility = visibility
    }

    // 剩余时间足够时，将投票大动画加入队列并开始倒计时
    fun showVote(message: CountdownHolder?, addAnimationFinished: Runnable?) {
        finishCallback = addAnimationFinished
        // A null message counts as 0 seconds and ends immediately. For example, 1 ends here, 2
        // passes but startCountdown ends it without a timer, and 3 or more queues the big
        // animation and starts counting.
        if ((message?.countdownTime ?: 0L) < 2) {
            hideAndFinish()
            return
        }
        if (message != null) {
            // The big animation runs when SerialTaskQueue runs this task, while the countdown
            // below starts right away.
            SerialTaskQueue.enqueue(AnimationStepTask(2))
            startCountdown(message)
        }
    }

    fun showVoteBigAnimated(addAnimationFinished: Runnable?) {
        // Skips the big animation: the finish callback runs at once. If the layout is attached,
        // the fade-in starts, the queue is notified and the layout is shown with the countdown
        // text hidden, which also makes updateCountdownText return early.
        finishCallback = addAnimationFinished
        hideAndFinish()
        if (isVoteAttached()) {
            fadeInAnimator?.start()
            onAnimationFinished()
            countDownView?.visibility = View.GONE
            timedVoteLayout?.visibility = View.VISIBLE
        }
    }
    /**
     * Queue entry for one big-animation round. Equality compares only type, so tasks from
     * different animators with the same type are equal.
     */
    inner class AnimationStepTask(val type: Int) :
        QueuedTask {
        override fun run() {
            refreshVoteView()
        }

        override fun equals(other: Any?): Boolean {
            return other is AnimationStepTask && other.type == type
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

    }

    /**
     * Holds its owner to reach private members. After the shrink ends on an attached layout, it
     * fades the layout in and shows the countdown text; on cancel it still ends the round and
     * notifies the queue.
     */
    internal class VoteAnimatorListener(private val owner: ZenmeRelAnimator) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            owner.hideAndFinish()
            if (owner.isVoteAttached()) {
                owner.fadeInAnimator?.start()
                owner.onAnimationFinished()
                owner.countDownView?.visibility = View.VISIBLE
                owner.timedVoteLayout?.visibility = View.VISIBLE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            owner.hideAndFinish()
            owner.onAnimationFinished()
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
