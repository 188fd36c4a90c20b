/*
 * Keeps one horizontal channel tab strip per home fragment, keyed by an int hash code, and moves
 * that single view between parents instead of building one per row. A holder either registers its
 * container in listViewCache or pins that cached container's height, then reuses the ShareTabView
 * held weakly in tabViewCache or creates one. Callers set the home page, listener and audio info
 * before bindAdapter, which reads audioInfo. Clicks pass through the holder to its listener; the
 * arrow opens a channel popup, scrolling the page first when needed.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.async.TaskScheduler
import app.resources4.LiveViewIds
import app.ui.util.ViewUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.R
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList
import com.obratec.ting.android.calravio.data.model.home.LiveChannel
import com.obratec.ting.android.calravio.fragment.homepage.LiveHomePageFragment
import com.obratec.ting.android.calravio.fragment.homepage.LiveHomePageUiFragment
import com.obratec.ting.android.xmutil.Logger
import app.ui.util.ViewUtils as ViewVisibilityUtil
import java.lang.ref.WeakReference
import app.util.arraymap.ArrayMap2

class HomeChannelHolder9160(private val rootView: View, listViewItem: Boolean, private val fragmentHashCode: Int) : HomeChannelRecyclerAdapter9160.OnChannelClickListener {
    private var rvParent: FrameLayout? = null
    private var tabView: ShareTabView? = null
    private var recyclerView: RecyclerView? = null
    private var homePage: LiveHomePageFragment? = null

    init {
        rvParent = rootView.findViewById(LiveViewIds.live_home_new_channel_rv_parent)
        if (listViewItem) {
            listViewCache.put(fragmentHashCode, WeakReference(rvParent))
        } else {
            // A non-list holder takes the strip away from the list container, so that container's
            // height is fixed at its measured value to keep the row from collapsing.
            val findListView = listViewCache[fragmentHashCode]
            val listView = findListView?.get()
            if (null != findListView && null != listView) {
                listView.layoutParams.height = listView.measuredHeight
            }
        }

        if (null == tabView) {
            // A cleared or absent weak reference leaves tabView null and falls through to creating
            // a new strip.
            val tabViewCache1 = tabViewCache[fragmentHashCode]
            tabView = tabViewCache1?.get()
            recyclerView = tabView?.recyclerView
            if (null == tabView) {
                tabView = createTabView(rvParent)
                tabViewCache.put(fragmentHashCode, WeakReference(tabView))
                homePage?.let { tabView?.mHomeChannelMorePop?.fragment = it }
                if (null != homePage) {
                    tabView?.recyclerView?.mDisallowInterceptTouchEventView = homePage?.view as ViewGroup?
                }
                recyclerView = tabView?.recyclerView
            } else {
                // Re-caching stores a fresh WeakReference to the same strip; it is then detached
                // from its old parent and inserted at index 0 of this holder's container.
                tabViewCache.put(fragmentHashCode, WeakReference(tabView))
                ViewUtils.removeFromParent(tabView)
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                rvParent?.addView(tabView, 0, layoutParams)
            }
        }
    }

    override fun onChannelClick(category: LiveChannel?, position: Int) {
        channelListener?.onChannelClick(category, position)
    }

    override fun onChannelSelected(category: LiveChannel?, position: Int, clickSamePosition: Boolean) {
        channelListener?.onChannelSelected(category, position, clickSamePosition)
        // Scrolls the strip so the selected channel is brought into view, using a new empty
        // RecyclerView.State.
        recyclerView?.layoutManager?.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
    }

    private var adapter: HomeChannelRecyclerAdapter9160? = null

    fun bindAdapter() {
        // The strip and its RecyclerView are shared across holders of one fragment, so a later
        // holder finds the adapter an earlier one installed.
        adapter = recyclerView?.adapter as? HomeChannelRecyclerAdapter9160
        if (adapter == null) {
            adapter = HomeChannelRecyclerAdapter9160().apply {
                setClickListener(this@HomeChannelHolder9160)
            }
            //删除‘主播入口’
            val removedChannel = audioInfo?.liveChannels?.firstOrNull { it.anchorEntrance }
            removedChannel?.let { audioInfo?.liveChannels?.remove(it) }
            // The new adapter already received the current list, so the refresh flag is cleared.
            audioInfo?.newChannelUpdateFromRefresh = false
            adapter?.setChannels(audioInfo?.liveChannels, false)
            recyclerView?.adapter = adapter
        } else {
            // Reusing the adapter re-points its click listener at this holder, so clicks reach
            // this holder's channelListener rather than an earlier one's.
            rvParent?.visibility = View.VISIBLE
            tabViewCache.put(fragmentHashCode, WeakReference(tabView))
            adapter?.setClickListener(this)
            // Channels are reloaded only when a refresh flagged new data; both flags are then
            // cleared so the next bind skips this.
            if (audioInfo?.newChannelUpdateFromRefresh == true) {
                val removedChannel = audioInfo?.liveChannels?.firstOrNull { it.anchorEntrance }
                removedChannel?.let { audioInfo?.liveChannels?.remove(it) }
                adapter?.setChannels(audioInfo?.liveChannels, true)
                audioInfo?.shouldUpdateNewChannel = false
                audioInfo?.newChannelUpdateFromRefresh = false
            }
        }
    }

    fun getRootView(): View {
        return rootView
    }

    private var audioInfo: LiveAudioInfoHolderList? = null

    fun addTabToParent(parent: View?) {
        Logger.d("qmc_home", "addTabToFragmentView")
        // No-op when the strip already sits in the requested parent.
        if (tabView?.parent != parent) {
            (tabView?.parent as View?)?.apply { layoutParams.height = measuredHeight }
            ViewUtils.removeFromParent(tabView)
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            (parent as? ViewGroup)?.addView(tabView, layoutParams)
        }
    }

    fun setHomePage(value: LiveHomePageFragment?) {
        if (null != value) {
            // A null value leaves the previous touch-intercept view in place.
            tabView?.recyclerView?.mDisallowInterceptTouchEventView = value.view as ViewGroup?
        }
        // Inside apply, homePage resolves to the strip's own field, so both the strip and this
        // holder receive the value.
        tabView?.apply {
            mHomeChannelMorePop?.fragment = value
            homePage = value
        }
        homePage = value
    }

    private var channelListener: HomeChannelRecyclerAdapter9160.OnChannelClickListener? = null
    fun setChannelListener(value: HomeChannelRecyclerAdapter9160.OnChannelClickListener?) {
        // The popup gets the same listener, so picks made in the popup reach the same receiver as
        // strip clicks.
        tabView?.mHomeChannelMorePop?.channelListener = value
        channelListener = value
    }

    fun setAudioInfo(value: LiveAudioInfoHolderList?) {
        tabView?.mHomeChannelMorePop?.channels = value
        audioInfo = value
    }

    /**
     * run calls execute at most once per instance; the flag is set only after execute returns, so
     * a throwing execute leaves it runnable again.
     */
    abstract class OnceRunnable : Runnable {
        private var executed = false

        override fun run() {
            if (!executed) {
                execute()
                executed = true
            }
        }

        abstract fun execute()
    }

    companion object {
        /**
         * 该集合存放列表中用于承载tab view的父布局
         */
        @JvmStatic
        val listViewCache = ArrayMap2<Int, WeakReference<ViewGroup>>()

        /**
         * 该集合存放用于展示的tab view
         */
        @JvmStatic
        val tabViewCache = ArrayMap2<Int, WeakReference<ShareTabView>>()

        @JvmStatic
        fun getTabMeasuredHeight(hashCode: Int): Int {
            // Returns the measured height of the strip's current parent, or 0 when nothing is
            // cached, the reference is cleared, or the parent is not a View.
            return tabViewCache[hashCode]?.get()?.parent?.let { tabParent ->
                if (tabParent is View) {
                    return tabParent.measuredHeight
                }
                return 0
            } ?: 0
        }

        fun createTabView(parent: ViewGroup?): ShareTabView {
            // Built with the application context; index 0 places it first among the parent's
            // children.
            val tabView = ShareTabView(BaseApplication.getMyApplicationContext())
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            parent?.addView(tabView, 0, layoutParams)
            return tabView
        }

        @JvmStatic
        fun moveTabToListView(hashCode: Int) {
            Logger.d("qmc_home", "moveTabToListView 1")
            // Does nothing unless both the list container and the strip are still alive for this
            // hash code.
            listViewCache[hashCode]?.get()?.let { listView ->
                tabViewCache[hashCode]?.get()?.let { tabView ->
                    ViewVisibilityUtil.setVisibilityAll(View.VISIBLE, listView)
                    // The strip is only reattached, at index 0, when it is not already inside the
                    // list container.
                    if (tabView.parent != listView) {
                        Logger.d("qmc_home", "moveTabToListView 2")
                        ViewUtils.removeFromParent(tabView)
                        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.gravity = Gravity.CENTER_VERTICAL
                        listView.addView(tabView, 0, layoutParams)
                    }
                }
            }
        }
    }

    class ShareTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), PopupWindow.OnDismissListener {
        /**
         * Created on first access with the strip registered as its dismiss listener; later reads
         * return the same popup.
         */
        var mHomeChannelMorePop: ChannelMorePopup? = null
            get() {
                if (null == field) {
                    field = ChannelMorePopup().apply {
                        addDismissListener(this@ShareTabView)
                    }
                }
                return field
            }
        var homePage: LiveHomePageFragment? = null
        var arrowIconParent: View? = null
        var arrowIcon: ImageView? = null
        var recyclerView: RightGradientRecyclerView? = null

        init {
            LayoutInflater.from(context).inflate(R.layout.liveaudi_home_channel_fl, this, true)
            recyclerView = findViewById(LiveViewIds.live_home_channle_rvv)
            // A null item animator turns off item change animations.
            recyclerView?.itemAnimator = null
            recyclerView?.let { rv ->
                val linearLayoutManager = HomeCenterLayoutManager(context)
                linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                rv.layoutManager = linearLayoutManager
            }
            arrowIconParent = findViewById(LiveViewIds.live_home_channle_arrow)
            arrowIcon = findViewById(LiveViewIds.live_home_channle_arrow_icon)

            /**
             * tab内ICON点击监听
             */
            val tabClick = OnClickListener {
                // Each click registers another callback on the parent's child FragmentManager; a
                // callback dismisses the popup and unregisters itself when the home page pauses.
                homePage?.let { nonNullHomePage ->
                    nonNullHomePage.parentFragment?.childFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentPaused(fm: FragmentManager, tempRxFragment: Fragment) {
                            super.onFragmentPaused(fm, tempRxFragment)
                            if (tempRxFragment == homePage) {
                                mHomeChannelMorePop?.dismiss()
                                homePage?.parentFragment?.childFragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                            }
                        }
                    }, false)
                }
                val tabViewLocation = intArrayOf(0, 0)
                arrowIconParent?.getLocationInWindow(tabViewLocation)
                val tabScreenLocation = homePage?.getContentLocationOnScreen() ?: intArrayOf(0, 0)
                homePage?.setRecordVisible(true)
                // Compares window Y values: arrow at 300 with content top 400 shows the popup on
                // the next frame; arrow at 900 scrolls first. With no home page the top is 0, so
                // only Y <= 0 shows directly.
                if (tabViewLocation[1] <= tabScreenLocation[1]) {
                    post {
                        mHomeChannelMorePop?.show(arrowIconParent)
                    }
                } else {
                    // The popup appears either when the page reports idle or after 500 ms; being a
                    // OnceRunnable, whichever runs second does nothing.
                    val hidePopRunnable = HidePopTask(this)
                    homePage?.scrollToRecommend()
                    homePage?.setIdleTask {
                        post(hidePopRunnable)
                        homePage?.setIdleTask(null)
                    }
                    TaskScheduler.postMainDelayed(hidePopRunnable, 500)
                }
            }
            arrowIconParent?.setOnClickListener(tabClick)
            arrowIcon?.setOnClickListener(tabClick)
        }

        override fun onDismiss() {
        }

        inner class HidePopTask(private val view: ShareTabView) : OnceRunnable() {
            /**
             * Opens the popup at the arrow and clears the page's idle task when the page is a
             * LiveHomePageUiFragment.
             */
            override fun execute() {
                mHomeChannelMorePop?.show(arrowIconParent)
                (view.homePage as? LiveHomePageUiFragment)?.setIdleTask(null)
            }
        }

    }
}
