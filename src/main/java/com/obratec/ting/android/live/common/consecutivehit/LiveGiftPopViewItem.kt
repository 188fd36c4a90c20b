/*
 * Shows one gift pop-up row. The row slides in from the left with the sender's avatar, nickname,
 * send text and gift image, counts the gift amount on a CounterTextView, and fades itself out 2.5
 * s after the counter reports its end. show is the entry point: it binds the task, starts the
 * slide-in unless the same combo is still on screen, then starts the count and the left or right
 * naming sequence that the task's extras select. Animator listeners keep shared flags that callers
 * read through the getters, and they report progress to one GiftPopViewListener. resetState, run
 * by clearState and on detach, cancels animators and pending posts and puts the view back to alpha
 * 0.
 */
package com.obratec.ting.android.live.common.consecutivehit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.support.rastermill.FrameSequenceDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGAImageView
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.SvgaUtils
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.common.view.widget.CounterTextView

import app.async.TaskScheduler
import app.stats2.DensityUtils
import app.ui.util.ImageHelper
import app.log2.Log2
import app.gift.show.GiftShowTask
import app.resources2.DrawableIds
import app.resources2.ViewIds
import anim.preload.LiveTemplateManager

/**
 * Inflates its layout into itself during init, so every child view reference is set as soon as the
 * view is constructed. The row stays at alpha 0 until startEnterAnim sets alpha to 1.
 */
class LiveGiftPopViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var bgView: ImageView? = null
    private var avatarView: RoundImageView? = null
    private var nickView: TextView? = null
    private var sendTextView: TextView? = null
    private var giftView: ImageView? = null
    private var svgaView: SVGAImageView? = null
    private var countView: CounterTextView? = null

    private var textGroup: ViewGroup? = null
    private var namingLeftView: ImageView? = null

    private var rightContainer: ViewGroup? = null
    private var namingRightView: ImageView? = null

    /**
     * Both are built once and reused on later shows. resetState sets them to null, so the next use
     * builds them again with a fresh listener attached.
     */
    private var slideInAnim: Animator? = null
    private var fadeOutAnim: Animator? = null

    /**
     * True while the slide-in runs and also while the fade-out runs, because fadeOutListener sets
     * it on start. While it is true, startEnterAnim returns at once.
     */
    private var entering = false
    /**
     * Set when the slide-in starts. Cleared when the fade-out ends or is cancelled, and by
     * resetState.
     */
    private var popViewShowing = false
    /**
     * Tracks the count bounce AnimatorSet through countAnimListener. getIsConsecutive exposes this
     * value, not the consecutive field.
     */
    private var consecutiveAnimating = false
    /**
     * The flag passed to show. With alpha at 1 it makes show skip rebinding, and it decides
     * whether a finished count calls onCountFinished.
     */
    private var consecutive = false

    private var currentTask: GiftShowTask? = null
    private var listener: GiftPopViewListener? = null

    /**
     * These Runnables are kept as fields so that removeCallbacks can match the same instances that
     * postDelayed queued.
     */
    private val namingLeftRunnable = Runnable(this::playNamingLeftScale)
    private val scaleTextGroupRunnable = Runnable(this::scaleTextGroup)

    private var countScaleX: ObjectAnimator? = null
    private var countScaleY: ObjectAnimator? = null
    private var countSet: AnimatorSet? = null

    private var textScaleX: ObjectAnimator? = null
    private var textScaleY: ObjectAnimator? = null
    private var textSet: AnimatorSet? = null

    private var namingScaleX: ObjectAnimator? = null
    private var namingScaleY: ObjectAnimator? = null
    private var namingSet: AnimatorSet? = null

    private var showScaleX: ObjectAnimator? = null
    private var showScaleY: ObjectAnimator? = null
    private var showAlpha: ObjectAnimator? = null
    private var showSet: AnimatorSet? = null

    private var rightScaleX: ObjectAnimator? = null
    private var rightScaleY: ObjectAnimator? = null
    private var rightSet: AnimatorSet? = null

    /**
     * Makes sure the right naming sequence is scheduled only once per showing, although both show
     * and the slide-in end call startNamingRightAnim. resetNamingAnim clears it after the
     * fade-out.
     */
    private var namingRightStarted = false

    private val slideInListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            visibility = VISIBLE
            entering = true
            popViewShowing = true
            // The callback runs after visibility and both flags are set, so the listener already
            // sees the row as showing.
            listener?.onSlideInStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            entering = false
            // This is the second trigger for the right naming sequence. If show already scheduled
            // it, namingRightStarted turns this call into a no-op.
            startNamingRightAnim()
        }

        override fun onAnimationCancel(animation: Animator) {
            entering = false
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private val fadeOutRunnable = Runnable(this::runFadeOut)

    private val fadeOutListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            entering = true
        }

        override fun onAnimationEnd(animation: Animator) {
            visibility = INVISIBLE
            entering = false
            // onFadeOutEnd runs before popViewShowing is cleared, so the listener still reads
            // getPopViewShowing() as true inside the callback.
            listener?.onFadeOutEnd()
            popViewShowing = false
            // Undoes the naming sequences' scale, visibility and drawable changes, so the next
            // showing starts from the plain layout.
            resetNamingAnim()
        }

        override fun onAnimationCancel(animation: Animator) {
            entering = false
            popViewShowing = false
            resetNamingAnim()
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private val countAnimListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            consecutiveAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            consecutiveAnimating = false
        }

        override fun onAnimationCancel(animation: Animator) {
            consecutiveAnimating = false
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Each time the counter reports its end, any pending fade-out is removed and a new one is
     * queued 2500 ms later. Repeated counts therefore push the fade-out back instead of stacking
     * several of them.
     */
    private val countEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            Log2.info(TAG, "mCountAnimatorListener动画结束")
            // The finished count is reported only when show was called with consecutive set to
            // true.
            if (consecutive) {
                listener?.onCountFinished()
            }
            TaskScheduler.mainHandler().removeCallbacks(fadeOutRunnable)
            TaskScheduler.mainHandler().postDelayed(fadeOutRunnable, (2 * 1000 + 500).toLong())
        }
    }

    init {
        initView()
    }

    /**
     * 命名表情右侧赠送礼物 展示
     */
    private fun showNamingRightGif() {
        // Decoding is asynchronous. The view becomes visible and the drawable is configured only
        // inside the callback, and the callback tolerates a null drawable.
        AnimatedImageLoader.decodeResource(context.resources, DrawableIds.live_anim_naming_right) { animDrawable ->
            namingRightView?.visibility = VISIBLE
            namingRightView?.setImageDrawable(animDrawable)
            // Bounds are 75 × 24 dp converted to pixels. At a density of 2 that gives 0, 0, 150,
            // 48.
            animDrawable?.setBounds(0, 0, DensityUtils.dp2px(context, 75f), DensityUtils.dp2px(context, 24f))
            animDrawable?.setLoopBehavior(1)
            animDrawable?.setLoopCount(1)
            animDrawable?.start()
        }
    }

    /**
     * 命名表情左侧赠送礼物 展示
     */
    private fun showNamingLeftGif() {
        namingLeftView?.visibility = VISIBLE
        // The image loads asynchronously. The view is made visible before the load completes.
        LiveRemoteResource.displayUrl(namingLeftView, "https://media.example/live/naming_left.webp", false, 0, object :
            ImageManager.DisplayListener {
            override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                // Loop settings and start apply only when the loaded drawable is a
                // FrameSequenceDrawable. Any other drawable type is shown as it was loaded.
                if (namingLeftView?.drawable is FrameSequenceDrawable) {
                    var gifDrawable: FrameSequenceDrawable? = null
                    if (namingLeftView?.drawable is FrameSequenceDrawable) {
                        gifDrawable = namingLeftView?.drawable as FrameSequenceDrawable
                    }
                    gifDrawable?.setLoopBehavior(1)
                    gifDrawable?.setLoopCount(1)
                    gifDrawable?.start()
                }
            }
        })
    }

    /**
     * Runs 4 s into the left naming sequence. It returns early while the previous scale set is
     * still running, and it builds new animators on every call.
     */
    private fun playNamingLeftScale() {
        if (namingSet?.isRunning == true) return
        // The image is cleared and the view shown again empty, so what shrinks from 1 to 0.7 over
        // 100 ms is the empty view.
        namingLeftView?.visibility = INVISIBLE
        namingLeftView?.setImageDrawable(null)
        val namingView = namingLeftView ?: return
        namingView.visibility = VISIBLE
        namingScaleX = ObjectAnimator.ofFloat(namingView, "scaleX", 1f, 0.7f)
        namingScaleY = ObjectAnimator.ofFloat(namingView, "scaleY", 1f, 0.7f)
        namingSet = AnimatorSet()
        namingSet?.setTarget(namingView)
        namingSet?.playTogether(namingScaleX, namingScaleY)
        namingSet?.setDuration(100)
        namingSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                namingLeftView?.visibility = INVISIBLE
                namingLeftView?.setImageDrawable(null)
                // Brings the text group back after scaleTextGroup shrank it to 0.
                startShowAnim()
            }
        })
        namingSet?.start()
    }

    /**
     * Runs 1 s into the left naming sequence. It shrinks the text group from 1 to 0 over 100 ms,
     * and only when that ends does it load the left naming image.
     */
    private fun scaleTextGroup() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "scaleTextGroup")
        if (textSet?.isRunning == true) return
        val group = textGroup ?: return
        textScaleX = ObjectAnimator.ofFloat(group, "scaleX", 1f, 0f)
        textScaleY = ObjectAnimator.ofFloat(group, "scaleY", 1f, 0f)
        textSet = AnimatorSet()
        textSet?.setTarget(group)
        textSet?.playTogether(textScaleX, textScaleY)
        textSet?.setDuration(100)
        textSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                showNamingLeftGif()
            }
        })
        textSet?.start()
    }

    private fun startEnterAnim() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "startEnterAnim")
        // A second show during the slide-in or the fade-out does not restart the entrance.
        if (entering) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "startEnterAnim-return")
            return
        }

        if (slideInAnim == null) {
            // The start offset is the current width. A width of 600 px builds a translationX
            // animation from -600 to 0 over 200 ms, and the cached animator keeps that offset.
            var pos = width.toFloat()
            Log2.info(TAG, "startPosition: $pos")
            // A width of 0 means the view has not been laid out yet. The animator is then built and
            // started in a post, once the width is known.
            if (pos == 0f) {
                // width not measured yet: build the animator after layout
                post {
                    pos = width.toFloat()
                    Log2.info(TAG, "post startPosition: $pos")
                    slideInAnim = ObjectAnimator.ofFloat(this, "translationX", -pos, 0f).apply {
                        duration = 200
                        addListener(slideInListener)
                    }
                    slideInAnim?.start()
                }
            } else {
                slideInAnim = ObjectAnimator.ofFloat(this, "translationX", -pos, 0f).apply {
                    duration = 200
                    addListener(slideInListener)
                }
            }
        }

        // alpha is set to 1 before the start. This also undoes the alpha 0 left by a fade-out or
        // by resetState, and it is the value isShowingSameAsBefore checks.
        alpha = 1f
        // In the deferred case slideInAnim is still null here, so this call does nothing and the
        // post starts the animator instead.
        slideInAnim?.start()
    }

    /**
     * Scales the text group from 0.5 to 1 while fading it from 0 to 1 over 100 ms. A show that is
     * already running is not restarted.
     */
    private fun startShowAnim() {
        if (showSet?.isRunning == true) return
        val group = textGroup ?: return
        group.visibility = VISIBLE
        showScaleX = ObjectAnimator.ofFloat(group, "scaleX", 0.5f, 1f)
        showScaleY = ObjectAnimator.ofFloat(group, "scaleY", 0.5f, 1f)
        showAlpha = ObjectAnimator.ofFloat(group, "alpha", 0f, 1f)
        showSet = AnimatorSet()
        showSet?.setTarget(group)
        showSet?.playTogether(showScaleX, showScaleY, showAlpha)
        showSet?.setDuration(100)
        showSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
            }
        })
        showSet?.start()
    }

    /**
     * Starts loading the right naming image, then scales its container from 0 to 1 over 100 ms. It
     * returns early while a previous right scale is running or when the container is missing.
     */
    private fun startRightScaleAnim() {
        if (rightSet?.isRunning == true) return
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "startRightScaleAnim")
        val container = rightContainer ?: return
        showNamingRightGif()
        rightContainer?.visibility = VISIBLE
        rightScaleX = ObjectAnimator.ofFloat(container, "scaleX", 0f, 1f)
        rightScaleY = ObjectAnimator.ofFloat(container, "scaleY", 0f, 1f)
        rightSet = AnimatorSet()
        rightSet?.setTarget(container)
        rightSet?.playTogether(rightScaleX, rightScaleY)
        rightSet?.setDuration(100)
        rightSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
            }
        })
        rightSet?.start()
    }

    /**
     * Fades the whole row from 1 to 0 over 200 ms. The animator is built on first use and reused
     * until resetState sets it to null.
     */
    private fun runFadeOut() {
        if (fadeOutAnim == null) {
            fadeOutAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
                duration = 200
                addListener(fadeOutListener)
            }
        }
        fadeOutAnim?.start()
    }

    /**
     * The duration of 2000 ms stays in effect for combo counts unless a non-combo show has changed
     * it since.
     */
    private fun setupCountView() {
        FontUtils.setTypefaceFromAsset(countView, "LiveNumber-Bold.ttf")
        countView?.setDuration(2000)
        countView?.setListener(countEndListener)
    }

    /**
     * True only when the row is fully visible and the current show call asks for a consecutive
     * display. In that case show updates only the count and naming animations.
     */
    private fun isShowingSameAsBefore(): Boolean {
        return alpha == 1f && consecutive
    }

    private fun startSvga() {
        // When svgaView.m() returns true, the current SVGA animation is stopped before the combo
        // asset plays again.
        if (svgaView?.m() == true) {
            SvgaUtils.stopSvgaAnimation(svgaView)
        }
        SvgaUtils.playSvgaFromResource(this.context, svgaView, "svga/live_gift_combo_anim.svga", 1)
    }

    private fun startCountTextAnim(task: GiftShowTask) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "startCountTextAnim")
        // A combo sets the text to the combo count, replays the SVGA and bounces the number. A
        // non-combo shows ×1 with a × prefix, and its counter duration comes from the task.
        val isCombo = task.isCombo()
        if (isCombo) {
            countView?.text = formatCount(task.comboCount)
            startSvga()
            startCountTextViewAnim()
        } else {
            countView?.text = formatCount(1L)
            countView?.setPrefix("×")
            // An interval within 0.0001 of zero or below it gets a fixed 1000 ms count. Any other
            // interval uses the duration that GiftShowTask.toDuration derives from durationSource.
            if (task.interval - 0 <= 0.0001) {
                countView?.setDuration(1000)
            } else {
                countView?.setDuration(GiftShowTask.toDuration(task.durationSource))
            }
        }
        // Every path ends here, so the counter always moves to the task's target value, whatever
        // text was set above.
        countView?.setValue(task.targetValue, true)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startCountTextViewAnim() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "startCountTextViewAnim")
        if (countScaleX == null) {
            // Keyframes run 1.5 → 0.5 → 1.1 → 1 over 375 ms with linear timing. They are built
            // once and kept, since resetState does not clear them.
            countScaleX = ObjectAnimator.ofFloat(countView, "scaleX", 1.5f, 0.5f, 1.1f, 1f)
            countScaleX?.interpolator = LinearInterpolator()
            countScaleX?.duration = 375
        }
        if (countScaleY == null) {
            countScaleY = ObjectAnimator.ofFloat(countView, "scaleY", 1.5f, 0.5f, 1.1f, 1f)
            countScaleY?.interpolator = LinearInterpolator()
            countScaleY?.duration = 375
        }
        // resetState sets countSet to null, so after a reset a new set is built around the kept
        // scale animators, with countAnimListener attached again.
        if (countSet == null) {
            countSet = AnimatorSet()
            countSet?.addListener(countAnimListener)
            countSet?.playTogether(countScaleX, countScaleY)
        }
        countSet?.start()
    }

    private fun formatCount(count: Long): String = "×$count"

    /**
     * True during both the slide-in and the fade-out.
     */
    fun isEntering(): Boolean = entering

    fun show(task: GiftShowTask?, consecutive: Boolean) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "show")
        // A null task is ignored, and all state stays as it was.
        if (task == null) return
        currentTask = task
        // consecutive is stored before the check below, so the decision combines this call's flag
        // with the row's current alpha.
        this.consecutive = consecutive
        val showThisIsUser = task

        if (!isShowingSameAsBefore()) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "show-showTheSameAsBefore")
            setAvatarIcon(showThisIsUser)
            setContent(task)
            val id = task.templateId
            // The background image is applied only for a positive templateId whose template is
            // found with type "12". Otherwise the previous background stays.
            if (id > 0) {
                val resourceItem = LiveTemplateManager.getInstance().findTemplate(id.toString())
                if (resourceItem != null && "12" == resourceItem.type) {
                    val path = resourceItem.bgImagePath
                    ImageManager.getInstance(context).displayImageDefault(bgView, path, -1)
                }
            }
            applyTextColor(task)
            startEnterAnim()
        }

        // These run on every show, including a consecutive one that skipped the rebinding above.
        startCountTextAnim(task)
        startNamingLeftAnim()
        startNamingRightAnim()
    }

    /**
     * Any pending left-sequence posts are removed first, so a repeated show restarts the 1 s and 4
     * s timers instead of queuing duplicates.
     */
    private fun startNamingLeftAnim() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "startNamingLeftAnim")
        removeCallbacks(scaleTextGroupRunnable)
        removeCallbacks(namingLeftRunnable)
        // Without a current task or its extras, no naming sequence is scheduled.
        val extras = currentTask?.extras ?: return
        if (extras[GiftShowTask.KEY_NAMING_TYPE] == GiftShowTask.VALUE_NAMING_LEFT) {
            // Left naming sequence: at 1 s the text group shrinks to 0, which loads the left
            // naming image. At 4 s that image shrinks to 0.7, which hides it and scales the text
            // group back in. These posts are removed in resetState and before each new schedule.
            postDelayed(scaleTextGroupRunnable, 1000.toLong())
            postDelayed(namingLeftRunnable, 4000.toLong())
        }
    }

    private fun startNamingRightAnim() {
        if (namingRightStarted) return
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "startNamingRightAnim")
        val extras = currentTask?.extras ?: return
        if (extras[GiftShowTask.KEY_NAMING_TYPE] == GiftShowTask.VALUE_NAMING_RIGHT) {
            // The right naming scale starts 300 ms later. The flag is set right away, so the
            // second call from the slide-in end schedules nothing more.
            postDelayed({ startRightScaleAnim() }, 300.toLong())
            namingRightStarted = true
        }
    }

    /**
     * Reports whether the count bounce animation is running, not the consecutive flag passed to
     * show.
     */
    fun getIsConsecutive(): Boolean = consecutiveAnimating
    fun getPopViewShowing(): Boolean = popViewShowing
    fun getCurrentTask(): GiftShowTask? = currentTask

    /**
     * Public entry point for resetState, for callers that reuse the row.
     */
    fun clearState() {
        resetState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels animators and pending posts, so none of them keeps working on a detached view.
        resetState()
    }

    /**
     * Hides the row through alpha and clears all showing flags and the current task.
     */
    private fun resetState() {
        alpha = 0f
        entering = false
        consecutiveAnimating = false
        consecutive = false
        currentTask = null
        popViewShowing = false
        // Each listener is removed before cancel, so the cancel callbacks do not run. In
        // particular fadeOutListener does not call resetNamingAnim from here.
        slideInAnim?.let {
            it.removeListener(slideInListener)
            it.cancel()
        }
        fadeOutAnim?.let {
            it.removeListener(fadeOutListener)
            it.cancel()
        }
        countSet?.let {
            it.removeListener(countAnimListener)
            it.cancel()
        }
        // fadeOutRunnable was posted on the main handler, not on the view, so it is removed from
        // that same handler.
        TaskScheduler.mainHandler().removeCallbacks(fadeOutRunnable)
        removeCallbacks(scaleTextGroupRunnable)
        removeCallbacks(namingLeftRunnable)
        slideInAnim = null
        fadeOutAnim = null
        countSet = null
    }

    /**
     * Returns the naming views and the text group to scale 1, with the left image hidden, the text
     * group visible and the right container hidden. It also clears the flag that stops right
     * naming from being scheduled again.
     */
    private fun resetNamingAnim() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("pop条", "resetNamingAnim")
        namingLeftView?.visibility = INVISIBLE
        namingLeftView?.scaleX = 1f
        namingLeftView?.scaleY = 1f
        namingLeftView?.setImageDrawable(null)
        textGroup?.scaleX = 1f
        textGroup?.scaleY = 1f
        textGroup?.visibility = VISIBLE
        rightContainer?.visibility = INVISIBLE
        namingRightView?.setImageDrawable(null)
        namingRightStarted = false
    }

    private fun applyTextColor(task: GiftShowTask) {
        val giftId = task.templateId
        // The color comes from the template only for a positive templateId with a template of type
        // "12". When no such template is found, the current text colors stay as they are.
        if (giftId > 0) {
            val resourceItem = LiveTemplateManager.getInstance().findTemplate(giftId.toString())
            if (resourceItem != null && "12" == resourceItem.type) {
                var mColorStr = resourceItem.textColor!!
                // A bare hex value gets a leading # before parsing, so "FF8800" becomes "#FF8800".
                if (!mColorStr.startsWith("#")) {
                    mColorStr = "#$mColorStr"
                }
                try {
                    nickView?.setTextColor(ColorUtil.parseColorSafe(mColorStr))
                    sendTextView?.setTextColor(ColorUtil.parseColorSafe(mColorStr))
                } catch (e: Exception) {
                    e.printStackTrace()
                    nickView?.setTextColor(Color.WHITE)
                    sendTextView?.setTextColor(Color.WHITE)
                }
            }
        } else {
            nickView?.setTextColor(Color.WHITE)
            sendTextView?.setTextColor(Color.WHITE)
        }
    }

    private fun initView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.livecomm_gift_pop_view_item_layout, this)
        bgView = inflate.findViewById(ViewIds.live_hit_item_bg_iv)
        avatarView = inflate.findViewById(ViewIds.live_hit_item_avatar_round_iv)
        nickView = inflate.findViewById(ViewIds.live_hit_item_nick_name_tv)
        sendTextView = inflate.findViewById(ViewIds.live_send_text)
        giftView = inflate.findViewById(ViewIds.live_gift_image_iv)
        svgaView = inflate.findViewById(ViewIds.live_hit_item_anim_view)
        countView = inflate.findViewById(ViewIds.live_hit_item_jump_num_tv)

        textGroup = inflate.findViewById(ViewIds.live_layout_text_group)
        namingLeftView = inflate.findViewById(ViewIds.live_iv_anim_naming_left)

        rightContainer = inflate.findViewById(ViewIds.live_anim_right)
        namingRightView = inflate.findViewById(ViewIds.live_iv_anim_right_naming)

        avatarView?.setOnClickListener { onAvatarClick() }
        setupCountView()
        // The row starts fully transparent and shows nothing until the first slide-in sets alpha
        // to 1.
        alpha = 0f
    }

    private fun onAvatarClick() {
        // The listener receives the current task, which is null after a reset.
        listener?.onAvatarClick(currentTask)
    }

    private fun setAvatarIcon(task: GiftShowTask) {
        ChatUserAvatarCache.self().displayImage(avatarView, task.userId, ImageHelper.getAvatarResId(task.userId))
    }

    private fun setContent(task: GiftShowTask) {
        nickView?.text = task.nickName
        sendTextView?.text = task.sendText
        ImageManager.getInstance(context).displayImageDefault(giftView, task.giftImageUrl, DrawableIds.live_common_ic_gift_default_dark)
    }

    /**
     * Only one listener is held. Setting a new one replaces the previous listener.
     */
    fun setGiftPopViewAnimEndListener(listener: GiftPopViewListener) {
        this.listener = listener
    }

    /**
     * Callbacks from the row: onSlideInStart when the entrance begins, onCountFinished after a
     * consecutive count ends, onFadeOutEnd when the row has faded out and is invisible, and
     * onAvatarClick with the current task.
     */
    interface GiftPopViewListener {
        fun onSlideInStart()
        fun onCountFinished()
        fun onFadeOutEnd()
        fun onAvatarClick(task: GiftShowTask?)
    }

    companion object {
        private const val TAG = "LiveGiftPopViewItem"
    }
}
