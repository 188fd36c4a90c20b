/*
 * Shows the follow button in a video live room header and plays its follow, fan-club and pop-up
 * banner animations. A pair of follow flag and fans code decides whether the follow text, the fan
 * icon or the fan grade badge is shown. Updates that arrive while the attention flip is running
 * are re-posted every 200 ms until it has ended. Pop banners are extra text views added to a
 * parent supplied through setParentView; int animators widen them from 0 to a measured width and
 * back, and on each tick the text also fades by alphaValue. Each entry point writes its start and
 * end callbacks into shared fields before anything starts, and posted runnables are recorded in
 * mDelayTasks so cancelAllAnims and detach can remove them.
 */
package com.obratec.ting.android.live.host.view.header

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.zalvidor.ZalviDorManager

import app.stats2.DensityUtils

import kotlin.jvm.JvmOverloads

import app.live.res.AnimatorResIds
import app.live.res.ColorIds
import app.live.res.DrawableIds
import app.live.res.ViewIds

/**
 * Property initializers and init blocks run top to bottom. The animators built before the first
 * init only touch views inside their listeners, but mScaleXAnim and mScaleYAnim read mFansFl
 * immediately, so they must come after mRootView is set.
 */
class VideoLiveFollowAnimView @JvmOverloads 
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) 
    : ConstraintLayout(context, attrs, defStyleAttr) {
    // Written by applyFansState and read together with mFansCodeIsOne by the pop end listeners and
    // bounceSet's start listener, which decide whether the fan icon is shown and bounced.
    var mIsFollow = false
    // True only when the last applied fans code was 1; in that case the join pop makes the
    // container transparent and skips the bounce.
    private var mFansCodeIsOne = false
    // Receives the pop text views. If it is still null when mFansPopTv or mFansUpgradeTv is first
    // read, that view is created but never attached to anything.
    private var mParentView: ViewGroup? = null
    // Set by startAttentionAnim and cleared only in followTvAnimOut's end listener. While it is
    // true and that set is running, state updates are deferred and startJoinPopAnim and
    // showFansPopAnim refuse to start.
    private var mAnimating = false
    // These are lateinit. startAttentionAnim assigns mAttentionEndAction, and each pop entry point
    // assigns mStartAction and mPopEndAction before posting its runnable. The listeners call them
    // without checking.
    private lateinit var mAttentionEndAction: () -> Unit
    private lateinit var mStartAction: (Animator?) -> Unit
    private lateinit var mPopEndAction: () -> Unit
    // Kept apart from the shared pair, so a delayed intimacy pop installs its callbacks only when
    // its runnable actually runs.
    private var mIntimacyStartAction: ((Animator?) -> Unit)? = null
    private var mIntimacyEndAction: (() -> Unit)? = null

    private val TAG = "VideoLiveFollowAnimView"
    // Read by mMaxWidth and when a pop text view is created; bindFansPopString replaces it.
    var mFansText = "加团成为真爱粉"
    var mFansIntimacyText = "粉团亲密度%s倍加成中"
    // Height in dp and text size in sp for the pop text views, read only at the moment each view
    // is created.
    var fansPopTvHeight = 22f
    var fansPopTvSize = 10f

    private lateinit var mRootView: View
    // All view lookups are lazy, so they run after init has inflated the layout. The two pop text
    // views are instead created on first use.
    private val mFollowTv:TextView by lazy {
        findFollowTv()
    }

    private val mFansIv: ImageView by lazy { findFansIv() }
    private val mFansFl:FrameLayout by lazy { findFansFl() }
    private val mFansOkIv:ImageView by lazy { findFansOkIv() }
    // Two separate text views from the same factory: one for join and intimacy pops, one for
    // upgrade pops.
    val mFansPopTv:TextView by lazy { createFansPopTv() }
    val mFansUpgradeTv:TextView by lazy { createFansUpgradeTv() }
    private val mContainView: ViewGroup by lazy { findContainView() }
    private val mFansGradeView:View by lazy { findFansGradeView() }
    private val mFansGradeTv:TextView by lazy { findFansGradeTv() }

    /**
     * 排队队列
     */
    private val mDelayTasks by lazy { createDelayTaskList() }

    // A single rounded left-to-right gradient drawable used as the background of both pop text
    // views. Its 100 dp radius is larger than their height, so both ends are fully round.
    private val mPopBg by lazy {GradientDrawable().apply {
        cornerRadius = DensityUtils.dp2px(context, 100f).toFloat()
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(Color.parseColor("#FFFF376F"), Color.parseColor("#FFFF629E"))
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
    } }


    // This is recomputed on every read: the width of mFansText at fansPopTvSize sp plus 30dp. For example, 100
    // px of text at density 3 gives 100 + 90 = 190 px.
    private val mMaxWidth: Int
        get() {
        // 获取字符串 使用 paint 来测量字符串的总长度
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = DensityUtils.sp2px(context, fansPopTvSize).toFloat()
        val textWidth = paint.measureText(mFansText).toInt()

        return textWidth + DensityUtils.dp2px(context, 30f)
    }

    // Measured the same way as mMaxWidth, but for mFansIntimacyText at a fixed 12 sp. It is read
    // only once, when mFansPopLen11Anim is built.
    private val mLen11MaxWidth: Int
        get() {
            // 获取字符串 使用 paint 来测量字符串的总长度
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = DensityUtils.sp2px(context, 12f).toFloat()
            val textWidth = paint.measureText(mFansIntimacyText).toInt()

            return textWidth + DensityUtils.dp2px(context, 30f)
        }

    // startAttentionAnim targets this set (the right_out resource) at the follow text and
    // followTvAnimOut (the left_in resource) at the check icon, and starts both together.
    private var followTvAnimIn: AnimatorSet = AnimatorInflater.loadAnimator(context, AnimatorResIds.live_anim_right_out) as AnimatorSet
    private var followTvAnimOut = (AnimatorInflater.loadAnimator(context, AnimatorResIds.live_anim_left_in) as AnimatorSet).apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mFansOkIv.visibility = View.VISIBLE
                mFollowTv.visibility = View.VISIBLE
            }

            // Only the set targeted at the check icon has a listener, so its end alone does the
            // reset: it restores the follow text's rotation and alpha, hides both views, clears
            // mAnimating and runs the caller's end action. Cancelling the set while it runs also
            // reaches this listener.
            override fun onAnimationEnd(animation: Animator) {
                mFollowTv.visibility = INVISIBLE
                mFansOkIv.visibility = INVISIBLE
                mFollowTv.rotationY = 0f
                mFollowTv.alpha = 1f
                mAnimating = false
                mAttentionEndAction.invoke()
            }
        })
    }

    // There are 13 keyframes, so 12 equal segments of interpolated progress over 2500 ms: the view
    // grows from 0 to mMaxWidth in the first, holds for ten and shrinks in the last. The values
    // come from mFansText at construction time, and bindFansPopString later rewrites them.
    private var mFansPopAnim: ValueAnimator = ValueAnimator.ofInt(
        0,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        0
    ).apply {
        duration = 2500
        interpolator = AccelerateDecelerateInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mFansPopTv.alpha = 1f
                mFansPopTv.width = 0
                mFansOkIv.visibility = INVISIBLE
                mStartAction.invoke(animation)
                // Fans code 1 shows the grade badge without the pill background, so the container
                // stays transparent during the pop.
                if (!mFansCodeIsOne) {
                    mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
                } else {
                    mContainView.setBackgroundColor(Color.TRANSPARENT)
                }
                mFansPopTv.background =mPopBg
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mFansPopTv.width = 0
                mFansPopTv.visibility = INVISIBLE
                // 动画结束执行
                mPopEndAction.invoke()
                // The view is already invisible here. This leaves its alpha at 0, and the next
                // pop's start listener sets it back to 1.
                mFansPopTv.animate()?.alpha(0f)?.setDuration(90)?.start()

                // Only a followed user whose fans code is not 1 gets the fan icon revealed and
                // bounced once the banner closes.
                if (mIsFollow && !mFansCodeIsOne) {
                    mFansFl.visibility = VISIBLE
                    bounceSet.startDelay = 0
                    bounceSet.start()
                }
            }
        })
        addUpdateListener {
            onFansPopWidthUpdate(it)
        }
    }

    // Same 13-value shape as mFansPopAnim, but sized from mLen11MaxWidth. It also drives
    // mFansPopTv, and unlike mFansPopAnim its start listener leaves the container background
    // unchanged.
    private var mFansPopLen11Anim: ValueAnimator = ValueAnimator.ofInt(0,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        mLen11MaxWidth,
        0
    )
        .apply {
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mFansPopTv.alpha = 1f
                    mFansPopTv.width = 0
                    mFansOkIv.visibility = INVISIBLE
                    mStartAction.invoke(animation)
                    mFansPopTv.background = mPopBg
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mFansPopTv.width = 0
                    mFansPopTv.visibility = INVISIBLE
                    // 动画结束执行
                    mPopEndAction.invoke()
                    mFansPopTv.animate()?.alpha(0f)?.setDuration(90)?.start()

                    if (mIsFollow && !mFansCodeIsOne) {
                        mFansFl.visibility = VISIBLE
                        bounceSet.startDelay = 0
                        bounceSet.start()
                    }
                }
            })
            addUpdateListener {
                onFansPopLen11Update(it)
            }
        }

    // Drives mFansUpgradeTv with widths measured from mFansText at construction time;
    // bindFansPopString does not change these values.
    private var mFansUpgradePopAnim: ValueAnimator = ValueAnimator.ofInt(
        0,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        mMaxWidth,
        0
    ).apply {
        duration = 2500
        interpolator = AccelerateDecelerateInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mFansUpgradeTv.alpha = 1f
                mFansUpgradeTv.width = 0
                mFansOkIv.visibility = INVISIBLE
                mFansUpgradeTv.background = mPopBg
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mFansUpgradeTv.width = 0
                mFansUpgradeTv.visibility = INVISIBLE
                // 动画结束执行
                mPopEndAction.invoke()
                LiveCommonUtils2.LiveLog.logInfoWithTag("官播间测试:", "mFansUpgradePopAnim FansPopAnim")
                mFansUpgradeTv.animate().alpha(0f).setDuration(90).start()
            }
        })
        addUpdateListener {
            updateFansUpgradeWidth(it)
        }
    }

    // Posted by showFansPopAnim. Because it is a single instance, removeCallbacks can drop a
    // pending post before a new one is made.
    private val mUpgradeRunner = Runnable {
        startFansUpgradeAnims()
    }

    private fun startFansUpgradeAnims(){
        // When accessibility touch is enabled nothing starts, so the stored start and end
        // callbacks are not called on this path.
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return
        }
        // 启动粉丝升级动画
        mFansUpgradePopAnim.start()
        alphaAnim.start()
        fadeAnim.start()
    }

    private var alphaValue = 0
    // There are 14 values, so 13 segments over 2200 ms: alpha stays 0 in the first, rises to 255
    // in the second, holds, and falls back to 0 in the last. Because it ends 300 ms before the
    // 2500 ms width animators, the text is fully transparent for their final stretch, and
    // alphaValue stays 0 until the next start.
    private var alphaAnim: ValueAnimator = ValueAnimator.ofInt(0,0,255,255,255,255,255,255,255,255,255,255,255,0).apply {
        this.duration = 2200
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            onAnimatorUpdate(it)
        }
    }

    // Only stores the value. updateFansPopWidth and updateFansUpgradeWidth apply it as the text
    // color alpha on their own ticks.
    private fun onAnimatorUpdate(animation: ValueAnimator) {
        alphaValue = (animation.getAnimatedValue() as Int)
    }

    private var fadeScale = 0f
    private var fadeAnim: ValueAnimator = ValueAnimator.ofFloat(1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,0f).apply {
        this.duration = 2500
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            onFadeAnimatorUpdate(it)
        }
    }

    private fun onFadeAnimatorUpdate(animation: ValueAnimator) {
        fadeScale = (animation.getAnimatedValue() as Float)
    }

    /**
     * 亲密度暴击文案回调
     */

    private val mIntimacyPopAnimRunner = Runnable {
        mIntimacyStartAction?.let { mStartAction = it }
        mIntimacyEndAction?.let { mPopEndAction = it }
        startLen11Anims()
    }

    // Starts the intimacy pop together with the shared alpha and fade animators; the busy check is
    // done earlier, in startFansIntimacyPopAnim.
    private fun startLen11Anims() {
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return
        }
        mFansPopLen11Anim.start()
        alphaAnim.start()
        fadeAnim.start()
    }

    // Inflating with attachToRoot true adds the layout to this view and returns this view, so
    // mRootView is the view itself. This must run before mScaleXAnim below reads mFansFl.
    init {
        mRootView = inflateLayout(context)
    }

    // The target mFansFl is resolved here, during construction, which triggers its lazy lookup
    // right after inflation.
    private var mScaleXAnim = ObjectAnimator.ofFloat(mFansFl, "scaleX", 1f, 1.15f, 1f).apply {
        duration = 700
        interpolator = AccelerateDecelerateInterpolator()
    }
    private var mScaleYAnim = ObjectAnimator.ofFloat(mFansFl, "scaleY", 1f, 1.15f, 1f).apply {
        duration = 700
        interpolator = AccelerateDecelerateInterpolator()
    }

    private var bounceSet: AnimatorSet

    init {
        // setDuration(1000) on the set overrides the 700 ms of both scale animators, so the icon
        // scales 1 → 1.15 → 1 over one second.
        bounceSet = AnimatorSet().apply {
            setDuration(1000)
            interpolator = AccelerateDecelerateInterpolator()

            playTogether(mScaleXAnim, mScaleYAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The state is checked again at start because playBounce can also start this
                    // set.
                    if (mIsFollow && !mFansCodeIsOne) {
                        mFansFl.visibility = VISIBLE
                        mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
                    }
                }
            })
        }
    }


    // One runnable reused by startJoinPopAnim and postJoinPopAnimDelayed. It starts the join pop
    // together with the shared alpha and fade animators.
    private val mDelayTask = Runnable {
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return@Runnable
        }
        LiveCommonUtils2.LiveLog.logInfoWithTag("官播间测试：", "mDelayTask start")
        mFansPopAnim.start()

        alphaAnim.start()
        fadeAnim.start()
    }

    // Both animators that resize mFansPopTv share the same width updater.
    private fun onFansPopLen11Update(animation: ValueAnimator) {
        updateFansPopWidth(animation)
    }

    private fun onFansPopWidthUpdate(animation: ValueAnimator) {
        updateFansPopWidth(animation)
    }


    // Sets the targets on every call, then starts both sets at once. mAnimating stays true until
    // followTvAnimOut ends or is cancelled.
    @JvmOverloads
    fun startAttentionAnim(action: () -> Unit) {
        mAttentionEndAction = action
        mAnimating = true
        followTvAnimOut.setTarget(mFansOkIv)
        followTvAnimIn.setTarget(mFollowTv)
        followTvAnimOut.start()
        followTvAnimIn.start()
    }

    // The only place in this class that makes the whole view visible again after applyFansState
    // hid it for followed code 2.
    fun showFollowTv() {
        visibility = VISIBLE
        mFollowTv.visibility = VISIBLE
        mFansFl.visibility = INVISIBLE
    }

    /**
     * @param isWithAnim 关注后 是否播放动画
     */
    @JvmOverloads
    fun updateFansState(
        isFollow: Boolean,
        fansCode: Int,
        isWithAnim: Boolean,
        isActive: Boolean
    ) {
        // With isWithAnim, the update is posted 200 ms later and recorded in mDelayTasks so
        // cancelAllAnims or detach can drop it. Otherwise it is applied now, still subject to the
        // attention-flip check.
        if (isWithAnim) {
            val runnable = Runnable {
                delayedSetFansState(isFollow, fansCode, isActive)
            }
            mDelayTasks.add(runnable)
            postDelayed(runnable, 200)
        } else {
            applyFansStateSafely(isFollow, fansCode, isActive)
        }
    }

    private fun delayedSetFansState(follow: Boolean, fansCode: Int, isActive: Boolean) {
        applyFansStateSafely(follow, fansCode, isActive)

    }

    // While the attention flip runs, the update is re-posted every 200 ms until it has ended. For
    // example, if the flip has 450 ms left, the checks at 200 and 400 ms find it running and the
    // one at 600 ms applies. Each retry adds another entry to mDelayTasks.
    private fun applyFansStateSafely(follow: Boolean, fansCode: Int, isActive: Boolean) {
        if (followTvAnimOut.isRunning && mAnimating) {
            val runnable = Runnable {
                delayedApplyState(follow, fansCode, isActive)
            }
            mDelayTasks.add(runnable)
            postDelayed(runnable, 200)
            return
        }
        applyFansState(follow, fansCode, isActive)
    }

    private fun delayedApplyState(follow: Boolean, fansCode: Int, isActive: Boolean) {
        applyFansStateSafely(follow, fansCode, isActive)
    }

    /**
     * 根据关注状态和粉团状态刷新展示
     */
    private fun applyFansState(follow: Boolean, fansCode: Int, isActive: Boolean) {
        // Both flags are stored before the branch, so the pop and bounce listeners see the new
        // state even when no branch matches.
        mIsFollow = follow
        mFansCodeIsOne = fansCode == 1
        val followPair = listOf(follow, fansCode)
        // Matching uses list equality on (follow, fansCode). A fansCode other than 0, 1 or 2
        // matches nothing and leaves the views as they were.
        when (followPair) {
            // Not followed with code 0 or 2: shows the follow text, reset from any flip, and
            // records an exposure.
            listOf(false, 0) -> {
                mFollowTv.visibility = VISIBLE
                mFollowTv.alpha = 1f
                mFollowTv.rotationY = 0f
                mFansFl.visibility = INVISIBLE
                mFansOkIv.visibility = View.INVISIBLE
                mFansGradeView.visibility = GONE
                mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)

                trackFollowExposure()
            }
            // Code 1 shows the grade badge; isActive chooses the colored or gray badge, container
            // background and text color.
            listOf(false, 1) -> {
                mFollowTv.visibility = INVISIBLE
                mFansFl.visibility = INVISIBLE
                mFansGradeView.visibility = VISIBLE
                if (isActive) {
                    mFansGradeView.setBackgroundResource(DrawableIds.drabevan_icon_follow_love)
                    mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
                    mFansGradeTv.setTextColor(ColorUtil.getColorRes(ColorIds.live_color_DF613E))
                } else {
                    mFansGradeView.setBackgroundResource(DrawableIds.drabevan_icon_follow_love_gray)
                    mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_gray_bg)
                    mFansGradeTv.setTextColor(ColorUtil.getColorRes(ColorIds.live_gray_999999))
                }

            }
            listOf(false, 2) -> {
                mFollowTv.visibility = VISIBLE
                mFollowTv.alpha = 1f
                mFollowTv.rotationY = 0f
                mFansFl.visibility = INVISIBLE
                mFansOkIv.visibility = View.INVISIBLE
                mFansGradeView.visibility = GONE

                mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)

                trackFollowExposure()
            }
            // Followed without a fan code: shows the fan icon in place of the follow text.
            listOf(true, 0) -> {
                mFollowTv.visibility = INVISIBLE
                mFansFl.visibility = VISIBLE
                mFansGradeView.visibility = GONE
                mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
            }
            // Hides the whole view; the child views keep their previous state.
            listOf(true, 2) -> {
                visibility = View.GONE
            }
            listOf(true, 1) -> {
                mFollowTv.visibility = INVISIBLE
                mFansFl.visibility = INVISIBLE
                mFansGradeView.visibility = VISIBLE
                mContainView.setBackgroundColor(Color.TRANSPARENT)
                if (isActive) {
                    mFansGradeView.setBackgroundResource(DrawableIds.drabevan_icon_follow_love)
                    mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
                    mFansGradeTv.setTextColor(ColorUtil.getColorRes(ColorIds.live_color_DF613E))
                } else {
                    mFansGradeView.setBackgroundResource(DrawableIds.drabevan_icon_follow_love_gray)
                    mContainView.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_gray_bg)
                    mFansGradeTv.setTextColor(ColorUtil.getColorRes(ColorIds.live_gray_999999))
                }
            }
        }
    }

    // Records an exposure event with page, module and the current room's live parameters each time
    // applyFansState shows the follow text.
    private fun trackFollowExposure() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(23527)
            .setServiceId("exposure")
            .put("currPage", "videoLive")
            .put("currModule", "videoLive")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("item_name", "关注")
            .createTrace()
    }

    private fun createFansPopTv() = createFansPopTextView()

    private fun createFansPopTextView(): TextView {
        val textView = TextView(context).apply {
            text = mFansText
            textSize = fansPopTvSize
            gravity = Gravity.CENTER
            maxLines = 1
            setSingleLine()
            visibility = INVISIBLE
            setPadding(DensityUtils.dp2px(context, 8f),
                DensityUtils.dp2px(context, 0f),
                DensityUtils.dp2px(context, 8f),
                DensityUtils.dp2px(context, 0f)
            )
            setTextColor(Color.WHITE)
            includeFontPadding = false
            background =mPopBg
        }
        // Width starts at 0 so the view stays collapsed until the width animators set it; the
        // height comes from fansPopTvHeight as read now.
        val params = ConstraintLayout.LayoutParams(0, DensityUtils.dp2px(getContext(), fansPopTvHeight)).apply {
            height = DensityUtils.dp2px(getContext(), fansPopTvHeight)
            // 约束到父布局
            startToStart = 0
            topToTop = 0
            bottomToBottom = 0
        }
        mParentView?.addView(textView, params)
        return textView
    }

    // Writes the animated width into the layout params and reassigns them to request a layout. The
    // view turns visible only on a tick after layout has given it a positive width, and its text
    // alpha follows alphaValue.
    private fun updateFansPopWidth(animation: ValueAnimator) {
        mFansPopTv.layoutParams.apply {
            width = animation.animatedValue as Int
        }
        mFansPopTv.layoutParams = mFansPopTv.layoutParams
        // 动画更新后检查宽度，应用模拟渐变
        if (mFansPopTv.width > 0 && mFansPopTv.visibility != VISIBLE) {
            mFansPopTv.visibility = VISIBLE
        }
        mFansPopTv.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, alphaValue))
    }

    // Mirror of updateFansPopWidth for mFansUpgradeTv.
    private fun updateFansUpgradeWidth(animation: ValueAnimator) {
        mFansUpgradeTv.layoutParams.apply {
            width = animation.animatedValue as Int
        }
        mFansUpgradeTv.layoutParams = mFansUpgradeTv.layoutParams
        mFansUpgradeTv.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, alphaValue))
        // 动画更新后检查宽度，应用模拟渐变
        if (mFansUpgradeTv.getWidth() > 0 && mFansUpgradeTv.visibility != VISIBLE) {
            mFansUpgradeTv.visibility = VISIBLE
        }
    }


    private fun createFansUpgradeTv() = createFansPopTextView()

    /**
     * 是否正在弹出
     */
    private fun isPopAnimating(): Boolean {
        // isStarted stays true from start() until end or cancel, including any start delay. The
        // attention check is the same one used in isUpgradeAnimating.
        return mFansPopAnim.isStarted || mFansPopLen11Anim.isStarted || (followTvAnimOut.isRunning && mAnimating)
    }
    /**
     * 是否正在弹出
     */
    fun isUpgradeAnimating(): Boolean {
        return mFansUpgradePopAnim.isStarted || (followTvAnimOut.isRunning && mAnimating)
    }

    private fun findFollowTv() = mRootView.findViewById<TextView>(ViewIds.live_follow_tv)

    private fun findFansIv() = mRootView.findViewById<ImageView>(ViewIds.live_anchor_fans_iv)

    private fun findFansFl() = mRootView.findViewById<FrameLayout>(ViewIds.live_video_fans_fl)

    private fun findFansOkIv() = mRootView.findViewById<ImageView>(ViewIds.live_fans_ok)

    private fun inflateLayout(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.drabevan_video_layout_follow_anim_view, this, true)
    }

    private fun findContainView() = mRootView.findViewById<ViewGroup>(ViewIds.live_container_bg)

    private fun findFansGradeView() = mRootView.findViewById<View>(ViewIds.live_rl_fans_grade)

    private fun findFansGradeTv() = mRootView.findViewById<TextView>(ViewIds.live_tv_fans_grade)

    private fun createDelayTaskList(): MutableList<Runnable> = mutableListOf()

    // Cancelling a running animator runs its end listeners, so stored end callbacks still fire and
    // mAnimating is cleared. After that, every recorded pending runnable and the intimacy runnable
    // are removed.
    fun cancelAllAnims() {
        followTvAnimOut.cancel()
        followTvAnimIn.cancel()
        bounceSet.cancel()
        alphaAnim.cancel()
        mFansPopAnim.cancel()
        mFansUpgradePopAnim.cancel()
        mFansPopLen11Anim.cancel()
        fadeAnim.cancel()
        mDelayTasks.forEach(::removeCallbacks)
        removeCallbacks(mIntimacyPopAnimRunner)
    }

    /**
     * 取消所有动画后直接刷新关注状态
     */
    fun refreshFansState(isFollow: Boolean, fansCode: Int, isActive: Boolean) {
        // Applies the state directly, skipping the 200 ms deferral, because the attention flip has
        // just been cancelled.
        cancelAllAnims()
        applyFansState(isFollow, fansCode, isActive)
    }

    @JvmOverloads
    fun startJoinPopAnim(
        startAction: (Animator?) -> Unit = {},
        endAction: () -> Unit = {}
    ) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("官播间测试：", "startJoinPopAnim")
        // Refuses while any pop or the attention flip is active, and calls neither callback in
        // that case.
        if (isUpgradeAnimating() || isPopAnimating()) return
        mStartAction = startAction
        mPopEndAction = endAction
        mDelayTasks.add(mDelayTask)
        // Removing first means repeated calls before the post runs leave only one pending start.
        removeCallbacks(mDelayTask)
        postDelayed(mDelayTask, 0)
    }

    fun setParentView(parentView: ViewGroup) {
        mParentView = parentView
    }

    /**
     * 重置关注动画结束回调
     */
    fun resetAttentionEndAction() {
        mAttentionEndAction = {}
    }

    @JvmOverloads
    fun postJoinPopAnimDelayed(
        time: Long,
        startAction: (Animator?) -> Unit,
        endAction: () -> Unit,
    ) {
        // Checks only whether mFansPopAnim has started; time is the delay in ms passed to
        // postDelayed.
        if (mFansPopAnim.isStarted) return
        mPopEndAction = endAction
        mStartAction = startAction
        mDelayTasks.add(mDelayTask)
        postDelayed(mDelayTask, time)
    }

    fun playBounce() {
        // Ignored while a bounce has already started; the start listener still decides whether the
        // icon and background change.
        if (bounceSet.isStarted) return
        bounceSet.start()
    }

    fun showFansPopAnim(startAction: (Animator?) -> Unit, endAction: () -> Unit) {
        // When busy, the end action is called immediately and nothing is queued. Otherwise
        // mUpgradeRunner is posted, replacing any pending post.
        if (isUpgradeAnimating() || isPopAnimating()) {
            endAction.invoke()
            return
        }
        mStartAction = startAction
        mPopEndAction = endAction
        removeCallbacks(mUpgradeRunner)
        post(mUpgradeRunner)
    }

    /**
     * 播放亲密度文案弹出动画，正在弹出时延后 2 秒
     */
    fun startFansIntimacyPopAnim(startAction: (Animator?) -> Unit, endAction: () -> Unit) {
        // The callbacks are stored now but copied into the shared slots only when the runnable
        // runs. If busy, the runnable is delayed once, and the busy state is not checked again
        // when it fires.
        mIntimacyStartAction = startAction
        mIntimacyEndAction = endAction
        if (!isUpgradeAnimating() && !isPopAnimating()) {
            removeCallbacks(mIntimacyPopAnimRunner)
            post(mIntimacyPopAnimRunner)
            return
        }
        removeCallbacks(mIntimacyPopAnimRunner)
        postDelayed(mIntimacyPopAnimRunner, 2000)
    }

    // One listener serves the fan icon, the grade badge and the follow text, so the handler has to
    // tell them apart by the view it receives.
    fun setFollowAndFansClick(onClick: View.OnClickListener) {
        mFansFl.setOnClickListener(onClick)
        mFansGradeView.setOnClickListener(onClick)
        mFollowTv.setOnClickListener(onClick)
    }

    fun setFansGrade(grade: String) {
        mFansGradeTv.setText(grade, TextView.BufferType.NORMAL)
        FontUtils.setTypefaceFromAsset(mFansGradeTv, "LiveNumber-Bold.ttf")
    }

    // The new size and height reach a pop text view only if that view has not been created yet.
    // mMaxWidth is read after they change, so the width uses 11 sp: a string measuring 150 px on
    // density 3 sets all 11 middle keyframes to 150 + 90 = 240.
    fun bindFansPopString(popFansString: String) {
        fansPopTvHeight = 30f
        fansPopTvSize = 11f
        mFollowTv.textSize = 14f
        mFansText = popFansString
        val popWidth = mMaxWidth
        mFansPopAnim.setIntValues(0, *IntArray(11) { popWidth }, 0)
        // 修改粉团iv size 28
        val fansGradeViewParams = mFansGradeView.layoutParams.apply {
            this.width = DensityUtils.sp2px(context, 28f)
            this.height = DensityUtils.sp2px(context, 28f)
        }

        mFansGradeView.layoutParams = fansGradeViewParams

        var fansIvParams = mFansIv.layoutParams.apply {
            this.width = DensityUtils.sp2px(context, 28f)
            this.height = DensityUtils.sp2px(context, 28f)
        }
        mFansIv.layoutParams = fansIvParams
    }


    // Returns the same runnable that startFansIntimacyPopAnim posts, so a caller can post or
    // remove it directly.
    fun getDoFansIntimacyRunnable(): Runnable {
        return mIntimacyPopAnimRunner
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending state updates and join-pop starts; animators that are already running are
        // left alone.
        mDelayTasks.forEach(::removeCallbacks)
    }
}
