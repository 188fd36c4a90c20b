/*
 * Builds endpoint URLs for doom-web by appending fixed script paths to the live mobile HTTP host
 * from ServerUrlConfig. One lazily created, synchronized instance is shared by all callers.
 */
package live.doom

import com.obratec.ting.android.host.util.constant.ServerUrlConfig

class DoomScriptUrls private constructor() : ServerUrlConfig() {

    companion object {
        val instance: DoomScriptUrls by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DoomScriptUrls()
        }
    }

    private fun getLiveDoomServiceBaseUrl(): String {
        // No slash is inserted here, so the host is used as given. For example, host "h/" gives
        // "h/doom-web", and getWorksUrl then gives "h/doom-web/ugc/pia/script/query/author/works".
        return "${getLiveServerMobileHttpHost()}doom-web"
    }

    private fun getUrl(path: String): String {
        return getLiveDoomServiceBaseUrl() + path
    }


    fun getWorksUrl(): String {
        return getUrl("/ugc/pia/script/query/author/works")
    }

    fun getScriptInfoUrl(): String {
        return getUrl("/ugc/pia/script/index/info")
    }

    fun getScriptListUrl(): String {
        return getUrl("/ugc/pia/script/query/list")
    }

    fun getSearchRecommendUrl(): String {
        return getUrl("/ugc/pia/script/search/recommend")
    }

    fun getScriptEnumUrl(): String {
        return getUrl("/ugc/pia/script/enum")
    }

    fun getShareCallbackUrl(): String {
        return getUrl("/ugc/share/callback/v1")
    }
}
