/*
 * Sets up a full-screen, single-column variant of the live home feed on top of
 * LiveHomePageFragmentNewImpl. It paints the page black, switches preload audio on from creation
 * until the view is destroyed, and shows a title bar with back and more buttons. It drops the
 * attention and category components and keeps only module 10000 when the pager is built. Show and
 * exit events are tracked in pairs through the resumed flag: onMyResume sets it and onPause clears
 * it, so each exit follows a recorded show.
 */
package com.obratec.ting.android.live.home.page

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import live.attention.AttentionView
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.live.home.components.category.CategoryView
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo
import live.home.feed.FeedRoomItemProvider
import app.live.res4.LiveDrawableIds
import app.live.res4.LiveViewIds
import livestat.MoreLiveClickRecorder
import app.room.trace.LiveRoomTrace
import live.preload.PreloadPlayerManager
import app.async.TaskScheduler
import app.navigation2.TabStateManager

class LiveHomeFullScreenRecommendPage : LiveHomePageFragmentNewImpl() {
    /**
     * True between a tracked show and the next pause. For example, two onMyResume calls with no
     * pause in between record only one show, and an onPause without a prior resume records no
     * exit.
     */
    private var resumed = false


    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        // Audio is switched on again here because onDestroyView switches it off, and a recreated
        // view goes through initUi without a new onCreate.
        findViewById<View>(LiveViewIds.livehome_channle_page_root).setBackgroundColor(Color.BLACK)
        PreloadPlayerManager.isAudioOn = true
        val rightMoreBtn = findViewById<ImageView>(LiveViewIds.live_iv_right)
        rightMoreBtn.contentDescription = "更多直播"
        rightMoreBtn.visibility = View.VISIBLE
        rightMoreBtn.setImageResource(LiveDrawableIds.livehome_title_bar_right_more2)
        // The click handler uses a method reference, so the listener is built once for each initUi
        // call.
        rightMoreBtn.setOnClickListener(::onMoreLiveClicked)

        val titleBar = findViewById<View>(LiveViewIds.live_fragment_title_bar)
        titleBar.visibility = View.VISIBLE
        val backIcon = findViewById<ImageView>(LiveViewIds.live_back_btn)
        backIcon.setImageResource(LiveDrawableIds.livehome_back_ic_black_page)
        backIcon.setOnClickListener(::onBackClicked)
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun onMyResume() {
        super.onMyResume()
        if (!resumed) {
            LiveRoomTrace.trackFullFeedShow()
        }
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        if (resumed) {
            LiveRoomTrace.trackFullFeedExit()
        }
        resumed = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Audio is switched on for the preload player here and again in initUi for each new
        // view, and switched off in onDestroyView.
        PreloadPlayerManager.isAudioOn = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PreloadPlayerManager.isAudioOn = false
    }

    /**
     * Returning null here and from getCategoryComponent means the base class's safe calls, such as
     * loadTabData and setRecommendStyle after a feed response, do nothing on this page.
     */
    override fun getAttentionComponent(): AttentionView? {
        return null
    }

    override fun getPageTitle(): String {
        return "全屏直播首页单列信息流"
    }

    override fun getCategoryComponent(): CategoryView? {
        return null
    }

    override fun darkStatusBar(): Boolean {
        return false
    }

    override fun buildViewPager(list: List<FeedModuleInfo>?) {
        // only the recommend module is shown on this page
        (list as? MutableList<FeedModuleInfo>)?.removeAll { it.id != 10000 }
        super.buildViewPager(list)
        // The shade is made visible in a later main-thread task instead of during
        // super.buildViewPager.
        TaskScheduler.postMain {
            findViewById<View>(LiveViewIds.livehome_content_titlebar_shade).visibility = View.VISIBLE
        }
    }

    private fun onBackClicked(view: View) {
        // The fragment is finished before the current room item is read, so the trace below still
        // reports the item that was visible at the moment of the click.
        finishFragment()
        val fragment = getCurrentFragment()
        if (fragment is FeedRoomItemProvider) {
            val viewHolder = fragment.getRoomItemLayout()
            if (viewHolder != null) {
                val tag = viewHolder.autoRoomView?.getTag(ViewIds.framework_view_holder_data) as? String
                // The tag is cleared after each read. A tag of "x" is reported once as "x", and a
                // second click reports the default label.
                viewHolder.autoRoomView?.setTag(ViewIds.framework_view_holder_data, "")
                val roomTag = if (tag.isNullOrEmpty()) "常规" else tag
                LiveRoomTrace.trackFullPageItemRoomClick(0, viewHolder.data, viewHolder.currentRequestRoomStatus, "返回", roomTag)
            }
        }
    }

    private fun onMoreLiveClicked(view: View) {
        val bundle = Bundle()
        bundle.putString("tabName", "recommend")
        // Broadcasts a switch to the live tab with tabName "recommend". Any TabChangeListener for
        // "live", such as LiveHomePageFragmentNewImpl.onTabChanged, then moves the pager to item
        // 0.
        TabStateManager.instance
            .notifyTabChanged("live", "live_home", "", bundle)
        MoreLiveClickRecorder.record()
        val fragment = getCurrentFragment()
        if (fragment is FeedRoomItemProvider) {
            val viewHolder = fragment.getRoomItemLayout()
            if (viewHolder != null) {
                val tag = viewHolder.autoRoomView?.getTag(ViewIds.framework_view_holder_data) as? String
                viewHolder.autoRoomView?.setTag(ViewIds.framework_view_holder_data, "")
                val roomTag = if (tag.isNullOrEmpty()) "常规" else tag
                LiveRoomTrace.trackFullPageItemRoomClick(0, viewHolder.data, viewHolder.currentRequestRoomStatus, "更多直播", roomTag)
            }
        }
    }

}
