package app.support2

import android.net.Uri
import android.text.TextUtils
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern

/**
 * Checks on urls: the app's own schemes ("iting", "sllive"), web (http/https) urls, the app's own
 * (trusted) hosts, and urls that leave the app for another one.
 */
object UrlUtil {
    private val schemes: Set<String> = setOf("iting", "sllive")

    const val ITING_SCHEME = "iting"
    private const val ITING_PREFIX = "$ITING_SCHEME://"

    /** Domains of the app's own servers and pages. */
    private val TRUSTED_DOMAINS = arrayOf("appserver.example", "appsite.example")

    private val schemeUrls = schemes.map {
        "$it://"
    }.toSet()

    @JvmStatic
    fun containsScheme(url: String?): Boolean {
        if (url != null) {
            for (scheme in schemes) {
                if (url.contains(scheme)) return true
            }
        }
        return false
    }

    private val openSchemeUrls = schemes.map {
        "$it://open"
    }.toSet()

    @JvmStatic
    fun containsOpenScheme(url: String?): Boolean {
        if (url != null) {
            for (scheme in openSchemeUrls) {
                if (url.contains(scheme)) return true
            }
        }
        return false
    }

    @JvmStatic
    fun containsSchemeUrl(url: String?): Boolean {
        if (url != null) {
            for (scheme in schemeUrls) {
                if (url.contains(scheme)) return true
            }
        }
        return false
    }

    @JvmStatic
    fun isScheme(url: String?): Boolean {
        return schemes.contains(url)
    }

    @JvmStatic
    fun isWelcomeLink(url: String?): Boolean {
        val nonEmptyScheme = !url.isNullOrBlank()
        if (!nonEmptyScheme) return false
        val msgType332Urls = schemes.map {
            "$it://open?msg_type=332"
        }
        if (msgType332Urls.any {
                url!!.contains(it)
            }) return true
        val welcomeLinks = schemes.map {
            "${it}welcom://open"
        }
        return welcomeLinks.contains(url)
    }

