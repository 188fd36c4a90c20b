/*
 * Lets a host activity pick an audio file, checks it and uploads it, reporting each stage through
 * AudioSelectCallback. selectAudio asks for storage permission, whose ready callback opens a
 * system audio chooser with request code 10001, and registers a one-shot result handler for that
 * same code. The returned Uri is converted to a file-provider Uri and processed on a background
 * coroutine. Only MP3/M4A files lasting 5–60 seconds are accepted; these are reported through
 * onFileSelected on the main thread and then handed to LiveUploadManager. Upload results come back
 * through UploadCallback, matched by the local file path.
 */
package app.mediapath

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.fragment.app.Fragment
import app.activityresult.ActivityResultHandler
import app.activityresult.ActivityResultHelper
import app.activityresult.ActivityResultHost
import app.callback7.ReadyListener
import app.stats2.UriFileUtil
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.live.common.lib.manager.LiveUploadManager
import com.obratec.ting.android.xmutil.Logger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AudioSelectUtil {

    /**
     * Default dispatcher for file and metadata work; SupervisorJob keeps one failed launch from
     * cancelling the scope for later selections.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun selectAudio(
        activity: Activity?,
        fragment: Fragment?,
        callBack: AudioSelectCallback?
    ) {
        // Without an ActivityResultHost the result cannot be delivered, so the call ends here
        // without any callback.
        if (null == activity || activity !is ActivityResultHost) {
            return
        }

        // 检查权限并启动文件选择
        DeviceUtil.checkStoragePermission(activity, StartChooserCallback(activity, callBack))
        // 注册ActivityResult回调
        registerActivityResult(activity, 10001, activity, fragment, callBack)
    }

    // 回调切换到主线程执行
    private suspend fun <T> runOnMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main) { block() }

    /** 注册ActivityResult回调 */
    private fun registerActivityResult(
        iSetActivityResult: ActivityResultHost,
        startRequestCode: Int,
        activity: Activity,
        fragment: Fragment?,
        callBack: AudioSelectCallback?
    ) {
        // The code must match the 10001 that StartChooserCallback passes to startForResult, or
        // this handler never receives the pick.
        iSetActivityResult.addActivityResultHandler(startRequestCode,
            ActivityResultCallback(iSetActivityResult, startRequestCode, callBack, activity, fragment)
        )
    }

    /** 通过文件路径读取音频时长（秒） */
    private fun readDurationSeconds(uri: Uri, filePath: String?): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            // The early returns still run the finally block, so the retriever is released on every
            // path. A result of 0 means failure and always falls outside the 5–60 range later.
            if (filePath.isNullOrEmpty()) return 0L
            val file = File(filePath)
            if (!file.exists() || !file.canRead()) return 0L
            retriever.setDataSource(filePath)
            val durationStr = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (durationStr.isNullOrEmpty()) return 0L
            // The metadata value is in milliseconds and integer division truncates: "4999" gives 4
            // (rejected) and "60999" gives 60 (accepted).
            durationStr.toLong() / 1000L
        } catch (e: Exception) {
            Logger.e("AudioSelectUtil", "获取音频时长失败", e)
            0L
        } finally {
            try { retriever.release() } catch (_: Exception) {}
        }
    }

    private fun handleIntentData(
        activity: Activity,
        fragment: Fragment?,
        data: Intent,
        callBack: AudioSelectCallback?,
        iSetActivityResult: ActivityResultHost
    ) {
        val fileSourceUri = UriFileUtil.toFileProviderUri(activity, data.data)
        // A null conversion result is reported as an address error and nothing more is processed.
        if (fileSourceUri == null) {
            callBack?.onError("音频文件地址错误")
            return
        }

        processAudioFile(activity, fileSourceUri, callBack)
    }

    private fun processAudioFile(
        activity: Activity,
        uri: Uri,
        callBack: AudioSelectCallback?
    ) {
        scope.launch {
            try {
                // 首先尝试获取文件路径
                val pathStr = MediaFormatHelper.getPathFromUri(uri)
                // 检测文件格式
                val audioFormat = MediaFormatHelper.detectAudioFormat(uri)
                // Any other value from detectAudioFormat, including null, is rejected before the
                // duration is read.
                if (audioFormat != "MP3" && audioFormat != "M4A") {
                    runOnMain {
                        callBack?.onError("文件格式需为mp3/m4a")
                    }
                    return@launch
                }

                // 构建File对象以便回调
                var originFile: File? = null
                var displayPath: String = ""
                var readablePath: String? = null
                // originFile is set whenever a path string exists, even if that file is missing or
                // unreadable. Only a readable file sets readablePath, which spares the
                // getDataColumn lookup.
                if (!pathStr.isNullOrEmpty()) {
                    val f = File(pathStr)
                    originFile = f
                    if (f.exists() && f.canRead()) {
                        displayPath = f.name
                        readablePath = pathStr
                    }
                }

                // 路径不可读时通过Uri获取文件路径
                val filePath = readablePath ?: UriFileUtil.getDataColumn(activity, uri)

                // 校验时长 5-60s
                val duration = readDurationSeconds(uri, filePath)
                // Both ends are inclusive.
                val inRange = duration in 5..60
                if (inRange) {
                    runOnMain {
                        callBack?.onFileSelected(originFile)
                    }
                    // 上传音频文件
                    filePath?.let {
                        // filePath is non-null here, because a null path gives duration 0 and
                        // fails the range check. The upload starts on the background coroutine
                        // after onFileSelected has finished on the main thread.
                        uploadFile(it, callBack)
                    }
                } else {
                    runOnMain {
                        callBack?.onError("音频时长需在5-60s内")
                    }
                }
            } catch (e: Exception) {
                // Failures from path lookup, format detection or the main-thread callbacks all end
                // here as one generic error.
                Logger.e("AudioSelectUtil", "处理音频文件失败", e)
                runOnMain { callBack?.onError("处理音频文件失败") }
            }
        }
    }

    private fun uploadFile(audioFilePath: String, callBack: AudioSelectCallback?) {
        // The same path is passed as both arguments, and UploadCallback later uses it as the key
        // into the result's urls map.
        LiveUploadManager.uploadVideo(
            audioFilePath,
            audioFilePath,
            UploadCallback(audioFilePath, callBack)
        )
    }

    private class UploadCallback(
        val audioFilePath: String,
        val callBack: AudioSelectCallback?
    ) : LiveUploadManager.UploadCallback {
        /**
         * Upload outcomes are forwarded on whatever thread LiveUploadManager uses; this code does
         * not switch to the main thread.
         */
        override fun onFail(errorCode: Int, errorString: String?) {
            callBack?.onUploadFailed(errorString)
        }

        override fun onSuccess2(data: LiveUploadManager.UploadResult?) {
            // A success with no entry for this path produces no callback.
            val audioUrl = data?.urls?.get(audioFilePath)
            if (audioUrl != null) {
                callBack?.onUploadSuccess(audioUrl)
            }
        }

        override fun onStart() {
        }
    }

    private class StartChooserCallback(
        val activity: Activity,
        val callBack: AudioSelectCallback?
    ) : ReadyListener {
        override fun onReady() {
            try {
                val getextIntent = Intent(Intent.ACTION_GET_CONTENT)
                getextIntent.setType("audio/*")
                getextIntent.addCategory(Intent.CATEGORY_OPENABLE)
                ActivityResultHelper.startForResult(
                    activity,
                    Intent.createChooser(getextIntent, "选择音频文件"),
                    10001
                )
            } catch (e: Exception) {
                // If logging or the first onError throws, a second onError is tried with a
                // different message.
                try {
                    Logger.e("AudioSelectUtil", "启动音频选择器失败", e)
                    callBack?.onError("启动音频选择器失败")
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    callBack?.onError("获取音频失败")
                }
            }
        }
    }

    private class ActivityResultCallback(
        val host: ActivityResultHost, // 回调宿主
        val requestCode: Int, // 处理的Request
        val callBack: AudioSelectCallback?,
        val activity: Activity, // 当前Activity
        val fragment: Fragment? // 当前Fragment
    ) : ActivityResultHandler {

        override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
            // The handler is removed for the delivered code before any check, so it serves one
            // result. A cancelled pick or any other result code ends without a callback.
            host.clearActivityResultHandler(requestCode)
            if (requestCode == this@ActivityResultCallback.requestCode && resultCode == Activity.RESULT_OK) {
                // A result of RESULT_OK without an Intent is reported as an error.
                if (data == null) {
                    callBack?.onError("获取音频失败")
                } else {
                    handleIntentData(activity, fragment, data, callBack, host)
                }
            }
        }
    }

    /** 音频选择回调 */
    interface AudioSelectCallback {

        /** 音频选择成功 */
        fun onFileSelected(file: File?)

        /** 音频上传成功 */
        fun onUploadSuccess(url: String?)

        /** 音频上传失败 */
        fun onUploadFailed(message: String?)

        /** 错误回调 */
        fun onError(message: String?)
    }
}
