/*
 * Wraps the live list's top banner together with a circle page indicator. The first initViews
 * call, made from the fragment setter, bindListView or setData, inflates the layout, reads the
 * loop interval and attaches the indicator to the banner's pager, using FakeViewPager when that
 * pager is a ViewPager2. setData passes the items to the banner, shows the indicator only when
 * there is more than one item, and resumes any WebViews. pauseWebViews and resumeWebViews walk the
 * view tree recursively and act only while a config switch, read once and cached, is true.
 */
package com.obratec.ting.android.live.ad.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.tencent.smtt.sdk.WebView
import com.obratec.ting.android.framework.util.ViewUtil
import com.obratec.ting.android.framework.view.pageindicator.CirclePageIndicator
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.ad.data.OperationInfo
import com.obratec.ting.android.live.common.R
import app.abtest.ConfigCenterImpl
import app.stats2.DensityUtils
import app.ui.util.ViewUtils
import app.resources2.ViewIds
import live.setting.LiveSettingManager

/**
 * 直播列表上部广告
 */
open class LivePageBannerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var bannerView: LivePageBanner? = null
    private var indicator: CirclePageIndicator? = null
    var fragment: BaseFragment2? = null
        set(value) {
            // Ensures the banner exists before it receives the fragment.
            initViews()
            bannerView?.fragment = value
        }
    /**
     * Null until loadWebConfig first reads the config; after that the cached value is reused.
     */
    private var webClickFixEnabled: Boolean? = null
    private var loopSeconds = 5

    private fun initViews() {
        // Inflation happens only once, provided the inflated layout supplies the banner id.
        if (bannerView == null) {
            // A config value of 0 or less is ignored, keeping the default of 5 seconds.
            var loop = LiveSettingManager.getIntConfig("live_home_banner_loop_second", 5)
            if (loop > 0)
                loopSeconds = loop

            LayoutInflater.from(context).inflate(R.layout.livecommon_banner_view, this, true)
            bannerView = findViewById(ViewIds.live_page_banner)
            indicator = findViewById(ViewIds.live_banner_indicator)
            // Exactly one of these branches applies, depending on the pager's type.
            if (bannerView?.scrollViewPager?.getViewPager() is ViewPager) {
                indicator?.setViewPager(bannerView?.scrollViewPager?.getViewPager() as ViewPager)
            }
            if (bannerView?.scrollViewPager?.getViewPager() is ViewPager2) {
                indicator?.setViewPager(FakeViewPager(bannerView!!.scrollViewPager.getViewPager() as ViewPager2, context, null))
            }
            bannerView?.fragment = fragment
            indicator?.let {

                val lp = it.layoutParams
                if (lp is RelativeLayout.LayoutParams) {
                    // Pins the indicator to the right edge, then pads it by 25dp and 8dp on the
                    // sides selected by ViewUtil's orientation codes 3 and 4.
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
                ViewUtil.setPaddingByOrientation(indicator, DensityUtils.dp2px(context, 25F), 3)
                ViewUtil.setPaddingByOrientation(indicator, DensityUtils.dp2px(context, 8F), 4)

                clipChildren = false
            }
        }
    }

    private fun loadWebConfig() {
        if (webClickFixEnabled == null) {
            webClickFixEnabled = ConfigCenterImpl.getInstance().getBoolOrDefault("live", "fix_android_web_click", true)
        }
    }

    // 修复点击不响应的bug
    fun pauseWebViews(vgp: ViewGroup?) {
        loadWebConfig()
        // Only an explicit true enables the walk; false or a missing value returns immediately.
        if (webClickFixEnabled != true) return

        // Recurses into nested groups, so WebViews at any depth are paused.
        vgp?.children?.forEach {
            when (it) {
                is WebView -> {
                    it.onPause()
                }
                is ViewGroup -> {
                    pauseWebViews(it)
                }
            }
        }
    }

    fun resumeWebViews(vgp: ViewGroup?) {
        loadWebConfig()
        if (webClickFixEnabled != true) return

        vgp?.children?.forEach {
            when (it) {
                is WebView -> {
                    it.onResume()
                    // Each resumed WebView also requests focus.
                    it.requestFocus()
                }
                is ViewGroup -> {
                    resumeWebViews(it)
                }
            }
        }
    }

    fun bindListView(listView: ViewGroup) {
        initViews()
        bannerView?.measureAndSize(listView)
    }

    fun <T: OperationInfo.OperationItemInfo> setData(infoList: List<T>) {
        initViews()
        bannerView?.setData(loopSeconds, infoList)
        // The indicator receives the real item count, for example 3 for three items.
        indicator?.setPagerRealCount(infoList.size)
        // With zero or one item the indicator is hidden.
        if (infoList.size > 1) {
            ViewUtils.setVisibilityAll(View.VISIBLE, indicator)
        } else {
            ViewUtils.setVisibilityAll(View.GONE, indicator)
        }

        bannerView?.setCurrentItem(0)
        // Posted so the WebView walk runs on a later pass of the UI thread, after setData returns,
        // over the views the banner holds at that time.
        bannerView?.post { resumeWebViews(this@LivePageBannerView) }
    }

}
