/*
 * A banner view that follows the shared LifecycleDispatcher only while attached to a window. When
 * shown it starts auto-scroll and resumes web views; when hidden it stops and pauses them.
 * setHomeBannerData wraps each BannerInfo in a HomeBannerInfoItem and passes the list to setData.
 * It skips that rebuild for an equal list unless the view has been detached since the last call.
 */
package com.obratec.ting.android.calravio.adapter.home.banner

import android.content.Context
import android.util.AttributeSet
import com.obratec.ting.android.live.ad.view.banner.LivePageBannerView
import com.obratec.ting.android.calravio.data.model.home.LiveHomeBannerTabs
import com.obratec.ting.android.calravio.fragment.homepage.LifecycleDispatcher
import com.obratec.ting.android.xmutil.Logger
import home.banner.operation.HomeBannerInfoItem

class LiveHomeBannerView : LivePageBannerView, LifecycleDispatcher.LifecycleListener {


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * The last list handed to setData; it is compared with ==, so element equality, not identity,
     * decides a skip.
     */
    private var banners: List<LiveHomeBannerTabs.BannerInfo>? = null
    /**
     * Set on detach so that the next setHomeBannerData rebuilds even when it gets equal data.
     */
    private var needsRefresh = false


    override fun onShow() {
        bannerView?.startAutoScroll()
        resumeWebViews(this)
    }


    override fun onHide() {
        bannerView?.stopAutoScroll()
        pauseWebViews(this)
    }


    override fun onDestroy() {
        bannerView?.stopAutoScroll()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with removeListener on detach, so onShow, onHide and onDestroy arrive only while
        // the view is in a window.
        LifecycleDispatcher.sharedInstance.addListener(this)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LifecycleDispatcher.sharedInstance.removeListener(this)
        needsRefresh = true
    }


    fun setHomeBannerData(banners: List<LiveHomeBannerTabs.BannerInfo>) {
        // Example: the same list is passed twice with no detach in between, so the second call
        // returns here. After a detach and reattach needsRefresh is true, so it rebuilds. The
        // first call always rebuilds because banners is still null.
        if (this.banners != null && this.banners == banners && !needsRefresh) {
            Logger.d(LOG_TAG, "setHomeBannerData: 相同数据")
            return
        }
        needsRefresh = false


        val bannerItemList = ArrayList<HomeBannerInfoItem>()
        banners.forEach { bannerInfo ->
            bannerItemList.add(HomeBannerInfoItem(bannerInfo))
        }


        setData(bannerItemList)
        // Stored only after setData, so a later equal list is skipped only once a rebuild has
        // happened.
        this.banners = banners
    }


    companion object {
        private const val LOG_TAG = "LiveHomeBannerView"
    }
}
