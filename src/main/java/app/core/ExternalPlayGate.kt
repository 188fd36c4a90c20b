package app.core

import android.net.Uri
import android.text.TextUtils

/**
 * Gate for playback that an outside link (iting://, deep link) asks for: MainActivity asks it
 * whether a link is such a play link, hands it the link when playback should start at once, and
 * the playback listener reports when that playback really started.
 */
object ExternalPlayGate {
    @Volatile
    private var pendingUrl: String? = null

    /**
     * A link asks for playback when its msg_type is 11 or 218, or 13 with auto_play (or, when
     * auto_play is missing, autoplay) set to "true".
     */
    fun isExternalPlayUri(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        return try {
            val msgType = uri.getQueryParameter("msg_type")
            if ("11" == msgType || "218" == msgType) {
                true
            } else if ("13" == msgType) {
                val autoPlay = uri.getQueryParameter("auto_play")
                "true" == (if (TextUtils.isEmpty(autoPlay)) uri.getQueryParameter("autoplay") else autoPlay)
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    fun startExternalPlay(url: String?) {
        pendingUrl = url
    }

    /**
     * Called when playback starts; an outside play request still pending is now served.
     */
    fun markExternalPlay() {
        pendingUrl = null
    }
}
