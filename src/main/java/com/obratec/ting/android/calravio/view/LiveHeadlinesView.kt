/*
 * Drives a live-room headline banner made of an avatar, a countdown, a scrolling background and a
 * gift message line, all updated through loadData. Each loadData call first cancels pending timers
 * and the running countdown, then picks one of three states: a new headline with entrance
 * animations, a current headline showing the icon and countdown, or no headline. In the
 * new-headline state a delayed swap to the icon follows, and two seconds later the background is
 * dimmed. Timers share one main-looper Handler and fixed Runnable instances so they can be
 * cancelled. When the countdown finishes, the view returns to the no-headline state.
 */
package com.obratec.ting.android.calravio.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.broadcast.BroadcastUtil
import app.resources2.ColorResources
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.view.text.MarqueeTextView2
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo
import com.obratec.ting.android.live.common.view.widget.DefendFrameLayout
import com.obratec.ting.android.calravio.view.headlines.LiveCountDownBgView
import com.obratec.ting.android.calravio.view.headlines.LiveCountDownTextView
import com.obratec.ting.android.calravio.view.headlines.LiveScrollBgView
import app.stats2.DensityUtils
import app.log2.Log2
import app.resources4.DrawableIds
import app.resources4.LiveViewIds
import app.listview.CountDownHelper
import app.listview.TraceLogger
import app.ui.util.ViewUtils

/**
 * 头条的所有view
 */
class LiveHeadlinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefendFrameLayout(context, attrs, defStyleAttr) {
    //滚动背景
    private var scrollBgView: LiveScrollBgView? = null

    //倒计时背景
    private var countDownBgView: LiveCountDownBgView? = null

    //主播头像
    private var avatarView: RoundImageView? = null

    //剩余倒计时
    private var countDownTextView: LiveCountDownTextView? = null

    //公屏上正在送礼图标
    private var headLinesIcon: ImageView? = null

    //公屏上正在送礼后面的箭头
    private var rightArrowIcon: ImageView? = null

    //公屏中正在送礼文本
    private var topContentView: MarqueeTextView2? = null
    /**
     * Bound to the main looper, so every posted runnable touches the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Newest headline start time accepted so far; showHeadAnchor ignores messages older than this,
     * so late or out-of-order pushes cannot replace a newer headline.
     */
    private var becomeHeadAnchorTime = 0L

    /**
     * Fallback width for the scroll background. For example, on a 1080 px screen at density 3 it
     * is 1080 - 155*3 = 615 px.
     */
    private var maxScrollWidth: Int

