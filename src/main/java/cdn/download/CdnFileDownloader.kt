/*
 * Fetches a JSON resource template in two stages: a GET request returns download metadata
 * (address, unpackName, unpackMd5), then the named file is either served from local storage or
 * downloaded, checked and stored. Both public queries differ only in the metadata URL and hand off
 * to startDownloadFlow, which runs every step in order on a main-thread scope and switches to
 * background dispatchers for hashing and file I/O. Each step yields a RequestResult, and the first
 * failure stops the flow. That failure's negative code and message go to the caller's callback on
 * the main thread. A successful download is rewritten in xorBytes form, which is the form the
 * stored-file branch reads on later calls.
 */
package cdn.download

import callback.ResultCallback
import app.liveurl.DownloadCallback
import app.log2.LamiaLogger
import app.playback.NetworkUtils2
import app.share.FileUtils2
import app.template.TemplateUrlProvider
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.base.request.RequestResult
import com.obratec.ting.android.live.common.lib.base.request.reqcdn.CdnFileDownloadInfo
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object CdnFileDownloader {

    /**
     * Main-dispatcher scope that runs every flow; steps suspend or switch dispatcher for blocking
     * work, and postResult still switches to Main explicitly.
     */
    private val scope = MainScope()

    /**
     * 0 成功
     * 1 网络环境异常或无网络
     * 2 网络请求返回数据异常
     * 3 下载cdn文件失败
     * 5 本地存储文件无法读取数据
     * 6 CDN文件，文件MD5校验失败
     * 其他 -1
     */
    fun mapResultCode(resCode: Int): Int {
        // Translates the internal negative codes produced by the flow steps into the public codes
        // listed above; for example -3 (blank unpackName) becomes 2, -8 from either MD5 check
        // becomes 6, and -5 from a missing stored file falls through to -1.
        return when (resCode) {
            0 -> 0
            -1 -> 1
            -2, -3, -4 -> 2
            -6 -> 5
            -7 -> 3
            -8 -> 6
            else -> -1
        }
    }

    /**
     * 全量查询直播资源模板资源
     */
    fun queryAllResourceTemplates(
        params: Map<String, String>,
        callback: ResultCallback<String>) {
        log("Start 全量查询直播资源模板，请求参数：$params")
        // The full query uses addressUrl, while queryResourceTemplate uses cacheAddressUrl();
        // everything after the URL is shared.
        val downloadInfoUrl = TemplateUrlProvider.getInstance().addressUrl
        startDownloadFlow(downloadInfoUrl, params, callback)
    }

    /**
     * 查询模板资源
     */
    fun queryResourceTemplate(
        params: Map<String, String>,
        callback: ResultCallback<String>) {
        val downloadInfoUrl = TemplateUrlProvider.getInstance().cacheAddressUrl()
        startDownloadFlow(downloadInfoUrl, params, callback)
    }

    /**
     * Wraps the callback-style GET in a non-cancellable suspension; each callback branch resumes
     * once, and metadata with a null or blank address is reported as the same -2 failure as a null
     * result.
     */
    private suspend fun requestDownloadInfo(
        url: String,
        params: Map<String, String>): RequestResult<CdnFileDownloadInfo> =
        suspendCoroutine { cont ->
            CommonRequestM.baseGetRequest(
                url,
                params,
                object : ResultCallback<CdnFileDownloadInfo> {
                    override fun onSuccess(result: CdnFileDownloadInfo?) {
                        if (result == null) {
                            cont.resume(
                                RequestResult.Failure(
                                    errorCode = -2,
                                    errorMessage = "cdn文件下载数据返回为空",
                                ))
                        }  else {
                            if(!result.address.isNullOrBlank()) {
                                cont.resume(RequestResult.Success(result))
                            } else {
                                cont.resume(
                                    RequestResult.Failure(
                                        errorCode = -2,
                                        errorMessage = "cdn文件下载数据返回为空",
                                    ))
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        // Network errors become -4 with the original code embedded; the message is
                        // appended without a separator, so code 500 with message "timeout" gives
                        // "errCode=500timeout".
                        cont.resume(
                            RequestResult.Failure(
                                errorCode = -4,
                                errorMessage = "errCode=$code${if(message.isNullOrBlank()) "" else message}",
                            )
                        )
                    }
                },
                object : CommonRequestM.ResponseParser<CdnFileDownloadInfo?> {
                    override fun success(response: String?): CdnFileDownloadInfo? {
                        if (response == null) return null
                        return try {
                            // The metadata sits under the top-level "data" key; optString yields
                            // an empty string when the key is absent, and any JSON or Gson
                            // exception returns null, which onSuccess reports as -2.
                            val json = JSONObject(response).optString("data")
                            CommonRequestM.sGson.fromJson(json, CdnFileDownloadInfo::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                },
            )
        }

    private suspend fun downloadCdnFile(
        downloadFileInfo: CdnFileDownloadInfo,
    ): RequestResult<Int> = suspendCancellableCoroutine { cont ->
        var isResume = false
        CdnFileUtil.downloadAndUnpack(downloadFileInfo, object : DownloadCallback {
            override fun onSuccess() {
                if(!cont.isActive || isResume) return
                isResume = true
                cont.resume(RequestResult.Success(0))
            }

            override fun onFailure() {
                try {
                    if(!cont.isActive || isResume) return
                    isResume = true
                    cont.resume(
                        RequestResult.Failure(
                            errorCode = -7,
                            errorMessage = "cdn文件下载失败！"
                        )
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(progress: Int) {
            }
        })
        // Registered after the download starts; the handler only logs, so downloadAndUnpack itself
        // is not told to stop.
        cont.invokeOnCancellation(CancelHandler)
    }

    private suspend fun verifyDownloadedFile( downloadFileInfo: CdnFileDownloadInfo ): RequestResult<Int> {
        val filePath: String = CdnFileUtil.getUnpackTargetPath(downloadFileInfo)
        val mFile = File(filePath)
        // An absent or empty unpacked file gets the same -8 code as a hash mismatch, so the two
        // cases differ only by message.
        if(!mFile.exists() || mFile.length() <= 0) {
            return RequestResult.Failure(
                errorCode = -8,
                errorMessage = "本地下载文件状态异常！",
            )
        } else {
            val md5 = withContext(Dispatchers.Default) {
                CdnFileUtil.md5OfFile(mFile)
            }
            // Plain equality, so unpackMd5 must match the letter case of whatever md5OfFile
            // returns; decodeContent, by contrast, compares ignoring case.
            return if( downloadFileInfo.unpackMd5 == md5 ) {
                RequestResult.Success(0)
            } else {
                RequestResult.Failure(
                    errorCode = -8,
                    errorMessage = "本地下载文件MD5不匹配！",
                )
            }
        }
    }

    private suspend fun loadStoredFile(downloadFileInfo: CdnFileDownloadInfo): RequestResult<ByteArray> {
        val filePath: String = CdnFileUtil.getUnpackTargetPath(downloadFileInfo)
        val mFile = File(filePath)
        // Only existence and a positive length are checked here; readFileBytes then reports -6 if
        // reading yields null or no bytes.
        return if(!mFile.exists() || mFile.length() <= 0) {
            RequestResult.Failure(
                errorCode = -5,
                errorMessage = "本地存储文件不存在！",
            )
        } else {
            readFileBytes(filePath)
        }
    }

    /**
     * 从文件中解析byteArray
     */
    private suspend fun readFileBytes(filePath: String): RequestResult<ByteArray> {
        val file = File(filePath)
        val data = withContext(Dispatchers.IO) {
            FileUtils2.readFileBytes(file)
        }
        return if (data != null && data.isNotEmpty()) {
            RequestResult.Success(data)
        } else {
            RequestResult.Failure(
                errorCode = -6,
                errorMessage = "本地存储文件无法读取数据！",
            )
        }
    }

    private suspend fun decodeContent(
        content: ByteArray,
        downloadFileInfo: CdnFileDownloadInfo,
    ): String {
        // The stored file holds the output of compress from saveContent, so it is decompressed
        // before being turned into text. Content whose MD5 differs from unpackMd5 gives "".
        return withContext(Dispatchers.Default) {
            // The stored bytes are what saveContent wrote through xorBytes, so unxorBytes is
            // applied before hashing; a file left from an earlier unpackMd5 fails the check, and
            // startDownloadFlow then downloads again.
            val jsonByteArray = CdnFileUtil.unxorBytes(content)
            if (jsonByteArray == null
                || !downloadFileInfo.unpackMd5.equals(md5OfBytes(jsonByteArray), ignoreCase = true)) {
                return@withContext ""
            }
            // Decodes with the platform default charset, as the String(bytes) call in
            // startDownloadFlow does.
            return@withContext String(jsonByteArray)
        }
    }

    /**
     * Lower-case hex with two digits per byte, negative bytes formatted as unsigned, so a 16-byte
     * digest becomes a 32-character string.
     */
    private fun md5OfBytes(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private suspend fun saveContent(
        content: ByteArray,
        downloadFileInfo: CdnFileDownloadInfo,
    ): Int {
        // Overwrites the unpacked file in place, replacing the plain JSON just verified with its
        // xorBytes form, which loadStoredFile and decodeContent read on the next call.
        val filePath = CdnFileUtil.getUnpackTargetPath(downloadFileInfo)
        return withContext(Dispatchers.Default) {
            val compressedData = CdnFileUtil.xorBytes(content)
            val writeLength = CdnFileUtil.writeBytesToFile(filePath, compressedData)
            // Returns 0 when any bytes were written and -1 otherwise.
            if(writeLength > 0) {
                0
            } else {
                -1
            }
        }
    }

    private suspend fun postResult(callback: ResultCallback<String>, code: Int, msg: String?, data: String?) {
        // Callbacks are always invoked on the main thread; code 0 means success with data, and any
        // other code passes msg to onError.
        withContext(Dispatchers.Main) {
            if( code == 0 ) {
                callback.onSuccess(data)
            } else {
                callback.onError(code, msg)
            }
        }
    }

    private fun startDownloadFlow(downloadInfoUrl: String, params: Map<String, String>, callback: ResultCallback<String>) {
        scope.launch {

            // Network availability is checked before any request; offline reports -1, which
            // mapResultCode maps to 1.
            val isNetAvailable = NetworkUtils2.isNetworkAvailable(BaseApplication.getMyApplicationContext())
            if(!isNetAvailable) {
                postResult(callback, -1, "网络状况异常！", null)
                log("End 请求cdn文件，网络异常！")
                return@launch
            }

            val downloadInfoResult = requestDownloadInfo(downloadInfoUrl, params)
            if (downloadInfoResult !is RequestResult.Success) {
                // A result that is neither Success nor Failure would be posted as code 0, which
                // postResult delivers as onSuccess with null data.
                val failureCode = if( downloadInfoResult is RequestResult.Failure ) { downloadInfoResult.errorCode } else { 0 }
                val failureMessage = if( downloadInfoResult is RequestResult.Failure ) { downloadInfoResult.errorMessage } else { "" }
                postResult(callback, failureCode, failureMessage, null)
                log("End s1 请求cdn文件的下载信息失败，code=$failureCode,msg=$failureMessage")
                return@launch
            }

            val downloadInfo = downloadInfoResult.value
            log("s2 请求cdn文件的下载信息：$downloadInfo")
            // A blank address is already rejected as -2 in requestDownloadInfo, so in practice
            // this branch reports -3 for a blank unpackName.
            if( downloadInfo.address.isNullOrBlank()
                || downloadInfo.unpackName.isNullOrBlank()
            ) {
                postResult(callback, -3, "文件下载信息请求返回异常！", null)
                log("End s2 请求cdn文件的下载信息 获取结果异常！")
                return@launch
            }

            // Stored-file path: a stored file whose restored content hashes to unpackMd5 is
            // returned without downloading, while a missing, unreadable or mismatching file falls
            // through to the download.
            val storedResult = loadStoredFile(downloadInfo)
            if (storedResult is RequestResult.Success) {
                log("s3 cdn本地文件存在，进行本地文件解析")
                val content = decodeContent(storedResult.value, downloadInfo)
                if (content.isNotEmpty()) {
                    postResult(callback, 0, null, content)
                    log("End s3 直接返回cdn本地文件解析获取json文本, length=${content.length}")
                    return@launch
                } else {
                    log("s3 cdn本地文件解析异常，进行重新下载！")
                }
            } else {
                log("s3 cdn本地文件不存在，需要进行后续下载")
            }

            // Suspends until downloadAndUnpack reports back; a failure surfaces as -7.
            val downloadResult = downloadCdnFile(downloadInfo)
            if (downloadResult !is RequestResult.Success) {
                val failureCode = if( downloadResult is RequestResult.Failure ) { downloadResult.errorCode } else { 0 }
                val failureMessage = if( downloadResult is RequestResult.Failure ) { downloadResult.errorMessage } else { "" }
                postResult(callback, failureCode, failureMessage, null)
                log("End s4 下载cdn文件失败，code=$failureCode,msg=$failureMessage")
                return@launch
            }

            log("s4 下载cdn文件成功！文件存储路径：${CdnFileUtil.getUnpackTargetPath(downloadInfo)}")
            // Verification hashes the file as downloaded, before saveContent transforms it.
            val verifyResult = verifyDownloadedFile(downloadInfo)
            if (verifyResult !is RequestResult.Success) {
                val failureCode = if( verifyResult is RequestResult.Failure ) { verifyResult.errorCode } else { 0 }
                val failureMessage = if( verifyResult is RequestResult.Failure ) { verifyResult.errorMessage } else { "" }
                postResult(callback, failureCode, failureMessage, null)
                log("End s5 文件md5校验失败，code=$failureCode,msg=$failureMessage")
                return@launch
            }
            log("s5 文件md5校验通过")
            val bytesResult = readFileBytes(CdnFileUtil.getUnpackTargetPath(downloadInfo))
            if (bytesResult !is RequestResult.Success) {
                val failureCode = if( bytesResult is RequestResult.Failure ) { bytesResult.errorCode } else { 0 }
                val failureMessage = if( bytesResult is RequestResult.Failure ) { bytesResult.errorMessage } else { "" }
                postResult(callback, failureCode, failureMessage, null)
                log("s6 下载json文件解析失败！：code=$failureCode,msg=$failureMessage")
                return@launch
            }

            // The text sent to the caller is built from the verified plain bytes, while the
            // xorBytes form is what gets saved.
            val jsonText = bytesResult.value.let { String(it) }
            saveContent(bytesResult.value, downloadInfo)
            postResult(callback, 0, null, jsonText)
            log("End s6 下载json文件解析返回数据结果,length=${jsonText.length}")
        }
    }

    /**
     * Every message goes to the debug log under the ReqByCdnFile tag; isAddFile, true by default,
     * also writes it through LamiaLogger.
     */
    internal fun log(content: String, isAddFile: Boolean = true) {
        Logger.d("ReqByCdnFile", content)
        if (isAddFile) {
            LamiaLogger.instance.writeLog(
                "ReqByCdnFile",
                content
            )
        }
    }
}
