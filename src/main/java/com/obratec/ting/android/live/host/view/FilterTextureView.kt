/*
 * Turns horizontal swipes on a texture view into steps through a filter list, wrapping at both
 * ends. Each step reports the new filter to the registered callback and shows its display name in
 * a label that fades out after five seconds. The label is either handed in through
 * setFilterTextView or created on first use and attached to the parent layout. Swipes do nothing
 * until setFilters supplies a list, and currentIndex is kept when the list is replaced.
 */
package com.obratec.ting.android.live.host.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.config3.SchemeConfig
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.ui.util.setSize

import com.obratec.ting.android.host.model.nvs.MaterialInfo

import kotlin.math.abs

class FilterTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    /**
     * Position in filters of the filter last selected; selectFilter and both swipe directions move
     * it.
     */
    private var currentIndex = 0
    private var lastTouchTime = 0L
    /**
     * Raw screen coordinates at ACTION_DOWN; null outside a gesture, so an ACTION_UP without a
     * DOWN is ignored.
     */
    private var touchStart: Pair<Float, Float>? = null

    private var filters: List<MaterialInfo>? = null
    private var filterTextView: TextView? = null
    private var fadeAnimator: ValueAnimator? = null

    private var filterCallback: FilterCallback<MaterialInfo>? = null

    /**
     * 滤镜变化回调
     */
    interface FilterCallback<T> {
        fun onFilterSelected(filter: T)
    }

    /**
     * Kept as one instance so that showCurrentFilter can cancel the pending hide with
     * removeCallbacks.
     */
    private val hideRunnable = Runnable {
        runFadeOut()
    }

    fun setFilterSelectedCallback(callback: FilterCallback<MaterialInfo>?) {
        filterCallback = callback
    }

    fun setFilterTextView(filterTextView: TextView) {
        this.filterTextView = filterTextView
    }

    fun setFilters(filters: List<MaterialInfo>?) {
        this.filters = filters
    }

    private fun runFadeOut() {
        // The animator is built once and reused, fading alpha from 1 to 0 over 300 ms.
        if (fadeAnimator == null) {
            fadeAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(300)
            fadeAnimator?.addListener(FadeOutListener(this))
            fadeAnimator?.addUpdateListener { updateAlpha(it) }
        }
        fadeAnimator?.start()
    }

    private fun updateAlpha(it: ValueAnimator) {
        filterTextView?.alpha = it.animatedValue as Float
    }

    private class FadeOutListener(private val view: FilterTextureView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // 重置状态
            view.filterTextView?.alpha = 1f
            view.filterTextView?.visibility = View.GONE
        }

    }

    /**
     * Places the label bottom-centre, 300dp above the parent's bottom edge; only RelativeLayout
     * and FrameLayout parents are handled.
     */
    private fun createFilterTextView() {
        filterTextView = TextView(context).apply {
            setTextColor(Color.WHITE)
            typeface = Typeface.DEFAULT_BOLD
            setSize(30)
            visibility = GONE
        }

        when {
            parent is RelativeLayout -> {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = DensityUtils.dpToPx(context, 300f)
                }
                (parent as ViewGroup).addView(filterTextView, params)
            }

            parent is FrameLayout -> {
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    bottomMargin = DensityUtils.dpToPx(context, 300f)
                }
                (parent as ViewGroup).addView(filterTextView, params)
            }

            // Any other parent throws in debug mode; otherwise the label is created but never
            // added to a layout.
            SchemeConfig.debugMode -> {
                ToastUtil.showDebug("需要适配父布局layoutparams：${parent}")
                throw RuntimeException("需要适配父布局layoutparams:${parent}")
            }
        }

    }

    /**
     * 切换到下一个滤镜
     */
    private fun showNextFilter() {
        filters?.let { mfilters ->
            when {
                // Wraps around: with 3 filters, index 2 goes to 0 and index 1 goes to 2. An empty
                // list matches neither branch, since size - 1 is -1 and 0..-2 is empty.
                currentIndex == mfilters.size - 1 -> {
                    currentIndex = 0
                    this@FilterTextureView.filterCallback?.onFilterSelected(
                        mfilters[0]
                    )
                    showCurrentFilter()
                }

                currentIndex in 0..mfilters.size - 2 -> {
                    currentIndex++
                    this@FilterTextureView.filterCallback?.onFilterSelected(
                        mfilters[currentIndex]
                    )
                    showCurrentFilter()
                }
            }
        }
    }

    /**
     * 切换到上一个滤镜
     */
    private fun showPreviousFilter() {
        filters?.let { mfilters ->
            when {
                // With 3 filters, index 0 wraps to 2; the isNotEmpty check keeps an empty list
                // from producing index -1.
                currentIndex == 0 && mfilters.isNotEmpty() -> {
                    currentIndex = mfilters.size - 1
                    this@FilterTextureView.filterCallback?.onFilterSelected(
                        mfilters[currentIndex]
                    )
                    showCurrentFilter()
                }

                currentIndex in 1 until mfilters.size -> {
                    currentIndex--
                    this@FilterTextureView.filterCallback?.onFilterSelected(
                        mfilters[currentIndex]
                    )
                    showCurrentFilter()
                }
            }
        }
    }

    /**
     * 显示当前滤镜名称
     */
    private fun showCurrentFilter() {
        if (filterTextView == null) createFilterTextView()
        // Cancelling the fade and the pending hide first means a new swipe restarts the
        // five-second timer instead of letting an earlier one hide the new name.
        fadeAnimator?.cancel()
        removeCallbacks(hideRunnable)

        filterTextView?.text = filters?.get(currentIndex)?.displayName
        filterTextView?.visibility = VISIBLE

        postDelayed(hideRunnable, 5000)
    }

    fun selectFilter(info: MaterialInfo, showText: Boolean) {
        // Matches by display name, not identity. Every match updates the index, so the last one
        // wins, and no callback fires. If nothing matches, the index stays as it was.
        filters?.forEachIndexed { index, templateInfo ->
            if (templateInfo.displayName.equals(info.displayName)) {
                currentIndex = index
                if (showText) showCurrentFilter()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                touchStart = event.rawX to event.rawY
            }

            MotionEvent.ACTION_UP -> {
                // 检测滑动距离和速度
                val timeDiff = System.currentTimeMillis() - lastTouchTime
                // A swipe counts only if the finger lifts within 1000 ms of touching down and has
                // moved less than 1000 px vertically.
                if (timeDiff <= 1000 && // 速度阈值
                    touchStart != null && abs((touchStart!!.second) - event.rawY) < 1000
                ) { // 容忍的垂直偏移
                    // Start minus end, so a leftward swipe is positive: down at x 500 and up at x
                    // 350 gives 150, which moves to the next filter. Shifts of 100 px or less do
                    // nothing.
                    val xDiff = touchStart!!.first - event.rawX
                    when {
                        xDiff > 100 -> showNextFilter()    // 向左滑动
                        xDiff < -100 -> showPreviousFilter() // 向右滑动
                    }
                }
                lastTouchTime = 0
                touchStart = null
            }

        }
        // Returning true for ACTION_DOWN is what keeps later events, including ACTION_UP, coming
        // to this view.
        return true// 拦截其他触摸事件
    }

}
