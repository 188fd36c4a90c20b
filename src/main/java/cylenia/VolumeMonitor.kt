/*
 * Reduces incoming sound levels to one peak per 10-second window and reports all peaks when
 * monitoring stops. recordVolumeLevel raises the running peak, and a coroutine loop commits it
 * every 10 seconds. stopMonitoring commits the partial last window and passes every window to the
 * callback as a JSON array of volume/time objects. The callback also gets anchorRole, which is 2
 * for an anchor and 1 otherwise.
 */
package cylenia

import com.obratec.ting.android.xmutil.Logger
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 音量统计监控器 - 10秒窗口最大值
 */
class VolumeMonitor {

    companion object {
        private val TAG = VolumeMonitor::class.simpleName
    }

    @Volatile
    private var maxVolume = 0
    @Volatile
    private var maxVolumeTimestamp = 0L
    /**
     * Set by any sample, even level 0, so a window holding only zeros is still committed as volume
     * 0 at time 0.
     */
    @Volatile
    private var hasPendingWindow = false
    @Volatile
    private var running = false

    private var monitorJob: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val volumeRecords = CopyOnWriteArrayList<VolumeRecord>()

    private var roomId: Long = 0
    private var recordId: Long = 0
    private var anchorRole: Int = 0

    private var volumeCallback: ((recordId: Long, roomId: Long, anchorRole: Int, volumeJson: String) -> Unit)? = null

    fun setOnReportVolume(callback: ((recordId: Long, roomId: Long, anchorRole: Int, volumeJson: String) -> Unit)?) {
        volumeCallback = callback
    }

    /**
     * Only a strictly higher level moves the peak. For samples 30, 50, 50 the window keeps 50 with
     * the time of the first 50.
     */
    fun recordVolumeLevel(level: Int) {
        if (!running) return
        if (level > maxVolume) {
            maxVolume = level
            maxVolumeTimestamp = System.currentTimeMillis()
        }
        hasPendingWindow = true
    }

    fun startMonitoring(roomId: Long, recordId: Long, isAnchor: Boolean) {
        Logger.d(TAG, "startMonitoring")
        this.roomId = roomId
        this.recordId = recordId
        this.anchorRole = if (isAnchor) 2 else 1
        running = true
        maxVolume = 0
        maxVolumeTimestamp = 0L
        hasPendingWindow = false
        volumeRecords.clear()

        // Windows are timed from this call, not from the clock, so the first commit comes 10
        // seconds after start.
        monitorJob = scope.launch {
            while (isActive && running) {
                // 每 10 秒结算一个窗口
                delay(10000L)
                commitWindow()
            }
        }
    }

    /**
     * The running check turns repeat calls into no-ops, so peaks are reported once per start.
     */
    fun stopMonitoring() {
        if (!running) return
        Logger.d(TAG, "stopMonitoring, total windows: ${volumeRecords.size}")
        running = false
        monitorJob?.cancel()
        commitWindow()
        reportVolumes()
    }

    private fun commitWindow() {
        if (!hasPendingWindow) return
        volumeRecords.add(VolumeRecord(maxVolume, maxVolumeTimestamp))
        Logger.d(TAG, "window max: $maxVolume, timestamp: $maxVolumeTimestamp, total windows: ${volumeRecords.size}")
        maxVolume = 0
        maxVolumeTimestamp = 0
        hasPendingWindow = false
    }

    /**
     * Works on a snapshot, and sends nothing when no window had samples. Records stay until the
     * next start clears them.
     */
    private fun reportVolumes() {
        val list = volumeRecords.toList()
        if (list.isEmpty()) {
            Logger.d(TAG, "report volume list is empty, skip")
            return
        }
        Logger.d(TAG, "report volume list: $list")

        val array = JSONArray()
        for (record in list) {
            val obj = JSONObject()
            obj.put("volume", record.volume)
            obj.put("time", record.time)
            array.put(obj)
        }
        val volumeJson = array.toString()

        volumeCallback?.invoke(recordId, roomId, anchorRole, volumeJson)
            ?: Logger.d(TAG, "onReportVolume callback is not set, skip report")
    }
}
