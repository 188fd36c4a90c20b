/*
 * Shows a live-room header widget that switches between a follow button, a fan-club badge with
 * grade and icon, and a guard icon, and plays the bubble and scale animations around them. Callers
 * push state through setStatusWithAnim, which goes through setStatus into applyStatus; setStatus
 * keeps re-posting itself every 200 ms while the follow-success animation started by
 * playFollowSuccess is running. The show* methods post runnables that each start one width
 * animator together with mAlphaAnim and mAlphaBgAnim. Each width animator stretches a TextView
 * that is added to the layout given to setParentView, and reports to the caller through the shared
 * mStartAction and mPopEndAction. Because those callbacks are shared, a new request is refused,
 * deferred or answered at once while isPopRunning or isUpgradeRunning reports a busy animator;
 * cancelAllAnimations cancels every animator.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import app.live.res.AnimatorResIds
import app.live.res.ColorIds
import app.live.res.DrawableIds
import app.live.res.ViewIds
import app.stats2.DensityUtils
import app.ui.util.ViewUtils
import androidx.core.content.ContextCompat
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * 关注、粉丝团和守护信息的动画View
 */
class LiveFollowGuardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val TAG = "LiveFollowGuardView"

    private var mAlpha = 0 //基准透明度 取值范围 0~255
    private var mAlphaBg = 0f //基准透明度 取值范围 0~1

    // 左侧活跃背景
    private val mLeftBgActive = DrawableIds.live_follow_left_bg
    private val mLeftBgGray = DrawableIds.live_unfollow_left_bg
    // 隐藏处活跃背景
    private val mHiddenBgActive = DrawableIds.drabevan_audio_play_follow_bg
    private val mHiddenBgGrey = DrawableIds.drabevan_audio_play_follow_gray_bg
    // 不活跃时的等级图标
    private val mDefendStaic = DrawableIds.drabevan_icon_follow_love_gray
    // 活跃时的等级图标
    private val mDefendGif = DrawableIds.drabevan_icon_follow_love
    /**
     * Set through setParentView. The bubble TextViews are added to this layout rather than to this
     * view, so it must be set before any of the lazy bubble properties is first read; otherwise
     * the bubble is created but never attached.
     */
    private var mParentView: ConstraintLayout? = null //总布局
    /**
     * inflate with attachToRoot true returns the root, so this ends up being this view itself;
     * every lazy lookup below must not run before initView assigns it.
     */
    private lateinit var mRootView: View
    private val mLeftFollowCl by lazy { mRootView.findViewById<ViewGroup>(ViewIds.live_container_left_fans_bg) } //左侧粉丝团背景
    private val mRightGuardCl by lazy { mRootView.findViewById<AppCompatImageView>(ViewIds.live_container_right_defend_bg) } //右侧守护背景
    private val mFollowParentView by lazy { mRootView.findViewById<ViewGroup>(ViewIds.live_container_follow_bg) } //"关注"按钮父容器
    private val mFansOkIv by lazy { mRootView.findViewById<View>(ViewIds.live_fans_ok) } //粉丝图标
    // 粉丝团区域
    private val mFansFl by lazy { mRootView.findViewById<FrameLayout>(ViewIds.live_fans_fl) }

    private val mFollowTv by lazy { mRootView.findViewById<View>(ViewIds.live_follow_tv) }
    /**
     * Value 8 hides the right guard area and switches to the hidden-style backgrounds in
     * applyGradeStyle and in the scale animation's start listener; 1 and 2 get their own layouts
     * in setHeaderType.
     */
    private var mHeaderType = 0
    //是否关注
    var mIsFollow = false
    //粉丝团状态是否为已加团
    private var mIsFansOne = false

    /**
     * Also measured by mMaxWidth, so this text sets the open width of the fans, upgrade and guard
     * bubbles.
     */
    val mFansText = "加团成为真爱粉"
    private val mGuardText = "守护即将到期"

    /**
     * Shared by the fans, intimacy and upgrade bubbles. The 100 dp radius is larger than half the
     * 28 dp bubble height, so GradientDrawable clamps it and the ends come out fully rounded.
     */
    private val mFansPopBgDrawable: GradientDrawable by lazy {
        GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(context, 100f).toFloat()
            this.gradientType = GradientDrawable.RECTANGLE
            colors = intArrayOf(
                ContextCompat.getColor(context, ColorIds.livecomm_brand_gradient_color_start),
                ContextCompat.getColor(context, ColorIds.livecomm_brand_gradient_color_end)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    private val mGuardPopBgDrawable: GradientDrawable by lazy {
        GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(context, 100f).toFloat()
            this.gradientType = GradientDrawable.RECTANGLE
            colors = intArrayOf(Color.parseColor("#FF7B78FF"), Color.parseColor("#FFA095FF"))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    /**
     * Driven both by mFansPopAnim and by mFansPopSmallAnim, which differ only in their open width;
     * nothing in this class changes its text after creation.
     */
    val mFansPopTv: TextView by lazy {
        createPopTextView(mFansText, mFansPopBgDrawable)
    }


    val mGuardPopTv: TextView by lazy {
        createPopTextView(mGuardText, mGuardPopBgDrawable)
    }
    /**
     * mLen11MaxWidth measures this string as written, placeholder included, and the intimacy
     * animator captures that width once at construction, so changing this later does not resize
     * that animation.
     */
    var mFansIntimacyText = "粉团亲密度%s倍加成中"

    /**
     * Created with empty text, and nothing in this class sets its text.
     */
    val mFansUpgradeTv: TextView by lazy {
        createPopTextView("", mFansPopBgDrawable)
    }


    private val mFansAddIv by lazy { mRootView.findViewById<View>(ViewIds.live_fans_iv_add) }
    private val mFansGradeTv by lazy { mRootView.findViewById<TextView>(ViewIds.live_tv_fans_grade) }
    private val mFansGradeIv by lazy { mRootView.findViewById<ImageView>(ViewIds.live_fans_grade_iv) }
    /**
     * Looked up on this view rather than on mRootView; both refer to the same tree because the
     * layout is inflated into this view.
     */
    private val mFollowDotView by lazy { findViewById<View>(ViewIds.live_host_fans_iv_dot) }

    /**
     * Holds every runnable posted through it, so onDetachedFromWindow can remove them all from the
     * queue; cancelAllAnimations empties it.
     */
    private val mDelayTasks by lazy { mutableListOf<Runnable>() }

    /**
     * Loaded at construction with no target; playFollowSuccess points it at mFollowTv right before
     * starting it.
     */
    private val mFollowOutAnim =
        AnimatorInflater.loadAnimator(context, AnimatorResIds.live_anim_right_out) as AnimatorSet //向右移出
    /**
     * Its target is set in playFollowSuccess to mFansOkIv, and it runs alongside mFollowOutAnim.
     * Its start shows the fans icon and the follow text together during the swap.
     */
    private val mFollowInAnim =
        AnimatorInflater.loadAnimator(context, AnimatorResIds.live_anim_left_in).apply {
            this as AnimatorSet
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mFansOkIv.visibility = VISIBLE
                    mFollowTv.visibility = VISIBLE
                    LiveCommonUtils2.LiveLog.logInfo("LiveFollowAnimView:onAnimationStart:动画开始")
                }

                // Also runs when the animation is cancelled. It resets mFollowTv to upright and
                // opaque so that later states that show the button start clean. It clears
                // mIsAnimating, which releases any setStatus retries, and then calls
                // mAttentionEndAction, which must already be set.
                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.setVisibilityAll(View.GONE, mFollowParentView)
                    mFollowTv.rotationY = 0f
                    mFollowTv.alpha = 1f
                    mIsAnimating = false
                    mAttentionEndAction()
                    LiveCommonUtils2.LiveLog.logInfo("LiveFollowAnimView:onAnimationEnd:动画结束")
                }
            })

        } as AnimatorSet


    /**
     * 粉丝团气泡动画
     */
    private val doFansPopRunnable = Runnable {
        // When this check is true, no animator starts, so neither the startAction nor the
        // endAction given to showFansPop is ever called.
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return@Runnable
        }

        // The width animator runs 2500 ms and the text alpha 2200 ms, so the text has faded out
        // before the bubble finishes closing.
        mFansPopAnim.start()
        mAlphaAnim.start()
        mAlphaBgAnim.start()


    }
    /**
     * Copies the callbacks when it runs, not when it is posted. A bubble that is still running
     * keeps calling its own callbacks until then, and the latest showFansIntimacy call wins.
     */
    val doFansIntimacyRunnable = Runnable {
        mIntimacyStartAction?.let { mStartAction = it }
        mIntimacyEndAction?.let { mPopEndAction = it }
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return@Runnable
        }

        // Uses the same TextView as the fans bubble but opens it to mLen11MaxWidth.
        mFansPopSmallAnim.start()
        mAlphaAnim.start()
        mAlphaBgAnim.start()


    }


    private val doFansUpgradeRunnable = Runnable {
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return@Runnable
        }

        // No busy check happens here; showFansUpgrade checks before posting.
        mFansUpgradeAnim.start()
        mAlphaAnim.start()
        mAlphaBgAnim.start()


    }


    private val doFansIntimacyRunnable1001 = Runnable {
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return@Runnable
        }
        // Uses the callbacks that showFansIntimacy1000 stored when it scheduled this runnable.
        mGuardPopAnim.start()
        mAlphaAnim.start()
        mAlphaBgAnim.start()


    }

    //粉丝团气泡动画
    private val mFansPopAnim =
        ValueAnimator.ofInt(
            0, mMaxWidth, mMaxWidth, mMaxWidth,
            mMaxWidth, mMaxWidth, mMaxWidth, mMaxWidth,
            mMaxWidth, mMaxWidth, mMaxWidth, mMaxWidth,
            0
        ).apply {
            // The 13 keyframes give 12 equal segments of interpolated progress: the bubble opens
            // from 0 in the first segment, holds, and closes in the last. With
            // accelerate-decelerate easing, reaching 1/12 progress takes about 18.6% of the time,
            // so opening and closing each take about 466 ms of the 2500.
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            // Each frame writes the new width into the layout params and reapplies the current
            // mAlpha to the text.
            addUpdateListener { animation ->
                resetFansPopAnimInfo(mFansPopTv, animation)


            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Resets width and alpha before the first frame, because the previous run left
                    // the bubble at alpha 0 and INVISIBLE.
                    mFansPopTv.width = 0
                    mFansPopTv.alpha = 1f
                    mFansOkIv.visibility = INVISIBLE
                    // mStartAction is lateinit; every show* path assigns it before posting its
                    // runnable, and running this without one throws.
                    mStartAction(animation)
                    mFansPopTv.background = mFansPopBgDrawable

                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    LiveLog.logInfo("onAnimationEndonAnimationEnd FansPopAnim")
                    // Also runs on cancel, so cancelAllAnimations still gives the caller its end
                    // callback.
                    mPopEndAction()
                    mFansPopTv.width = 0
                    mFansPopTv.visibility = INVISIBLE
                    mFansPopTv.animate().alpha(0f)
                        .setDuration(90)
                        .start()

                    // Only when the user follows but has not joined does the badge pulse after the
                    // bubble; startDelay is forced to 0 in case it was changed.
                    if (mIsFollow && !mIsFansOne) {
                        LiveCommonUtils2.LiveLog.logInfo("红心---mPopAnim---onAnimationEnd FansPopAnim")
                        mScaleAnimatorSet.apply {
                            startDelay = 0
                        }.start()
                    }
                }
            })
        }

    //粉团亲密度气泡动画
    private val mFansPopSmallAnim =
        ValueAnimator.ofInt(
            0, mLen11MaxWidth, mLen11MaxWidth, mLen11MaxWidth,
            mLen11MaxWidth, mLen11MaxWidth, mLen11MaxWidth, mLen11MaxWidth,
            mLen11MaxWidth, mLen11MaxWidth, mLen11MaxWidth, mLen11MaxWidth,
            0
        ).apply {
            // Same timing and keyframe layout as mFansPopAnim; only the peak width differs.
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                resetFansPopAnimInfo(mFansPopTv, animation)


            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mFansPopTv.width = 0
                    mFansPopTv.alpha = 1f
                    mFansOkIv.visibility = INVISIBLE
                    mStartAction(animation)
                    mFansPopTv.background = mFansPopBgDrawable

                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    LiveLog.logInfo("onAnimationEndonAnimationEnd FansPopAnim")
                    mPopEndAction()
                    mFansPopTv.width = 0
                    mFansPopTv.visibility = INVISIBLE
                    mFansPopTv.animate().alpha(0f)
                        .setDuration(90)
                        .start()
                    if (mIsFollow && !mIsFansOne) {
                        LiveCommonUtils2.LiveLog.logInfo("红心---mPopAnim---onAnimationEnd FansPopAnim")
                        mScaleAnimatorSet
                            .apply {
                                startDelay = 0

                            }.start()
                    }
                }
            })
        }

    //粉团等级升级气泡
    private val mFansUpgradeAnim = ValueAnimator.ofInt(
        0, mMaxWidth, mMaxWidth, mMaxWidth,
        mMaxWidth, mMaxWidth, mMaxWidth, mMaxWidth,
        mMaxWidth, mMaxWidth, mMaxWidth, mMaxWidth,
        0
    ).apply {
        // Unlike the fans bubbles, this one ends without starting the badge scale animation.
        duration = 2500
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animation ->
            resetFansPopAnimInfo(mFansUpgradeTv, animation)

        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mFansUpgradeTv.alpha = 1f
                mFansUpgradeTv.width = 0
                mFansOkIv.visibility = INVISIBLE
                mFansUpgradeTv.background = mFansPopBgDrawable

                mStartAction(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mPopEndAction()
                mFansUpgradeTv.apply {
                    width = 0
                    visibility = INVISIBLE
                    animate().alpha(0f)
                        .setDuration(90)
                        .start()

                }
            }
        })
    }

    //守护动画
    private val mGuardPopAnim =
        ValueAnimator.ofInt(
            0, mMaxWidth, mMaxWidth, mMaxWidth,
            mMaxWidth, mMaxWidth, mMaxWidth, mMaxWidth,
            mMaxWidth, mMaxWidth, mMaxWidth, mMaxWidth,
            0
        ).apply {
            // Leaves mFansOkIv as it is and starts no scale animation at the end, unlike the fans
            // bubbles.
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                resetFansPopAnimInfo(mGuardPopTv, animation)

            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mGuardPopTv.width = 0
                    mGuardPopTv.alpha = 1f
                    mStartAction(animation)
                    mGuardPopTv.background = mGuardPopBgDrawable

                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    LiveLog.logInfo("onAnimationEndonAnimationEnd GuardPopAnim")
                    mPopEndAction()
                    mGuardPopTv.apply {
                        width = 0
                        visibility = INVISIBLE
                        animate().alpha(0f)
                            .setDuration(90)
                            .start()

                    }
                }
            })
        }


    /**
     * 14 keyframes give 13 segments: the text stays at alpha 0 for the first, rises to 255 in the
     * second, holds, and drops to 0 in the last. The value only takes effect when the width
     * listeners copy mAlpha into the text color.
     */
    private val mAlphaAnim = ValueAnimator.ofInt(
        0, 0, 255, 255,
        255, 255, 255, 255,
        255, 255, 255, 255,
        255, 0
    ).apply {
        duration = 2200
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animation ->
            mAlpha = animation.animatedValue as Int


        }
    }


    private val mAlphaBgAnim = ValueAnimator.ofFloat(
        1f, 1f, 1f,
        1f, 1f, 1f,
        1f, 1f, 1f,
        1f, 1f, 1f,
        0f
    ).apply {
        duration = 2500
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animation ->
            mAlphaBg = animation.animatedValue as Float


        }
    }


    /**
     * Must stay above mScaleXAnim and mScaleYAnim, whose initializers read mFansFl; that lazy
     * lookup needs mRootView, and initView assigns it here.
     */
    init {
        initView(context)
    }


    /**
     * 缩放动画
     */
    private val mScaleXAnim =
        ObjectAnimator.ofFloat(mFansFl, "scaleX", 1f, 1.15f, 1.0f).apply {
            duration = 700
            interpolator = AccelerateDecelerateInterpolator()

        }
    private val mScaleYAnim =
        ObjectAnimator.ofFloat(mFansFl, "scaleY", 1f, 1.15f, 1.0f).apply {
            duration = 700
            interpolator = AccelerateDecelerateInterpolator()
        }
    private val mScaleAnimatorSet =
        AnimatorSet().apply {
            // An AnimatorSet's duration and interpolator replace those of its children, so each
            // scale runs 1 → 1.15 → 1 over 1000 ms, not 700 ms.
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(mScaleXAnim, mScaleYAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // startFansScaleAnim can start this set in any state; only the
                    // followed-but-not-joined state turns the follow button into the fans badge
                    // here.
                    if (mIsFollow && !mIsFansOne) {
                        LiveLog.logInfo("红心---mScaleAnimatorSet---onAnimationStart")
                        ViewUtils.setVisibilityAll(View.GONE, mFollowParentView)
                        ViewUtils.setVisibilityAll(View.VISIBLE, mFansFl, mFansAddIv, mLeftFollowCl)
                        // Mirrors the active branch of applyGradeStyle, so the badge always uses
                        // the active background when it appears this way.
                        if (mHeaderType == 8) {
                            ViewUtils.setVisibilityAll(View.GONE, mRightGuardCl)
                            mLeftFollowCl.setBackgroundResource(mHiddenBgActive)

                        } else {
                            ViewUtils.setVisibilityAll(View.VISIBLE, mRightGuardCl)
                            mLeftFollowCl.setBackgroundResource(mLeftBgActive)
                        }


                    }
                }
            })
        }


    private fun initView(context: Context) {
        mRootView = LayoutInflater.from(context)
            .inflate(R.layout.drabevan_layout_follow_anim_view, this, true)

        // Applies the asset font to the grade text; this also resolves that lazy view right after
        // mRootView is assigned.
        FontUtils.setTypefaceFromAsset(mFansGradeTv, "LiveNumber-Bold.ttf")
    }

    private fun createPopTextView(textContent: String, fansPopBackground: GradientDrawable): TextView {
        val fansPopTv = TextView(context).apply {
            text = textContent
            textSize = 12f
            gravity = Gravity.CENTER
            maxLines = 1
            setSingleLine(true)
            visibility = INVISIBLE

            setPadding(
                DensityUtils.dp2px(context, 8f),
                DensityUtils.dp2px(context, 0f),
                DensityUtils.dp2px(context, 8f),
                DensityUtils.dp2px(context, 0f)
            )
            setTextColor(Color.WHITE)
            includeFontPadding = false

            background = fansPopBackground
        }
        // The width starts at mMaxWidth and the animators rewrite it. The height is 28 dp, and the
        // label is pinned to the parent's start and centered vertically; PARENT_ID refers to
        // mParentView, the layout it is added to.
        val lp = LayoutParams(mMaxWidth, DensityUtils.dp2px(fansPopTv.context, 28f)).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID

        }

        mParentView?.addView(fansPopTv, lp)
        return fansPopTv
    }

    // 更新气泡宽度和文字透明度
    private fun resetFansPopAnimInfo(elem11: TextView, animation: ValueAnimator) {
        // Shared by all four bubble animators.
        val params = elem11.layoutParams
        val width = animation.animatedValue as Int
        params.width = width
        // Assigning the layout params back is what requests a new layout; changing params.width
        // alone does not.
        elem11.layoutParams = elem11.layoutParams
        // Reads the width from the last layout pass, not the param just set, so the label becomes
        // visible only after a layout has given it a non-zero size.
        if (elem11.width > 0 && elem11.visibility != VISIBLE) {
            elem11.visibility = VISIBLE
        }
        // Example: with mAlpha at 128 the text is drawn in half-transparent white; the background
        // alpha is not touched.
        elem11.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, mAlpha))
        val value = animation.animatedValue as Int
        LiveLog.logInfo("resetGuardPopWidth onAnimation:width：$value   mAlphaBg：$mAlphaBg")
    }

    /**
     * 显示关注按钮
     */
    fun showFollowView() {
        // Goes through the setVisibility override, so the view is still forced to GONE when
        // accessibility touch is on and mIsFollow is true.
        visibility = View.VISIBLE
        ViewUtils.setVisibilityAll(View.VISIBLE, mFollowParentView, mFollowTv)
        ViewUtils.setVisibilityAll(View.GONE, mLeftFollowCl, mRightGuardCl, mFansFl, mFansGradeTv, mFansGradeIv)

    }

    /**
     * With isWithAnim the update waits 200 ms; setStatus then adds its own 200 ms retries while
     * the follow-success animation runs.
     */
    fun setStatusWithAnim(isFollow: Boolean, fansCode: Int, isWithAnim: Boolean, isActive: Boolean) {
        LiveLog.logInfoWithTag(
            "粉丝团问题",
            "setStatus：$isFollow  $fansCode $isWithAnim $isActive"
        )

        if (isWithAnim) {
            mDelayTasks.add(Runnable {
                LiveLog.logInfoWithTag(
                    "粉丝团问题",
                    "mDelayTask：$isFollow  $fansCode $isActive"
                )
                LiveLog.logInfo("红心---setStatus---mDelayTask")
                setStatus(isFollow, fansCode, isActive)
            })

            // The task just added is the last element, so it is the one posted; keeping it in the
            // list lets detachment remove it.
            postDelayed(mDelayTasks[mDelayTasks.size - 1], 200L)
        } else {
            setStatus(isFollow, fansCode, isActive)
        }
    }

    private fun setStatus(isFollow: Boolean, fansState: Int, isActive: Boolean) {
        // isRunning plus mIsAnimating means a follow-success animation is mid-flight; the update
        // is retried every 200 ms until its end listener clears the flag.
        if (mFollowInAnim.isRunning && mIsAnimating) {
            mDelayTasks.add(Runnable {
                LiveLog.logInfo("红心---setStatus---mDelayTask")
                setStatus(isFollow, fansState, isActive)
            })
            postDelayed(mDelayTasks[mDelayTasks.size - 1], 200L)
        } else {
            LiveCommonUtils2.LiveLog.logInfo("LiveFollowAnimView: $isFollow     $fansState")
            applyStatus(isFollow, fansState, isActive)
        }
    }

    private fun applyStatus(isFollow: Boolean, fansState: Int, isActive: Boolean) {
        LiveLog.logInfo("红心---status---${mIsFollow}   ${fansState}")
        LiveLog.logInfoWithTag("粉丝团问题", "status：$isFollow  $fansState  $isActive")
        // Both flags are stored before any visibility change, so the setVisibility override and
        // later animation listeners see the new state. A fansState other than 0, 1 or 2 matches no
        // branch and changes only these flags.
        mIsFollow = isFollow
        mIsFansOne = fansState == 1

        // List equality compares both elements, so listOf(true, 1) matches only isFollow true and
        // fansState 1.
        when (listOf(isFollow, fansState)) {
            //未关注、未加团
            listOf(false, 0) -> {
                ViewUtils.setVisibilityAll(View.VISIBLE, mFollowParentView, mFollowTv)
                ViewUtils.setVisibilityAll(View.GONE, mLeftFollowCl, mRightGuardCl)
                mFollowTv.alpha = 1f
                mFollowTv.rotationY = 0f
            }

            //未关注、已加团
            listOf(false, 1) -> {
                ViewUtils.setVisibilityAll(View.GONE, mFollowParentView, mFansAddIv)
                ViewUtils.setVisibilityAll(View.VISIBLE, mLeftFollowCl, mRightGuardCl, mFansFl, mFansGradeTv, mFansGradeIv)
                applyGradeStyle(isActive)
                if (isActive) {
                    LiveLog.logInfoWithTag("粉丝团问题", "status：活跃")
                    mFansGradeTv.setTextColor(ColorUtil.getColorRes(ColorIds.live_color_DF613E))
                } else {
                    LiveLog.logInfoWithTag("粉丝团问题", "status：不活跃")
                    mFansGradeTv.setTextColor(ColorUtil.getColorRes(ColorIds.live_gray_999999))
                }
                reportSlipPageTrace()
            }
            // Same as not followed and not joined, but also hides the whole fans area.
            listOf(false, 2) -> {
                ViewUtils.setVisibilityAll(View.VISIBLE, mFollowParentView, mFollowTv)
                ViewUtils.setVisibilityAll(View.GONE, mLeftFollowCl, mRightGuardCl, mFansFl, mFansGradeTv, mFansGradeIv)
                mFollowTv.alpha = 1f
                mFollowTv.rotationY = 0f
            }
            //已关注、未加团
            listOf(true, 0) -> {
                // Followed but not joined: shows the add icon and hides the grade text.
                ViewUtils.setVisibilityAll(View.GONE, mFollowParentView, mFansGradeTv)
                ViewUtils.setVisibilityAll(View.VISIBLE, mLeftFollowCl, mRightGuardCl, mFansFl, mFansGradeIv, mFansAddIv)
                applyGradeStyle(isActive)

                reportSlipPageTrace()
            }
            listOf(true, 2) -> {
                // Goes through the setVisibility override, which cancels all animations on this
                // path only when accessibility touch is on and mIsFollow is true.
                this.visibility = View.GONE
            }
            // 已关注、已加团
            listOf(true, 1) -> {
                ViewUtils.setVisibilityAll(View.GONE, mFollowParentView, mFansAddIv)
                ViewUtils.setVisibilityAll(View.VISIBLE, mLeftFollowCl, mRightGuardCl, mFansFl, mFansGradeIv, mFansGradeTv)
                applyGradeStyle(isActive)
                if (isActive) {
                    mFansGradeTv.setTextColor(ColorUtil.getColorRes(ColorIds.live_color_DF613E))
                } else {
                    mFansGradeTv.setTextColor(ColorUtil.getColorRes(ColorIds.live_gray_999999))
                }
                reportSlipPageTrace()
            }

        }

    }

    /**
     * Example: isActive false with mHeaderType 8 hides the right guard, gives the left container
     * mHiddenBgGrey and shows the static mDefendStaic icon.
     */
    private fun applyGradeStyle(isActive: Boolean) {
        if (isActive) {
            if (mHeaderType == 8) {
                //rightGuard隐藏
                ViewUtils.setVisibilityAll(GONE, mRightGuardCl)
                mLeftFollowCl.setBackgroundResource(mHiddenBgActive)
            } else {
                ViewUtils.setVisibilityAll(VISIBLE, mRightGuardCl)
                mLeftFollowCl.setBackgroundResource(mLeftBgActive)
            }
            mFansGradeIv.setImageResource(mDefendGif)
        } else {
            if (mHeaderType == 8) {
                ViewUtils.setVisibilityAll(GONE, mRightGuardCl)
                mLeftFollowCl.setBackgroundResource(mHiddenBgGrey)
            } else {
                ViewUtils.setVisibilityAll(VISIBLE, mRightGuardCl)
                mLeftFollowCl.setBackgroundResource(mLeftBgGray)
            }
            mFansGradeIv.setImageResource(mDefendStaic)
        }
    }

    /**
     * Sends a trace for the three states that show the fans area, built with ZalviDorManager's
     * builder and the live parameters from LiveRoomInfoManager.
     */
    private fun reportSlipPageTrace() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(43890)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }


    /**
     * Set by playFollowSuccess and cleared only in mFollowInAnim's end listener; setStatus,
     * isPopRunning and isUpgradeRunning read it.
     */
    private var mIsAnimating = false

    /**
     * 关注成功后播放动画
     */
    fun playFollowSuccess(action: () -> Unit) {
        // The action is stored before starting, because the in-animation's end listener calls it,
        // including when the animation is cancelled.
        mAttentionEndAction = action
        mIsAnimating = true
        mFollowInAnim.setTarget(mFansOkIv)
        mFollowOutAnim.setTarget(mFollowTv)
        mFollowInAnim.start()
        mFollowOutAnim.start()
    }

    /**
     * 粉团亲密度气泡动画
     */
    fun showFansIntimacy(startAction: (Animator) -> Unit, endAction: () -> Unit) {
        // Stored apart from mStartAction and mPopEndAction until doFansIntimacyRunnable runs, so a
        // bubble already on screen keeps its own callbacks.
        mIntimacyStartAction = startAction
        mIntimacyEndAction = endAction
        if (!isUpgradeRunning() && !isPopRunning()
        ) {
            // Removing first keeps only one copy queued. When busy, the runnable is posted 2000 ms
            // later instead, and it does not check again before starting.
            removeCallbacks(doFansIntimacyRunnable)
            post(doFansIntimacyRunnable)
        } else {
            removeCallbacks(doFansIntimacyRunnable)
            postDelayed(doFansIntimacyRunnable, 2000L)
        }


    }

    /**
     * 守护信息动画
     */
    fun showFansIntimacy1000(time: Long, startAction: (Animator) -> Unit, endAction: () -> Unit) {
        // Only the fans and guard bubbles are checked here; when either has started, the request
        // is dropped and neither callback is called.
        if (!mFansPopAnim.isStarted &&
            !mGuardPopAnim.isStarted
        ) {
            mPopEndAction = endAction
            mStartAction = startAction
            mDelayTasks.add(doFansIntimacyRunnable1001)
            postDelayed(doFansIntimacyRunnable1001, time)

        }

    }

    /**
     * 粉丝团气泡动画
     */
    fun showFansPop(time: Long, startAction: (Animator) -> Unit, endAction: () -> Unit) {
        // When busy, the method returns at once and neither callback is ever called.
        if (isUpgradeRunning() || isPopRunning()
        ) {
            return
        }
        mStartAction = startAction
        mPopEndAction = endAction
        mDelayTasks.add(doFansPopRunnable)
        // Removing any pending copy first means a repeated call restarts the delay instead of
        // queuing a second run.
        removeCallbacks(doFansPopRunnable)
        postDelayed(doFansPopRunnable, time)

    }


    /**
     * 缩放动画
     */
    public fun startFansScaleAnim() {
        // isStarted also covers a set that is still in its start delay, so the set is never
        // restarted midway.
        if (mScaleAnimatorSet.isStarted) {
            return
        }
        mScaleAnimatorSet.start()
    }

    /**
     * 粉团等级升级动画
     */
    fun showFansUpgrade(startAction: (Animator) -> Unit, endAction: () -> Unit) {
        // When busy, endAction is called right away so the caller is not left waiting; startAction
        // is not called.
        if (!isUpgradeRunning() && !isPopRunning()
        ) {
            mStartAction = startAction
            mPopEndAction = endAction
            removeCallbacks(doFansUpgradeRunnable)
            post(doFansUpgradeRunnable)

        } else {
            endAction()
        }

    }

    /**
     * Shared by all four bubble animators; each show* path overwrites them before posting, so a
     * running bubble reports to whichever caller set them last.
     */
    private lateinit var mPopEndAction: () -> Unit
    private lateinit var mStartAction: (Animator) -> Unit
    private lateinit var mAttentionEndAction: () -> Unit
    /**
     * Null until showFansIntimacy is first called; doFansIntimacyRunnable copies them only when
     * they are set.
     */
    private var mIntimacyStartAction: ((Animator) -> Unit)? = null
    private var mIntimacyEndAction: (() -> Unit)? = null


    fun getDrabeVanFollowDot(): View {
        return mFollowDotView
    }

    /**
     * 取消动画
     */
    fun cancelAllAnimations() {
        // Cancelling a started animator also fires its end listener, so callers' end callbacks and
        // mAttentionEndAction run during this call.
        mFollowInAnim.cancel()
        mFollowOutAnim.cancel()
        mScaleAnimatorSet.cancel()
        mAlphaAnim.cancel()
        mAlphaBgAnim.cancel()
        mFansPopSmallAnim.cancel()
        mFansPopAnim.cancel()
        mFansUpgradeAnim.cancel()
        mGuardPopAnim.apply {
            cancel()
        }

        removeCallbacks(doFansPopRunnable)
        removeCallbacks(doFansUpgradeRunnable)
        removeCallbacks(doFansIntimacyRunnable1001)
        // Only the list is cleared here; removal from the queue for those tasks happens in
        // onDetachedFromWindow.
        mDelayTasks.clear()
    }

    fun resetAttentionEndAction() {
        // Replaces the stored action with a no-op, so a follow animation that ends or is cancelled
        // later calls nothing from an earlier caller.
        mAttentionEndAction = {

        }
    }

    fun setHeaderType(headerType: Int) {
        // Stored for later use by applyGradeStyle and the scale listener; the visibilities set
        // below are overwritten by the next applyStatus.
        mHeaderType = headerType
        when (headerType) {
            1 -> {
                mFollowParentView.visibility = VISIBLE
                mFansAddIv.visibility = GONE
                mRightGuardCl.visibility = GONE
            }
            2 -> {
                mFollowParentView.visibility = GONE
                mFansAddIv.visibility = GONE
                mLeftFollowCl.visibility = VISIBLE
                mRightGuardCl.visibility = VISIBLE
                mFansFl.visibility = VISIBLE
                mFansGradeTv.visibility = GONE
                mFansAddIv.visibility = GONE
            }
            else -> {
                // Any type other than 1 or 2, including 8, shows only the follow button.
                mFollowParentView.visibility = VISIBLE
                mLeftFollowCl.visibility = GONE
                mRightGuardCl.visibility = GONE
            }

        }
    }

    private val mMaxWidth: Int
        get() {
            // Measures the text at 12sp and adds 30 dp. For example, text measuring 140 px plus a
            // 30 dp conversion of 90 px gives 230 px. A new Paint is built on each read, and the
            // animators keep the value read at construction.
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.textSize = DensityUtils.sp2px(context, 12f).toFloat()
            return textPaint.measureText(mFansText).toInt() + DensityUtils.dp2px(context, 30f)
        }


    private val mLen11MaxWidth: Int
        get() {
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.textSize = DensityUtils.sp2px(context, 12f).toFloat()
            return textPaint.measureText(mFansIntimacyText).toInt() + DensityUtils.dp2px(context, 30f)
        }

    fun setParentView(parentView: ConstraintLayout) {
        // Must be called before any bubble TextView is first read; see createPopTextView.
        mParentView = parentView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveLog.logInfo("LiveFollowAnimView:onDetachedFromWindow：${mDelayTasks.size}")
        // Removes every tracked runnable, so no delayed status update or bubble starts while
        // detached.
        mDelayTasks.forEach {
            removeCallbacks(it)
        }
    }

    /**
     * && binds tighter than ||, so the follow check counts only when the in-animation is running
     * and mIsAnimating is still set.
     */
    private fun isPopRunning() =
        mGuardPopAnim.isStarted || mFansPopAnim.isStarted || mFansPopSmallAnim.isStarted || mFollowInAnim.isRunning && mIsAnimating


    fun isUpgradeRunning() = mFansUpgradeAnim.isStarted || mFollowInAnim.isRunning && mIsAnimating


    fun setFansGrade(grade: String) {
        mFansGradeTv.setText(grade, TextView.BufferType.NORMAL)
    }

    /**
     * 加团点击事件
     */
    fun setFollowAndFansClick(onClick: OnClickListener) {
        // One listener serves all four views, so it must tell them apart by the clicked view.
        mFollowTv.setOnClickListener(onClick)
        mFansFl.setOnClickListener(onClick)
        mFansGradeTv.setOnClickListener(onClick)
        mRightGuardCl.setOnClickListener(onClick)
    }

    fun setFollowViewVisibility(hasVisible: Int) {
        // Takes a View visibility constant and applies it to both the left and right containers.
        mLeftFollowCl.visibility = hasVisible
        mRightGuardCl.visibility = hasVisible
    }

    fun setGuardInfo(guardIconUrl: String) {
        // Clears the background so only the loaded image shows; the drawable id is passed to
        // ImageManager as the default image.
        mRightGuardCl.background = null
        ImageManager.getInstance(context)
            .displayImageDefault(mRightGuardCl, guardIconUrl, DrawableIds.drabevan_defend_wing_icon)

    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Re-entering with GONE skips this branch, so the override does not loop. Forcing GONE
        // also cancels all animations, which fires their end callbacks.
        if (AccessibilityUtil.isAccessibilityTouchEnabled() && mIsFollow) {
            if (visibility != GONE) {
                setVisibility(GONE)
                cancelAllAnimations()
            }
        }
    }

}
