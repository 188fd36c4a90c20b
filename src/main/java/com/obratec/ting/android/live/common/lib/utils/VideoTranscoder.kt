/*
 * Checks that the source file exists, then either reports the source unchanged or copies a time
 * window of its audio and video samples into a new MPEG-4 file on a background thread.
 * transcodeVideo chooses the path and forwards results to the main looper. cut does the work: a
 * MediaExtractor reads each sample and a MediaMuxer writes it, with timestamps shifted so the
 * window starts at zero.
 */
package com.obratec.ting.android.live.common.lib.utils

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Handler
import android.os.Looper
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * Prepares a picked video for upload (MediaUploadManager.transcodeVideo): when a cut is asked it
 * copies the samples between videoCutStart and videoCutEnd (ms) of every audio/video track into
 * dstVideoPath (an mp4, without re-encoding); otherwise the original file is handed on as it is
 * (isRawVideo = true). Work runs on one background thread; callbacks come on the main thread.
 */
object VideoTranscoder {

    data class VideoTranscodeParams(
        val originVideoPath: String,
        val dstVideoPath: String,
        val videoCutStart: Long,
        val videoCutEnd: Long,
        val videoCutEnable: Boolean
    )

    /**
     * Each sample is read whole into one buffer of 2 * 1024 * 1024 = 2,097,152 bytes, which is
     * allocated once per cut and reused for every sample.
     */
    private const val BUFFER_SIZE = 2 * 1024 * 1024

    /**
     * A single thread is shared by every call, so cuts requested together run one at a time, in
     * the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun transcodeVideo(
        context: Context,
        transcodeParams: VideoTranscodeParams,
        id: String,
        onProgress: (progress: Int) -> Unit,
        onSuccess: (path: String, isRawVideo: Boolean) -> Unit,
        onFailed: (errorMsg: String) -> Unit
    ) {
        val origin = File(transcodeParams.originVideoPath)
        // A missing source fails at once, before any thread is used. The failure is still posted,
        // so transcodeVideo never calls onFailed directly.
        if (!origin.exists()) {
            mainHandler.post { onFailed("video file not found($id): ${transcodeParams.originVideoPath}") }
            return
        }
        // When the cut is disabled or the window is empty or inverted (for example start 5000 and
        // end 5000), no work is done. This also ensures that endUs - startUs > 0 for the progress
        // division in cut.
        if (!transcodeParams.videoCutEnable || transcodeParams.videoCutEnd <= transcodeParams.videoCutStart) {
            mainHandler.post {
                onProgress(100)
                onSuccess(transcodeParams.originVideoPath, true)
            }
            return
        }
        executor.execute {
            try {
                // Progress is produced on the worker thread, and each value is posted again to the
                // main thread.
                cut(transcodeParams) { progress -> mainHandler.post { onProgress(progress) } }
                mainHandler.post { onSuccess(transcodeParams.dstVideoPath, false) }
            } catch (e: Exception) {
                // On any failure the partly written output is deleted, so no truncated mp4 is left
                // at dstVideoPath.
                File(transcodeParams.dstVideoPath).delete()
                mainHandler.post { onFailed("transcode failed($id): ${e.message}") }
            }
        }
    }

    private fun cut(params: VideoTranscodeParams, onProgress: (Int) -> Unit) {
        // Converts milliseconds to microseconds, the unit of sampleTime; for example 1500 ms
        // becomes 1,500,000 µs.
        val startUs = params.videoCutStart * 1000L
        val endUs = params.videoCutEnd * 1000L
        File(params.dstVideoPath).parentFile?.mkdirs()
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(params.originVideoPath)
            muxer = MediaMuxer(params.dstVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            // Only tracks whose MIME type starts with video/ or audio/ are selected. trackMap maps
            // each source track index to its muxer track. Tracks without a MIME type or of other
            // kinds are never selected, so their samples are never read.
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i)
                    trackMap[i] = muxer.addTrack(format)
                }
            }
            // With no track there is nothing to write; the exception reaches the caller's catch,
            // which deletes the output.
            if (trackMap.isEmpty()) throw IllegalStateException("no audio/video track")
            // MediaMuxer takes its tracks only before start, which is why every addTrack call
            // comes first.
            muxer.start()
            // Seeks to the sync sample at or before the start, so the first video frame written is
            // a key frame. Samples read before startUs are still copied, with their timestamps
            // clamped to 0.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val buffer = ByteBuffer.allocate(BUFFER_SIZE)
            val info = MediaCodec.BufferInfo()
            var lastProgress = -1
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                // A negative size means the extractor has no more samples.
                if (info.size < 0) break
                val sampleTime = extractor.sampleTime
                // The loop ends at the first sample of any track that lies past endUs.
                if (sampleTime > endUs) break
                val dstTrack = trackMap[extractor.sampleTrackIndex]
                if (dstTrack != null) {
                    info.offset = 0
                    // For example, with start 2,000,000 µs, a sample at 2,040,000 µs is written at
                    // 40,000 µs.
                    info.presentationTimeUs = maxOf(0L, sampleTime - startUs)
                    info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                        MediaCodec.BUFFER_FLAG_KEY_FRAME
                    } else 0
                    muxer.writeSampleData(dstTrack, buffer, info)
                }
                // For example, with a window from 2,000,000 to 12,000,000 µs, a sample at
                // 7,000,000 µs gives 5,000,000 * 100 / 10,000,000 = 50. Only changed values are
                // reported.
                val progress = ((sampleTime - startUs).coerceAtLeast(0L) * 100 / (endUs - startUs)).toInt()
                if (progress != lastProgress) {
                    lastProgress = progress
                    onProgress(progress)
                }
                extractor.advance()
            }
            // stop finishes the file only when the loop ended normally; the finally block releases
            // both objects either way.
            muxer.stop()
        } finally {
            muxer?.release()
            extractor.release()
        }
    }
}
