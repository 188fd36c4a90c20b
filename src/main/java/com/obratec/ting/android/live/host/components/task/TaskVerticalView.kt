/*
 * Wraps a vertical ViewPager2 that pages through one entrance model's tasks and can advance them
 * on a timer. setData creates a TaskAdapter once and afterwards only refills the shared tasks
 * list. startLoop posts a main-thread runnable that moves one page every loopDelayMs and reposts
 * itself, and stopLoop removes it. Page selections and the end of a loop are reported through
 * onPageChangeCallback, and clicks through verticalLoopClickListener. An adapter must be set
 * before startLoop, and fromHostFragment must be set before the first setData, since only that
 * call passes it to TaskAdapter.
 */
package com.obratec.ting.android.live.host.components.task

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.async.TaskScheduler
import com.obratec.ting.android.live.host.data.AnchorTask
import com.obratec.ting.android.live.host.data.RoomTaskEntranceModel
import com.obratec.ting.android.xmutil.Logger

class TaskVerticalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun stopLoop() {
        Logger.w("TaskComponentLOG", "TaskVerticalView stopLoop ${mode?.localName}")
        // Removing the pending runnable is what ends a running loop. onDetachedFromWindow only
        // logs, so callers have to call this themselves.
        TaskScheduler.removeMain(loopRunnable)
    }

    var verticalLoopClickListener: TaskAdapter.OnItemClickListener? = null
    var fromHostFragment: Boolean = false

    fun scrollToFirst() {
        viewPager2.setCurrentItem(0, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(mode: RoomTaskEntranceModel?) {
        Logger.e("TaskComponentLOG", "setData ${mode?.localName}")
        if (mode == null) {
            return
        }

        // The adapter holds this same tasks list, so later calls refill it and notify instead of
        // building a new adapter. The model given to TaskAdapter stays the first one passed in.
        if (adapter == null) {
            tasks.clear()
            tasks.addAll(mode.tasks)
            adapter = TaskAdapter(fromHostFragment, mode, tasks).apply {
                setOnItemClickListener(object : TaskAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, allCount: Int) {
                        verticalLoopClickListener?.onItemClick(position, allCount)
                    }
                })
            }
            viewPager2.adapter = adapter

        } else {
            tasks.clear()
            tasks.addAll(mode.tasks)
            adapter?.notifyDataSetChanged()

        }
        this.mode = mode
    }

    /**
     * This swaps the pager's adapter directly and leaves the adapter field and the tasks list
     * untouched.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.viewPager2.adapter = adapter
    }

    var adapter: TaskAdapter? = null
    var mode: RoomTaskEntranceModel? = null

    /**
     * The pager is created lazily but first touched in init, so it exists as soon as the view is
     * constructed.
     */
    val viewPager2: ViewPager2 by lazy {
        createViewPager(context)
    }
    var onPageChangeCallback: OnPageChangeCallback? = null

    fun startLoop() {
        // The loop relies on the pager's item count, so starting without an adapter fails
        // immediately.
        if (viewPager2.adapter == null) {
            throw RuntimeException("viewPager2.adapter must not be null")
        }
        Logger.w("TaskComponentLOG", "TaskVerticalView startLoop ${mode?.localName}")
        // Removing before posting keeps at most one pending run, so repeated calls restart the
        // delay instead of stacking timers.
        TaskScheduler.removeMain(loopRunnable)
        TaskScheduler.postMainDelayed(loopRunnable, loopDelayMs)
    }

    private fun onViewPagerClick(view : View) {
        // Reports the current page and the item count, or 0 when no adapter is set.
        verticalLoopClickListener?.onItemClick(viewPager2.currentItem,viewPager2.adapter?.itemCount?:0)
    }

    /**
     * Delay in milliseconds between automatic page moves.
     */
    private var loopDelayMs: Long = 5000

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.w("TaskComponentLOG", "TaskVerticalView onDetachedFromWindow ${mode?.localName}")
    }

    private val tasks = mutableListOf<AnchorTask>()
    private val loopRunnable = Runnable {
        // With no adapter the runnable exits without reposting, which ends the loop.
        val itemNum = viewPager2.adapter?.itemCount ?: return@Runnable
        val currentItem = viewPager2.currentItem
        Logger.d("TaskComponentLOG", "loopTask run ${itemNum}")
        // With one item the loop reports its end at once and never reposts itself.
        if (itemNum == 1) {
            // 只有一个item时，不进行page切换
            onPageChangeCallback?.onLoopEnd(0, 1)
            return@Runnable
        }

        // 顺序滑动到下一个index,而不是直接跳到第一个
        if (currentItem < itemNum - 1) {
            // For example, with itemNum 4 and currentItem 1, the pager animates to page 2 and the
            // next step is scheduled.
            viewPager2.setCurrentItem(currentItem + 1, true)
            startLoop()
        } else if (currentItem == itemNum - 1) {
            Logger.e("TaskComponentLOG", "滑倒最后一个了，停止loop，通知外面横向移动")
            // On the last page, for example currentItem 3 of 4, this asks for page 4, which
            // ViewPager2 clamps to the last page. The loop is not reposted, and the listener
            // receives position 4 and count 4.
            viewPager2.setCurrentItem(currentItem + 1, true)
            onPageChangeCallback?.onLoopEnd(currentItem + 1, viewPager2.adapter?.itemCount ?: 0)
        }
    }


    private fun createViewPager(context: Context): ViewPager2 {
        return ViewPager2(context)
    }

    inner class ProxyLayoutManger : LinearLayoutManager {

        /**
         * This is lateinit, so it must be assigned before any accessibility call reaches the
         * overrides below, or they throw.
         */
        private lateinit var accessibilityDelegate: RecyclerView.LayoutManager


        protected constructor() : super(null)

        private fun getPageSize(): Int {
            // Assumes the pager's first child is its inner RecyclerView, where ViewPager2 places
            // it.
            val rv = this@TaskVerticalView.viewPager2.getChildAt(0) as RecyclerView
            // Orientation 0 is horizontal, so the page size is the width minus horizontal padding.
            // Otherwise it is the height minus vertical padding.
            return if (orientation == 0) {
                rv.width - rv.paddingLeft - rv.paddingRight
            } else {
                rv.height - rv.paddingTop - rv.paddingBottom
            }
        }

        override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
            val offscreenPageLimit = this@TaskVerticalView.viewPager2.offscreenPageLimit
            if (offscreenPageLimit == ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT) {
                // Only do custom prefetching of offscreen pages if requested
                super.calculateExtraLayoutSpace(state, extraLayoutSpace)
                return
            }
            val pageSize = getPageSize()
            // For example, a page size of 200 px with offscreenPageLimit 1 lays out 200 px of
            // extra space on each side.
            extraLayoutSpace[0] = pageSize * offscreenPageLimit
            extraLayoutSpace[1] = pageSize * offscreenPageLimit
        }

        override fun onInitializeAccessibilityNodeInfo(
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State,
                info: AccessibilityNodeInfoCompat
        ) {
            accessibilityDelegate.onInitializeAccessibilityNodeInfo(recycler, state, info
        )
        }

        override fun performAccessibilityAction(recycler: RecyclerView.Recycler, state: RecyclerView.State, action: Int, args: Bundle?): Boolean {
            return accessibilityDelegate.performAccessibilityAction(recycler, state, action, args)
        }

        override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
            // The focusedChildVisible flag is not forwarded to the delegate.
            return accessibilityDelegate
                    .requestChildRectangleOnScreen(parent, child, rect, immediate)
        }

        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            val context: Context = recyclerView.context
            val fixedSmoothScroller = FixedSpeedScroller(context)
            fixedSmoothScroller.targetPosition = position
            startSmoothScroll(fixedSmoothScroller)
        }

        internal inner class FixedSpeedScroller(context: Context) : LinearSmoothScroller(context) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                // Returns the same time for every distance, so scroll duration does not grow with
                // how far the page moves.
                return 332
            }

        }
    }

    interface OnPageChangeCallback {
        fun onPageSelected2(position: Int, allCount: Int)
        fun onLoopEnd(position: Int, allCount: Int)
    }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Pages move vertically, which is the direction the loop advances.
        viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Forwards each page change with the current item count, or 0 when no adapter is
                // set.
                onPageChangeCallback?.onPageSelected2(position, viewPager2.adapter?.itemCount ?: 0)
            }

        })

        // Taps on the pager itself report the current page through the same listener that
        // TaskAdapter item clicks use.
        viewPager2.setOnClickListener(this::onViewPagerClick)

    }
}
