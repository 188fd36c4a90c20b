/*
 * A vertical LinearLayout that shows one tag view at a time and cycles through queued tag views by
 * scrolling the shown one upward. Tag views are queued in tagCache, and currentNode marks the node
 * whose view is on screen. A main-looper Handler posts loopTask every loopInterval. Each tick adds
 * the next node's view below the current one and animates the current view's top margin from 0 to
 * minus its height, then removes it. The loopScheduled, loopPaused and animating flags coordinate
 * the timer with the animation, and pendingRunnable runs once when a scroll ends or is cancelled.
 */
package com.obratec.ting.android.live.common.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.live.animation.NoOpAnimatorListener
import app.resources2.AttrStyleables
import app.resources2.DrawableIds
import app.stats2.DensityUtils
import collection.list.ListNode
import collection.list.NodeList
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.removeFromParent
import com.obratec.ting.android.live.common.view.widget.DefendLinearLayout

/**
 * 滚动轮播标签视图
 */
class LiveCycleScrollTagView<T : View> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DefendLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every post and removeCallbacks for loopTask goes through this one handler, so cancelLoop can
     * always reach the pending task.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    companion object {}

    private val tagCache: NodeList<T> = NodeList()
    /**
     * Null means no tag is selected yet; scheduleNextTag then takes the head of tagCache.
     */
    private var currentNode: ListNode<T>? = null
    private var previewText: String = "滚动轮播标签"
    /**
     * Default timings are 5000 ms between scrolls and 500 ms per scroll; XML attributes can
     * override both.
     */
    private var loopInterval: Long = 5000
    private var scrollDuration: Long = 500
    /**
     * When true, detaching from the window clears every queued tag; when false, it only stops the
     * timer.
     */
    private var removeWhenDetach: Boolean = true

    init {
        orientation = VERTICAL
        parseAttributes(attrs)
        addPlaceholderView()
    }

    /**
     * Without attrs the defaults stay. For example, scrollDuration 6000 with loopInterval 5000 is
     * reset to 500.
     */
    private fun parseAttributes(attrs: AttributeSet?) {
        attrs ?: return
        context.obtainStyledAttributes(attrs, AttrStyleables.LiveCycleScrollTagView).also {
            previewText = it.getString(AttrStyleables.LiveCycleScrollTagView_previewText) ?: "滚动轮播标签"
            loopInterval = it.getInt(AttrStyleables.LiveCycleScrollTagView_loopInterval, 5000).toLong()
            scrollDuration = it.getInt(AttrStyleables.LiveCycleScrollTagView_scrollDuration, 500).toLong()
            removeWhenDetach = it.getBoolean(AttrStyleables.LiveCycleScrollTagView_removeWhenDetach, true)
            // 滚动时长必须小于轮播间隔
            if (scrollDuration >= loopInterval) {
                scrollDuration = 500
            }
        }.recycle()
    }

    /**
     * Only runs inside the layout editor preview; at runtime no placeholder is added.
     */
    private fun addPlaceholderView() {
        if (!isInEditMode) return
        addView(TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            text = "话题广场"
            textSize = 12f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundResource(DrawableIds.livecomm_corners_11_color_33000000_shape)
            setPadding(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8f), DensityUtils.dp2px(BaseApplication.mAppInstance, 2),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8f), DensityUtils.dp2px(BaseApplication.mAppInstance, 3)
            )
        })
    }

    /**
     * True from scheduleLoop until cancelLoop; onLoopTick stops the cycle when it finds this
     * false.
     */
    private var loopScheduled: Boolean = false
    private var loopPaused: Boolean = false
    private val loopTask = Runnable { onLoopTick() }
    /**
     * True between the scroll animation's start and its end or cancel; addTagView defers immediate
     * insertion while it is set.
     */
    private var animating: Boolean = false
    /**
     * One-shot action, run and cleared after the next scroll ends or is cancelled; a newer
     * assignment replaces an older one.
     */
    private var pendingRunnable: Runnable? = null
    private var clickListener: ((T) -> Unit)? = null

    private fun cancelLoop() {
        loopScheduled = false
        mainHandler.removeCallbacks(loopTask)
    }

    private fun invokeAction(action: () -> Unit) {
        action.invoke()
    }

    private fun updateTopMargin(view: View, va: ValueAnimator) {
        // For a 40 px view at animated value 10, topMargin becomes -10. The view shifts up 10 px
        // and the view below it in the vertical layout rises with it.
        val value = va.animatedValue as? Int ?: return
        (view.layoutParams as? LayoutParams)?.apply {
            topMargin = -value
            view.layoutParams = this
        }
        invalidate()
    }

    /**
     * Returns false when there is no current node or no distinct next node. Returns true when the
     * next view is already attached, which keeps the loop going without animating, or when a
     * scroll has started.
     */
    private fun animateToNextTag(): Boolean {
        val currentNode = this.currentNode ?: return false
        if (currentNode.next == null || currentNode.next == currentNode) return false
        val nextTagView = currentNode.next!!.value
        if (nextTagView?.parent != null) return true

        try {
            addView(currentNode.next!!.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // currentNode advances before the scroll, so getCurrentTagView reports the incoming tag
        // while it slides in.
        this.currentNode = currentNode.next
        invalidate()

        // This is the outgoing view, read from the local captured before currentNode moved.
        val currentView = currentNode.value!!

        // A zero-height outgoing view animates from 0 to 0, so it is swapped without visible
        // movement.
        val animator = ValueAnimator.ofInt(0, currentView.height).apply {
            duration = scrollDuration
            addUpdateListener { updateTopMargin(currentView, it) }
            addListener(object : NoOpAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The margin is reset after removal so the same view shows correctly when it
                    // cycles back.
                    removeView(currentView)
                    (currentView.layoutParams as? LayoutParams)?.apply {
                        topMargin = 0
                        currentView.layoutParams = this
                    }
                    animating = false
                    pendingRunnable?.run()
                    pendingRunnable = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                    pendingRunnable?.run()
                    pendingRunnable = null
                }
            })
        }

        animator.start()
        return true
    }

    private fun onLoopTick() {
        // Stops the timer when the loop was cancelled, is paused, or has no next tag; otherwise it
        // waits another loopInterval.
        if (!loopScheduled || loopPaused || !animateToNextTag()) {
            cancelLoop()
            return
        }
        scheduleLoop(false)
    }

    private fun scheduleLoop(immediately: Boolean) {
        // Cancelling first keeps at most one loopTask queued on the handler.
        cancelLoop()
        loopScheduled = true
        if (immediately) {
            mainHandler.post(loopTask)
        } else {
            mainHandler.postDelayed(loopTask, loopInterval)
        }
    }

    private fun setFullHeight(view: View) {
        view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
    }

    /**
     * Takes the view off any old parent, sizes it to this view's height and routes its clicks to
     * clickListener.
     */
    private fun addTagView(tagView: T, repeatable: Boolean, scrollToImmediately: Boolean) {
        tagView.removeFromParent()
        tagView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
        tagView.setOnClickListener { onTagViewClick(tagView, it) }
        // An immediate tag is inserted right after currentNode so the next tick shows it. During a
        // scroll, the insertion waits in pendingRunnable until the scroll finishes.
        if (scrollToImmediately) {
            if (animating) {
                pendingRunnable = Runnable { registerTagView(tagView) }
            } else {
                tagCache.insertAfter(currentNode, tagView)
            }
        } else {
            tagCache.append(tagView, repeatable)
        }
        scheduleNextTag(scrollToImmediately)
    }

    private fun onTagViewClick(tagView: T, view: View) {
        clickListener?.invoke(tagView)
    }

    private fun registerTagView(tagView: T) {
        tagCache.insertAfter(currentNode, tagView)
    }

    private fun scheduleNextTag(scrollToNextImmediately: Boolean) {
        // With no current node, the head becomes current, all views are cleared, and attaching is
        // posted to run after the pending layout pass.
        when (val currentNode = this.currentNode) {
            null -> {
                if (tagCache.getHead() != null) {
                    this.currentNode = tagCache.getHead()
                    removeAllViews()
                    post { attachCurrentTagView(scrollToNextImmediately) }
                }
            }
            else -> {
                // A current node without a successor resets to null, and the recursive call
                // restarts from the head of tagCache.
                if (currentNode.next == null) {
                    this.currentNode = null; scheduleNextTag(scrollToNextImmediately); return
                }
                if (!loopScheduled) {
                    scheduleLoop(scrollToNextImmediately)
                }
            }
        }
    }

    /**
     * Adds the current view only if it is not already attached; if addView throws, the loop is not
     * scheduled.
     */
    private fun attachCurrentTagView(immediately: Boolean) {
        val currentNode = this.currentNode ?: return

        if (currentNode.value?.parent == null) {
            try {
                addView(currentNode.value)
                invalidate()
                scheduleLoop(immediately)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 清除所有标签视图
     */
    fun clearAllTagViews() {
        cancelLoop()
        removeAllViews()
        // The queue is destroyed first, then the detached current node drops its value and link,
        // so no view stays referenced.
        tagCache.destroy()
        pendingRunnable = null
        currentNode?.value = null
        currentNode?.next = null
        currentNode = null
    }

    /**
     * 判断视图是否为当前正在显示的标签
     */
    fun isCurrentTagView(tagView: T?): Boolean {
        if (tagView == null) return false
        return tagView == currentNode?.value
    }

    /**
     * 判断给到的视图是否注册过
     */
    fun isTagViewRegistered(tagView: T?): Boolean {
        if (tagView == null) return false
        return tagCache.find(tagView) != null
    }

    /**
     * 暂停轮播
     */
    fun suspendLoop() {
        // Only resumeLoop clears loopPaused; until then every tick stops itself.
        loopPaused = true
        cancelLoop()
    }

    /**
     * 从轮播队列中移除指定标签
     */
    fun removeFromCache(tagView: T?) {
        tagCache.remove(tagView)
    }

    /**
     * 从轮播队列中移除指定标签，如果所在的标签在当前显示状态，则立即滚到下一个标签
     */
    fun removeTagViewAndRefresh(tagView: T?) {
        tagCache.remove(tagView)
        if (tagView != null && currentNode?.value == tagView) {
            // The removed node is still currentNode, so an immediate tick scrolls on to its
            // successor if it has one.
            scheduleLoop(true)
        }
    }

    fun setLoopEnabled(enabled: Boolean) {
        // With false, the loop is only unpaused and nothing is scheduled.
        resumeLoop(enabled)
    }

    /**
     * 恢复
     */
    @JvmOverloads
    fun resumeLoop(toggleLoop: Boolean = true, immediately: Boolean = true) {
        loopPaused = false
        if (toggleLoop) scheduleLoop(immediately)
    }

    /**
     * 立即就播放下一个
     */
    fun resumeLoopNow() {
        resumeLoopAfter(null)
    }

    /**
     * 立即滚动到下一个标签，滚动结束后执行 scrollAfterAction
     */
    @JvmOverloads
    fun resumeLoopAfter(scrollAfterAction: (() -> Unit)? = null) {
        if (scrollAfterAction != null) {
            // If the tick finds no next tag, no scroll starts and the action stays pending until a
            // later scroll.
            pendingRunnable = Runnable { invokeAction(scrollAfterAction) }
        }
        scheduleLoop(true)
    }

    /**
     * 标签视图尚未有高度时，将其高度设置为与本视图一致
     */
    fun fixTagViewLayout(tagView: T?) {
        tagView ?: return
        // Only views without a laid-out height are changed; when this view has no height yet
        // either, sizing waits for a post after layout.
        if (tagView.height <= 0) {
            if (height <= 0) {
                post { setFullHeight(tagView) }
            } else {
                tagView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }
    }

    /**
     * 获取当前展示的角标视图
     */
    fun getCurrentTagView(): T? {
        return currentNode?.value
    }

    /**
     * 展示角标视图，视图没有被绘制完成时候会延后展示
     * @param tagView 即将展示的角标视图
     * @param repeatable 是否支持已经展示过的角标再次展示，仅在自动轮播时起效
     */
    @JvmOverloads
    fun showTagView(tagView: T?, repeatable: Boolean = true) {
        showTagViewWhenSized(tagView, repeatable)
    }

    /**
     * @param scrollToImmediately 找到tagView时，即时轮播到自身，而不判断时间间隔
     */
    @JvmOverloads
    fun showTagViewWhenSized(tagView: T?, repeatable: Boolean = true, scrollToImmediately: Boolean = false) {
        tagView ?: return
        // Before the first layout, height is 0, so adding is posted until a real height can be
        // copied into the tag's layout params.
        if (height <= 0) {
            post { addTagView(tagView, repeatable, scrollToImmediately) }
        } else {
            addTagView(tagView, repeatable, scrollToImmediately)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the cycle from the current node or from the head after reattachment.
        scheduleNextTag(false)
    }

    override fun onDetachedFromWindow() {
        // Runs before super so the handler and queue are cleaned up while the view is still
        // attached.
        if (removeWhenDetach) clearAllTagViews() else cancelLoop()
        super.onDetachedFromWindow()
    }

    /**
     * 设置标签视图的点击监听回调
     */
    fun setTagViewClickListener(clickListener: (T) -> Unit) {
        this.clickListener = clickListener
    }
}
