/*
 * Wraps a ViewPager2 in a RelativeLayout as a banner that can page automatically. The constructor
 * reads the XML attributes and builds the pager. It then uses reflection to swap the pager's
 * internal layout manager for ProxyLayoutManger, so smooth scrolls take a fixed time derived from
 * pageSwitchTime. Auto paging posts loopRunnable through TaskScheduler: goNext moves one page and
 * posts itself again, and detach and attach pause and resume the loop. The raw pager position is
 * mapped to a real page index through BannerUtils, and the loop only runs once an adapter gives
 * more than one real page.
 */
package com.obratec.ting.android.live.common.view.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.async.TaskScheduler
import app.resources2.AttrStyleables
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import java.lang.reflect.Field

class BannerView : RelativeLayout {
    lateinit var mViewPager: ViewPager2
    private var currentIndex: Int = 0
    /**
     * Raw pager position from the last onPageSelected, before it is mapped to a real index.
     */
    private var selectedPage: Int = 0
    var mAutoScrollInterval: Long = 5000
    /**
     * Milliseconds that ProxyScroller turns into each smooth-scroll duration.
     */
    private var pageSwitchTime: Int = 500
    private var pageCount: Int = 0

    private var adapter: BannerAdapter<*, *>? = null
    private var autoScroll: Boolean = false
    /**
     * True while a loopRunnable post is pending. startLoop checks it so it does not queue a second
     * post.
     */
    private var looping: Boolean = false
    /**
     * Set on detach when the loop was running, so that onAttachedToWindow restarts it once.
     */
    private var resumeLoopOnAttach: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    private var orientation = ViewPager2.ORIENTATION_HORIZONTAL
    /**
     * Read only in initViewPager, so changing it after construction does not change the pager's
     * input handling.
     */
    var mIsEnableUserTouch = true

    private val loopRunnable: Runnable = Runnable {
        goNext()
    }

