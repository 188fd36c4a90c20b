/*
 * A banner view for BannerTab data that mirrors the BannerInfo variant. It registers with
 * LifecycleDispatcher while attached, runs auto-scroll and web views when shown, and stops them
 * when hidden or destroyed. setHomeBannerData wraps each tab in a HomeBannerTabItem for setData
 * and skips equal data unless a detach has happened since the last call.
 */
package com.obratec.ting.android.calravio.adapter.home.banner

import android.content.Context
import android.util.AttributeSet
import com.obratec.ting.android.live.ad.view.banner.LivePageBannerView
import com.obratec.ting.android.calravio.data.model.home.SnYuHomeBannerTabs
import com.obratec.ting.android.calravio.fragment.homepage.LifecycleDispatcher
import com.obratec.ting.android.xmutil.Logger
import home.banner.operation.HomeBannerTabItem

class SyLiveHomeBannerView : LivePageBannerView, LifecycleDispatcher.LifecycleListener {


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * The previous tab list; the check in setHomeBannerData compares it by list equality.
     */
    private var banners: List<SnYuHomeBannerTabs.BannerTab>? = null
    /**
     * Becomes true on every detach and is cleared when data is rebuilt, which forces one rebuild
     * after reattach.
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
        // Removed again in onDetachedFromWindow, so lifecycle callbacks reach only an attached
        // view.
        LifecycleDispatcher.sharedInstance.addListener(this)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LifecycleDispatcher.sharedInstance.removeListener(this)
        needsRefresh = true
    }


    fun setHomeBannerData(banners: List<SnYuHomeBannerTabs.BannerTab>) {
        // A null previous list, an unequal list or a pending refresh each lead to a rebuild. Only
        // an equal list with no detach since the last rebuild returns early.
        if (this.banners != null && this.banners == banners && !needsRefresh) {
            Logger.d(LOG_TAG, "setHomeBannerData: 相同数据")
            return
        }
        needsRefresh = false


        val bannerTabsItemList = ArrayList<HomeBannerTabItem>()
        banners.forEach { bannerTabs ->
            bannerTabsItemList.add(HomeBannerTabItem(bannerTabs))
        }


        setData(bannerTabsItemList)
        // Assigned after setData, so the skip check compares against data that was actually
        // applied.
        this.banners = banners
    }


    companion object {
        private const val LOG_TAG = "LiveHomeBannerView"
    }


}
