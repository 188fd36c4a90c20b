/*
 * Builds noble-feature endpoint URLs as getters, so each read asks LiveUrls again for the current
 * base instead of caching it. Most paths are appended to liveRoomNobleBaseUrl, and one lazily
 * created instance, guarded by synchronized initialization, is shared through the companion.
 */
package app.live.noble

import app.chat.link.LiveTocLinks
import app.liveurl.LiveUrls

/**
 * 贵族化URL配置
 */
class NobleUrls private constructor() : LiveTocLinks() {
    /**
     * Web URL地址
     */
    private val webBaseUrl: String
        get() = LiveUrls.sharedInstance().liveRoomNobleBaseUrl()

    private fun buildUrl(targetPath: String): String {
        return webBaseUrl + targetPath
    }

    /**
     * 贵族用户信息
     */
    val nobleInfoUrl2: String
        get() = LiveUrls.sharedInstance().nobleInfoUrl()

    /**
     * 贵族化过期提醒
     */
    val expirationNoticeUrl: String
        get() = "$webBaseUrl/v1/guard/expiration/notice/pull"

    val adaptationUrl: String
        get() = buildUrl("/v2/noble/version/adaptation")

    val mySimpleUrl:String
        get()="$webBaseUrl/v1/noble/my/simple"
    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NobleUrls() }

    }
}
