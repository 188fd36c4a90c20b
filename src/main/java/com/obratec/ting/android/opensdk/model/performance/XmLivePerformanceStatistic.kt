/*
 * Times one live-stream playback attempt and uploads the result as a performance log.
 * setMediaSource opens a record with a start stamp; the paired start and finish callbacks then
 * write each FLV parsing and CDN transfer step into that shared record as elapsed milliseconds.
 * startPlay closes the record at the first frame, computes the user-felt total and first-frame
 * times, and uploads JSON only when both are within sixty seconds. Every callback goes through the
 * one nullable record, so calls made before setMediaSource or after startPlay change nothing.
 */
package com.obratec.ting.android.opensdk.model.performance

import androidx.media3.exoplayer.analytics.ExoPlayerProcessStore

import app.network.NetQuality

import com.obratec.ting.android.lts.LtsLogger
import com.obratec.ting.android.opensdk.model.track.Track
import com.obratec.ting.android.xmutil.Logger

import okhttp3.Protocol

/**
 * 直播播放性能监控
 */
class XmLivePerformanceStatistic {

    private val TAG = "XmLivePerformanceStatistic"
    private val PLAY_PERFORMANCE = "liveplayperformance"

    /**
     * The running record; null means no measurement is open, and every callback then does nothing.
     */
    private var livePlayPerformanceModel: XmLivePlayPerformanceModel? = null

    fun onStartReadFlvHeader() {
        livePlayPerformanceModel?.apply {
            startReadFlvHeaderTime = System.currentTimeMillis()
        }
    }

    fun onReadFlvHeaderFinished() {
        livePlayPerformanceModel?.apply {
            flvHeaderCost = System.currentTimeMillis() - startReadFlvHeaderTime
        }
    }

    fun onStartReadFlvScriptTag() {
        livePlayPerformanceModel?.apply {
            startReadScriptTagTime = System.currentTimeMillis()
        }
    }

    fun onReadFlvScriptTagFinished() {
        livePlayPerformanceModel?.apply {
            flvScrpitTagCost = System.currentTimeMillis() - startReadScriptTagTime
        }
    }

    fun onStartReadAudioHeader() {
        livePlayPerformanceModel?.apply {
            startReadAudioHeaderTime = System.currentTimeMillis()
        }
    }

    fun onReadAudioHeaderFinished() {
        livePlayPerformanceModel?.apply {
            audioHeaderTagCost = System.currentTimeMillis() - startReadAudioHeaderTime
        }
    }

    fun onStartReadFirstVideoTag() {
        livePlayPerformanceModel?.apply {
            startReadFirstVideoTagTime = System.currentTimeMillis()
        }
    }

    fun onReadFirstVideoTagFinished() {
        livePlayPerformanceModel?.apply {
            firstVideoTagCost = System.currentTimeMillis() - startReadFirstVideoTagTime
        }
    }

    fun onStartReadSecondVideoTag() {
        livePlayPerformanceModel?.apply {
            startReadSecondVideoTagTime = System.currentTimeMillis()
        }
    }

    fun onReadSecondVideoTagFinished() {
        livePlayPerformanceModel?.apply {
            endReadSecondVideoTagTime = System.currentTimeMillis()
            // Without a start stamp the start field is still 0, and subtracting it would store the
            // whole epoch time as the cost.
            if (startReadSecondVideoTagTime > 0) {
                secondVideoTagCost = endReadSecondVideoTagTime - startReadSecondVideoTagTime
            }
        }
    }

    fun onTransferInitializing() {
        livePlayPerformanceModel?.apply {
            // The media-source preparation time runs from setMediaSource to here, and this same
            // moment starts CDN timing, which onTransferStart then closes.
            prepareMediaSourceCost = System.currentTimeMillis() - startTime
            startCdnRequestTime = System.currentTimeMillis()
        }
    }

    fun onTransferStart() {
        livePlayPerformanceModel?.apply {
            if (startCdnRequestTime > 0) {
                cdnRequestCost = System.currentTimeMillis() - startCdnRequestTime
            }
        }
    }

    fun bufferReadyPlay(track: Track) {
        livePlayPerformanceModel?.apply {
            // Only the URL this record was opened for counts, and only when the track brought a
            // page-enter time.
            if (track.playUrl32 != null && track.playUrl32 == playUrl) {
                if (track.livePageEnterTime > 0) {
                    bufferReadyTime = System.currentTimeMillis() - (livePlayPerformanceModel?.startTime ?: 0L)
                }
            }
        }
    }

