package app.support2

import java.net.URLDecoder
import java.util.regex.Pattern

object UrlUtil {
    private val schemes: Set<String> = setOf("iting", "sllive")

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
}
