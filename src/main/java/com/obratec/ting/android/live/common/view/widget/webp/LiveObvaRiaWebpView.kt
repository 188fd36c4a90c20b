/*
 * An image view that plays gift animations on a seat through the ObvaRiaController interface,
 * showing animated WebP frames with FrameSequenceDrawable and fading the view in and out by
 * animating its alpha. showGift looks up the gift, loads its cover path and finishes either when
 * the drawable completes or when a 4 s fallback runnable fires, while a one-frame or non-animated
 * image fades out after 2 s instead. cancelTask adds repeated plays of a template's interactive
 * path to remainingPlayCount, which playInteractiveAnimation spends one play per load. dismiss
 * sweeps an erasing gradient across the view, painted in onDraw, before hiding it.
 * playingAnimation is the shared busy flag reported by isShowing, and every result goes to the
 * callback set through setIObvaRiaView, so results are dropped while none is set.
 */
package com.obratec.ting.android.live.common.view.widget.webp

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import live.gift.GiftInfoManager
import live.giftseat.ObvaRiaCallback
import live.giftseat.ObvaRiaController
import app.gift.show.GiftShowTask
import kotlin.math.sqrt
import app.log2.BusinessLogger
import app.log2.Log2
import anim.preload.LiveTemplateManager
import app.async.TaskScheduler
import live.setting.LiveSettingManager

/**
 * 主播位上播放连续互动类/webp礼物动画助手
 */
class LiveObvaRiaWebpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), ObvaRiaController {

    companion object {
        private const val TAG = "LiveObvaRiaWebpView"
    }

    /**
     * Busy flag returned by isShowing; showGift and cancelTask set it and each end path clears it,
     * and in showGift it lets only the first of the finish listener and fadeOutRunnable call
     * onGiftStart.
     */
    private var playingAnimation = false
    /**
     * Tracks only the standalone playAnimation(url) path, separate from playingAnimation and never
     * reported to the callback.
     */
    private var urlPlaying = false
    /**
     * Both alpha animators are created on first use and then reused, each keeping the fixed start
     * and end values it was built with.
     */
    private var alphaFadeInAnimator: ObjectAnimator? = null
    private var alphaFadeOutAnimator: ObjectAnimator? = null
    /**
     * The mask fields exist only from startMaskDismissAnimation until cleanupAnimation, and onDraw
     * paints the erasing rectangle only while maskPaint and maskGradient are both non-null.
     */
    private var maskAnimator: ValueAnimator? = null
    private var maskPaint: Paint? = null
    private var maskGradient: LinearGradient? = null
    private var maskMatrix: Matrix? = null

    // 专门用于礼物互动效果里的计数
    private var remainingPlayCount: Int = 0

    // 当前礼物任务
    private var currentTask: GiftShowTask? = null
    // 当前礼物的路径
    private var interactPath: String? = null

    /**
     * 主播位上礼物动画回调
     */
    private var callback: ObvaRiaCallback? = null

    /**
     * 默认为1，指定位置的播放次数，前提是 图片必须被打包成webp才能自定义loop count
     */
    var loopCount: Int = 1

    /**
     * Fallback end for showGift, posted 4 s after loading starts and again when the WebP starts;
     * if the finish listener already cleared playingAnimation it only logs, so the callback fires
     * once.
     */
    private val fadeOutRunnable = Runnable {
        Log2.info(TAG, "延迟一段时间，主动调用淡出动画. playingAnimation: $playingAnimation")
        BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView 延迟一段时间，主动调用淡出动画. playingAnimation: $playingAnimation")
        if (playingAnimation) {
            startAlphaFadeOut()
            playingAnimation = false
            callback?.onGiftStart()
            BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView frameSequenceRunnable 播放结束.")
        }
    }

    /**
     * End path for a static image: clears the busy flag, fades out and reports onGiftEnd to the
     * callback.
     */
    private val timeoutRunnable = Runnable {
        playingAnimation = false
        startAlphaFadeOut()
        callback?.onGiftEnd()
    }

