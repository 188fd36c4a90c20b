/*
 * A FrameLayout that hosts a HomeWebTabItemFragment inside a RefreshLoadMoreListView and decides,
 * for each gesture, whether that list may take over a drag. On attach it walks up to the enclosing
 * list, adds scroll listener l to track whether the list is at its top or bottom, and registers
 * itself in WebTabRegistry.tabs. The web view's edge flags come from ScrollEdgeListener callbacks
 * and are sampled again on each finger-down. onInterceptTouchEvent combines them with drag
 * direction and WebTabRegistry.enabled to toggle requestDisallowInterceptTouchEvent on the list.
 * showWebFragment adds the fragment, onHidden and detach remove it, and onShown recreates it for
 * currentUrl.
 */
package com.obratec.ting.android.calravio.adapter.home.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ListView
import androidx.core.view.ViewConfigurationCompat
import androidx.fragment.app.Fragment
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView
import com.obratec.ting.android.xmutil.Logger
import kotlin.math.abs

class HomeDisallowInterceptFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ScrollEdgeListener, WebTabRegistry.TabVisibilityListener {


    var shouldDisallowIntercept = false
    /**
     * All touch arbitration in onInterceptTouchEvent runs only when this is non-null; nothing in
     * this class assigns it.
     */
    var mDisallowInterceptTouchEventView: ViewGroup? = null


    private var webTabFragment: HomeWebTabItemFragment? = null


    val TAG = "HomeDisallowInterceptFrameLayout"


    var downX = 0f // 记录按下时的x位置
    var downY = 0f // 记录按下时的y位置


    /**
     * Filled in init with the scaled paging touch slop; a drag must exceed it before any direction
     * is chosen.
     */
    var mTouchSlop = 0 // 最小滚动距离
    // 主容器 是否显示到顶部
    var listViewScrollToTop = true
    // 主容器 是否显示到底部
    var listViewScrollToBottom = false
    // 容器 是否显示到顶部
    var webViewAtTop = false
    // 容器 是否显示到底部
    var webViewAtBottom = false


    // 记录当前 fragment 的 url


    var currentUrl: String? = null
    var listView: RefreshLoadMoreListView? = null


    init {
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(
            ViewConfiguration.get(context)
        )


    }


