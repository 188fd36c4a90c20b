package com.obratec.ting.android.live.host.scrollroom.model

import android.content.Context
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import pager.RecyclingPagerAdapter

/**
 * Default no-op presenter; subclasses override only the hooks they need. The attach methods return
 * this so calls can be chained.
 */
open class BaseScrollRoom(val fragment: BaseFragment2) :
    ScrollRoomPresenter {
    @JvmField
    protected var currentPosition = 0

    // 设置左右滑动的viewpager
    private var scrollViewPager: LiveScrollViewPager? = null

    // 适配滑动的viewpager
    @JvmField
    protected var slideRoomAdapter: RecyclingPagerAdapter? = null

    open fun attachScrollViewPager(liveScrollViewPager: LiveScrollViewPager?): BaseScrollRoom {
        this.scrollViewPager = liveScrollViewPager
        return this
    }
    protected val viewPager: LiveScrollViewPager?
        get() = scrollViewPager

    /**
     * Uses the application context rather than the fragment's, so it stays valid after the
     * fragment detaches.
     */
    protected val context: Context
        get() = BaseApplication.getMyApplicationContext()

    open fun attachSlideRoomAdapter(slideRoomAdapter: RecyclingPagerAdapter?): BaseScrollRoom {
        this.slideRoomAdapter = slideRoomAdapter
        return this
    }

    /**
     * Swiping is never locked by default.
     */
    override fun isScrollLocked(): Boolean {
        return false
    }

    override fun onPageChanged(
        position: Int,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?,
    ) {
        // Only the position is kept; the records are left for subclasses.
        this.currentPosition = position

    }

    open fun onPageScrolled(
        position: Int,
        isFirstScroll: Boolean,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?,
    ) {
    }

    open fun onRoomDetailLoaded(roomDetail: BaseRoomDetail?) {}
    override fun destroy() {
    }
}
