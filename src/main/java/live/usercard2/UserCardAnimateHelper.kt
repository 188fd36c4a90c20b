/*
 * Collapses a user card as a nested scroll view scrolls. Each scroll offset is mapped to a 0–1
 * progress over the header's height plus its top margin; animateTarget is then scaled and
 * translated toward the end view while one view fades out and another fades in.
 * setNestedScrollView registers the helper as scroll, visibility and global-layout listener.
 * Offsets and scale are computed lazily on the first scroll after construction or resetAnimate, so
 * the view setters should be called before scrolling starts. On each global layout the helper pins
 * the scroll height to an anchor and pads short content with a bottom gap so it can still scroll
 * far enough to finish the animation.
 */
package live.usercard2

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import app.stats2.DensityUtils

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.userprofilecard.view.LiveUserCardScrollContentView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.common.view.LiveNestedScrollView
import com.obratec.ting.android.live.common.view.LiveVerticalSlideConstraintLayout
import com.obratec.ting.android.live.common.view.ScrollChangedListener
import com.obratec.ting.android.live.common.view.VisibilityListener
import com.obratec.ting.android.xmutil.Logger

/**
 * 这是用户详情卡片动画
 * 上滑到指定位置变为收起的效果
 *
 */
open class UserCardAnimateHelper: ScrollChangedListener, VisibilityListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Supplies the scroll offsets; adjustScrollHeight may pin its height and release restores it
     * to WRAP_CONTENT.
     */
    private var nestedScrollView: LiveNestedScrollView? = null

    /**
     * 置底的view
     */
    private var fallbackEndView: View? = null

    /**
     * Preferred destination, used only while ViewUtils2 reports it visible; otherwise
     * fallbackEndView is used.
     */
    private var endView: View? = null

    private var animateTarget: View? = null

    /**
     * Screen-space distance from animateTarget to the end view. Null means it is not yet computed,
     * so the next updateProgress calls calculateAnimateParams.
     */
    private var offsetX: Int? = null

    private var offsetY: Int? = null

    /**
     * Scale reached at progress 1, the end width divided by the target width; -1 is the reset
     * value before calculation.
     */
    private var scale = -1f

    /**
     * 用户标签
     */
    private var headerView: View? = null

    /**
     * 详情消息的头像
     */
    private var fadeOutView: View? = null

    /**
     * 头像透明度渐变的速率[0, 1]
     * 数字越小渐变的越快
     */
    private val fadeOutRate = 1.0f

    /**
     * Stays transparent until progress passes fadeInThreshold, then ramps to opaque.
     */
    private var fadeInView: View? = null

    private var scrollContent: LiveUserCardScrollContentView? = null

    /**
     * 透明度渐变的阈值[0, 0.99]
     * 数字越大，渐显开始得越晚
     */
    private val fadeInThreshold = 0.95f

    private var slideLayout: LiveVerticalSlideConstraintLayout? = null

    private var dragging = false

    /**
     * While anchorActive is true, this view's top plus 44dp becomes the scroll view's height.
     */
    private var anchorView: View? = null

    /**
     * Set by setAnchorView and cleared by disableAnchor and release; height pinning only happens
     * while it is true.
     */
    private var anchorActive = false

    /**
     * 这个高度是滑动的总高度
     */
    private var animateDistance = DensityUtils.dp2px(BaseApplication.mAppInstance, 50)

    /**
     * Example: a target at (20, 300) that is 80px wide and an end view at (60, 100) that is 40px
     * wide give offsets (40, -200) and scale 0.5. A missing view leaves its location at (0, 0) and
     * its width at 1. The method also refreshes animateDistance from the header.
     */
    private fun calculateAnimateParams() {
        val location = intArrayOf(0, 0)
        animateTarget?.getLocationOnScreen(location)
        var currentTarget = location

        val targetLocation = intArrayOf(0, 0)
        val view = if (ViewUtils2.isVisible(endView)) {
            this@UserCardAnimateHelper.endView
        } else {
            fallbackEndView
        }
        view?.getLocationOnScreen(targetLocation)
        var endTarget = targetLocation

        val curPositionX = (currentTarget[0]).toInt()
        val curPositionY = (currentTarget[1]).toInt()

        val targetPositionX = (endTarget[0]).toInt()
        val targetPositionY = (endTarget[1]).toInt()

        this.offsetX = (targetPositionX - curPositionX)
        this.offsetY = (targetPositionY - curPositionY)
        val targetWidth = view?.measuredWidth ?: 1
        this.scale = targetWidth / (animateTarget?.measuredWidth ?: 1).toFloat()

        animateDistance = getAnimateHeight()

        logInfo("calculateAnimateParams: start(${currentTarget[0]}, ${currentTarget[1]}), end(${targetLocation[0]}, ${targetLocation[1]}), scale($scale)")
    }

    /**
     * Returns 0 when there is no header; the margin counts only when the params are
     * MarginLayoutParams.
     */
    private fun getAnimateHeight(): Int {
        val masterHeight = headerView?.measuredHeight ?: 0
        val layoutParams = headerView?.layoutParams
        val marginTop = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.topMargin else 0
        return masterHeight + marginTop
    }

    private fun logInfo(msg: String) {
        Logger.i("LiveUserCardAnimateHelper", msg)
    }

    /**
     * Example with animateDistance 100: a scroll of 50 gives progress 0.5. With scale 0.5 the
     * target is then at 0.75 and halfway along its offsets. The fade-out view is at alpha 0.5
     * (rate 1), and the fade-in view stays at 0 until 0.95.
     */
    private fun updateProgress(scrollDistance: Int) {
        if (offsetX == null) {
            calculateAnimateParams()
        }

        // 按动画的滑动距离, 计算出滑动的进度
        var progress = scrollDistance / animateDistance.toFloat()
        // Clamped so overscroll or negative offsets never move past the start or end pose.
        progress = progress.coerceIn(0f, 1f)

        val transX = (offsetX ?: 0) * progress
        val transY = (offsetY ?: 0) * progress
        val scale = 1f - (1f - scale) * progress
        fadeOutView?.apply {
            // y=kx+b 过 (0, 1) 和 (fadeOutRate, 0)
            // 根据进度渐变透明
            val tr = fadeOutRate.coerceIn(0.01f, 1f)
            // The line reaches zero at progress r, so r 0.5 gives alpha 0 at half progress.
            // Clamping r to at least 0.01 avoids dividing by zero.
            val k = -1 / tr
            val b = 1f
            this.alpha = (k * progress + b).coerceAtLeast(0f)
        }
        fadeInView?.apply {
            // 进度超过阈值后线性渐显
            val tr = fadeInThreshold.coerceIn(0f, 0.99f)
            // The line runs through (tr, 0) and (1, 1). With tr 0.95, k is 20 and b is -19, so
            // progress 0.975 gives alpha 0.5 and progress 1 gives 1. Capping tr at 0.99 avoids
            // dividing by zero.
            val k = 1f / (1f - tr)
            val b = -tr / (1f - tr)
            this.alpha = (k * progress + b).coerceAtLeast(0f)
        }

        animateTarget?.apply {
            //锁定动画起点
            this.pivotX = 0f
            this.pivotY = 0f
            this.scaleX = scale
            this.scaleY = scale
            this.translationX = transX
            this.translationY = transY
        }

        logInfo("scrollUpdate: progress($progress), scale($scale), transX($transX), transY($transY)")
    }

    /**
     * 根据锚点view适配scrollView高
     */
    private fun adjustScrollHeight() {
        anchorView?.also {
            nestedScrollView?.also { scroll ->
                val currentHeight = scroll.measuredHeight
                // 可滑动的最大距离为锚点view的位置
                val anchorHeight = it.top + DensityUtils.dp2px(BaseApplication.mAppInstance, 44)
                // 有变化的时候再去设置
                if (anchorHeight != currentHeight && anchorActive) {
                    nestedScrollView?.apply {
                        val params = layoutParams ?: return
                        params.height = anchorHeight
                        layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Example: a 500px scroll view, 540px of content and a 100px header span give
     * canScrollDistance 40 and a 60px gap, so the content can scroll the full 100px. Content that
     * cannot scroll, or already scrolls 100px or more, gets no gap.
     */
    private fun updateScrollContent() {
        val scrollHeight = nestedScrollView?.measuredHeight ?: 0
        val contentHeight = scrollContent?.getScrollContentTrueHeight() ?: 0
        // 相差的距离等于可滑动的距离
        val canScrollDistance = contentHeight - scrollHeight
        // 全滑动的距离是顶部的用户标签的高度
        val fullDistance = getAnimateHeight()
        // 可滑动距离在[1, 全滑动距离]之间，说明可以再次叠加内容区高度
        val bottomGapHeight = if (canScrollDistance in 1..fullDistance) {
            fullDistance - canScrollDistance
        } else {
            0
        }
        scrollContent?.setBottomGapHeight(bottomGapHeight)
        logInfo("onGlobalLayout: scrollContentHeight($contentHeight), canScrollDistance($canScrollDistance), fullDistance($fullDistance)")
    }

    /**
     * Re-enables the slide layout's gesture.
     */
    override fun onShow() {
        dragging = false
        slideLayout?.setSlideEnabled(true)
    }

    /**
     * Slide stays enabled only while the scroll view is at its top; once scrolled, it is disabled
     * so the gesture stays with the scroll.
     */
    override fun onHide() {
        dragging = true
        if ((nestedScrollView?.scrollY ?: 0) > 0) {
            slideLayout?.setSlideEnabled(false)
        } else {
            slideLayout?.setSlideEnabled(true)
        }
    }

    fun disableAnchor() {
        anchorActive = false
    }

    /**
     * Detaches the layout listener, returns the scroll view to WRAP_CONTENT and drops the anchor,
     * so later layouts no longer pin its height.
     */
    fun release() {
        nestedScrollView?.also {
            it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
        // 取消固定的高度
        nestedScrollView?.apply {
            layoutParams?.let { params ->
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }
        }

        anchorView = null
        anchorActive = false
    }

    /**
     * Returns every animated view to its start pose and clears the offsets, so the next scroll
     * recalculates from fresh positions. Removing the listener before adding it again lets a later
     * layout recompute the gap without registering the listener twice.
     */
    fun resetAnimate() {
        fadeOutView?.apply {
            this.alpha = 1f
        }
        fadeInView?.apply {
            this.alpha = 0f
        }

        animateTarget?.apply {
            this.translationX = 0f
            this.translationY = 0f
            this.scaleX = 1f
            this.scaleY = 1f
        }
        offsetX = null
        offsetY = null
        scale = -1f

        // 高度变化会触发页面重新布局, 此时需要重新计算高度差
        scrollContent?.setBottomGapHeight(0)
        nestedScrollView?.also {
            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
            it.viewTreeObserver?.addOnGlobalLayoutListener(this)
        }
        logInfo("onStartLoadUserData: reset params")
    }

    fun setFallbackEndView(view: View?) {
        fallbackEndView = view
    }

    fun setEndView(view: View?) {
        endView = view
    }

    fun setAnimateTarget(view: View?) {
        animateTarget = view
    }

    fun setFadeInView(view: View?) {
        fadeInView = view
    }

    fun setHeaderView(view: View?) {
        headerView = view
    }

    fun setFadeOutView(view: View?) {
        fadeOutView = view
    }

    fun setScrollContent(view: LiveUserCardScrollContentView?) {
        scrollContent = view
    }

    /**
     * Height pinning runs before gap sizing on each layout pass while the listener is registered.
     */
    override fun onGlobalLayout() {
        adjustScrollHeight()
        updateScrollContent()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Only the vertical offset t drives the animation.
        updateProgress(t)
    }

    /**
     * Registers this helper for scroll changes, visibility events and global layout, so
     * layout-driven adjustments start on the next layout pass.
     */
    fun setNestedScrollView(view: LiveNestedScrollView?) {
        nestedScrollView = view
        nestedScrollView?.mNestedScrollChangeListener = this
        nestedScrollView?.mNestedActionListener = this
        nestedScrollView?.also {
            it.viewTreeObserver?.addOnGlobalLayoutListener(this)
        }
    }

    fun setSlideLayout(view: LiveVerticalSlideConstraintLayout?) {
        slideLayout = view
    }

    /**
     * Also turns on height pinning until disableAnchor or release is called.
     */
    fun setAnchorView(announceAndTopicView: View?) {
        this.anchorView = announceAndTopicView
        anchorActive = true
    }
}
