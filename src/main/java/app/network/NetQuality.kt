package app.network

import com.obratec.ting.android.xmutil.NetworkType
import com.obratec.ting.android.xmutil.app.XmAppHelper

import okhttp3.Protocol

/**
 * The network facts the play reports send with a live url: the protocol a request to it goes out
 * on, the current network status (the NetworkType ordinal, 0 none up to 6 wifi) and whether QUIC
 * is configured. The http stack of this build (okhttp 3) has no QUIC transport, so QUIC stays off
 * and a request goes out on HTTP/2 (what okhttp negotiates over TLS) or HTTP/1.1.
 */
class NetQuality private constructor() {

    val quicConfig: Boolean = false

    val netStatus: Int
        get() {
            val context = XmAppHelper.getApplication() ?: return 0
            return NetworkType.getNetWorkType(context)?.ordinal ?: 0
        }

    fun protocolFor(url: String): Protocol {
        if (quicConfig) {
            return Protocol.QUIC
        }
        return if (url.startsWith("https:", ignoreCase = true)) Protocol.HTTP_2 else Protocol.HTTP_1_1
    }

    companion object {
        private val instance = NetQuality()

        fun get(): NetQuality = instance
    }
}
