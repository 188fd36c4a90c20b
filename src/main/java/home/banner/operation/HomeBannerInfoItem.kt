/*
 * Adapts a live home banner entry into an operation item, converting its id to Long and turning
 * absent image, H5 and jump URLs into empty strings rather than null.
 */
package home.banner.operation

import com.obratec.ting.android.live.ad.data.OperationInfo
import com.obratec.ting.android.calravio.data.model.home.LiveHomeBannerTabs

class HomeBannerInfoItem(
    private val bannerInfo: LiveHomeBannerTabs.BannerInfo,
) : OperationInfo.OperationItemInfo() {
    init {
        // url type 1 when the banner opens an H5 page, otherwise 0
        setUrlType(if (bannerInfo.h5Page) 1 else 0)
    }

    /**
     * The narrowing or widening follows Kotlin's toLong on the id's declared type.
     */
    override fun getId(): Long = bannerInfo.id.toLong()

    override fun getImageUrl(): String = bannerInfo.iconurl ?: ""

    override fun getWebViewUrl(): String = bannerInfo.h5PageUrl ?: ""

    override fun getTargetUrl(): String = bannerInfo.jumpUrl ?: ""
}
