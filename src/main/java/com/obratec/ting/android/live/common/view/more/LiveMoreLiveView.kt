/*
 * Shows a compact pill at the right edge that switches between three styles in response to
 * incoming notify messages: plain text, a live avatar with a sound wave, and a pulsing highlight
 * icon. updateContent2 is the entry point. It checks the listener's canUpdate and updatesAllowed,
 * then passes the message to updateStyle2, which swaps the title, fades child views, cross-fades
 * the background and colours, and animates the background width. Each switch into a non-normal
 * style schedules backToNormalAction 20 seconds later under a fixed tag. When the title marquee
 * finishes it triggers that return early. Guide visibility events toggle updatesAllowed, and
 * updates resume 5 seconds after the guide hides.
 */
package com.obratec.ting.android.live.common.view.more

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.live.animation.NoOpAnimatorListener
import live.ui.drawable.CornerType
import live.ui.drawable.createRoundedBackground
import com.obratec.ting.android.live.common.R
import app.async.TaskScheduler
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import constraint.connectEndToEnd
import constraint.connectEndToStart
import constraint.connectLeftToLeft
import constraint.connectLeftToRight
import constraint.connectRightToLeft
import constraint.connectRightToRight
import viewext.setClipDisabled
import live.trace2.trackIconClick
import live.trace2.trackIconSlip

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.LiveMarqueeTextView
import com.obratec.ting.android.live.common.view.widget.DefendConstraintLayout
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.xmutil.Logger

import events.GuideEvents

import kotlin.jvm.JvmOverloads

/**
 * 直播间「更多直播」入口视图
 */
class LiveMoreLiveView : DefendConstraintLayout {
    companion object {
        private const val TAG = "MoreLiveView"
    }

    /**
     * There are three visual states. styleMode holds the state the styling was last switched to,
     * and measuredMode drives onMeasure; measuredMode can lag behind styleMode until a fade-out
     * finishes.
     */
    private enum class Mode2 {
        // 常态
        NORMAL,

        // 正在直播中
        LIVING,

        // 高亮态
        HIGHLIGHT;

        companion object {
            /**
             * Type 0 maps to NORMAL and 1 to LIVING. Every other value, negatives included, maps
             * to HIGHLIGHT, so a type of 7 shows the highlight style.
             */
            fun fromType(type: Int): Mode2 {
                return when (type) {
                    0 -> NORMAL
                    1 -> LIVING
                    else -> HIGHLIGHT
                }
            }
        }
    }

    /**
     * Callbacks to the host. onContentChanged receives each accepted message, and null on a return
     * to normal. onClick4 fires on a debounced click. canUpdate is polled before each non-null
     * message is applied, and a false return drops that message.
     */
    interface MoreLiveListener {
        fun onContentChanged(msg: LiveMoreLiveNotifyMsg?)
        fun onClick4()
        fun canUpdate(): Boolean
    }

    private var eventListener: MoreLiveListener? = null

    fun setEventListener(listener: MoreLiveListener?) {
        eventListener = listener
    }

    /**
     * Built lazily on first access, which happens during construction when bgView takes it as its
     * drawable. It is the NORMAL background.
     */
    private val normalRoundBg by lazy {
        createNormalRoundBg()
    }

    /**
     * Serves as the LIVING background, and as the fallback when a highlight colour string cannot
     * be parsed.
     */
    private val normalBg by lazy {
        createNormalBg()
    }

    /**
     * Holds the background drawable, which becomes a TransitionDrawable during cross-fades.
     * animateWidth and updateWidth change this child's layout width, not the parent's.
     */
    private val bgView: ImageView
    private val titleView: LiveMarqueeTextView
    private val arrowView: ImageView
    private val avatarView: RoundImageView
    private val waveView: LiveDefaultSoundWaveView
    private val highlightIconView: ImageView

