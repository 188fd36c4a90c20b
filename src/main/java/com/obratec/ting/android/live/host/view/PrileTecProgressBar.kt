/*
 * Draws a two-sided PK bar whose indicator sits at the left side's share of the combined score,
 * with each side's score printed at its edge. setScores turns the scores into a 0 to 1 progress,
 * writes the score texts and calls updateProgress. updateProgress first lets updateIndicator pick
 * the indicator image and the position helper's bias. It then moves the indicator through its
 * ConstraintLayout horizontal bias, either at once or with a reused ValueAnimator. The cached last
 * scores stop an unchanged lead from reloading the image. setDirectionIcons supplies custom icon
 * URLs, and blank ones fall back to bundled images.
 */
package com.obratec.ting.android.live.host.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.R

import app.live.res.DrawableIds
import liveres.Styleable
import app.live.res.ViewIds

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

import kotlin.math.abs

/**
 * 直播间PK血条组件
 * 显示左右两方的PK进度，以及左右两方主播当前的PK值
 */
class PrileTecProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // 血条左右两侧颜色
    private var leftColor = Color.parseColor("#FF4646")
    private var rightColor = Color.parseColor("#00A9FE")

    /**
     * Read from the scoreEdgeMargin attribute and applied as the left score's start margin and the
     * right score's end margin.
     */
    private var scoreEdgeMargin: Float = 0f

    /**
     * Latest target position, where 1 means the left side holds the whole total. animatedProgress
     * is the value actually drawn, and it lags behind during an animation.
     */
    private var progress = 0.5f
    private var progressLocked = false

    // 缓存上一次的分数
    private var lastLeftScore: Long = 0
    private var lastRightScore: Long = 0
    private var currentLeftScore: Long = 0
    private var currentRightScore: Long = 0
    private var rightLeading = false

    private lateinit var progressIndicatorView: ImageView
    private lateinit var progressIndicatorPositionView: View
    private lateinit var leftScoreTv: TextView
    private lateinit var rightScoreTv: TextView

    private lateinit var scoreFormat: NumberFormat

    /**
     * updateProgress ignores changes of 0.001 or less against animatedProgress, so tiny shifts do
     * not restart the animation.
     */
    private val progressThreshold = 0.001f

    private var leftDirectionIcon: String = ""
    private var rightDirectionIcon: String = ""
    private var middleDirectionIcon: String = ""
    private var animatedProgress = 0.5f
    private var animator: ValueAnimator? = null

    init {
        // The attributes are read before initViews because initViews applies the colors and the
        // margin to the inflated views.
        val a = context.obtainStyledAttributes(attrs, Styleable.PrileTecProgressBar, defStyle, 0)
        leftColor = a.getColor(Styleable.PrileTecProgressBar_leftProgressColor, Color.parseColor("#FF4646"))
        rightColor = a.getColor(Styleable.PrileTecProgressBar_rightProgressColor, Color.parseColor("#00A9FE"))
        scoreEdgeMargin = a.getDimension(Styleable.PrileTecProgressBar_scoreEdgeMargin, 0f)
        a.recycle()
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.drabevan_view_room_pk_progress_bar, this, true)
        layoutParams = generateDefaultLayoutParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        findViewById<View>(ViewIds.live_view_pk_bar_left)?.setBackgroundColor(leftColor)
        findViewById<View>(ViewIds.live_view_pk_bar_right)?.setBackgroundColor(rightColor)
        progressIndicatorView = findViewById(ViewIds.live_iv_flame)
        progressIndicatorPositionView = findViewById(ViewIds.live_barrier_progress_center)

        leftScoreTv = findViewById<TextView>(ViewIds.live_tv_pk_left_score).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.setMarginStart(scoreEdgeMargin.toInt())
                layoutParams = it
            }
        }
        rightScoreTv = findViewById<TextView>(ViewIds.live_tv_pk_right_score).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.setMarginEnd(scoreEdgeMargin.toInt())
                layoutParams = it
            }
        }
        FontUtils.setTypefaceFromAsset(leftScoreTv, "XmlyNumberV1.0-Medium")
        FontUtils.setTypefaceFromAsset(rightScoreTv, "XmlyNumberV1.0-Medium")

        scoreFormat = DecimalFormat("##0.##").apply {
            roundingMode = RoundingMode.HALF_UP
        }
    }

    /**
     * The indicator image is updated before the threshold check, so a new lead still swaps the
     * icon even when the position barely moves.
     */
    private fun updateProgress(leftScore: Long, rightScore: Long, @FloatRange(from = 0.0, to = 1.0) newProgress: Float, withAnimate: Boolean) {
        // 更新图标和指示器位置
        updateIndicator(leftScore, rightScore)

        // 检查进度条
        progress = newProgress
        if (abs(newProgress - animatedProgress) <= progressThreshold) return

        if (withAnimate) {
            // 需要动画的，根据动画插值器计算中间变化
            if (animator == null) {
                // The animator is created once and reused. Each frame writes animatedProgress and
                // reapplies the bias, so the indicator glides along the bar.
                animator = ValueAnimator.ofFloat(animatedProgress, newProgress).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { anim ->
                        animatedProgress = anim.animatedValue as Float
                        applyIndicatorPosition()
                    }
                }
            } else {
                // Restarting from the current animatedProgress lets a new score continue from
                // where the running animation stopped, instead of jumping back to its old start.
                animator?.cancel()
                animator?.setFloatValues(animatedProgress, newProgress)
            }
            animator?.start()
        } else {
            // 不需要做动画的，立即更新进度
            animatedProgress = progress
            applyIndicatorPosition()
        }
    }

    /**
     * Fallback used when a side icon URL is blank or gives no bitmap: a bundled webp chosen by
     * rightLeading.
     */
    private fun refreshIndicatorImage() {
        val indicatorUrl = if (rightLeading) {
            "webp/live_img_progress_right.webp"
        } else {
            "webp/live_img_progress_left.webp"
        }
        ViewUtils.setWebpForImage(context, progressIndicatorView, indicatorUrl)
    }

    /**
     * The tie indicator is either the built-in light drawable or middleDirectionIcon, loaded with
     * that drawable as the default.
     */
    private fun loadIndicatorImage() {
        progressLocked = true
        if (middleDirectionIcon.isBlank()) {
            progressIndicatorView.setImageResource(DrawableIds.live_ic_pk_progress_light)
        } else {
            val imageManager = ImageManager.getInstance(context)
            imageManager.displayImageDefault(
                progressIndicatorView,
                middleDirectionIcon,
                DrawableIds.live_ic_pk_progress_light
            )
        }
    }

    private fun applyIndicatorPosition() {
        (progressIndicatorView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The horizontal bias of the layout params is set to the animated progress in the 0 to 1
            // range.
            it.horizontalBias = animatedProgress
            progressIndicatorView.layoutParams = it
        }
    }

    /**
     * A tie reloads the middle icon and recenters the helper on every call. Unequal scores act
     * only when they differ from the cached pair. For left 50 and right 20, rightLeading is true,
     * so the right-direction icon is used and the helper bias becomes 0.7. For left 20 and right
     * 50, the left icon and 0.3 are used.
     */
    private fun updateIndicator(leftScore: Long, rightScore: Long) {
        if (leftScore == rightScore) {
            // 平局/开局时使用中间指示器
            loadIndicatorImage()
            (progressIndicatorPositionView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.horizontalBias = 0.5f
                progressIndicatorPositionView.layoutParams = it
            }
        } else if (leftScore != lastLeftScore || rightScore != lastRightScore) {
            // 分数改变了才更新指示器
            rightLeading = leftScore > rightScore
            progressLocked = false
            val indicatorUrl = if (rightLeading) {
                rightDirectionIcon
            } else {
                leftDirectionIcon
            }
            if (indicatorUrl.isBlank()) {
                refreshIndicatorImage()
                // This return skips the helper bias and the cached-score update, so the next call
                // with the same scores takes this branch again.
                return
            }
            ImageManager.getInstance(context).displayImageFitViewFlag(progressIndicatorView, indicatorUrl, -1, { _, bitmap ->
                if (bitmap == null) {
                    refreshIndicatorImage()
                }
            }, true)
            (progressIndicatorPositionView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.horizontalBias = if (rightLeading) 0.7f else 0.3f
                progressIndicatorPositionView.layoutParams = it
            }
        }
        lastLeftScore = leftScore
        lastRightScore = rightScore
    }

    /**
     * Maps the scores to the left side's share: left 30 and right 10 give 30 / 40 = 0.75. Opposite
     * signs pin the bar to 1 or 0. When both scores are negative, the right score is divided by
     * the sum, so left -30 and right -10 give -10 / -40 = 0.25. Equal scores give 0.5 before any
     * division.
     */
    fun setScores(leftScore: Long, rightScore: Long, showAnim: Boolean) {
        val newProgress = when {
            leftScore == rightScore -> 0.5f
            leftScore >= 0 && rightScore < 0 -> 1f
            leftScore < 0 && rightScore >= 0 -> 0f
            leftScore >= 0 && rightScore >= 0 -> (leftScore / (leftScore + rightScore).toFloat())
            leftScore < 0 && rightScore < 0 -> (rightScore / (leftScore + rightScore).toFloat())
            else -> 0.5f
        }
        leftScoreTv.text = leftScore.toString()
        rightScoreTv.text = rightScore.toString()
        currentLeftScore = leftScore
        currentRightScore = rightScore
        updateProgress(leftScore, rightScore, newProgress, showAnim)
    }

    // 自定义指示器图片
    fun setDirectionIcons(leftDirectionIcon: String, rightDirectionIcon: String, middleDirectionIcon: String) {
        this.leftDirectionIcon = leftDirectionIcon
        this.rightDirectionIcon = rightDirectionIcon
        this.middleDirectionIcon = middleDirectionIcon
        // With unequal scores that match the cached pair, updateIndicator changes nothing, so new
        // side icons first appear at the next score change. A tie applies the new middle icon at
        // once.
        updateIndicator(currentLeftScore, currentRightScore)
    }

}
