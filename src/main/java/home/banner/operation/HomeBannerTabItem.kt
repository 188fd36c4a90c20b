/*
 * Same adapter as the live banner item, but built from a SnYuHomeBannerTabs.BannerTab; null URLs
 * become empty strings, so callers check for blank rather than null.
 */
package home.banner.operation

import com.obratec.ting.android.live.ad.data.OperationInfo
import com.obratec.ting.android.calravio.data.model.home.SnYuHomeBannerTabs

/**
 * 操作信息Item实现类
 */
class HomeBannerTabItem(
    private val bannerInfo: SnYuHomeBannerTabs.BannerTab,
) : OperationInfo.OperationItemInfo() {
    init {
        // url type 1 when the banner opens an H5 page, otherwise 0
        setUrlType(if (bannerInfo.h5Page) 1 else 0)
    }

    /**
     * Id converted with Kotlin's toLong, so the getter never returns null.
     */
    override fun getId(): Long = bannerInfo.id.toLong()

    override fun getImageUrl(): String = bannerInfo.iconurl ?: ""

    override fun getWebViewUrl(): String = bannerInfo.h5PageUrl ?: ""

    override fun getTargetUrl(): String = bannerInfo.jumpUrl ?: ""
}