    fun setMediaSource(track: Track, playUrl: String?) {
        livePlayPerformanceModel?.apply {
            // A repeat call for the same URL keeps the open record, so steps already timed are not
            // reset. A null URL never matches, because the stored side becomes "" and "" is not
            // null.
            if ((this.playUrl ?: "") == playUrl)
                return
        }

        Logger.i(TAG, "setMediaSource:$playUrl")
        livePlayPerformanceModel = XmLivePlayPerformanceModel().apply {
            startTime = System.currentTimeMillis()
        }
        livePlayPerformanceModel?.businessId = track.liveType
        livePlayPerformanceModel?.subBusinessId = track.roomModelType
        livePlayPerformanceModel?.playUrl = playUrl
        livePlayPerformanceModel?.isLiveScroll = track.liveScroll > 0
        livePlayPerformanceModel?.livePlaySource = track.livePlaySource
        if (track.livePageEnterTime > 0) {
            livePlayPerformanceModel?.apply {
                livePageEnterTime = track.livePageEnterTime
                // Gap from page entry to the record start; for example, entry at 1000 and start at
                // 1250 give 250 ms.
                aidlCost = startTime - track.livePageEnterTime
            }
        }
    }

    fun startPlay(track: Track) {
        livePlayPerformanceModel?.apply {
            if (track.playUrl32 != null && track.playUrl32 == playUrl && livePageEnterTime > 0) {
                totalTime = System.currentTimeMillis() - livePageEnterTime
                firstFrameTime = System.currentTimeMillis() - (livePlayPerformanceModel?.startTime ?: 0L)
                // If the buffer-ready callback never fired, the first-frame time stands in for it.
                if (bufferReadyTime == 0L) {
                    bufferReadyTime = firstFrameTime
                }
                // The field is cleared before filtering, so even a discarded record is closed and
                // later callbacks cannot write to it. The apply receiver still holds the object,
                // so the lines below can read it.
                livePlayPerformanceModel = null
                // Cleared so that a later start on the same track does not measure from the old
                // page entry.
                track.livePageEnterTime = 0

                //上传前过滤异常值、脏数据等特殊情况
                if (firstFrameTime > 60000 || totalTime > 60000) {
                    // For example, a first frame at 75000 ms is only logged here and never
                    // uploaded.
                    Logger.i(TAG, "firstFrameTime=" + firstFrameTime + "  totalTime=" + totalTime)
                    return
                }

                if (endReadSecondVideoTagTime > 0) {
                    // Time from the end of the second video tag read to the first frame.
                    firstFrameDecodeCost = System.currentTimeMillis() - endReadSecondVideoTagTime
                }
                isSuccess = true
                Logger.i(TAG, "各环节总计耗时:" + getTotalTimeCost() + "   用户体感耗时:" + totalTime)
                audioDecoderCreateCost = ExoPlayerProcessStore.getAudioDecoderInitializeDuration()
                videoDecoderCreateCost = ExoPlayerProcessStore.getVideoDecoderInitializeDuration()

                // Marks whether the network layer reports QUIC for this URL, as "1" or "0".
                extra["quic"] = if (NetQuality.get().protocolFor(playUrl ?: "") == Protocol.QUIC) "1" else "0"
                extra["netStatus"] = NetQuality.get().netStatus.toString()
                extra["quicConfig"] = NetQuality.get().quicConfig.toString()

                val map = HashMap<String, String>()
                // The page play time is also passed as a separate tag map next to the JSON body.
                map["apm_page_play_time"] = totalTime.toString()

                val data = toJsonString()
                Logger.i(TAG, data)
                LtsLogger.performanceLog(data, PLAY_PERFORMANCE, map)
            } else {
                // A start for another URL, or one with no page-enter time, drops the record
                // without uploading it.
                livePlayPerformanceModel = null
            }
        }
    }

    companion object {
        @JvmStatic
        val instance: XmLivePerformanceStatistic = SingletonHolder.livePerformanceStatistic
    }

    private object SingletonHolder {
        val livePerformanceStatistic = XmLivePerformanceStatistic()
    }
}