    /**
     * The style currently applied. updateStyle2 compares against it to decide whether transitions
     * run.
     */
    private var styleMode = Mode2.NORMAL
    /**
     * Read only by onMeasure. Widening modes set it at once, while NORMAL sets it only after its
     * fade-out ends.
     */
    private var measuredMode = Mode2.NORMAL
    /**
     * widthAnimator is the running width animation and is cleared on end or cancel. animating is
     * set only by that animator's start, end and cancel callbacks.
     */
    private var widthAnimator: ValueAnimator? = null
    private var animating = false
    /**
     * Type of the last message passed to updateContent2, or null after a null message. It is sent
     * with click and slip tracking.
     */
    private var msgType:Int? = null
    /**
     * Title last applied. An unchanged title is not reassigned to titleView.
     */
    private var lastContent = "更多直播"
    /**
     * Scales highlightIconView up and down while the HIGHLIGHT style is showing.
     */
    private val pulse: PulseAnimator

    // ========== 构造函数 ==========
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // 背景（作为 TransitionDrawable 容器）
        bgView = ImageView(context).apply {
            id = View.generateViewId()
            // Starts at 82 dp, the same as the NORMAL case in updateWidth.
            layoutParams = ConstraintLayout.LayoutParams(DensityUtils.dpToPx(BaseApplication.mAppInstance, 82), ConstraintLayout.LayoutParams.MATCH_PARENT)
            setImageDrawable(normalRoundBg)
        }

        titleView = LiveMarqueeTextView(context).apply {
            id = View.generateViewId()
            text = "更多直播"
            textSize = 12f
            gravity = Gravity.END
            setTextColor(Color.parseColor("#FFFFFF"))
            // The width comes from the pixel width of the initial text at 12sp, so every later,
            // longer title is laid out within this same fixed width.
            val w = paint.measureText(text.toString()).toInt()
            layoutParams = ConstraintLayout.LayoutParams(w, ConstraintLayout.LayoutParams.WRAP_CONTENT) // 必须明确宽度
            // Runs one marquee pass only; its completion ends the current non-normal style early.
            setMarqueeOptions(LiveMarqueeTextView.MarqueeMode.SCROLL_SPECIFIC, maxLoopCount = 1)
            // 滚动速度
            setScrollParams(scrollSpeed = 500f, firstDelay = 0)
            // 监听器（可选）
            setMarqueeListener(object : LiveMarqueeTextView.MarqueeListener {
                override fun onRoundComplete(roundCount: Int) {
                    Logger.i(TAG, "LiveMarqueeTextView -> onMarqueeRoundFinish($roundCount)")
                }

                // Cancels the pending 20-second return and switches to NORMAL immediately, so a
                // title that has finished scrolling ends the style before the timer does.
                override fun onMarqueeComplete() {
                    Logger.i(TAG, "LiveMarqueeTextView -> onMarqueeComplete()")
                    removeback()
                    backToNormalAction()
                }
            })
        }

