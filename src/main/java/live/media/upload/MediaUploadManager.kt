/*
 * Coordinates image and video uploads and reports progress, status and final URLs to weakly held
 * listeners, keyed by a media id. A video passes through a serial transcode queue, then its
 * transcoded file is uploaded, then its thumbnail is compressed and uploaded. Each of these three
 * stages maps its own 0–100 progress onto one third of a combined bar: 0–33, 33–66 and 66–99. An
 * image is compressed (a gif is not) and then uploaded. Shared state is the uploading-id set,
 * which rejects duplicate starts, the cancelled-id set that each stage checks before it continues,
 * and the pending tokens that let cancelUpload stop a remote upload already handed off.
 */
package live.media.upload

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import app.context.CancelCheck
import app.log2.BaseXmLogger
import app.media4.MediaBizInfo
import app.media4.clipVideoPath
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.manager.LiveUploadManager
import com.obratec.ting.android.live.common.lib.utils.LiveImageCompressor
import com.obratec.ting.android.live.common.lib.utils.VideoTranscoder
import live.setting.LiveSettingManager
import android.net.Uri
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MediaUploadManager {
    /**
     * Listeners are held weakly, so one that is never removed can still be collected. Cleared
     * references are skipped by notifyListener and pruned by removeListener.
     */
    private val listeners = mutableListOf<WeakReference<MediaListener>>()
    /**
     * Holds the ids with a live pipeline; uploadVideo and uploadImage ignore a request whose id is
     * already here. An id leaves on success, on any failed status, or on cancelUpload.
     */
    private val uploadingIds = mutableSetOf<String>()

    /** 已取消的任务 mediaId 集合，上传过程中检查此集合决定是否中断 */
    private val cancelledIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /** 等待远程上传的任务：mediaId -> CancelToken，用于在进入远程回调前中断 */
    private val pendingUploads = ConcurrentHashMap<String, CancelToken>()

    /**
     * Every callback carries the media id. For a video, the progress value is the combined 0–99
     * figure across all three stages.
     */
    interface MediaListener {
        fun onUploadProgress(mediaId: String, progress: Int)
        fun onUploadStatus(mediaId: String, uploadStatus: UploadStatus, reason: String?)
        // rawMedia is null for images and is the transcoder's raw flag for videos.
        // uploadedThumbUrl is empty for images.
        fun onUploadSucceeded(
            mediaId: String,
            rawMedia: Boolean?,
            uploadedUrl: String,
            uploadedThumbUrl: String,
            uploadId: Long?
        )
    }


    fun addListener(uploadListener: MediaListener) {
        listeners.add(WeakReference(uploadListener))
    }

    fun removeListener(uploadListener: MediaListener) {
        // Removes each reference equal to the given listener, and also drops any reference whose
        // target has already been collected.
        listeners.removeAll {
            val listener = it.get() ?: return@removeAll true
            listener == uploadListener
        }
    }

    fun isUploading(imgId: String): Boolean {
        return uploadingIds.contains(imgId)
    }

    /**
     * 取消指定媒体项的上传。
     * - 从待转码队列中移除
     * - 标记为已取消，运行中的转码/上传会检测该标志并中断
     * - 移除远程回调中的直接上传任务
     */
    fun cancelUpload(mediaId: String) {
        // A blank id is ignored and nothing is marked.
        if (mediaId.isBlank()) return
        MediaBizInfo.log("Media_Upload", "cancelUpload($mediaId)")
        // The mark is set first so that any stage reading the flag after this point stops. A
        // callback already running still finishes its current step but suppresses its listener
        // events.
        cancelledIds.add(mediaId)
        uploadingIds.remove(mediaId)
        // Cancels the token given to LiveUploadManager if the remote upload has started and has
        // not yet reported back.
        pendingUploads.remove(mediaId)?.cancel()
        // 从待转码队列中移除
        transcodeQueue.filter { it.videoId == mediaId }.forEach { transcodeQueue.remove(it) }
    }

    fun isCancelled(mediaId: String): Boolean = cancelledIds.contains(mediaId)

    /**
     * Called when a new upload starts for the same id, so an earlier cancel does not block it.
     */
    private fun clearCancelled(mediaId: String) {
        cancelledIds.remove(mediaId)
    }

    /**
     * Calls action on each listener still reachable, in the order they were registered.
     */
    fun notifyListener(action: MediaListener.() -> Unit) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            val listener = it.get() ?: continue
            action(listener)
        }
    }

    interface UploadCallback {
        fun onSuccess(uploadedUrl: String, uploadId: Long?)
        fun onProgress(progress: Int)
        fun onStatusChanged(uploadStatus: UploadStatus, reason: String?)
    }

    private class CancelToken : CancelCheck {
        /**
         * Volatile so that a cancel from one thread is seen by whichever thread polls isCancelled
         * through CancelCheck.
         */
        @Volatile
        private var cancelled = false

        fun cancel() {
            cancelled = true
        }

        override fun isCancelled(): Boolean = cancelled
    }

    /**
     * 串行转码任务，确保同一时间只有一个转码在运行
     */
    private abstract class UploadTask(val videoId: String) : Runnable

    /**
     * The head of the queue is the task that is running. Each task removes itself when it
     * finishes, fails or is skipped, then runs the new head.
     */
    private val transcodeQueue = CopyOnWriteArrayList<UploadTask>()

    /**
     * Adapts LiveUploadManager's callback to UploadCallback. It looks up the result by the local
     * path that was uploaded and drops every event once the id is cancelled.
     */
    private class RemoteUploadCallback(
        private val mediaId: String,
        private val mediaLocalPath: String,
        private val uploadListener: UploadCallback
    ) : LiveUploadManager.UploadCallback {

        override fun onStart() {}

        override fun onProgress(progress: Int) {
            if (isCancelled(mediaId)) return
            uploadListener.onProgress(progress)
        }

        override fun onSuccess2(data: LiveUploadManager.UploadResult?) {
            // The token is cleared first, so a later cancelUpload finds nothing to cancel for a
            // request that has already finished.
            pendingUploads.remove(mediaId)
            if (isCancelled(mediaId)) return
            // Results are keyed by local path. If no URL exists for mediaLocalPath, no callback
            // fires at all.
            val uploadUrl = data?.urls?.get(mediaLocalPath)
            val uploadId = data?.uploadIds?.get(mediaLocalPath)
            if (uploadUrl != null) {
                uploadListener.onSuccess(uploadUrl, uploadId)
            }
        }

        override fun onFail(errorCode: Int, errorString: String?) {
            pendingUploads.remove(mediaId)
            if (isCancelled(mediaId)) return
            // The reason reads as the code in parentheses followed by the message, e.g. "(500)
            // timeout".
            uploadListener.onStatusChanged(UploadStatus.FAILED, "($errorCode) $errorString")
        }

    }

    /**
     * Compresses one image and hands the compressed file's path to successCallback as its
     * receiver. A missing source file, an empty result map or a result with no path each report
     * FAILED instead.
     */
    private fun compressImg(
        imgLocalPath: String,
        uploadListener: UploadCallback,
        successCallback: String.() -> Unit
    ) {
        val imgFile = File(imgLocalPath)
        if (!imgFile.exists()) {
            uploadListener.onStatusChanged(UploadStatus.FAILED, "上传文件不存在")
            return
        }

        LiveImageCompressor.compressImages2(
            arrayOf(imgLocalPath),
            5242880L, // 5MB
            70,
            object : LiveImageCompressor.CompressCallback {
                override fun onResult(compressedMap: Map<String, Uri>) {
                    if (compressedMap.isEmpty()) {
                        uploadListener.onStatusChanged(UploadStatus.FAILED, "图片压缩失败")
                        return
                    }
                    val uploadUri = compressedMap[imgLocalPath]
                    val uploadPath = uploadUri?.path
                    if (uploadPath.isNullOrBlank()) {
                        uploadListener.onStatusChanged(UploadStatus.FAILED, "图片压缩失败")
                        return
                    }
                    successCallback(uploadPath)
                }
            }
        )
    }

    /**
     * 转码管线：转码 → 视频上传 → 封面上传
     */
    @UnstableApi
    private fun enqueueTranscode(
        mediaId: String,
        mediaLocalPath: String,
        videoEditInfo: VideoEditInfo,
        videoThumbPath: String,
        maxSizeMb: Int?
    ) {
        val uploadTask = object : UploadTask(mediaId) {
            @UnstableApi
            override fun run() {
                // A task cancelled after reaching the head is skipped. It must still pass control
                // to the next task, or the queue would stall.
                if (isCancelled(mediaId)) {
                    MediaBizInfo.log("Media_Upload", "转码任务已取消($mediaId)，跳过")
                    transcodeQueue.remove(this)
                    transcodeQueue.getOrNull(0)?.run()
                    return
                }

                // Transcode progress fills the first third of the bar, e.g. 60 becomes 20.
                transcodeVideo(
                    mediaId, mediaLocalPath, videoEditInfo,
                    { progress ->
                        if (!isCancelled(mediaId)) {
                            notifyListener {
                                onUploadProgress(
                                    mediaId,
                                    (progress / 3.0f).toInt()
                                )
                            }
                        }
                    },
                    { path, isRawVideo ->
                        // 视频转码完成

                        // 取出任务并运行队列
                        transcodeQueue.remove(this)
                        // The next task is run here, before this video's upload starts below.
                        transcodeQueue.getOrNull(0)?.run()

                        if (isCancelled(mediaId)) {
                            MediaBizInfo.log("Media_Upload", "转码完成但任务已取消($mediaId)，清除产物 $path")
                            // The transcoded output is deleted because no upload will use it.
                            File(path).let { if (it.exists()) it.delete() }
                            return@transcodeVideo
                        }

                        // 更新进度
                        notifyListener {
                            // Marks the end of the transcode third of the bar.
                            onUploadProgress(
                                mediaId,
                                33
                            )
                        }

                        // 上传视频
                        MediaBizInfo.log("Media_Upload", "上传转码后的视频($mediaId): rawVideo($isRawVideo) $path")
                        // VideoCoverUploadCallback receives this upload's progress and result. On
                        // success, it starts the thumbnail upload.
                        uploadVideoToServer(
                            mediaId, path, isRawVideo,
                            VideoCoverUploadCallback(mediaId, isRawVideo, videoThumbPath),
                            maxSizeMb
                        )
                    },
                    { errorMsg ->
                        // 转码失败
                        transcodeQueue.remove(this)
                        transcodeQueue.getOrNull(0)?.run()
                        // Frees the id so that uploadVideo can retry it.
                        uploadingIds.remove(mediaId)
                        // 已取消的不回调错误
                        if (!isCancelled(mediaId)) {
                            notifyListener {
                                onUploadStatus(mediaId, UploadStatus.FAILED_CODEC, errorMsg)
                            }
                        }
                    }
                )
            }
        }

        // Only a task added to an empty queue runs here. Later tasks wait until the running task
        // removes itself and runs the new head.
        val isQueueEmpty = transcodeQueue.isEmpty()
        transcodeQueue.add(uploadTask)
        if (isQueueEmpty) uploadTask.run()
    }

    @UnstableApi
    private fun transcodeVideo(
        mediaId: String,
        mediaLocalPath: String,
        videoEditInfo: VideoEditInfo,
        onTranscodeProgress: (progress: Int) -> Unit,
        onTranscodeSuccess: (path: String, isRawVideo: Boolean) -> Unit,
        onTranscodeFailed: (errorMsg: String) -> Unit
    ) {
        // With no application context, this returns without invoking any of the three callbacks.
        val context = BaseApplication.getMyApplicationContext() ?: return

        // The output location is derived from mediaId.
        val appDir = clipVideoPath(context, mediaId)

        val transcodeParams = VideoTranscoder.VideoTranscodeParams(
            originVideoPath = mediaLocalPath,
            dstVideoPath = appDir,
            videoCutStart = videoEditInfo.videoCutStartMs,
            videoCutEnd = videoEditInfo.videoCutEndMs,
            videoCutEnable = !videoEditInfo.videoCutEnable
        )

        VideoTranscoder.transcodeVideo(
            context = context,
            transcodeParams = transcodeParams,
            id = mediaId,
            onProgress = { progress ->
                onTranscodeProgress(progress)
            },
            onSuccess = { path, isRawVideo ->
                onTranscodeSuccess(path, isRawVideo)
            },
            onFailed = { errorMsg ->
                onTranscodeFailed(errorMsg)
            }
        )
    }

    /**
     * Rejects an id that is already in flight, clears any old cancel mark, reports UPLOADING, then
     * queues the transcode.
     */
    @OptIn(UnstableApi::class)
    fun uploadVideo(
        videoId: String,
        videoPath: String,
        videoThumbPath: String,
        videoEditInfo: VideoEditInfo,
        maxSizeMb: Int? = null
    ) {
        MediaBizInfo.log("Media_Upload", "uploadVideo(${videoId}): path(${videoPath}) thumbPath(${videoThumbPath})")

        if (isUploading(videoId)) {
            MediaBizInfo.log("Media_Upload", "uploadVideo(${videoId}): 上传任务存在，忽略")
            return
        }

        uploadingIds.add(videoId)
        // This must happen before enqueueing; otherwise the task's first check would see the
        // earlier cancel and skip.
        clearCancelled(videoId)
        notifyListener { onUploadStatus(videoId, UploadStatus.UPLOADING, null) }
        enqueueTranscode(videoId, videoPath, videoEditInfo, videoThumbPath, maxSizeMb)
    }

    private fun uploadVideoToServer(
        mediaId: String,
        mediaLocalPath: String,
        isRawVideo: Boolean,
        uploadListener: UploadCallback,
        maxSizeMb: Int?
    ) {
        // The token is registered before the cancel check. A cancel that lands earlier is caught
        // by the check, and one that lands later cancels this token, so neither is missed.
        val cancelToken = CancelToken()
        pendingUploads[mediaId] = cancelToken

        if (isCancelled(mediaId)) {
            pendingUploads.remove(mediaId)
            MediaBizInfo.log("Media_Upload", "uploadVideoToServer($mediaId): 任务已取消，不再上传")
            return
        }

        val mediaLocalFile = File(mediaLocalPath)
        if (!mediaLocalFile.exists()) {
            uploadListener.onStatusChanged(UploadStatus.FAILED, "上传文件不存在")
            return
        }

        if (!isRawVideo) {
            // A positive maxSizeMb overrides the setting; null or a value of zero or less falls
            // back to LiveSettingManager.
            val maxVideoUploadSize = if (maxSizeMb != null && maxSizeMb > 0) maxSizeMb else LiveSettingManager.getMaxVideoUploadSize()
            // Size is in decimal megabytes: 25,500,000 bytes gives 25.5, which exceeds a limit of
            // 25. Raw videos skip this check.
            val videoSize = mediaLocalFile.length() / 1000.0f / 1000
            if (videoSize > maxVideoUploadSize) {
                MediaBizInfo.log("Media_Upload", "上传视频超过体积上限($mediaId): ${videoSize}MB > ${maxVideoUploadSize}MB, maxSizeMb($maxSizeMb)")
                val errMsg = BaseApplication.getMyApplicationContext().getString(R.string.livecomm_album_item_error_oversize_hint, maxVideoUploadSize)
                uploadListener.onStatusChanged(UploadStatus.FAILED_OVERSIZE, errMsg)
                return
            }
        }

        LiveUploadManager.uploadVideoInternal(
            mediaId,
            mediaLocalPath,
            cancelToken,
            RemoteUploadCallback(mediaId, mediaLocalPath, uploadListener)
        )
    }

    /**
     * Entry point for images. The result arrives through the local UploadCallback below, which
     * turns each event into listener calls for imgId.
     */
    fun uploadImage(
        imgId: String,
        imgLocalPath: String
    ) {
        MediaBizInfo.log("Media_Upload", "uploadImg($imgId): $imgLocalPath")
        if (isUploading(imgId)) {
            MediaBizInfo.log("Media_Upload", "uploadImg($imgId): 上传任务存在，忽略")
            return
        }

        // An empty path is reported as FAILED without marking the id as uploading.
        if (imgLocalPath.isEmpty()) {
            notifyListener { onUploadStatus(imgId, UploadStatus.FAILED, "上传文件路径为空") }
            return
        }
        uploadingIds.add(imgId)
        clearCancelled(imgId)
        // 图片上传状态回调。
        val uploadListener = object : UploadCallback {

            // Reports SUCCEED, then onUploadSucceeded with a null raw flag and an empty thumbnail
            // URL.
            override fun onSuccess(uploadedUrl: String, uploadId: Long?) {
                uploadingIds.remove(imgId)
                notifyListener {
                    onUploadStatus(imgId, UploadStatus.SUCCEED, null)
                    onUploadSucceeded(imgId, null, uploadedUrl, "", uploadId)
                }
            }

            override fun onProgress(progress: Int) {
                notifyListener { onUploadProgress(imgId, progress) }
            }

            override fun onStatusChanged(uploadStatus: UploadStatus, reason: String?) {
                // Any failed status frees the id for a retry.
                if (uploadStatus.isFailedStatus()) {
                    uploadingIds.remove(imgId)
                }
                notifyListener { onUploadStatus(imgId, uploadStatus, reason) }
            }

        }

        // Sent through the wrapper, so UPLOADING reaches listeners by the same route as later
        // statuses.
        uploadListener.onStatusChanged(UploadStatus.UPLOADING, null)

        // The suffix match ignores case, so "a.GIF" qualifies; such files skip compression and go
        // straight to the size check.
        if (imgLocalPath.endsWith("gif", true)) {
            // gif不处理
            uploadImgToServer(imgId, imgLocalPath, uploadListener)
            return
        }

        // 图片压缩，然后再上传。
        compressImg(imgLocalPath, uploadListener) {
            // Compression may finish after a cancel; this check avoids starting the upload.
            if (isCancelled(imgId)) return@compressImg
            uploadImgToServer(imgId, this, uploadListener)
        }
    }

    /**
     * Used by image uploads and by video thumbnails. It checks for a cancel, then that the file
     * exists, then the gif size limit, then hands the file to LiveUploadManager along with the
     * token.
     */
    private fun uploadImgToServer(
        imgId: String,
        imgLocalPath: String,
        uploadListener: UploadCallback
    ) {
        val cancelToken = CancelToken()
        pendingUploads[imgId] = cancelToken

        if (isCancelled(imgId)) {
            pendingUploads.remove(imgId)
            MediaBizInfo.log("Media_Upload", "uploadImgToServer($imgId): 任务已取消，不再上传")
            return
        }

        val imageFile = File(imgLocalPath)
        if (!imageFile.exists()) {
            uploadListener.onStatusChanged(UploadStatus.FAILED, "上传文件不存在")
            return
        }

        if (imgLocalPath.endsWith("gif", true)) {
            val maxGifUploadSize = LiveSettingManager.getMaxGifUploadSize()
            // Same decimal-megabyte measure as for videos, compared against the gif limit from
            // LiveSettingManager.
            val imgSize = imageFile.length() / 1000.0f / 1000
            if (imgSize > maxGifUploadSize) {
                val errMsg = BaseApplication.getMyApplicationContext().getString(R.string.livecomm_album_item_error_oversize_hint, maxGifUploadSize)
                uploadListener.onStatusChanged(UploadStatus.FAILED_OVERSIZE, errMsg)
                return
            }
        }
        // The id is added again here; for a thumbnail, the video id stays in the set until
        // VideoUploadCallback reports.
        uploadingIds.add(imgId)

        LiveUploadManager.uploadImages(
            "liveChat",
            listOf(imgLocalPath),
            true,
            cancelToken,
            RemoteUploadCallback(imgId, imgLocalPath, uploadListener)
        )
    }

    /**
     * 视频上传的 Callback，视频上传成功后再压缩并上传封面。
     */
    class VideoCoverUploadCallback(
        private val videoId: String,
        private val rawVideo: Boolean,
        private val videoThumbPath: String
    ) : UploadCallback {

        /**
         * On video success, the thumbnail is compressed. Compression failures go through
         * thumbUploadListener, while the thumbnail upload reports through VideoUploadCallback,
         * which carries the video URL forward.
         */
        override fun onSuccess(uploadedUrl: String, uploadId: Long?) {
            MediaBizInfo.log("Media_Upload", "上传视频封面($videoId): rawVideo($rawVideo) thumbPath($videoThumbPath) uploadedUrl($uploadedUrl)")
            val videoUploadCallback = VideoUploadCallback(videoId, uploadedUrl, rawVideo)
            compressImg(videoThumbPath, thumbUploadListener) {
                uploadImgToServer(videoId, this, videoUploadCallback)
            }
        }

        override fun onProgress(progress: Int) {
            // Video upload progress fills the middle third: 0 gives 33 and 100 gives 66.
            notifyListener { onUploadProgress(videoId, progress / 3 + 33) }
        }

        override fun onStatusChanged(uploadStatus: UploadStatus, reason: String?) {
            if (uploadStatus.isFailedStatus()) {
                uploadingIds.remove(videoId)
            }
            notifyListener { onUploadStatus(videoId, uploadStatus, reason) }
        }

        /**
         * Only status changes matter here, because compressImg reports nothing but failures
         * through this listener.
         */
        private val thumbUploadListener = object : UploadCallback {
            override fun onSuccess(uploadedUrl: String, uploadId: Long?) {}
            override fun onProgress(progress: Int) {}
            override fun onStatusChanged(uploadStatus: UploadStatus, reason: String?) {
                if (uploadStatus.isFailedStatus()) {
                    uploadingIds.remove(videoId)
                }
                notifyListener { onUploadStatus(videoId, uploadStatus, reason) }
            }
        }
    }

    /**
     * 图片上传的 Callback。
     */
    class VideoUploadCallback(
        private val videoId: String,
        private val videoUploadUrl: String,
        private val rawVideo: Boolean
    ) : UploadCallback {

        /**
         * This is the final step of a video. It frees the id and reports both the video URL and
         * the thumbnail URL, with 0 passed as uploadId.
         */
        override fun onSuccess(uploadedUrl: String, uploadId: Long?) {
            uploadingIds.remove(videoId)
            notifyListener {
                onUploadStatus(
                    videoId,
                    UploadStatus.SUCCEED,
                    null
                )
                onUploadSucceeded(
                    videoId,
                    rawVideo,
                    videoUploadUrl,
                    uploadedUrl,
                    0
                )
            }
        }

        override fun onProgress(progress: Int) {
            // Thumbnail progress fills the last third: 50 gives 16.67 + 66 = 82.67, which
            // truncates to 82.
            notifyListener { onUploadProgress(videoId, (progress / 3.0f + 66).toInt()) }
        }

        override fun onStatusChanged(uploadStatus: UploadStatus, reason: String?) {
            if (uploadStatus.isFailedStatus()) {
                uploadingIds.remove(videoId)
            }
            notifyListener { onUploadStatus(videoId, uploadStatus, reason) }
        }
    }

    /**
     * FAILED_OVERSIZE comes from size checks and FAILED_CODEC from transcoding. FAILED covers a
     * missing file, a failed compression and a remote error.
     */
    enum class UploadStatus {
        UPLOADING,
        SUCCEED,
        FAILED_OVERSIZE,
        FAILED_CODEC,
        FAILED,
    }

    /**
     * The three FAILED values count as failures; callbacks use this to free the id.
     */
    fun UploadStatus.isFailedStatus(): Boolean {
        return this == UploadStatus.FAILED || this == UploadStatus.FAILED_CODEC || this == UploadStatus.FAILED_OVERSIZE
    }
}