    // 监听器不会被保存，读取时总是抛出异常
    var mPageChangeListener: BannerCallback
        get() {
            throw UninitializedPropertyAccessException("mPageChangeListener")
        }
        set(value) {}


    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attributeSet, defStyle
    ) {
        readAttributes(attributeSet)
        initViewPager()
    }

    private fun goNext() {
        // Adding one to the pager's currentItem animates the move through
        // ProxyLayoutManger.smoothScrollToPosition. If auto scroll was turned off or looping was
        // cleared, the pending post is removed and the loop ends.
        if (looping && autoScroll) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("Banner:goNext ${hashCode()}", "goNext:${mViewPager.currentItem + 1}")
            mViewPager.currentItem += 1
            TaskScheduler.postMainDelayed(loopRunnable, mAutoScrollInterval)
            looping = true
        } else {
            TaskScheduler.removeMain(loopRunnable)
            looping = false
        }
    }

    private fun initViewPager() {
        mViewPager = ViewPager2(context)
        mViewPager.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(mViewPager)
        mViewPager.isUserInputEnabled = mIsEnableUserTouch
        mViewPager.orientation = orientation
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPage = position
                LiveCommonUtils2.LiveLog.logInfo("live-Banner内部onPageSelected-action-task")

                LiveCommonUtils2.LiveLog.logInfoWithTag("Banner:", "onPageSelected:虚假pos:$position   真实pos：$currentItem")

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // When a scroll settles on raw position 0 or Int.MAX_VALUE - 1 with auto scroll
                // on, resetCurrentItem moves the pager, without animation, back to the real index
                // offset by BannerUtils.getStartItem.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    currentIndex = BannerUtils.getRealPosition(selectedPage, this@BannerView.pageSize)
                    val realCount = this@BannerView.pageSize
                    if (realCount > 0 && autoScroll && (selectedPage == 0 || selectedPage == Int.MAX_VALUE - 1)) {
                        resetCurrentItem(currentItem)
                    }
                }
            }
        })

        replaceRecyclerLayoutManager()
        // No adapter is set yet, so pageSize is 0 and this call posts nothing.
        startLoop()

    }

    /**
     * Installs ProxyLayoutManger on the RecyclerView that ViewPager2 keeps as its first child.
     * RecyclerView.setLayoutManager detaches the old manager, so the old manager's mRecyclerView
     * is pointed back at the RecyclerView; the delegated calls need it. The copies of the layout
     * manager held by ViewPager2 itself, mPageTransformerAdapter and mScrollEventAdapter are then
     * all replaced with the proxy.
     */
    private fun replaceRecyclerLayoutManager() {
        try {
            // 取出 RecyclerView
            val recyclerView: RecyclerView = mViewPager.getChildAt(0) as RecyclerView
            // 反射获取 ViewPager2 的 LayoutManager
            val layoutManagerField: Field = ViewPager2::class.java.getDeclaredField("mLayoutManager")
            layoutManagerField.isAccessible = true
            val layoutManager: LinearLayoutManager = layoutManagerField[mViewPager] as LinearLayoutManager
            // 反射替换 LayoutManager 持有的 RecyclerView
            val manger = ProxyLayoutManger(context, layoutManager)
            recyclerView.layoutManager = manger
            val recyclerViewField = RecyclerView.LayoutManager::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            // 设置代理 LayoutManager
            recyclerViewField[layoutManager] = recyclerView
            layoutManagerField[mViewPager] = manger
            // 替换 PageTransformerAdapter 持有的 LayoutManager
            val pageTransformerAdapterField: Field =
                ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
            pageTransformerAdapterField.isAccessible = true
            val pageTransformerAdapter = pageTransformerAdapterField[mViewPager]
            val layoutManagerField2: Field
            if (pageTransformerAdapter != null) {
                layoutManagerField2 = pageTransformerAdapter.javaClass.getDeclaredField("mLayoutManager")
                layoutManagerField2.isAccessible = true
                // 设置代理 LayoutManager
                layoutManagerField2[pageTransformerAdapter] = manger
            }
            // 替换 ScrollEventAdapter 持有的 LayoutManager
            val scrollEventAdapterField = ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
            scrollEventAdapterField.isAccessible = true
            val scrollEventAdapter = scrollEventAdapterField[mViewPager]
            if (scrollEventAdapter != null) {
                val snapHelperField = scrollEventAdapter.javaClass.getDeclaredField("mLayoutManager")
                snapHelperField.isAccessible = true
                // 设置代理 LayoutManager
                snapHelperField[scrollEventAdapter] = manger
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles layout and smooth scrolling for the pager's RecyclerView. Focus-rectangle and
     * accessibility calls go to the layout manager it replaced. Its orientation is copied from the
     * banner's orientation field when it is constructed.
     */
    inner class ProxyLayoutManger(
        context: Context?, private val delegate: RecyclerView.LayoutManager
    ) : LinearLayoutManager(context, this@BannerView.orientation, false) {
        override fun calculateExtraLayoutSpace(
            state: RecyclerView.State,
            extraLayoutSpace: IntArray
        ) {
            val offscreenPageLimit: Int = mViewPager.offscreenPageLimit
            // With the default limit, the superclass decides. Otherwise each side gets pageSpace
            // times the limit: for example, a 1080 px wide RecyclerView without padding and a
            // limit of 2 gets 2160 px before and after.
            if (offscreenPageLimit == ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace)
                return
            }
            val pageSpace: Int = getPageSpace()
            extraLayoutSpace[0] = pageSpace * offscreenPageLimit
            extraLayoutSpace[1] = pageSpace * offscreenPageLimit
        }

        private fun getPageSpace(): Int {
            val recyclerView: RecyclerView = mViewPager.getChildAt(0) as RecyclerView
            // This orientation is the layout manager's own, not the banner's field.
            return if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
            } else {
                recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom
            }
        }

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView, state: RecyclerView.State, position: Int
        ) {
            // Every smooth scroll, including each auto advance, uses ProxyScroller's fixed
            // duration instead of RecyclerView's default scroller.
            val linearSmoothScroller = ProxyScroller(recyclerView.context)
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }

        override fun requestChildRectangleOnScreen(
            parent: RecyclerView, child: View, rect: Rect,
            immediate: Boolean, focusedChildVisible: Boolean
        ): Boolean {
            // The five-argument call is answered by the delegate's four-argument version, so
            // focusedChildVisible is not passed on.
            return delegate.requestChildRectangleOnScreen(parent, child, rect, immediate)
        }

        override fun performAccessibilityAction(
            recycler: RecyclerView.Recycler, state: RecyclerView.State, action: Int,
            args: Bundle?
        ): Boolean {
            // Accessibility paging stays with the replaced layout manager, which relies on its
            // mRecyclerView being restored during the swap.
            return delegate.performAccessibilityAction(recycler, state, action, args)
        }

        override fun onInitializeAccessibilityNodeInfo(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State, info: AccessibilityNodeInfoCompat
        ) {
            delegate.onInitializeAccessibilityNodeInfo(recycler, state, info)
        }

        /**
         * 实现滚动效果
         */
        private inner class ProxyScroller(context: Context) : LinearSmoothScroller(context) {
            /**
             * Returns the same time for any dx: with pageSwitchTime 500, each call gives 332 ms.
             */
            override fun calculateTimeForScrolling(dx: Int): Int {
                // 滚动时长按页面切换时间折算
                return (pageSwitchTime * 0.6644).toInt()
            }
        }
    }

    private fun readAttributes(attributeSet: AttributeSet?) {
        // Runs before initViewPager, so the values are set when the pager is built. The defaults
        // are auto scroll off, a 5000 ms interval, a 500 ms switch time and touch enabled.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, AttrStyleables.BannerView)
        autoScroll =
            typedArray.getBoolean(AttrStyleables.BannerView_autoScroll, false)
        mAutoScrollInterval =
            typedArray.getInt(AttrStyleables.BannerView_autoScrollInterval, 5000).toLong()
        pageSwitchTime =
            typedArray.getInt(AttrStyleables.BannerView_pageSwitchTime, 500)
        mIsEnableUserTouch = typedArray.getBoolean(AttrStyleables.BannerView_enableUserTouch, true)
        LiveCommonUtils2.LiveLog.logInfoWithTag("BannerView", "\"|mIsAutoScroll:${autoScroll}|mAutoScrollInterval:${mAutoScrollInterval}|mIsEnableUserTouch:${mIsEnableUserTouch} ".trimMargin())
        typedArray.recycle()
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeLoopOnAttach) {
            resumeLoopOnAttach = false
            startLoop()
        }
    }

    override fun onDetachedFromWindow() {
        // Remembers a running loop before stopping it, and removing the post keeps goNext from
        // firing while detached.
        if (looping) {
            resumeLoopOnAttach = true
        }
        TaskScheduler.removeMain(loopRunnable)
        looping = false
        super.onDetachedFromWindow()
    }


    /**
     * 把pager重置到item对应的位置，不带动画
     */
    fun resetCurrentItem(item: Int) {
        // With auto scroll on and more than one page, the target is offset by
        // BannerUtils.getStartItem(dataSize). Otherwise item is used as a raw position.
        if (autoScroll && dataSize > 1) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("Banner", "resetCurrentItem:if-mDataSize:${dataSize}")
            mViewPager.setCurrentItem(item + BannerUtils.getStartItem(dataSize), false)
        } else {
            LiveCommonUtils2.LiveLog.logInfoWithTag("Banner", "resetCurrentItem:else-mDataSize:${dataSize}")
            mViewPager.setCurrentItem(item, false)
        }
    }

    private val dataSize: Int
        get() = pageSize

    val pageSize: Int
        get() = adapter?.getRealCount() ?: 0

    fun startLoop() {
        if (!autoScroll) {
            LiveCommonUtils2.LiveLog.logInfo("请先开启自动滚动！！！")
        }
        // Needs more than one real page, auto scroll on and no pending loop. The first advance
        // comes one interval later.
        if (dataSize > 1 && !looping && autoScroll) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("Banner", "startLoop:${hashCode()}")
            TaskScheduler.postMainDelayed(loopRunnable, mAutoScrollInterval)
            looping = true
        }
    }

    val currentItem: Int
        get() = BannerUtils.getRealPosition(selectedPage, pageSize)

    fun setEnableAutoScroll(enableAutoScroll: Boolean) {
        // Only sets the flag. Turning it on does not start the loop until startLoop is called, and
        // turning it off ends the loop at the next goNext.
        autoScroll = enableAutoScroll
    }

    fun setIOnPageChangeListener(iOnPageChangeListener: BannerCallback) {
        mPageChangeListener = iOnPageChangeListener
    }

    fun setOnPageClickListener(onPackClickListener: BannerListener) {
        // Does nothing before an adapter is set.
        adapter?.setOnPageClickListener(onPackClickListener)
    }

    fun <T, VH : RecyclerView.ViewHolder> setAdapter(adapter: BannerAdapter<T, VH>?) {
        this.pageCount = adapter?.getRealCount() ?: 0
        this@BannerView.adapter = adapter
        mViewPager.adapter = adapter

        // Jumps without animation to the start item for the new real count. The loop is not
        // started here.
        mViewPager.setCurrentItem(BannerUtils.getStartItem(dataSize), false)
        // Clears the click listener on the new adapter, so setOnPageClickListener has to be called
        // after setAdapter.
        adapter?.setOnPageClickListener(null)
    }

    companion object {}

}