    /**
     * Added to the enclosing list on attach and keeps listViewScrollToTop and
     * listViewScrollToBottom current as the list scrolls.
     */
    val l: AbsListView.OnScrollListener = object : AbsListView.OnScrollListener {


        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int
        ) {
            WebTabRegistry.selectedIndex


            // canScrollVertically(-1) is false when the list cannot move further toward its top,
            // and (1) is false at its bottom.
            val canScrollDown = view.canScrollVertically(-1)
            val canScrollTop = view.canScrollVertically(1)


            Logger.i(TAG, "onScroll canScrollDown $canScrollDown canScrollTop $canScrollTop")
            // The top case is checked first, so a list too short to scroll either way counts as at
            // top, not at bottom.
            if (!canScrollDown) {
                listViewScrollToTop = true
                listViewScrollToBottom = false
            } else if (!canScrollTop) {
                listViewScrollToTop = false
                listViewScrollToBottom = true
            } else {
                listViewScrollToTop = false
                listViewScrollToBottom = false
            }
            Logger.i(
                TAG,
                "onScroll listViewScrollToTop $listViewScrollToTop listViewScrollToBottom $listViewScrollToBottom"
            )
        }


        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {


        }
    }


    /**
     * Whatever the callback name says, this marks the web view as at its bottom edge.
     */
    override fun onLeaveEdge() {
        Logger.i(TAG, "onScrollToBottomEdge")
        webViewAtTop = false
        webViewAtBottom = true
    }


    override fun onReachTop() {
        Logger.i(TAG, "onScrollToTopEdge ")
        webViewAtTop = true
        webViewAtBottom = false
    }


    /**
     * Clears both web view edge flags.
     */
    override fun onReachBottom() {
        Logger.i(TAG, "onScrollAwayTopAndBottomEdge")
        webViewAtTop = false
        webViewAtBottom = false
    }


    override fun onShown() {
        // This acts only while the fragment still has a parent fragment: it removes the old
        // fragment, then adds a new one for currentUrl into this container's id.
        var parentFragment = this.webTabFragment?.parentFragment
        if (parentFragment != null) {


            // Remove existing fragment if present
            if (webTabFragment?.parentFragment != null) {
                // This transaction removes the old fragment before a new one is added.
                webTabFragment?.parentFragment?.childFragmentManager?.beginTransaction()
                    ?.remove(webTabFragment!!)?.commit()
            }


            if (currentUrl != null) {
                // Recreate the fragment for the current url in this container


                webTabFragment = HomeWebTabItemFragment.newInstance(currentUrl!!)
                parentFragment.childFragmentManager.beginTransaction()
                    .add(id, webTabFragment!!).commit()
            }
        }
    }


    override fun onHidden() {
        removeFragment(this.webTabFragment?.parentFragment)
    }


    /**
     * Does nothing if either argument or the held fragment is null. Clearing the reference makes
     * the next showWebFragment create a new fragment.
     */
    fun removeFragment(fragment: Fragment?) {
        if (webTabFragment != null && fragment != null) {
            fragment.childFragmentManager.beginTransaction().remove(webTabFragment!!).commit()
            webTabFragment = null
        }
    }


    /**
     * 请求 listview 是否禁止拦截触摸事件
     */
    fun requestListViewDisallowIntercept(disallowIntercept: Boolean) {
        Logger.i(TAG, "requestListViewDisallowInterceptTouchEvent disallow $disallowIntercept ")
        (listView?.refreshableView as? ListView)?.let {
            it.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }


    fun showWebFragment(parent: Fragment, url: String) {
        // Create the web fragment in this container on first show
        if (webTabFragment == null) {
            webTabFragment = HomeWebTabItemFragment.newInstance(url)
            // Set as listener so the fragment's edge callbacks update webViewAtTop and
            // webViewAtBottom here.
            webTabFragment?.listener = this
            parent.childFragmentManager.beginTransaction()
                ?.add(id, webTabFragment!!)
                ?.commit()
        } else {
            parent.childFragmentManager.beginTransaction()?.show(webTabFragment!!);
        }
        // Kept so onShown can recreate the fragment for the same page.
        currentUrl = url
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.i(TAG, "onAttachedToWindow")


        // The null check means the parent walk and listener registration happen only once, even
        // across reattaches. The walk stops at the first RefreshLoadMoreListView ancestor.
        if (listView == null) {
            var view: View = this
            while (listView == null) {
                if (view.parent is RefreshLoadMoreListView) {
                    listView = (view.parent as RefreshLoadMoreListView)
                    listView?.addScrollListener(l)
                    break
                } else {
                    view = view.parent as View
                }
            }
        }


        // Keyed by hashCode and removed under the same key on detach.
        WebTabRegistry.tabs.put(hashCode(), this)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.i(TAG, "onDetachedFromWindow")
        // Removes the fragment only when canUpdateUi reports true and it still has a parent
        // fragment.
        if (webTabFragment?.canUpdateUi() == true) {
            if (webTabFragment?.parentFragment != null) {
                removeFragment(webTabFragment?.parentFragment)
            }
        }
        WebTabRegistry.tabs.remove(hashCode())
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.i(TAG, "dispatchTouchEvent down")
                // Recorded in dispatchTouchEvent, which sees every event before
                // onInterceptTouchEvent, so move deltas are measured from the finger-down point.
                downX = ev.x
                downY = ev.y
            }


            MotionEvent.ACTION_MOVE -> Logger.i(TAG, "dispatchTouchEvent move")
            MotionEvent.ACTION_UP -> Logger.i(TAG, "dispatchTouchEvent up")
            MotionEvent.ACTION_CANCEL -> Logger.i(TAG, "dispatchTouchEvent cancel")
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {


        if (mDisallowInterceptTouchEventView != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.i(TAG, "onInterceptTouchEvent down")
                    // On each down the list is first blocked from intercepting, so the web content
                    // owns the gesture until a move decides otherwise.
                    requestListViewDisallowIntercept(true)
                    // Edge flags are sampled again here so each gesture starts from current scroll
                    // positions instead of earlier callbacks.
                    webViewAtTop = webTabFragment?.getWebView()?.canScrollVertically(-1) == false
                    webViewAtBottom = webTabFragment?.getWebView()?.canScrollVertically(1) == false
                    listViewScrollToTop =
                        (listView?.refreshableView as? ListView)?.canScrollVertically(-1) == false
                    listViewScrollToBottom =
                        (listView?.refreshableView as? ListView)?.canScrollVertically(1) == false
                    Logger.i(
                        TAG,
                        "onInterceptTouchEvent down webViewAtTop $webViewAtTop webViewAtBottom $webViewAtBottom"
                    )
                }


                MotionEvent.ACTION_MOVE -> {
                    Logger.i(TAG, "onInterceptTouchEvent move")


                    // 计算滚动距离
                    val deltaY: Float = abs(ev.y - downY)
                    val deltaX: Float = abs(ev.x - downX)
                    // 横向滑动时允许 listview 拦截，纵向滑动时根据容器和 webview 的边缘状态决定
                    if (deltaX > mTouchSlop && deltaY < deltaX) {
                        requestListViewDisallowIntercept(false)
                    } else if (deltaY > mTouchSlop) {
                        // A positive difference means the finger moves down, which pulls content
                        // toward its top. With the list at top, the list gets the drag only if the
                        // web view is also at top. With the list not at top and the registry
                        // disabled, the list always gets it.
                        if (ev.y - downY > 0) {
                            if (listViewScrollToTop) {
                                if (webViewAtTop) {
                                    requestListViewDisallowIntercept(false)
                                } else {
                                    requestListViewDisallowIntercept(true)
                                }
                            } else {
                                if (!WebTabRegistry.enabled) {
                                    requestListViewDisallowIntercept(false)
                                } else {
                                    if (webViewAtTop) {
                                        requestListViewDisallowIntercept(false)
                                    } else {
                                        requestListViewDisallowIntercept(true)
                                    }
                                }
                            }
                        } else {
                            // For an upward finger move, the list may intercept only when it is
                            // not at its bottom and the registry is disabled. Otherwise the web
                            // view keeps the drag.
                            if (!listViewScrollToBottom && !WebTabRegistry.enabled) {
                                requestListViewDisallowIntercept(false)
                            } else {
                                requestListViewDisallowIntercept(true)
                            }
                        }
                    }
                }


                MotionEvent.ACTION_UP -> {
                    Logger.i(TAG, "onInterceptTouchEvent up")
                    // UP and CANCEL both lift the block so the list behaves normally for later
                    // gestures.
                    requestListViewDisallowIntercept(false)
                }


                MotionEvent.ACTION_CANCEL -> {
                    Logger.i(TAG, "onInterceptTouchEvent cancel")
                    requestListViewDisallowIntercept(false)
                }
            }
        }


        // This layout never intercepts by its own choice; it only changes the list's disallow
        // flag.
        return super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.i(TAG, "onTouchEvent down")
            }


            MotionEvent.ACTION_MOVE -> Logger.i(TAG, "onTouchEvent move")
            MotionEvent.ACTION_UP -> Logger.i(TAG, "onTouchEvent up")
            MotionEvent.ACTION_CANCEL -> Logger.i(TAG, "onTouchEvent cancel")
        }


        // Only logs each action; handling is left to FrameLayout.
        return super.onTouchEvent(event)
    }
}
