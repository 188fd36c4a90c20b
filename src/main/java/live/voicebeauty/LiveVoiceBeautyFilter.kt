/*
 * An audio frame processor that copies each frame into a new frame sharing the same bytes, while
 * buffering the raw PCM and discarding it about every 100 ms. process enables the filter lazily
 * when an external files path is available. release waits for a frame in progress by retrying
 * after one second, then resets the flags.
 */
package live.voicebeauty

import app.abtest.ConfigCenterImpl
import app.async.TaskScheduler
import app.lifecycle.AudioFrameProcessor
import buffer.BufferPool
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.cylenia.lib.data.XmLiveAudioFrame
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object LiveVoiceBeautyFilter : AudioFrameProcessor {

    private val enabled = AtomicBoolean(false)
    private val processing = AtomicBoolean(false)
    private val frameCount = AtomicInteger(0)
    private val pending = AtomicBoolean(false)
    private val sampleCounter = AtomicInteger(0)
    private val pcmCache = ByteArrayOutputStream()
    /**
     * Milliseconds of audio held in pcmCache since its last clear, summed from durationMs.
     */
    private var bufferedMs = 0L

    private var bufferPool = BufferPool(10240)

    override fun process(inputData: XmLiveAudioFrame?): XmLiveAudioFrame? {
        // When the filter is disabled, enable() is tried first. A negative result (no external
        // files path) returns the input as is; otherwise processing continues, so inputData must
        // be non-null past this point.
        if (!isEnabled() && enable() < 0) {
            return inputData
        }
        return processFrame(inputData!!)
    }

    fun enable(): Int {
        enabled.set(false)
        processing.set(false)
        val result = checkStorage()
        // All flags are cleared first, so a failed check leaves the filter disabled; only a usable
        // path turns it on and returns 1.
        if (result <= 0) return result
        enabled.set(true)
        return 1
    }

    fun isVoiceBeautyOpen(): Boolean =
        ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_voice_beauty_open", true)

    /**
     * Always returns false, whatever the flags hold.
     */
    fun isActive(): Boolean = false

    override fun isEnabled(): Boolean = enabled.get()

    private fun checkStorage(): Int {
        val path = BaseApplication.getMyApplicationContext().getExternalFilesDir("")?.path
        if (!path.isNullOrBlank()) return 1
        return -1
    }

    fun processFrame(inFrame: XmLiveAudioFrame): XmLiveAudioFrame {
        processing.set(true)
        val outFrame = XmLiveAudioFrame()
        outFrame.frameType = inFrame.frameType
        outFrame.samples = inFrame.samples
        outFrame.bytesPerSample = inFrame.bytesPerSample
        outFrame.channels = inFrame.channels
        outFrame.sampleRate = inFrame.sampleRate
        outFrame.timeStamp = inFrame.timeStamp
        outFrame.configLen = inFrame.configLen
        // Frames with zero or negative length pass through without touching the cache.
        if (inFrame.bufLen <= 0) {
            outFrame.buffer = inFrame.buffer.duplicate()
            outFrame.bufLen = inFrame.bufLen
            processing.set(false)
            return outFrame
        }
        try {
            val tempFrame = bufferPool.acquire(1024)
            // This relative get reads through a duplicate, so inFrame.buffer's position stays put
            // and the duplicate below starts at the data just read.
            inFrame.buffer.duplicate().get(tempFrame, 0, inFrame.bufLen)
            // For example, 480 samples at 48000 Hz add 10 ms, so the tenth such frame reaches 100
            // and clears the cache.
            bufferedMs += durationMs(inFrame)
            pcmCache.write(tempFrame, 0, inFrame.bufLen)
            // 累计满 100ms 后清空缓存
            if (bufferedMs >= 100) {
                bufferedMs = 0
                pcmCache.reset()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The output shares the input's bytes through a duplicate, so the audio leaves unchanged;
        // the copy above only feeds pcmCache.
        outFrame.buffer = inFrame.buffer.duplicate()
        outFrame.bufLen = inFrame.bufLen
        processing.set(false)
        return outFrame
    }

    @Synchronized
    fun reset() {
        processing.set(false)
        enabled.set(false)
        frameCount.set(0)
        sampleCounter.set(0)
        pending.set(false)
    }

    private fun releaseDelayed() {
        release()
    }

    override fun release() {
        if (processing.get()) {
            // While a frame is being processed, this retries after 1000 ms on a background thread,
            // repeating until processing is false, and then resets.
            TaskScheduler.postBackgroundDelayed({ releaseDelayed() }, 1000)
        } else {
            reset()
        }
    }

    private fun durationMs(frame: XmLiveAudioFrame): Long {
        val bytes = frame.bytesPerSample * frame.samples * frame.channels
        // Uses integer division, so samples times 1000 over sampleRate truncates. A zero or
        // negative byte count returns 0 without dividing.
        return if (bytes <= 0) 0 else (frame.samples * 1000 / frame.sampleRate).toLong()
    }
}