    @JvmStatic
    fun decodeOpenLink(url: String?): String? {
        return try {
            val urlStr = URLDecoder.decode(url, "utf-8")
            var openLink: String? = null
            for (scheme in schemes) {
                val pattern = "$scheme://open\\?.*"
                val p = Pattern.compile(pattern)
                val m = p.matcher(urlStr)
                if (m.find()) {
                    openLink = m.group(0)
                    break
                }
            }
            if (openLink.isNullOrBlank()) null else openLink
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun isMsgType14Link(url: String?): Boolean {
        val nonEmptyScheme = !url.isNullOrBlank()
        if (!nonEmptyScheme) return false
        val msgType14UrlPrefixes = schemes.map {
            "$it://open?msg_type=14"
        }
        return msgType14UrlPrefixes.any {
            url!!.startsWith(it)
        }
    }

    @JvmStatic
    fun isMsgType184Link(url: String?): Boolean {
        val nonEmptyScheme = !url.isNullOrBlank()
        if (!nonEmptyScheme) return false
        val msgType184UrlPrefixes = schemes.map {
            "$it://open?msg_type=184"
        }
        return msgType184UrlPrefixes.any {
            url!!.startsWith(it)
        }
    }

    @JvmStatic
    fun isMsgLink(url: String?): Boolean {
        val nonEmptyScheme = !url.isNullOrBlank()
        if (!nonEmptyScheme) return false
        return isMsgType14Link(url) || isMsgType184Link(url)
    }

    @JvmStatic
    @JvmOverloads
    fun containsAnyScheme(
        url: String?,
        withColon: Boolean = true,
    ): Boolean {
        val nonEmptyScheme = !url.isNullOrBlank()
        if (!nonEmptyScheme) return false

        return if (withColon) {
            val startWithSuffixes = schemes.map {
                "$it:"
            }
            startWithSuffixes.any {
                url!!.startsWith(it)
            }
        } else {
            schemes.any {
                url!!.startsWith(it)
            }
        }
    }

    @JvmStatic
    fun startsWithOpenScheme(url: String?): Boolean {
        val nonEmptyScheme = !url.isNullOrBlank()
        if (!nonEmptyScheme) return false

        return openSchemeUrls.any {
            url!!.startsWith(it)
        }
    }

    @JvmStatic
    fun startsWithSchemeUrl(url: String?): Boolean {
        val nonEmptyScheme = !url.isNullOrBlank()
        if (!nonEmptyScheme) return false

        return schemeUrls.any {
            url!!.startsWith(it)
        }
    }

    fun removeLinkPrefix(url: String): String {
        var url = url
        schemes.forEach {
            url = url.replace((it + "://open\\?msg_type=14&url=").toRegex(), "")
        }
        return url
    }

    @JvmStatic
    fun isEmpty(text: String?): Boolean = TextUtils.isEmpty(text)

    // region iting scheme

    @JvmStatic
    fun isItingScheme(scheme: String?): Boolean = ITING_SCHEME.equals(scheme, ignoreCase = true)

    @JvmStatic
    fun isAppScheme(scheme: String?): Boolean = isItingScheme(scheme)

    @JvmStatic
    fun isSupportedScheme(scheme: String?): Boolean = isItingScheme(scheme)

    @JvmStatic
    fun isITingUrl(url: String?): Boolean =
        url != null && url.trim().lowercase(Locale.US).startsWith(ITING_PREFIX)

    @JvmStatic
    fun isItingUrl(url: String?): Boolean = isITingUrl(url)

    @JvmStatic
    fun isSchemeUrl(url: String?): Boolean = isITingUrl(url)

    @JvmStatic
    fun isAppSchemeUrl(url: String?): Boolean = isITingUrl(url)

    @JvmStatic
    fun isAppUrl(url: String?): Boolean = isITingUrl(url)

    @JvmStatic
    fun isSupportedUrl(url: String?): Boolean = isITingUrl(url)

    /** An iting link opened in a web page is handed back to the page's fragment to route. */
    @JvmStatic
    fun needsReload(url: String?): Boolean = isITingUrl(url)

    /** The iting link inside data (from "iting://" on), or null when it holds none. */
    @JvmStatic
    fun parseSchemeUrl(data: String?): String? {
        if (data == null) {
            return null
        }
        val index = data.lowercase(Locale.US).indexOf(ITING_PREFIX)
        return if (index < 0) null else data.substring(index).trim()
    }

    /** Arrival of an intent is traced only for iting links. */
    @JvmStatic
    fun isSkipUrl(url: String?): Boolean = !isITingUrl(url)

    // endregion

    // region web urls

    @JvmStatic
    fun isUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val lower = url.trim().lowercase(Locale.US)
        return lower.startsWith("http://") || lower.startsWith("https://")
    }

    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        isUrl(url) && !TextUtils.isEmpty(Uri.parse(url!!.trim()).host)

    /** A web url; with acceptScheme an iting link counts too. */
    @JvmStatic
    fun isWebUrl(url: String?, acceptScheme: Boolean): Boolean =
        isUrl(url) || (acceptScheme && isITingUrl(url))

    /** Neither a web url nor an iting link: another app (store, phone, mail...) opens it. */
    @JvmStatic
    fun isExternalUrl(url: String?): Boolean =
        !TextUtils.isEmpty(url) && !isUrl(url) && !isITingUrl(url) &&
            !url!!.trim().lowercase(Locale.US).startsWith("file:")

    @JvmStatic
    fun shouldOpenExternally(url: String?): Boolean = isExternalUrl(url)

    /** A web url on one of the app's own domains. */
    @JvmStatic
    fun isTrustedUrl(url: String?): Boolean {
        if (!isUrl(url)) {
            return false
        }
        val host = Uri.parse(url!!.trim()).host?.lowercase(Locale.US) ?: return false
        for (domain in TRUSTED_DOMAINS) {
            if (host == domain || host.endsWith(".$domain")) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isWhiteListUrl(url: String?): Boolean = isTrustedUrl(url)

    /** A web page outside the app's own domains, whose resources the page blocks. */
    @JvmStatic
    fun isBlockedUrl(url: String?): Boolean = isUrl(url) && !isTrustedUrl(url)

    /** The blank page shown after a load error raises no second error. */
    @JvmStatic
    fun isErrorIgnoredUrl(url: String?): Boolean =
        url != null && url.trim().equals("about:blank", ignoreCase = true)

    /** Privacy-policy pages may open before the policy has been agreed to. */
    @JvmStatic
    fun isPrivacyUrl(url: String?): Boolean =
        url != null && url.lowercase(Locale.US).contains("privacy")

    /** Parameters need encoding when the url holds spaces or non-ASCII characters. */
    @JvmStatic
    fun needEncodeParam(url: String?): Boolean {
        if (url == null) {
            return false
        }
        for (c in url) {
            if (c <= ' ' || c > '~') {
                return true
            }
        }
        return false
    }

    /** The url without surrounding blanks. */
    @JvmStatic
    fun getRealUrl(url: String?): String? = url?.trim()

    // endregion
}
