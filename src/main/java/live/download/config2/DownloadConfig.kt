/*
 * Holds process-wide download timing settings: updateConfig copies remote values and stamps the
 * refresh time, isRefreshDue turns true after ten minutes or before any refresh, and
 * randomInterval draws from the configured range when H265 is usable, else from 1 to 10.
 */
package live.download.config2

import app.live.hevc.H265Support
import com.obratec.ting.android.live.common.lib.download_control.model.RemoteDownloadSettingInfo

import java.util.Random

object DownloadConfig {
    private var lastRefreshTime = -1L

    var isContinueDownloadOnExit: Boolean = false
        private set
    var firstDownloadDelay: Int = 20
        private set
    private var minInterval = 10
    private var maxInterval = 25
    private val random = Random()

    /**
     * With min 10 and max 25, nextInt(25) yields 0..24, modulo 16 gives 0..15, so the result falls
     * in 10..25.
     */
    private fun randomInRange(min: Int, max: Int): Int = random.nextInt(max) % (max - min + 1) + min

    fun randomInterval(): Int = if (isDownloadAllowed()) randomInRange(minInterval, maxInterval) else randomInRange(1, 10)

    fun isRefreshDue(): Boolean = lastRefreshTime <= 0 || System.currentTimeMillis() - lastRefreshTime >= 10 * 60 * 1000

    fun isDownloadAllowed(): Boolean = H265Support.canUseH265()

    fun updateConfig(refreshConfig: RemoteDownloadSettingInfo) {
        isContinueDownloadOnExit = refreshConfig.exitRoomContinueDownloadFlag
        firstDownloadDelay = refreshConfig.firstDownloadDelay

        if (refreshConfig.resourceDownloadInterval != null && refreshConfig.resourceDownloadInterval.max >= refreshConfig.resourceDownloadInterval.min) {
            maxInterval = refreshConfig.resourceDownloadInterval.max
            minInterval = refreshConfig.resourceDownloadInterval.min
        }
        lastRefreshTime = System.currentTimeMillis()
    }
}