        arrowView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f))
            setImageResource(R.drawable.livecomm_ic_more_live_arrow)
        }

        avatarView = RoundImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 22f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 22f))
            isRoundBackground = true
            // The radius is 11 dp, half of the 22 dp size, which makes the avatar a circle.
            setCornerRadius(DensityUtils.dpToPx(BaseApplication.mAppInstance, 22 / 2))
            scaleType = ImageView.ScaleType.CENTER_CROP
            // 边框设置
            setBorderWidth(DensityUtils.dpToPx(BaseApplication.mAppInstance, 0.6f)) // 转换为像素
            borderStyle = Paint.Style.STROKE
            borderColor = Color.parseColor("#FF4477") // 边框颜色
            // Stays hidden until the LIVING style fades it in.
            this.gone()
        }

        waveView = LiveDefaultSoundWaveView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 22f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 22f))
            setAvatarSize(20f) // 头像尺寸 = 波纹最小尺寸
            setWaveStrokeWidth(0.6f)
            setWaveExpansionCoefficient(1.5f)
            setWaveAnimationDuration(2f)
            setWaveAnimationTriggerDuration(1f)
            this.gone()
        }

        highlightIconView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 20),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 22f))
            // Stays hidden until the HIGHLIGHT style fades it in.
            this.gone()
        }

        pulse = PulseAnimator(highlightIconView)

        addView(bgView)
        addView(titleView)
        addView(arrowView)
        addView(avatarView)
        addView(waveView)
        addView(highlightIconView)

        // ⚠️ 只有在 View 已经有 id 时才 applyConstraints
        if (id != -1) {
            // View.NO_ID is -1. A view built in code without an id skips this step, and its
            // children then keep only their own layout params.
            applyConstraints()
        }

        // ClickDebouncer filters out rapid repeat taps. Only a click that passes is tracked with
        // the current msgType and forwarded to the listener.
        setOnClickListener { v ->
            if (ClickDebouncer.getInstance().onClick(v)) {
                // 更多直播埋点 - 点击
                trackIconClick(msgType)
                eventListener?.onClick4()
            }
        }
        // Deferred to the next main-loop pass, after construction has returned.
        post {
            setClipDisabled()
        }
    }

    // ========== 布局方法 ==========
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Guide visibility events reach visibilityListener only while this view is attached.
        GuideEvents.getInstance().addListener(visibilityListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with onAttachedToWindow, so GuideEvents holds visibilityListener only while the
        // view is attached.
        GuideEvents.getInstance().removeListener(visibilityListener)
    }

    /**
     * The superclass measures the children first. The view's own width is then overridden from
     * measuredMode (82, 98 or 96 dp), and the height is taken from the spec's size whatever its
     * mode. Because measuredMode is used rather than styleMode, a switch to NORMAL keeps the wider
     * frame until the fade-out callback updates measuredMode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = when (measuredMode) {
                Mode2.NORMAL -> DensityUtils.dpToPx(BaseApplication.mAppInstance, 82)
                Mode2.LIVING -> DensityUtils.dpToPx(BaseApplication.mAppInstance, 98)
                Mode2.HIGHLIGHT -> DensityUtils.dpToPx(BaseApplication.mAppInstance, 96)
            }
        // The spec mode is ignored, so an AT_MOST spec of 120 px makes the view report 120 px
        // tall.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    // ---------------------------
    // 设置背景宽度（带动画）
    // ---------------------------
    private fun animateWidth(targetWidth: Int) {
        // 1. 停止旧动画
        if (animating) {
            // Cancelling fires the old animator's onAnimationCancel, which snaps bgView to that
            // animator's own target before the new animator is created.
            widthAnimator?.cancel()
        }
        // 2. 创建新的动画
        widthAnimator = ValueAnimator.ofInt(bgView.measuredWidth, DensityUtils.dpToPx(BaseApplication.mAppInstance, targetWidth)).apply {
            addUpdateListener { animation ->
                val e = bgView
                val layoutParams = e.layoutParams
                layoutParams?.apply {
                    val value = animation.animatedValue
                    // The cast is valid because ofInt produces Int values. Reassigning
                    // layoutParams requests a new layout on each frame.
                    width = value as Int
                    e.layoutParams = this
                }
            }
            addListener(object : NoOpAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animating = false
                    // Dropping the reference lets the next call start cleanly without calling
                    // cancel.
                    widthAnimator = null
                    // 兜底：动画结束后再设一次宽度
                    val e = bgView
                    val layoutParams = e.layoutParams
                    layoutParams?.apply {
                        // Sets the exact target width, since the last animated frame may not land
                        // precisely on it.
                        width = DensityUtils.dpToPx(BaseApplication.mAppInstance, targetWidth)
                        e.layoutParams = this
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    animating = false
                    widthAnimator = null
                    // 如果动画中断，也强制落到目标宽度
                    val e = bgView
                    val layoutParams = e.layoutParams
                    layoutParams?.apply {
                        width = DensityUtils.dpToPx(BaseApplication.mAppInstance, targetWidth)
                        e.layoutParams = this
                    }
                }
            })
            duration = 400
            start()
        }
    }

    /**
     * The fill is translucent black, and the 100 dp radius applied to the left corners gives a
     * fully rounded left end at this height.
     */
    private fun createNormalRoundBg(): GradientDrawable {
        return createRoundedBackground(
            Color.parseColor("#4D000000"),
            DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 100),
            CornerType.LEFT // 左侧圆右侧直
        )
    }

    /**
     * Has the same colour and radius as normalRoundBg, but is a separate drawable instance used
     * for LIVING and as a fallback.
     */
    private fun createNormalBg(): GradientDrawable {
        return createRoundedBackground(
            Color.parseColor("#4D000000"),
            DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 100),
            CornerType.LEFT // 左侧圆右侧直
        )
    }

    // ========== 约束布局 ==========
    private fun applyConstraints() {
        val set = ConstraintSet()
        set.clone(this)

        val bgId = bgView.id
        val titleId = titleView.id
        val arrowId = arrowView.id
        val avatarId = avatarView.id
        val waveId = waveView.id
        val imageId = highlightIconView.id

        // Pins the background's right edge to the parent, so width changes grow or shrink
        // leftward.
        set.connectRightToRight(bgId, ConstraintSet.PARENT_ID)

        set.connectRightToLeft(titleId, ConstraintSet.PARENT_ID)
        // Places the title's end 4 dp before the arrow's start.
        set.connectEndToStart(titleId, arrowId, DensityUtils.dpToPx(BaseApplication.mAppInstance, 4))
        set.connectLeftToLeft(titleId, ConstraintSet.PARENT_ID)

        set.connectRightToLeft(arrowId, ConstraintSet.PARENT_ID)
        // Keeps the arrow's end 8 dp inside the parent's end.
        set.connectEndToEnd(arrowId, ConstraintSet.PARENT_ID, DensityUtils.dpToPx(BaseApplication.mAppInstance, 8))
        set.connectLeftToLeft(arrowId, ConstraintSet.PARENT_ID)

        set.connectLeftToRight(avatarId, ConstraintSet.PARENT_ID)
        set.connectRightToLeft(avatarId, ConstraintSet.PARENT_ID)
        set.connectLeftToLeft(avatarId, ConstraintSet.PARENT_ID)

        // 约束 waveView 与 avatarView 居中对齐
        set.connectLeftToRight(waveId, avatarId)
        set.connectRightToLeft(waveId, avatarId)
        set.connectRightToRight(waveId, avatarId)
        set.connectLeftToLeft(waveId, avatarId)

        set.connectLeftToRight(imageId, ConstraintSet.PARENT_ID)
        set.connectRightToLeft(imageId, ConstraintSet.PARENT_ID)
        set.connectLeftToLeft(imageId, ConstraintSet.PARENT_ID)

        set.applyTo(this)
    }

    /**
     * Chooses the background width in dp from styleMode (82, 96 or 93), then either animates to it
     * or sets it at once. These background widths are separate from the 82, 98 and 96 dp frame
     * widths in onMeasure.
     */
    private fun updateWidth(withAnimation: Boolean) {
        val dp = when (styleMode) {
                Mode2.NORMAL -> 82
                Mode2.LIVING -> 96
                Mode2.HIGHLIGHT -> 93
            }
        if (withAnimation) {
            animateWidth(dp)
        } else {
            val e = bgView
            val layoutParams = e.layoutParams
            layoutParams?.apply {
                width = DensityUtils.dpToPx(BaseApplication.mAppInstance, dp)
                e.layoutParams = this
            }
        }
    }

    /**
     * Per-message content (avatar, wave, highlight image, title) is refreshed on every call.
     * Width, visibility, colours and gravity change, and the return timer is scheduled, only when
     * the mode differs from styleMode. So a second LIVING message updates the avatar and title
     * without rerunning transitions or restarting the 20-second timer.
     */
    private fun updateStyle2(
        mode: Mode2, iconUrl: String?, textColor: String?,
        bgColor: String?, content: String
    ) {
        if (mode == Mode2.LIVING) { // 奇遇（正在播）
            // Loads the avatar at 22 dp square, with a grey default avatar as the placeholder.
            ImageManager.getInstance(context).displayImageWithSize(avatarView, iconUrl, R.drawable.host_common_default_avatar_gray, DensityUtils.dpToPx(BaseApplication.mAppInstance, 22f), DensityUtils.dpToPx(BaseApplication.mAppInstance, 22f))
            waveView.triggerWave(false)
        } else {
            // Every non-LIVING call stops the wave, even when it is already stopped.
            waveView.stopWave()
        }

        if (mode == Mode2.HIGHLIGHT) { // 高亮
            // Clearing the image first keeps an earlier highlight icon from staying visible while
            // the new URL loads.
            highlightIconView.setImageDrawable(null)
            ImageManager.getInstance(context).displayImageDefault(highlightIconView, iconUrl, -1)
        }

        if (content != lastContent) {
            titleView.text = content
        }
        lastContent = content
        Logger.i(TAG, "updateStyle($mode) -> setText($content)")

        if (styleMode != mode) {
            // prevMode selects which transition runs: fade, hide, or cross-fade versus direct set.
            val prevMode = styleMode
            styleMode = mode
            // The width is updated before any fades start, so the background resizes alongside
            // them.
            updateWidth(animationsEnabled)
            val preHume = "#FFFFFF"
            when (mode) {
                // measuredMode is not set here. It is updated in the fade-out callback, and only
                // if styleMode is still NORMAL by then, so switching to another mode within the
                // 400 ms fade keeps that mode's frame width.
                Mode2.NORMAL -> {
                    when (prevMode) {
                        Mode2.HIGHLIGHT -> {
                            avatarView.gone()
                            waveView.gone()
                            fadeOut(highlightIconView){
                                if (styleMode == mode) measuredMode = mode
                                requestLayout()
                            }
                            // Cross-fades from the highlight colours back to the translucent black
                            // and white text.
                            applyModeColors(Mode2.NORMAL)
                            // Stops the pulse and restores the icon's scale to 1.
                            pulse.stop()
                        }

                        else -> { // LIVING
                            // When leaving LIVING, the avatar fades out and the wave is hidden at
                            // once.
                            fadeOut(avatarView){
                                if (styleMode == mode) measuredMode = mode
                                requestLayout()
                            }
                            waveView.gone()
                            highlightIconView.gone()
                            // Set directly without a cross-fade, because LIVING and NORMAL use the
                            // same colour.
                            bgView.setImageDrawable(normalRoundBg)
                            titleView.setTextColor(Color.parseColor(preHume))
                            arrowView.clearColorFilter()
                        }
                    }
                    titleView.gravity = Gravity.END
                }
                Mode2.LIVING -> {
                    // Widening modes update measuredMode immediately, so the frame grows before
                    // the fade-ins run.
                    measuredMode = mode
                    requestLayout()
                    when (prevMode) {
                        Mode2.HIGHLIGHT -> {
                            fadeIn(avatarView)
                            fadeIn(waveView)
                            fadeOut(highlightIconView)
                            applyModeColors(Mode2.LIVING)
                            pulse.stop()
                        }

                        else -> { // NORMAL
                            fadeIn(avatarView)
                            fadeIn(waveView)
                            highlightIconView.gone()
                            // Set directly, since NORMAL and LIVING share a colour; only the
                            // drawable instance differs.
                            bgView.setImageDrawable(normalBg)
                            titleView.setTextColor(Color.parseColor(preHume))
                            arrowView.clearColorFilter()
                        }
                    }
                    titleView.gravity = Gravity.START
                }
                Mode2.HIGHLIGHT -> {
                    measuredMode = mode
                    requestLayout()
                    // When the message carries no colours, the fallbacks are the normal
                    // translucent black background and white text and arrow.
                    val bgColor1 = if (bgColor == null) "#4D000000" else bgColor
                    val imageColor1 = if (textColor == null) "#FFFFFF" else textColor
                    when (prevMode) {
                        Mode2.NORMAL -> {
                            highlightFromNormal(bgColor1, imageColor1)
                        }
                        Mode2.LIVING -> {
                            highlightFromLiving(bgColor1, imageColor1)
                        }
                        else -> {
                            avatarView.gone()
                            waveView.gone()
                            highlightIconView.showView()
                            bgView.setImageDrawable(createHighlightBg(bgColor1))
                            titleView.setTextColor(Color.parseColor(imageColor1))
                            arrowView.setColorFilter(Color.parseColor(imageColor1))
                        }
                    }
                    titleView.gravity = Gravity.START
                }
            }
            // Every change into LIVING or HIGHLIGHT prepares the marquee, records a slip event and
            // restarts the 20-second return timer. A change to NORMAL does none of these.
            if (mode != Mode2.NORMAL) {
                if (animationsEnabled) {
                    titleView.prepareScrollText()
                }
                // 更多直播埋点 - 闲置（掉出）
                trackIconSlip(msgType)
                scheduleBackToNormal()
            }
        }
    }

    /**
     * Without animation it sets the background and white text and arrow at once. Otherwise it
     * cross-fades from the current background over 400 ms and animates the text and arrow to
     * white.
     */
    private fun applyModeColors(targetMode: Mode2) {
        if (!animationsEnabled) {
            bgView.setImageDrawable(if (targetMode == Mode2.NORMAL) normalRoundBg else normalBg)
            titleView.setTextColor(Color.parseColor("#FFFFFF"))
            arrowView.clearColorFilter()
            return
        }
        val targetDrawable = if (targetMode == Mode2.NORMAL) normalRoundBg else normalBg
        // The current drawable may itself be a TransitionDrawable from an earlier cross-fade, in
        // which case the layers nest.
        val transition = TransitionDrawable(arrayOf(bgView.drawable, targetDrawable)).apply {
            // With cross-fade enabled, the first layer fades out while the second fades in, so the
            // translucent layers are not drawn stacked at the end.
            isCrossFadeEnabled = true
        }
        bgView.setImageDrawable(transition)
        transition.startTransition(400)
        animateTextColor(titleView, titleView.currentTextColor, Color.parseColor("#FFFFFF"))
        animateIconColor(arrowView, titleView.currentTextColor, Color.parseColor("#FFFFFF"))
    }

    private fun highlightFromNormal(highlightBgColor: String, highlightTxtColor: String) {
        avatarView.gone() // 立即隐藏，避免重叠
        waveView.gone()
        fadeIn(highlightIconView)
        applyHighlightColors(highlightBgColor, highlightTxtColor)
        if (animationsEnabled) {
            pulse.start()
        }
    }

    private fun highlightFromLiving(highlightBgColor: String, highlightTxtColor: String) {
        // Unlike the NORMAL path, the avatar is faded out here rather than hidden at once, because
        // it was visible in LIVING.
        fadeOut(avatarView)
        waveView.gone()
        fadeIn(highlightIconView)
        applyHighlightColors(highlightBgColor, highlightTxtColor)
        if (animationsEnabled) {
            pulse.start()
        }
    }

    /**
     * A text colour that Color.parseColor rejects falls back to white. A bad background string
     * falls back inside createHighlightBg.
     */
    private fun applyHighlightColors(highlightBgColor: String, highlightTxtColor: String) {
        val txtColor = try {
            Color.parseColor(highlightTxtColor)
        } catch (e: IllegalArgumentException) {
            Color.parseColor("#FFFFFF")
        }
        if (!animationsEnabled) {
            bgView.setImageDrawable(createHighlightBg(highlightBgColor))
            titleView.setTextColor(txtColor)
            arrowView.setColorFilter(txtColor)
            return
        }
        val targetBg = createHighlightBg(highlightBgColor)
        val transition = TransitionDrawable(arrayOf(bgView.drawable, targetBg)).apply {
            isCrossFadeEnabled = true
        }
        bgView.setImageDrawable(transition)
        transition.startTransition(400)
        // The animation starts from white because both NORMAL and LIVING leave the text and arrow
        // white.
        animateTextColor(titleView, Color.parseColor("#FFFFFF"), txtColor)
        animateIconColor(arrowView, Color.parseColor("#FFFFFF"), txtColor)
    }

    /**
     * A string that Color.parseColor rejects, such as "red!", returns the shared normalBg instance
     * instead of throwing.
     */
    private fun createHighlightBg(highlightColor: String): GradientDrawable {
        return try {
            createRoundedBackground(
                Color.parseColor(highlightColor),
                DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 100),
                CornerType.LEFT // 左侧圆角
            )
        } catch (e: Exception) {
            normalBg
        }
    }

    /**
     * Interpolates ARGB over 400 ms and does not keep the animator, so nothing in this class
     * cancels it.
     */
    private fun animateTextColor(view: TextView, startColor: Int, endColor: Int) {
        ValueAnimator.ofArgb(startColor, endColor).apply {
            duration = 400
            addUpdateListener { view.setTextColor(it.animatedValue as Int) }
            start()
        }
    }

    private fun animateIconColor(view: ImageView, startColor: Int, endColor: Int) {
        ValueAnimator.ofArgb(startColor, endColor).apply {
            duration = 400
            // ImageView.setColorFilter(int) tints with SRC_ATOP, recolouring the arrow's opaque
            // pixels.
            addUpdateListener { view.setColorFilter(it.animatedValue as Int) }
            start()
        }
    }

    // =============== 自动回切常态 ===============
    private var animationsEnabled = true
    /**
     * Shared by the timer, marquee completion and null messages. It tells the listener the content
     * is cleared, forces NORMAL with the default title, then dispatches visibility false.
     */
    private val backToNormalAction: () -> Unit = {
        eventListener?.onContentChanged(null)
        updateStyle2(Mode2.NORMAL, null, null, null, "更多直播")
        // false：不可见
        GuideEvents.getInstance().dispatch { it.onHeadMoreLiveVisibleChanged(false) }
    }

    /**
     * Cancels any pending return first, so only one task is queued under the tag, then posts it 20
     * seconds out on the main thread.
     */
    private fun scheduleBackToNormal() {
        removeback()
        val delayMillis = 20_000L
        TaskScheduler.postMainWithTagDelayed(
            "LiveMoreLiveView_back_to_normal_tag",
            backToNormalAction,
            delayMillis
        )
    }

    /**
     * Removes every main-thread task posted under the back-to-normal tag.
     */
    private fun removeback() {
        TaskScheduler.removeCallbacksByTag(
            "LiveMoreLiveView_back_to_normal_tag")
    }

    // ---------------------------
    // 透明度渐变动画
    // ---------------------------
    private fun fadeOut(
        view: View, duration: Long = 400,
        afterAnimation: (() -> Unit)? = null // 函数类型，表示一个无参数的函数
    ) {
        // Fades to transparent. FadeOutListener then hides the view and restores alpha to 1, so a
        // later showView is fully opaque, and afterAnimation runs on either end or cancel.
        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .setListener(FadeOutListener(view, afterAnimation))
            .start()
    }

    private fun fadeIn(
        view: View, duration: Long = 400,
        afterAnimation: (() -> Unit)? = null // 函数类型，表示一个无参数的函数
    ) {
        // Alpha is zeroed before the view is shown, so it does not flash at full opacity for a
        // frame.
        view.alpha = 0f
        view.showView()
        view.animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(FadeInListener(view, afterAnimation))
            .start()
    }

    /**
     * Loops scaleX and scaleY together between minScale and maxScale, reversing each cycle, until
     * stop is called. With the defaults the scale goes 1.0 to 1.1 and back over 1200 ms.
     */
    private class PulseAnimator(private val target: View) {

        private var animator: AnimatorSet? = null

        fun start(
            minScale: Float = 1f,
            maxScale: Float = 1.1f,
            duration: Long = 600,
            interpolator: TimeInterpolator = LinearInterpolator()
        ) {
            // 只有在不在动才启动
            if (animator?.isRunning == true) return

            stop() // 清理旧的，保险

            val scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, minScale, maxScale).apply {
                this.duration = duration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                this.interpolator = interpolator
            }

            val scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, minScale, maxScale).apply {
                this.duration = duration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                this.interpolator = interpolator
            }

            animator = AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                start()
            }
        }

        /**
         * Resets the scale to 1 so the icon is not left enlarged mid-pulse.
         */
        fun stop() {
            animator?.cancel()
            animator = null
            target.scaleX = 1f
            target.scaleY = 1f
        }
    }

    // 淡出结束或取消后隐藏视图并恢复透明度
    private class FadeOutListener(
        private val view: View,
        private val afterAnimation: (() -> Unit)? = null // 动画结束后的回调
    ) : NoOpAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            view.gone()
            view.alpha = 1f
            afterAnimation?.invoke()
        }
        override fun onAnimationCancel(animation: Animator) {
            view.gone()
            view.alpha = 1f
            afterAnimation?.invoke()
        }
    }

    // 淡入结束或取消后显示视图并恢复透明度
    private class FadeInListener(
        private val view: View,
        private val afterAnimation: (() -> Unit)? = null // 动画结束后的回调
    ) : NoOpAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            view.showView()
            view.alpha = 1f
            afterAnimation?.invoke()
        }
        override fun onAnimationCancel(animation: Animator) {
            view.showView()
            view.alpha = 1f
            afterAnimation?.invoke()
        }
    }

    // =============== 主入口：消费更多直播消息 ===============
    fun reset(){
        // Returns to NORMAL through the null path, then lifts the guide block immediately without
        // the 5-second wait.
        updateContent2(null)
        updatesAllowed = true
    }
    /**
     * Entry point for messages. A null message resets to NORMAL and skips both checks below. A
     * non-null message is dropped, not queued, when canUpdate returns false or updatesAllowed is
     * false; with no listener set, the canUpdate check passes.
     */
    fun updateContent2(msg: LiveMoreLiveNotifyMsg?) {
        Logger.i(TAG, "updateContent() -> ${msg?.type}, ${msg?.title}")
        // Recorded before the checks, so a dropped message still sets the type used by click
        // tracking.
        msgType = msg?.type
        if (msg == null) {
            removeback()
            backToNormalAction()
            return
        }
        // 进房 5s cd 中，不允许更新
        if (!(eventListener?.canUpdate() ?: true)){
            Logger.i(TAG, "updateContent() -> 跳过更新，因进房 5s cd 中")
            return
        }
        // 上下滑引导可见或其 5s cd 中，不允许更新（不对消息进行缓存）
        if (!updatesAllowed){
            Logger.i(TAG, "updateContent() -> 跳过更新，因「上下滑更多直播引导」可见/5s cd 中")
            return
        }

        // The listener is notified before the style changes.
        eventListener?.onContentChanged(msg)
        updateStyle2(
            mode = Mode2.fromType(msg.type), iconUrl = msg.avatar,
            textColor = msg.textColor, bgColor = msg.bgColor, content = msg.title
        )
        // true：可见
        GuideEvents.getInstance().dispatch { it.onHeadMoreLiveVisibleChanged(true) }
    }

    // 上下滑引导可见时不允许更新
    private var updatesAllowed = true
    /**
     * Registered only while the view is attached. Showing the guide blocks updates at once, and
     * hiding it re-enables them through a task posted 5 seconds later.
     */
    private val visibilityListener = object : GuideEvents.Listener {
        override fun onGuideVisibilityChanged(visible: Boolean) {
            if (visible){
                updatesAllowed = false
            } else {
                // 引导隐藏 5s 后恢复更新
                TaskScheduler.postMainDelayedSwapped(5_000) {
                    updatesAllowed = true
                }
            }
        }
    }
}