    /**
     * 显示静态图
     */
    private fun showStaticImage(lastUrl: String?) {
        // Removing before posting restarts the 2 s window when another static image arrives,
        // instead of queuing a second timeout.
        TaskScheduler.mainHandler().removeCallbacks(timeoutRunnable)
        TaskScheduler.mainHandler().postDelayed(timeoutRunnable, 2000)

        startAlphaFadeIn()
        Log2.info(TAG, "drawable是静态图：$lastUrl")
        BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView drawable是静态图：$lastUrl")
    }

    private fun startMaskDismissAnimation() {
        // Alpha at or under 0.001 counts as already hidden, so no sweep runs and no callback is
        // sent.
        if (alpha - 0f <= 0.001) {
            Log2.info(TAG, "maskDismissAnimation 当前已经不可见了，就不需要执行动画")
            return
        }

        // Cancels any earlier sweep and its listeners before new mask objects replace the old
        // ones.
        cleanupAnimation()
        // 清空待播放队列
        interactPath = null
        // Dropping the pending interactive plays means a later cancelTask, even with the same
        // path, starts counting again and fades in.
        remainingPlayCount = 0

        maskPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        maskMatrix = Matrix()
        // Sizes the gradient and the sweep from the view's diagonal, for example 300 by 400 gives
        // 500, so the gradient runs from (-50,-50) to (50,50).
        val diagonal = sqrt((width * width + height * height).toFloat())
        // Drawn with DST_OUT, the opaque white stops clear the image pixels beneath them and the
        // transparent stops keep them; CLAMP extends white before the start and transparent past
        // the end.
        maskGradient = LinearGradient(
            -diagonal * 0.1f,
            -diagonal * 0.1f,
            diagonal * 0.1f,
            diagonal * 0.1f,
            intArrayOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT),
            floatArrayOf(0f, 0.3f, 0.7f, 1f),
            Shader.TileMode.CLAMP
        ).apply {
            maskMatrix?.setRotate(135f)
            setLocalMatrix(maskMatrix)
            maskPaint?.shader = this
        }
        // With the setting on, the view gets a hardware layer while the mask runs, and
        // cleanupAnimation sets it back to none.
        if (LiveSettingManager.isHardwareOpen()) {
            Log2.info(TAG, "开启了硬件加速")
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
        // Over 3200 ms the gradient is shifted by value times diagonal, so with a 500 px diagonal
        // it moves 250 px on each axis at 0.5, and the cleared region grows from the top-left
        // toward the bottom-right.
        maskAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3200
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                val value = (animation.animatedValue as Float)
                maskMatrix?.setTranslate(value * diagonal, value * diagonal)
                maskGradient?.setLocalMatrix(maskMatrix)
                invalidate()
            }

            addListener(object : AnimatorListenerAdapter() {
                // At the end the view is hidden directly, the busy flag is cleared and onGiftStart
                // is reported before the mask objects are released.
                override fun onAnimationEnd(animation: Animator) {
                    alpha = 0f
                    playingAnimation = false
                    callback?.onGiftStart()
                    cleanupAnimation()
                }
            })