    init {
        maxScrollWidth =
            DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 155f)
        initViews()
    }

    private fun initViews() {
        context ?: return
        // Passing this as the root attaches the inflated layout directly to this FrameLayout, so
        // the findViewById calls below search its children.
        val root = LayoutInflater.from(context).inflate(R.layout.calravio_view_head_lines, this)
        scrollBgView = root.findViewById(LiveViewIds.live_scroll_bg)
        countDownBgView = root.findViewById(LiveViewIds.live_count_down_bg)
        avatarView = root.findViewById(LiveViewIds.live_avatar_iv)
        countDownTextView = root.findViewById(LiveViewIds.live_count_down_tv)
        headLinesIcon = root.findViewById(LiveViewIds.live_head_lines_iv)
        rightArrowIcon = root.findViewById(LiveViewIds.live_right_arrow)
        topContentView = root.findViewById(LiveViewIds.live_top_content_tv)
    }

    private fun updateScrollBgRect() {
        scrollBgView?.let { bg ->
            bg.post {
                // Posted because right and bottom are only valid after layout. This draws the
                // background at alpha 128, the same dimmed level that restoreStyleRunnable
                // animates to.
                bg.applyAlpha(128).setSize(bg.right.toFloat(), bg.bottom.toFloat())
            }
        }
    }

    private fun updateCountDownBgRect() {
        countDownBgView?.let { bg ->
            bg.post {
                bg.setSize(bg.right.toFloat(), bg.bottom.toFloat())
            }
        }
    }

    /**
     * 外部调用该方法刷新视图
     * @param hasHeadAnchor Boolean 当前刷新的状态。true:有头条。false:无头条
     * @param msg HeadAnchorInfo? 头条主播数据
     * @param showHeadAnchorEntrance Boolean  是否可以展示入口
     */
    fun loadData(hasHeadAnchor: Boolean?, msg: HeadAnchorInfo?, showHeadAnchorEntrance: Boolean) {
        CountDownHelper.TraceLogger.log("上头条测试", "loadData-showHeadAnchorEntrance:$showHeadAnchorEntrance")
        Log2.info(TAG, "msg: ${msg?.toString()}")
        // Cancels everything the previous state scheduled, so a timer left over from an earlier
        // headline cannot switch the icon, dim the background or send the zoom broadcast over the
        // new state.
        handler.removeCallbacks(switchToIconRunnable)
        handler.removeCallbacks(restoreStyleRunnable)
        handler.removeCallbacks(scaleBroadcastRunnable)
        countDownTextView?.cancelCountDown()
        if (hasHeadAnchor == true) {
            if (msg == null) {
                updateNoHeadLine(showHeadAnchorEntrance)
                Log2.warn(TAG, "HeadAnchorInfo is null")
            } else {
                // A null giftId or any nonzero giftId counts as a new gift and plays the entrance.
                // Only an explicit 0 means the headline is already showing, so the avatar is set
                // without animation.
                if (msg.giftId == null || msg.giftId != 0L) {
                    //新礼物头条
                    showHeadAnchor(msg, showHeadAnchorEntrance)
                } else {
                    //已连刷或者正在上头条
                    showCurrentAnchor(msg, showHeadAnchorEntrance)
                }
            }
        } else {
            //无头条
            updateNoHeadLine(showHeadAnchorEntrance)
        }
    }

    /**
     * 新主播上头条
     */
    private fun showHeadAnchor(msg: HeadAnchorInfo, showHeadAnchorEntrance: Boolean) {
        // A null time counts as 0. An equal time passes this check, so a repeated message replays
        // the entrance.
        if ((msg.becomeHeadAnchorTime ?: 0L) < becomeHeadAnchorTime) {
            Log2.warn(
                TAG,
                "msg becomeHeadAnchorTime: ${msg.becomeHeadAnchorTime}, mBecomeHeadAnchorTime: $becomeHeadAnchorTime"
            )
            return
        }
        // showHeadIcon reads this value later to decide whether to schedule the background
        // dimming.
        traceStyle = "抢头条动画";
        TraceLogger.log("抢头条动画");
        becomeHeadAnchorTime = msg.becomeHeadAnchorTime ?: 0L
        //隐藏图标和箭头
        ViewUtils.setVisibilityAll(View.GONE, headLinesIcon, rightArrowIcon)
        //展示倒计时背景
        ViewUtils.setVisibilityAll(View.VISIBLE, countDownBgView)
        //滚动指引的背景
        setScrollAndCountDownBgAlpha(255)
        //头像动画
        playAvatarAnimation(msg, showHeadAnchorEntrance)
        //倒计时背景动画
        updateCountDownBg()
        //滚动背景宽度动画
        updateScrollBgRight()
        //展示送礼文本
        showGiftMessage(msg)
        // The icon swap is scheduled only when more than 10 s remain. With remainTime 8, the gift
        // text stays until the next loadData call or the countdown finishes.
        if ((msg.remainTime ?: 0) > 10) {
            //展示完送礼滚动之后，展示图标
            handler.postDelayed(switchToIconRunnable, 10000)
        } else {
            Log2.warn(TAG, "msg.remainTime less 10s: ${msg.remainTime}")
        }
    }

    /**
     * 现在正在上头条主播
     */
    private fun showCurrentAnchor(msg: HeadAnchorInfo, showHeadAnchorEntrance: Boolean) {
        //展示头条图标
        showHeadIcon()
        traceStyle = "有头条主播";
        //展示倒计时背景
        ViewUtils.setVisibilityAll(View.VISIBLE, countDownBgView)
        //头条图片
        ImageManager.getInstance(context).displayImageDefault(
            avatarView,
            msg.anchorImage,
            DrawableIds.host_common_default_transparent_avatar)
        //滚动指引的背景
        updateScrollBgRect()
        //倒计时的背景
        updateCountDownBgRect()
        //开始倒计时
        startCountDown(msg.remainTime, showHeadAnchorEntrance)
    }

    /**
     * 无头条
     */
    private fun updateNoHeadLine(showHeadAnchorEntrance: Boolean) {
        // When the entrance is allowed, the banner stays visible in a dark style. Otherwise the
        // whole view is set to GONE, and none of this file's paths set it visible again.
        if (showHeadAnchorEntrance) {
            traceStyle = "无头条主播";
            //无头条倒计时背景
            ViewUtils.setVisibilityAll(View.GONE, countDownBgView)
            //黑色背景
            updateBlackBgRect()
            //缩放
            scheduleScaleBroadcast()
            CountDownHelper.TraceLogger.log("上头条测试", "noHeadLines-可以展示入口")
        } else {
            ViewUtils.setVisibilityAll(View.GONE, this)
            CountDownHelper.TraceLogger.log("上头条测试", "noHeadLines-不可以展示入口")
        }
    }

    /**
     * 黑色背景
     */
    private fun updateBlackBgRect() {
        scrollBgView?.let { bg ->
            bg.post {
                bg.useDarkStyle().setSize(bg.right.toFloat(), bg.bottom.toFloat())
            }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(remainTime: Int?, showHeadAnchorEntrance: Boolean) {
        Log2.info(TAG, "remainTime: $remainTime")
        //倒计时展示剩余时间
        countDownTextView?.showRemainTime(remainTime)
        // The finish callback captures showHeadAnchorEntrance as it was at this call. A countdown
        // reaching zero therefore decides between the dark style and hiding based on the flag from
        // the loadData call that started it.
        countDownTextView?.startCountDown(remainTime) {
            //结束倒计时。更新成无头条
            updateNoHeadLine(showHeadAnchorEntrance)
        }
    }

    /**
     * 滚动区域的背景宽度变化动画
     */
    private fun updateScrollBgRight() {
        scrollBgView?.let { bg ->
            bg.post {
                // Posted so the animation starts from the laid-out right edge instead of 0 before
                // the first layout.
                bg.startAnimation((scrollBgView?.right ?: maxScrollWidth).toFloat())
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    /**
     * 头像的动画
     */
    private fun playAvatarAnimation(msg: HeadAnchorInfo, showHeadAnchorEntrance: Boolean) {
        // The avatar is loaded by anchorId through the chat avatar cache, while showCurrentAnchor
        // loads it from anchorImage. A null id becomes 0.
        ChatUserAvatarCache.self().displayImage(
            avatarView,
            msg.anchorId ?: 0L,
            DrawableIds.host_common_default_transparent_avatar
        )
        val animatorSet = AnimatorSet()
        val alpha1 = ObjectAnimator.ofFloat(avatarView, "alpha", 0F, 1F)
        val scaleX1 = ObjectAnimator.ofFloat(avatarView, "scale", 0F, 1F)
        // A duration set on an AnimatorSet applies to all of its child animators, so each animator
        // in the set runs for 120 ms.
        animatorSet.duration = 120

        //开始倒计时
        startCountDown(msg.remainTime, showHeadAnchorEntrance)

        // 顺序播放效果
        val alpha2 = ObjectAnimator.ofFloat(avatarView, "alpha", 0F, 1F)
        val scaleX2 = ObjectAnimator.ofFloat(avatarView, "scale", 0F, 1F)
        alpha2.duration = 120
        scaleX2.duration = 120
        //播放动画
        animatorSet.play(alpha1).with(scaleX1).after(alpha2).with(scaleX2)
        animatorSet.start()
    }

    /**
     * 显示头条图标
     */
    private fun showHeadIcon() {
        ViewUtils.setVisibilityAll(View.GONE, topContentView)
        ViewUtils.setVisibilityAll(View.VISIBLE, headLinesIcon)
        //更新滚动背景宽度
        updateScrollBgWidth()
        // Only the new-headline path dims the background two seconds after the icon appears. When
        // showCurrentAnchor calls this, traceStyle has not been changed yet, so no dimming is
        // scheduled from that path.
        if (traceStyle == "抢头条动画") {
            handler.postDelayed(restoreStyleRunnable, 2000)
        }
    }

    /**
     * 更新滚动背景宽度
     */
    private fun updateScrollBgWidth() {
        scrollBgView?.let { bg ->
            bg.post {
                // Resets the scroll-background animator to the current right edge once layout is
                // done.
                bg.resetScrollBgAnimator((scrollBgView?.right ?: maxScrollWidth).toFloat())
            }
        }
    }

    /**
     * 展示公屏的头条文本
     */
    private fun showGiftMessage(msg: HeadAnchorInfo) {
        ViewUtils.setVisibilityAll(View.VISIBLE, topContentView, rightArrowIcon)
        topContentView?.text = buildGiftMessage(msg)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as? Float ?: 1F
            // The text stays fully transparent for the first 90% of the 400 ms, that is 360 ms. It
            // then jumps to 0.9 opacity and reaches 1.0 at the end.
            if (value - 0.9f < 0) {
                topContentView?.alpha = 0f
            } else {
                topContentView?.alpha = value
            }
        }
        animator.duration = 400
        animator.start()
    }

    /**
     * 背景透明度变化
     */
    private fun setScrollAndCountDownBgAlpha(alpha: Int) {
        // Values below 255 fade from fully opaque down to the target over 120 ms. For example,
        // restoreStyleRunnable passes 128, which fades 255 to 128. A value of 255 is applied at
        // once with no animation.
        if (alpha < 255) {
            val animator = ValueAnimator.ofInt(255, alpha)
            animator.duration = 120
            animator.addUpdateListener {
                scrollBgView?.applyAlpha(it.animatedValue as Int)?.invalidate()
            }
            animator.start()
        } else {
            scrollBgView?.applyAlpha(alpha)?.invalidate()
        }
    }

    /**
     * 构建公屏送礼文本
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun buildGiftMessage(msg: HeadAnchorInfo): CharSequence {
        val sb = StringBuilder(msg.userName ?: "")
        sb.append("送给")
        val content = SpannableStringBuilder(sb)
            .append(msg.anchorName)
        // The highlight covers only the anchor name. For example, user "Ann" gives sb "Ann送给" of
        // length 5, and anchor "Bo" is then colored from index 5 to 7. A null anchorName gives an
        // empty span.
        content.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    ColorResources.live_color_FAE031
                )
            ),
            sb.length,
            sb.length + (msg.anchorName?.length ?: 0),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A missing gift count is shown as 1.
        content.append("${msg.giftName} *${msg.giftNum ?: 1L}")
        content.append(msg.actionDesc)
        return content
    }

    /**
     * 更新倒计时的背景
     */
    private fun updateCountDownBg() {
        countDownBgView?.let { bg ->
            bg.post {
                // Animates the countdown background width from its laid-out right edge, posted so
                // that layout has finished first.
                bg.animateWidth(bg.right.toFloat())
            }
        }
    }

    /**
     * Tracks which style is currently shown. It is written by each state path and by
     * restoreStyleRunnable, and read by showHeadIcon.
     */
    var traceStyle = "无头条主播"

    /**
     * 缩放
     */
    private class ScaleBroadcastRunnable : Runnable {
        override fun run() {
            val intent = Intent().apply {
                action = "scale_local_broadcast"
                putExtra("scale_extra", "zoom_in")
            }
            // The broadcast carries an action and a single extra asking listeners to zoom in. This
            // view does not read it back.
            BroadcastUtil.sendBroadcast(intent)
        }
    }

    /**
     * A single shared instance, because Handler.removeCallbacks matches by object identity. A new
     * Runnable per post could not be cancelled.
     */
    private val scaleBroadcastRunnable = ScaleBroadcastRunnable()

    /**
     * 一秒之后发送缩放广播
     */
    private fun scheduleScaleBroadcast() {
        handler.postDelayed(scaleBroadcastRunnable, 1000)
    }

    /**
     * 超过10s，展示公屏正在送礼的图标
     */
    private val switchToIconRunnable = Runnable {
        showHeadIcon()
    }

    /**
     * Runs two seconds after the icon swap in the new-headline flow. It dims the background to 128
     * and records the current-headline style, so a later showHeadIcon call does not schedule
     * dimming again.
     */
    private val restoreStyleRunnable = Runnable {
        setScrollAndCountDownBgAlpha(128)
        traceStyle = "有头条主播";
    }

    /**
     * Clears every pending Handler callback and the countdown, so no timer fires or switches state
     * on this view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(switchToIconRunnable)
        handler.removeCallbacks(restoreStyleRunnable)
        handler.removeCallbacks(scaleBroadcastRunnable)
        countDownTextView?.cancelCountDown()
    }

    companion object
}
