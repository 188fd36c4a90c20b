/*
 * Static helpers, callable from Java, that rewrite or classify link strings and pass requests on
 * to the LinkHandler from AppServices. Rewriting and classification depend on that handler's
 * canHandle answer, so results vary with the installed handler. Parse errors are printed and give
 * a fallback result instead of being thrown.
 */
package app.navigation

import android.app.Activity
import android.net.Uri
import android.text.TextUtils

import androidx.fragment.app.Fragment

import services.AppServices

object LiveUrlUtils {

    @JvmStatic
    fun appendSelvaRoId(itingUrl: String?): String {
        if (itingUrl == null) return ""
        if (TextUtils.isEmpty(itingUrl)) return ""
        return Uri.parse(itingUrl).buildUpon()
            .appendQueryParameter("id", "LiveRecallGiftGuideH5Dialog")
            .build()
            .toString()
    }

    @JvmStatic
    fun normalizeUrl(iTing: String?, showBack: Boolean): String? {
        if (iTing == null) return null
        if (iTing.trim { it <= ' ' }.isEmpty()) return null
        var trimmed = iTing.trim { it <= ' ' }
        try {
            val uri = Uri.parse(trimmed)
            val scheme = uri.scheme
            // Adds show_back for handled schemes that do not carry it yet
            if (AppServices.getInstance().getLinkHandler().canHandle(scheme)) {
                val showBackParam = uri.getQueryParameter("show_back")
                if (TextUtils.isEmpty(showBackParam)) {
                    trimmed = Uri.parse(trimmed).buildUpon()
                        .appendQueryParameter("show_back", showBack.toString())
                        .build()
                        .toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return trimmed
    }

    @JvmStatic
    fun routeUri(uri: Uri?) {
        AppServices.getInstance().getLinkHandler().handleUri(uri)
    }

    @JvmStatic
    fun routeScheme(url: String?) {
        AppServices.getInstance().getLinkHandler().onScheme(url)
    }

    @JvmStatic
    fun openLiveUrl(activity: Activity?, url: String?) {
        AppServices.getInstance().getLinkHandler().openUrl(activity, url, true)
    }

    /**
     * Spaces are removed only before the query is read, so "msg_type = 14" matches, while the
     * component check sees the raw string; parse errors give false.
     */
    @JvmStatic
    fun isMsgType14Url(url: String?): Boolean {
        if (url == null) return false
        if (!TextUtils.isEmpty(url) && isComponentUrl(url)) {
            try {
                if (TextUtils.equals(Uri.parse(Regex(" ").replace(url, "")).getQueryParameter("msg_type"), "14")) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Same test as isMsgType14Url with "184", an exact string match, so "0184" does not count.
     */
    @JvmStatic
    fun isMsgType184Url(url: String?): Boolean {
        if (url == null) return false
        if (!TextUtils.isEmpty(url) && isComponentUrl(url)) {
            try {
                if (TextUtils.equals(Uri.parse(Regex(" ").replace(url, "")).getQueryParameter("msg_type"), "184")) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    @JvmStatic
    fun isComponentUrl(url: String?): Boolean {
        if (url == null) return false
        if (TextUtils.isEmpty(url)) return false
        // Returns true only for handled URLs whose host is "component.xm"; a missing host gives
        // false.
        return if (AppServices.getInstance().getLinkHandler().canHandle(url)) "component.xm" == Uri.parse(url).host else false
    }

    /**
     * A null uid is dropped without calling the handler.
     */
    @JvmStatic
    fun notifyPlay(uid: Long?, playSource: Int) {
        if (uid != null) {
            AppServices.getInstance().getLinkHandler().onPlay(uid, playSource)
        }
    }

    /**
     * Returns whatever the handler reports; the interface default is false.
     */
    @JvmStatic
    fun switchTab(fragment: Fragment?, tabName: String?): Boolean {
        return AppServices.getInstance().getLinkHandler().switchTabWithName(fragment, tabName)
    }
}