            start()
        }

        BusinessLogger.logWithBusiness(1, "橡皮擦动画消失: $playingAnimation")
    }

    private fun playInteractiveAnimation(path: String) {
        // With no plays left the interactive sequence ends, which also covers a template whose
        // interActPlayTime is zero or negative.
        if (remainingPlayCount <= 0) {
            playingAnimation = false
            callback?.onGiftStart()
            return
        }
        BusinessLogger.logWithBusiness(1, "playInteractiveAnimation playAnimation: $path, remaining iterations: $remainingPlayCount")
        // Each call loads the path again, so every play of the sequence is a fresh load of the
        // same resource.
        ImageManager.getInstance(context).displayImageFitView(this, path, -1, object : ImageManager.GifDisplayListener {
            // If the loader calls onGifReady, the sequence stops and reports onGiftEnd without
            // playing.
            override fun onGifReady(drawable: FrameSequenceDrawable) {
                playingAnimation = false
                callback?.onGiftEnd()
                BusinessLogger.logWithBusiness(1, "playInteractiveAnimation onGifLoadedFailed. animationId: ${currentTask?.templateId}")
            }

            override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                // A failed load ends the whole sequence and drops any remaining plays from the
                // count.
                if (bitmap == null) {
                    playingAnimation = false
                    Log2.info(TAG, "playInteractiveAnimation 加载资源失败:$lastUrl")
                    BusinessLogger.logWithBusiness(1, "playInteractiveAnimation 加载资源失败:$lastUrl")
                    callback?.onGiftEnd()
                    return
                }

                // Reads this view's current drawable after the load completes, not the returned
                // bitmap.
                when (val drawable = drawable) {
                    is FrameSequenceDrawable -> {
                        // 设置播放模式
                        drawable.apply {
                            setLoopBehavior(1)
                            // One loop per load, so remainingPlayCount counts loads: with 3 left,
                            // the finish listener brings it to 2 and then 1 and reloads, and at 0
                            // it reports onGiftStart.
                            setLoopCount(1)
                            setHandleSetVisible(false)
                            setOnFinishedListener {
                                remainingPlayCount--
                                if (remainingPlayCount > 0) {
                                    playInteractiveAnimation(path)
                                } else {
                                    playingAnimation = false
                                    this@LiveObvaRiaWebpView.callback?.onGiftStart()
                                }
                                Log2.info(TAG, "当前remainingPlayCount： $remainingPlayCount")
                                BusinessLogger.logWithBusiness(1, "playInteractiveAnimation frameSequenceDrawable iteration complete. path: $path")
                            }
                        }
                        setImageDrawable(drawable)
                        BusinessLogger.logWithBusiness(1, "playInteractiveAnimation 开始播放webp. path: $path")
                    }

                    else -> {
                        Log2.info(TAG, "playInteractiveAnimation drawable是静态图：$lastUrl")
                        BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView drawable是静态图：$lastUrl")
                        // A non-animated image counts as one play right away and moves straight on
                        // to the next load.
                        remainingPlayCount--
                        playInteractiveAnimation(path)
                    }
                }
            }
        })
    }

    /**
     * 播放传入的Url
     */
    fun playAnimation(url: String) {
        urlPlaying = true
        // Standalone playback that does not touch playingAnimation or the callback, and fades the
        // view out when it finishes.
        ImageManager.getInstance(context).displayImageFitView(this, url, -1, object : ImageManager.DisplayListener {
            override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                if (bitmap == null) {
                    urlPlaying = false
                    Log2.info(TAG, "加载资源失败:$lastUrl")
                    BusinessLogger.logWithBusiness(1, "加载资源失败:$lastUrl")
                    return
                }
                when (val drawable = drawable) {
                    is FrameSequenceDrawable -> {
                        // 设置播放模式
                        drawable.apply {
                            setLoopBehavior(1)
                            // The only use of the loopCount property, which applies to this path
                            // alone.
                            setLoopCount(this@LiveObvaRiaWebpView.loopCount)
                            setHandleSetVisible(false)
                            setOnFinishedListener {
                                Log2.info(TAG, "playAnimation(url: String) 播放结束")
                                urlPlaying = false
                                startAlphaFadeOut()
                                BusinessLogger.logWithBusiness(1, "playAnimation(url: String) 播放结束. path: $url")
                            }
                        }
                        // Starts the fade from alpha 0 before the drawable is attached, so the
                        // first frames appear as the view fades in.
                        startAlphaFadeIn()
                        setImageDrawable(drawable)
                        BusinessLogger.logWithBusiness(1, "playAnimation(url: String) 开始播放webp. path: $url")
                    }

                    else -> {
                        Log2.info(TAG, "playAnimation(url: String) 是静态图：$lastUrl")
                        BusinessLogger.logWithBusiness(1, "playAnimation(url: String) 是静态图：$lastUrl")
                    }
                }
            }
        })
    }

    fun isUrlPlaying(): Boolean {
        return urlPlaying
    }

    fun stopAnimation() {
        // A zero duration hides the view at once, and only while a URL is playing.
        if (urlPlaying) startAlphaFadeOut(0)
        urlPlaying = false
    }

    // 淡出动画
    fun startAlphaFadeOut(duration: Long = 350) {
        if (alpha - 0f <= 0.001) {
            Log2.info(TAG, "当前已经不可见了，就不需要执行动画")
            return
        }
        if (alphaFadeOutAnimator == null) {
            // The animator always runs from 1 to 0, so a view at partial alpha first jumps to
            // fully opaque.
            alphaFadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        }
        alphaFadeOutAnimator?.apply {
            if (isRunning) cancel()
            this.duration = duration
            start()
        }
        BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView alphaDismissAnimation 淡出动画: $playingAnimation")
    }

    private fun startAlphaFadeIn() {
        // Setting alpha to 0 first makes every fade-in begin from invisible, even if a fade-out
        // was in progress.
        alpha = 0f
        if (alphaFadeInAnimator == null) {
            alphaFadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        }
        alphaFadeInAnimator?.apply {
            if (isRunning) cancel()
            duration = 350
            start()
        }
        Log2.info(TAG, "开始播放动画")
    }

    /**
     * Every step is null-safe, so this can run more than once, as it does at the mask end, on
     * detach and before a new sweep.
     */
    private fun cleanupAnimation() {
        maskAnimator?.removeAllListeners()
        maskAnimator?.removeAllUpdateListeners()
        maskAnimator?.cancel()
        maskAnimator = null
        maskPaint = null
        maskGradient = null
        maskMatrix = null
        if (LiveSettingManager.isHardwareOpen()) {
            setLayerType(LAYER_TYPE_NONE, null)
        }
        Log2.info(TAG, "cleanupAnimation")
    }

    // region 实现SeatGiftController接口
    override fun dismiss() {
        // 平台上使用的是橡皮擦，它的结束回调使用的是它自己的
        startMaskDismissAnimation()
    }

    /**
     * Reports only the seat gift flag; URL playback is exposed separately through isUrlPlaying.
     */
    override fun isShowing(): Boolean {
        return playingAnimation
    }

    override fun showGift(task: GiftShowTask, giftLoader: GiftPanelLoader<*>) {
        // Resolves the gift by id, then loads its webpCoverPath into this view; an empty path or a
        // missing gift reports onGiftEnd without showing anything.
        GiftInfoManager.fetchGiftInfo(giftLoader, task.giftId, object : GiftPanelListener {
            override fun onGiftSelected(gift: GiftInfoCombine.GiftInfo) {
                val path = gift.webpCoverPath
                if (TextUtils.isEmpty(path)) {
                    Log2.info(TAG, "gift.webpCoverPath为空")
                    BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView gift.webpCoverPath为空: ${gift.id}")
                    callback?.onGiftEnd()
                    return
                }

                // Set before the load starts, so isShowing is true while the image is still
                // loading.
                playingAnimation = true
                BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView playAnimation: $path")
                ImageManager.getInstance(context).displayImageFitView(this@LiveObvaRiaWebpView, path, -1, object : ImageManager.DisplayListener {
                    override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                        if (bitmap == null) {
                            playingAnimation = false
                            Log2.info(TAG, "加载资源失败:$lastUrl")
                            BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView 加载资源失败:$lastUrl")
                            callback?.onGiftEnd()
                            return
                        }
                        when (val drawable = drawable) {
                            is FrameSequenceDrawable -> {
                                // A single-frame WebP takes the static branch with its 2 s timeout
                                // rather than the finish listener.
                                val frameCount = drawable.getFrameCount()
                                // 如果只有一帧则展示静态图
                                if (frameCount == 1) {
                                    showStaticImage(lastUrl)
                                } else {
                                    // 设置播放模式
                                    drawable.apply {
                                        setLoopBehavior(1)
                                        // Two loops; the finish listener then fades out unless the
                                        // 4 s fallback has already ended the gift.
                                        setLoopCount(2)
                                        setHandleSetVisible(false)
                                        setOnFinishedListener {
                                            Log2.info(TAG, "播放结束")
                                            // The natural finish removes the pending fallback, so
                                            // it cannot fade out the next gift.
                                            TaskScheduler.mainHandler().removeCallbacks(fadeOutRunnable)
                                            startAlphaFadeOut()
                                            if (playingAnimation) {
                                                playingAnimation = false
                                                this@LiveObvaRiaWebpView.callback?.onGiftStart()
                                            }
                                            BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView frameSequenceDrawable 播放结束. path: $path")
                                        }
                                    }
                                    startAlphaFadeIn()
                                    setImageDrawable(drawable)
                                    // Reposting restarts the 4 s window from when playback begins,
                                    // not from when loading started.
                                    TaskScheduler.mainHandler().removeCallbacks(fadeOutRunnable)
                                    TaskScheduler.mainHandler().postDelayed(fadeOutRunnable, 4000)
                                    BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView 开始播放webp. path: $path")
                                }
                            }

                            else -> {
                                showStaticImage(lastUrl)
                            }
                        }
                    }
                })
                // Posted as soon as loading starts, so a load that never calls back still ends
                // through fadeOutRunnable after 4 s.
                TaskScheduler.mainHandler().removeCallbacks(fadeOutRunnable)
                TaskScheduler.mainHandler().postDelayed(fadeOutRunnable, 4000)
            }

            // This listener callback is treated as the gift not being found and ends the task.
            override fun onAmountChanged(giftId: Long) {
                Log2.info(TAG, "gift为空")
                BusinessLogger.logWithBusiness(1, "LiveObvaRiaWebpView gift为空")
                callback?.onGiftEnd()
            }
        })
    }

    override fun clearGifts() {
        startAlphaFadeOut()
        playingAnimation = false
        // 清空待播放队列
        interactPath = null
        remainingPlayCount = 0
    }
    /**
     * Interruption requests are ignored by this view.
     */
    override fun setInterruptShowing(isInterrupt: Boolean) {}

    override fun cancelTask(task: GiftShowTask) {
        // Looks up the template by id; an unknown template reports onGiftEnd right away.
        val detail = LiveTemplateManager.getInstance().getTemplateByLongId(task.templateId)
        if (detail == null) {
            callback?.onGiftEnd()
            return
        }
        // Only a template of type "23" with a non-empty interActFourthPath yields a path; any
        // other template gets an empty path and ends at once.
        val path = when {
            "23" == detail.type && !TextUtils.isEmpty(detail.interActFourthPath) -> detail.interActFourthPath
            else -> ""
        }
        if (TextUtils.isEmpty(path)) {
            Log2.info(TAG, "playInteractiveAnimation gift.webpCoverPath为空")
            BusinessLogger.logWithBusiness(1, "playInteractiveAnimation gift.webpCoverPath为空: $path")
            callback?.onGiftEnd()
            return
        }

        // 如果路径相同，则只需要累加播放的次数即可;如果路径不同，则重置播放次数并淡入新的动画
        if (interactPath != path) {
            // A new path replaces the count, while the same path adds to it: 2 plays left plus a
            // task with interActPlayTime 3 gives 5.
            remainingPlayCount = detail.interActPlayTime
            interactPath = path
            startAlphaFadeIn()
        } else {
            remainingPlayCount += detail.interActPlayTime
        }
        currentTask = task
        playingAnimation = true
        // Starts another load even if a play is already running, and the earlier empty check
        // returns for a null path, so the assertion holds here.
        playInteractiveAnimation(path!!)
    }

    /**
     * Stores the one callback that receives all onGiftStart and onGiftEnd results from this view.
     */
    override fun setIObvaRiaView(callback: ObvaRiaCallback) {
        this.callback = callback
    }
    // endregion 实现SeatGiftController接口

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the mask sweep and restores the layer type when the view leaves the window.
        cleanupAnimation()
    }

    /**
     * After the image is drawn, the DST_OUT rectangle over the whole view erases the part covered
     * by the moving gradient.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskPaint?.let {
            maskGradient?.let { _ ->
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it)
            }
        }
    }
}
