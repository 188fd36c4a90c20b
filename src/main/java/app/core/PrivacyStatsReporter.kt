package app.core

import android.content.Context
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * Privacy traces made during start-up wait here until the main screen is up and the user has
 * agreed to the privacy policy; then they are sent.
 */
object PrivacyStatsReporter {

    private val pendingTracks = mutableListOf<ZalviDorManager.TraceBuilder>()

    /** Records that the privacy policy was found agreed at start-up. */
    fun reportPrivacyStats() {
        synchronized(pendingTracks) {
            pendingTracks.add(
                ZalviDorManager.TraceBuilder()
                    .setServiceId("privacyAgreed")
                    .put("agreeTime", System.currentTimeMillis().toString())
            )
        }
    }

    /** Sends the held traces, only once the privacy setting is valid. */
    fun flushPendingTracks(context: Context?) {
        if (context == null || !CommonUtils.hasValidSetting(context)) {
            return
        }
        val tracks = synchronized(pendingTracks) {
            ArrayList(pendingTracks).also { pendingTracks.clear() }
        }
        tracks.forEach { it.createTrace() }
    }
}
