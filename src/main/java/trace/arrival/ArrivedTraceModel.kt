/*
 * Wraps a push URL and reads its query parameters after removing spaces. resolveDirectLanding must
 * run before directLanding means anything. It caches msg_type, takes directLanding from the URL's
 * integer parameter, then resets it to TYPE_NONE unless msg_type starts with one of the listed
 * prefixes. Equality and hashing use only pushUrl.
 */
package trace.arrival

import android.net.Uri
import android.text.TextUtils

/**
 * 到达率model
 */
class ArrivedTraceModel(val pushUrl: String?) {

    companion object {
        private val TYPE_NONE = 0
        val TYPE_DIRECT = 1
        val TYPE_DETAIL = 2
    }

    var msgType: String? = null
        private set

    /**
     * Returns the cached value once set; a URL without msg_type leaves it null, so the parse
     * repeats on each call.
     */
    private fun parseMsgType(): String? {
        if (msgType != null) {
            return msgType
        }
        if (TextUtils.isEmpty(pushUrl)) {
            return null
        }
        try {
            // Spaces are stripped before parsing, so msg_type=11 2 reads as 112.
            val uri = Uri.parse(Regex(" ").replace(pushUrl!!, ""))
            msgType = uri.getQueryParameter("msg_type")
            return msgType
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getQueryParam(paramName: String?): String? {
        if (TextUtils.isEmpty(pushUrl) || TextUtils.isEmpty(paramName)) {
            return null
        }
        try {
            val uri = Uri.parse(Regex(" ").replace(pushUrl!!, ""))
            return uri.getQueryParameter(paramName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    var directLanding = TYPE_NONE

    fun resolveDirectLanding() { //设置跳转类型
        parseMsgType()
        getQueryParam("directLanding")?.run {
            try {
                // A non-numeric value such as abc throws here and leaves directLanding at its
                // previous value.
                directLanding = toInt()
            }
            catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Prefix matching means 110 or 1400 also keep the parsed value, while 60 or a null
        // msg_type resets it to 0.
        msgType.run {
            if (isNullOrEmpty()
                || (!startsWith("11")
                && !startsWith("13")
                && !startsWith("52")
                && !startsWith("74")
                && !startsWith("94")
                && !startsWith("146")
                && !startsWith("217")
                && !startsWith("330")
                && !startsWith("201")
                && !startsWith("421")
                && !startsWith("14"))
            ) {
                directLanding = TYPE_NONE
            }
        }
    }

    /**
     * Two models with the same pushUrl are equal whatever their parsed msg_type or directLanding.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrivedTraceModel) return false

        if (pushUrl != other.pushUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return pushUrl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ITingArrivedTraceModel(pushUrl=$pushUrl)"
    }
}
