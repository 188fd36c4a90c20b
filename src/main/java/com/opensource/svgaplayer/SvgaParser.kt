/*
 * Turns SVGA animation data from URLs, assets, local files or raw streams into SvgaVideoEntity
 * objects and reports them through ParseCallback. Input is sniffed: data starting with the zip
 * local-header signature is unzipped into a per-key cache directory as <key>.mb (protobuf) or
 * <key>.ms (JSON) plus images, and other data is zlib-inflated and decoded as a MovieEntity. URL
 * requests check the shared memory cache, then the disk cache, then download through Downloader,
 * and parsing starts from a progress report once the download finishes within
 * ComponentManager.timeInterval().
 */
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import com.opensource.svgaplayer.proto.MovieEntity
import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadModel
import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadTask
import com.obratec.ting.android.live.common.lib.gift.download.model.IDownLoadCallback
import com.obratec.ting.android.live.common.lib.manager.anim.download.DownloadManager
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.xmutil.Logger
import app.async.TaskScheduler
import app.util3.BackgroundExecutor
import app.config3.SchemeConfig
import app.stats2.ToastUtil
import app.live.trace.AnimFileCache
import app.crypto.CacheKeyUtil
import app.download.DownloadTaskTracker
import media.video.ComponentManager
import media.video.MainThreadRunner
import media.video.SvgaVideoEntity
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URL
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.Inflater
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * ### SVGA 解析类
 *
 * 用以解析加载网络、本地或 `assets/` 中的 SVGA 文件，解析结果可按 [CacheStrategy] 缓存在内存中。
 */
class SvgaParser(private val context: Context) {

    /**
     * Chooses what cacheInMemory stores. None stores nothing, Weak keeps a WeakReference the
     * garbage collector may clear, and Strong keeps a hard reference in the companion map that
     * nothing in this class removes.
     */
    enum class CacheStrategy {
        // 默认方式，不进行缓存处理
        None,
        // 弱缓存，当没有变量持有该对象后，内存不足时便会清除
        Weak,
        // 强缓存，所有用该装饰过得资源都会一静态常量方式保存，防止被内部清除。
        Strong
    }

    /**
     * Defaults to None, so the single-argument constructor never fills the memory cache.
     * getCachedItem can still return items stored by other parsers built with Weak or Strong,
     * because the maps are shared.
     */
    private var cacheStrategy: CacheStrategy = CacheStrategy.None

    // 指定缓存策略的构造, 便于 java 端调用
    constructor(cache: CacheStrategy, context: Context) : this(context) {
        // Runs after the primary constructor has initialized every property, so the default None
        // is overwritten here.
        cacheStrategy = cache
    }

    /**
     * Results are mostly posted to the main thread. The catch blocks of parseAsset,
     * parseAssetWithSizeCheck and parseFile call onError directly on the caller's thread.
     */
    interface ParseCallback {
        fun onComplete(videoItem: SvgaVideoEntity)
        fun onError(errorMsg: String?)
    }

    // 扩展接口：带 URL 解析结果的回调（兼容原接口）
    interface UrlParseCallback : ParseCallback {
        /**
         * Called directly, never posted. It runs on the caller's thread on a memory-cache hit or
         * when parseItem is false and a local file exists, and on the thread delivering download
         * progress when a download completes in time.
         */
        fun onUrlResolved(url: String) // 回调本次解析所用的 URL
    }

    /**
     * 包装回调，保证调用在主线程, 所有调用操作得前置条件必须得注意。
     */
    private class ParseCallbackWrapper(private val callback: ParseCallback) : ParseCallback {
        override fun onComplete(videoItem: SvgaVideoEntity) {
            // Wraps only the callback handed to parseDownloadedAsync. Its calls go through
            // TaskScheduler.runOnMain on top of the MainThreadRunner posts already made by
            // parseFileTask and postErrorMessage.
            TaskScheduler.runOnMain {
                callback.onComplete(videoItem)
            }
        }

        override fun onError(errorMsg: String?) {
            TaskScheduler.runOnMain { callback.onError(errorMsg) }
        }
    }

    private val TAG = "SVGAParser"

    /**
     * Used only by downloadAndParse, and always holds the base Downloader implementation.
     */
    private val downloader = Downloader()

    private val taskQueue = LinkedBlockingQueue<Runnable>()
    /**
     * With an unbounded LinkedBlockingQueue the pool never grows past its three core threads, so
     * at most three parseStream jobs run at once and the rest wait in taskQueue. Only parseStream
     * submits to this executor.
     */
    private val executor: ThreadPoolExecutor = ThreadPoolExecutor(3, 10, 60000, TimeUnit.MILLISECONDS, taskQueue)

    /**
     * 解析 InputStream, zip 格式时先解压到本地缓存目录, 再从缓存目录解析并回调结果。
     *
     * @param inputStream 文件输入流
     * @param cacheKey    缓存键
     * @param callback    回调函数
     * @param closeInputStream 是否在解析完毕后关闭该输入流
     */
    fun parseStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCallback,
        closeInputStream: Boolean,
        downloadUrl: String,
        templateId: Long
    ) {
        // The whole job, including reading the stream, runs on executor. Results and errors reach
        // the callback through Handler posts to the main looper.
        executor.execute {
            try {
                // Reads the stream to its end into memory, so the stream is consumed even when an
                // existing cache entry is used instead.
                val bytes = readAllBytes(inputStream)
                // Checks the zip local-header signature 50 4B 03 04 and needs at least five bytes,
                // so a four-byte input goes to the inflate branch.
                if (bytes.size > 4 && bytes[0] == 0x50.toByte() && bytes[1] == 0x4B.toByte() && bytes[2] == 0x03.toByte() && bytes[3] == 0x04.toByte()) {
                    val file = getCacheFile(cacheKey, downloadUrl, templateId)
                    // An existing cache entry is used as-is and the zip is not unpacked again.
                    if(!file.exists()) {
                        ByteArrayInputStream(bytes).use { bis ->
                            unzipToCache(bis, cacheKey, downloadUrl, templateId)
                        }
                    }
                    // Decoding finds the directory through getCacheDir, which resolves with an
                    // empty URL and template id -1, not the downloadUrl and templateId used for
                    // unzipping.
                    decodeFromCacheDir(cacheKey, callback)
                } else {
                    // Non-zip data is treated as a zlib stream. inflateBytes returns null only
                    // when inflating throws.
                    val inflateBytes = inflateBytes(bytes)
                    if(inflateBytes != null) {
                        val movieItem = MovieEntity.ADAPTER.decode(inflateBytes)
                        // The entity's directory here is File(cacheKey), a relative path named by
                        // the key, not a path under the cache root.
                        val item = SvgaVideoEntity(movieItem, File(cacheKey))
                        postSuccess(item, callback)
                    } else {
                        postErrorMessage(callback, "SVGAParser inflate error, key = $cacheKey")
                    }
                }
            } catch (e: Exception) {
                postException(e, callback)
            } finally {
                // Closes the stream on both success and failure, but only when asked. With false,
                // the caller keeps ownership.
                if (closeInputStream) {
                    inputStream.close()
                }
            }
        }
    }

    /**
     * 从缓存目录中读取 .mb / .ms 文件并回调结果，读取失败时清除对应文件
     */
    private fun decodeFromCacheDir(cacheKey: String, callback: ParseCallback) {
        // Tries <key>.mb as a protobuf MovieEntity first and then <key>.ms as JSON. Each found
        // file is decoded and posted, so two onComplete posts are made when both exist, and one
        // error is posted when neither does.
        try {
            val cacheDir = getCacheDir(cacheKey)
            File(cacheDir, "${cacheKey}.mb").takeIf { it.isFile }?.let { binaryFile ->
                try {
                    FileInputStream(binaryFile).use { fin ->
                        val movieItem = MovieEntity.ADAPTER.decode(fin)
                        postSuccess(SvgaVideoEntity(movieItem, cacheDir), callback)
                    }
                } catch (e: Exception) {
                    // File.delete does nothing on a non-empty directory, so the directory is
                    // removed only if it is otherwise empty. The rethrow skips the .ms attempt and
                    // lands in the outer catch.
                    cacheDir.delete()
                    binaryFile.delete()
                    throw e
                }
            }
            File(cacheDir, "${cacheKey}.ms").takeIf { it.isFile }?.let { specFile ->
                try {
                    FileInputStream(specFile).use { fin ->
                        ByteArrayOutputStream().use { stringBuffer ->
                            val buffer = ByteArray(2048)
                            var len: Int
                            while (true) {
                                len = fin.read(buffer, 0, buffer.size)
                                if (len == -1) break
                                stringBuffer.write(buffer, 0, len)
                            }
                            // The whole file is buffered and turned into a String with the
                            // platform default charset before JSON parsing.
                            postSuccess(SvgaVideoEntity(JSONObject(stringBuffer.toString()), cacheDir), callback)
                        }
                    }
                } catch (e: Exception) {
                    cacheDir.delete()
                    specFile.delete()
                    throw e
                }
            }
            // Rechecks both files after the attempts, so the not-found error is posted only when
            // neither exists.
            if (!File(cacheDir, "${cacheKey}.mb").isFile && !File(cacheDir, "${cacheKey}.ms").isFile) {
                postErrorMessage(callback, "SVGAParser cache file not found, key = $cacheKey")
            }
        } catch (e: Exception) {
            postException(e, callback)
        }
    }

    /**
     * Blocking counterpart of parseStream that returns the entity or null instead of calling back,
     * and caches a successful result in memory. parseStreamTask, parseFileTask and parseCacheKey
     * call it from worker threads.
     */
    fun parseInputStreamSync(
        inputStream: InputStream,
        cacheKey: String,
        downloadUrl: String,
        templateId: Long
    ): SvgaVideoEntity? {
        val bytes = readAllBytes(inputStream)

        // 判断是否 zip 格式，是则解压到缓存后解析
        if (bytes.size > 4 && bytes[0].toInt() == 0x50 && bytes[1].toInt() == 0x4B && bytes[2].toInt() == 0x03 && bytes[3].toInt() == 0x04) {
            // Locks on this parser, the same monitor parseCacheKey holds. JVM monitors are
            // reentrant, so parseCacheKey can call into this method while holding it.
            synchronized(this) {
                val file = getCacheFile(cacheKey, downloadUrl, templateId)

                // A cache entry that already has a sibling path ending in .mb or .ms skips
                // unzipping and goes straight to parseMbOrMs.
                if (file.exists()) {
                    val mbFile = File(file.absolutePath + ".mb")
                    if (mbFile.exists()) {
                        return parseMbOrMs(file, cacheKey)
                    }
                    val msFile = File(file.absolutePath + ".ms")
                    if (msFile.exists()) {
                        return parseMbOrMs(file, cacheKey)
                    }
                }

                try {
                    // Unzip failures, including an entry rejected for containing ../, are printed
                    // and turned into a null result.
                    unzipToCache(ByteArrayInputStream(bytes), cacheKey, downloadUrl, templateId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
                return parseMbOrMs(file, cacheKey)
            }
        } else {
        // 尝试解析是否是 MovieEntity，并缓存到内存中
            try {
                // A null or throwing inflate or decode falls through to the null return below, and
                // nothing is deleted on this path.
                val inflateBytes = inflateBytes(bytes)
                if(inflateBytes != null) {
                    val movieItem = MovieEntity.ADAPTER.decode(inflateBytes)
                    // Unlike parseStream's non-zip branch, the entity's directory is the cache
                    // file resolved for this key, URL and template id.
                    val item = SvgaVideoEntity(movieItem, getCacheFile(cacheKey, downloadUrl, templateId))
                    cacheInMemory(cacheKey, item)
                    return item
                }
            } catch(e: Exception) {
                e.printStackTrace()
            }

            return null
        }
    }

    /**
     * Reads <key>.mb or <key>.ms inside the directory file. The .mb file wins when both exist, and
     * a file that fails to decode is deleted and gives null without the other being tried.
     */
    private fun parseMbOrMs(
        file: File,
        cacheKey: String
    ): SvgaVideoEntity? {
        val mbFile = File(file, "${cacheKey}.mb")
        if (mbFile.isFile) {
            return try {
                val fin = FileInputStream(mbFile)
                val item = MovieEntity.ADAPTER.decode(fin)
                val result = SvgaVideoEntity(item, file)
                fin.close()
                cacheInMemory(cacheKey, result)
                result
            } catch (e: Exception) {
                mbFile.delete()
                e.printStackTrace()
                null
            }
        }

        val msFile = File(file, "${cacheKey}.ms")
        if (msFile.isFile) {
            return try {
                val fin = FileInputStream(msFile)
                val stringBuffer = ByteArrayOutputStream()
                val buffer = ByteArray(2048)
                var len: Int
                while (true) {
                    len = fin.read(buffer, 0, buffer.size)
                    if (len == -1) break
                    stringBuffer.write(buffer, 0, len)
                }
                val json = JSONObject(stringBuffer.toString())
                fin.close()
                val item = SvgaVideoEntity(json, file)
                cacheInMemory(cacheKey, item)
                item
            } catch (e: Exception) {
                msFile.delete()
                e.printStackTrace()
                null
            }
        }

        return null
    }

    /**
     * Copies the stream in 2048-byte chunks until read returns 0 or -1. The caller decides whether
     * to close the stream.
     */
    private fun readAllBytes(stream: InputStream): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(2048)
        var len: Int
        while (true) {
            len = stream.read(buffer, 0, buffer.size)
            if (len <= 0) break
            byteArrayOutputStream.write(buffer, 0, len)
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * 在后台线程解析 InputStream, 并在主线程回调结果。
     *
     * @param inputStream 文件输入流
     * @param cacheKey    缓存键
     * @param callback    回调函数
     */
    fun parseInputStreamAsync(inputStream: InputStream, cacheKey: String, callback: ParseCallback, downloadUrl: String, templateId: Long) {
        // Hands the work to BackgroundExecutor, not to executor. parseStreamTask closes the stream
        // through use whether or not parsing succeeds.
        BackgroundExecutor.execute {
            parseStreamTask(inputStream, cacheKey, downloadUrl, templateId, callback)
        }
    }

    /**
     * Extracts a zip flat into the key's cache directory. An entry with ../ aborts the whole unzip
     * with an exception, entries in subfolders are skipped, and the rest are named by a contains
     * test on the entry name.
     */
    @Throws(Exception::class)
    private fun unzipToCache(inputStream: InputStream, cacheKey: String, downloadUrl: String, templateId: Long) {
        val cacheDir = getCacheFile(cacheKey, downloadUrl, templateId)
        Logger.d(TAG, "unzip cacheKey $cacheKey")
        cacheDir.mkdirs()
        val bis = BufferedInputStream(inputStream)
        val zipIn = ZipInputStream(bis)
        var entry: ZipEntry? = zipIn.nextEntry
        while (true) {
            if (entry == null) {
                break
            }
            // The throw stops before any later entry is written, but files written for earlier
            // entries stay on disk.
            if (entry.name.contains("../")) {
                throw Exception("发现不安全的zip文件解压路径！")
            }
            // Any name containing a slash, directory entries included, is skipped without writing,
            // so only top-level files are extracted.
            if (entry.name.contains("/")) {
                entry = zipIn.nextEntry
                continue
            }
            val entryName = entry.name.trim()
            // The tests run in order, so a name containing both binary and spec becomes <key>.mb.
            // For example, movie.binary gives <key>.mb, movie.spec gives <key>.ms, and img_1.png
            // gives img_1.
            val file = when {
                entryName.contains("binary") -> {
                    File(cacheDir, "${cacheKey}.mb")
                }
                entryName.contains("spec") -> {
                    File(cacheDir, "${cacheKey}.ms")
                }
                entryName.contains("png") -> {
                    // indexOf finds the first dot, so a.b.png becomes a. A name containing png
                    // with no dot gives -1, which makes substring throw and aborts the unzip.
                    val dotIndex = entryName.indexOf(".")
                    val fileName = entryName.substring(0, dotIndex)
                    File(cacheDir, fileName)
                }
                else -> {
                    // Other entries keep their untrimmed original name, unlike the png case, which
                    // uses the trimmed one.
                    File(cacheDir, entry.name)
                }
            }
            // FileOutputStream truncates an existing file of the same name, so unzipping again
            // overwrites earlier output.
            val fileOutputStream = FileOutputStream(file)
            val buffer = ByteArray(2048)
            var len: Int
            while (true) {
                len = zipIn.read(buffer)
                if (len <= 0) break
                fileOutputStream.write(buffer, 0, len)
            }
            fileOutputStream.close()
            zipIn.closeEntry()
            entry = zipIn.nextEntry
        }

        zipIn.close()
    }

    /**
     * Runs on BackgroundExecutor after a download. It parses the file synchronously, closes the
     * stream through use, and on success refreshes the file's modification time before posting
     * onComplete.
     */
    private fun parseFileTask(
        inputStream: InputStream,
        cacheKey: String,
        url: URL,
        templateId: Long,
        callback: ParseCallback,
        downloadModel: AnimResDownLoadModel,
        resFile: File,
    ) {
        val videoItem = inputStream.use { parseInputStreamSync(it, cacheKey, url.toString(), templateId) }

        if (videoItem == null) {
            Logger.i("parseError", "MyAsyncTask.execute error!")
            postErrorMessage(
                callback,
                "SVGAParser, parseFile error, item = null, url=${downloadModel.downLoadUrl}"
            )
            LiveXdcsReporter.postXdcsLog("BigGift", "SVGAParser, parseFile error, item = null, url=${downloadModel.downLoadUrl}")
        } else {
            Logger.i("parseSuccess", "MyAsyncTask.execute onComplete")
            // Sets the modification time to now, as parseLocalUrlFile and parseFile also do on a
            // hit.
            resFile.setLastModified(System.currentTimeMillis())
            MainThreadRunner.post {
                callback.onComplete(videoItem)
            }
        }
    }

    /**
     * 解析URL。先查内存缓存，再查本地缓存文件，本地没有文件时下载url对应文件。
     *
     * @param callback 完成回调, 或已下载的回调
     */
    fun parseUrl(url: URL, callback: ParseCallback, templateId: Long) {
        // Always asks for a parsed item. With parseItem false, parseUrlInternal only makes sure
        // the file is on disk and reports the URL.
        parseUrlInternal(url, callback, templateId, true)
    }

    /**
     * Looks in memory, then on disk, then downloads. With parseItem false, it stops once a local
     * file is confirmed, or on the download path it skips the parse but still calls onUrlResolved.
     */
    fun parseUrlInternal(url: URL, callback: ParseCallback, templateId: Long, parseItem: Boolean) {
        val cacheKey = md5UrlKey(url)
        val videoCache = getCachedItem(cacheKey)
        if (videoCache != null) {
            Logger.i(TAG, "parse url = $url\nand find cache $videoCache")
            // onComplete is posted while onUrlResolved below runs at once, so when called on the
            // main thread the URL is reported first.
            MainThreadRunner.post {
                callback.onComplete(videoCache)
            }
            if (callback is UrlParseCallback) {
                callback.onUrlResolved(url.toString())
            }
            return
        }

        // 未命中内存缓存
        val cacheDir = getCacheFile(cacheKey, url.toString(), templateId)
        // 本地没有缓存文件则下载
        if (!cacheDir.exists() || cacheDir.length() <= 0 ) {
            Logger.d(TAG, "parseUrl url = $url")
            Logger.d(TAG, "parseUrl local file not exist to download $templateId")
            downloadAndParse(url, cacheKey, callback, templateId, parseItem)
            return
        }

        // 内存缓存没命中，但本地缓存文件存在
        Logger.d(TAG, "parseUrl url = $url")
        Logger.d(TAG, " parseUrl find local file ${cacheDir.absolutePath}")
        // Only onUrlResolved is called here, so a plain ParseCallback gets no callback at all on
        // this path.
        if (!parseItem) {
            if (callback is UrlParseCallback) {
                callback.onUrlResolved(url.toString())
            }

            return
        }

        BackgroundExecutor.execute {
            parseLocalUrlFile(cacheKey, url, templateId, cacheDir, callback)
        }
    }

    /**
     * Parses an existing disk entry on a BackgroundExecutor thread. A null result is logged and
     * falls back to downloading the URL again with parsing enabled.
     */
    private fun parseLocalUrlFile(
        cacheKey: String,
        url: URL,
        templateId: Long,
        cacheDir: File,
        callback: ParseCallback
    ) {
        val videoItem = parseCacheKey(cacheKey, url.toString(), templateId)
        if (videoItem != null) {
            Logger.i(TAG, "parseSuccess， parseWithCacheKey key = $cacheKey\nand find cache $videoItem")
            cacheDir.setLastModified(System.currentTimeMillis())
            MainThreadRunner.post {
                callback.onComplete(videoItem)
            }
        } else {
            Logger.i(TAG, "parseError， !cacheDir(key).exists()!, key = $cacheKey, downloadUrl=${url}")
            LiveXdcsReporter.postXdcsLog("BigGift", "localFile exist but parseWithCacheKey error, downloadUrl=${url}")
            downloadAndParse(url, cacheKey, callback, templateId, true)
        }
    }

    /**
     * Parses synchronously on the current worker thread and posts either onComplete or a videoItem
     * == null error to the main thread.
     */
    private fun parseStreamTask(inputStream: InputStream, cacheKey: String, downloadUrl: String, templateId: Long, callback: ParseCallback) {
        var videoItem = inputStream.use { this.parseInputStreamSync(it, cacheKey, downloadUrl, templateId) }

        videoItem?.let {
            MainThreadRunner.post {
                callback.onComplete(it)
            }
        } ?: postErrorMessage(callback, "SVGAParser videoItem == null")
    }

    /**
     * 下载url对应文件
     */
    private fun downloadAndParse(url: URL, cacheKey: String, callback: ParseCallback, templateId: Long, parseItem: Boolean) {
        // 1. Check task existence
        if (DownloadTaskTracker.isTaskExists(url.toString())) {
            // A second request for a URL whose download is still tracked fails at once with an
            // error. It is not attached to the running task.
            MainThreadRunner.post { callback.onError("isDownloadTaskExist: $url") }
            return
        }

        // 2. Initialize download model
        val downloadModel = AnimResDownLoadModel().apply {
            downLoadUrl = url.toString()
            localPath = AnimFileCache.getCacheRoot()
            // AnimFileCache derives the binary name from the template id and URL. The same
            // localPath and localBinaryName pair locates the file in the failure lambda and in
            // parseDownloadedAsync.
            localBinaryName = AnimFileCache.getBinaryName(templateId, url.toString())
            downloadStartTime = System.currentTimeMillis()
        }

        // 3. Start download process
        downloader.startDownload(
            context = context,
            model = downloadModel,
            complete = { model ->
                Logger.i("SVGAParser", "download complete")
            },
            failure = { code, e ->
                Logger.i("parseError", "Exception!")
                val resFile = File(downloadModel.localPath + "/" + downloadModel.localBinaryName)
                if (resFile.exists()) {
                    resFile.delete()
                }

                postErrorMessage(callback, "code $code, parseError ${e.message}")
                LiveXdcsReporter.postXdcsLog("BigGift", "SVGAParser, Download error, url=${url}")
            },
            progress = { curr, total ->
                if (downloadModel.downloadNowCallback) return@startDownload

                val isComplete = curr >= total
                val currentTime = System.currentTimeMillis()
                val costTime = currentTime - downloadModel.downloadStartTime

                when {
                    // Parsing is driven from progress, not from complete, which only logs. The
                    // first progress report with curr >= total decides the outcome, and
                    // downloadNowCallback makes every later report return early. A total of 0
                    // counts as complete on the first report.
                    isComplete -> {
                        // If timeInterval() is 8000 ms, a completion at costTime 9000 is reported
                        // as an error even though the file is on disk, while a completion at 3000
                        // schedules parsing.
                        if (costTime > ComponentManager.timeInterval()) {
                            ToastUtil.showDebug("下载完成了，但时间超出了${ComponentManager.timeInterval()/1000}s")
                            downloadModel.downloadNowCallback = true
                            postErrorMessage(callback, "SVGAParser, Download complete, costTime > timeInterval, costTime=$costTime, url=${url}")
                            LiveXdcsReporter.postXdcsLog("BigGift", "SVGAParser, Download complete, costTime > timeInterval, costTime=$costTime, url=${url}")
                            return@startDownload
                        }

                        ToastUtil.showDebug("${ComponentManager.timeInterval() / 1000}s内下载完成了")
                        // Set before scheduling, so later progress reports for this model are
                        // ignored.
                        downloadModel.downloadNowCallback = true

                        if (parseItem) {
                            // Parsing waits 100 ms on TaskScheduler's background queue before
                            // reading the file. The callback is wrapped so its result also goes
                            // through TaskScheduler.runOnMain.
                            TaskScheduler.postBackgroundDelayed({
                                parseDownloadedAsync(downloadModel, cacheKey, ParseCallbackWrapper(callback), url, templateId)
                            }, 100L)
                        }

                        // Called whether or not parseItem is true, and before the delayed parse
                        // has run.
                        if (callback is UrlParseCallback) {
                            callback.onUrlResolved(url.toString())
                        }
                    }

                    // Reached only while the download is still incomplete. The flag then stops
                    // further progress handling, though nothing here cancels the download.
                    costTime > ComponentManager.timeInterval() -> {
                        ToastUtil.showDebug("超过${ComponentManager.timeInterval()/1000}s了还没有下载成功")
                        downloadModel.downloadNowCallback = true
                        postErrorMessage(callback, "SVGAParser, AnimResDownloadedTimeOut, costTime > timeInterval, costTime=$costTime, url=${url}")
                        LiveXdcsReporter.postXdcsLog("BigGift", "SVGAParser, AnimResDownloadedTimeOut, costTime > timeInterval, costTime=$costTime, url=${url}")
                    }
                }
            }
        )
    }

    /**
     * 异步解析已下载文件
     */
    private fun parseDownloadedAsync(
        downloadModel: AnimResDownLoadModel,
        cacheKey: String,
        callback: ParseCallback,
        url: URL,
        templateId: Long
    ) {
        // Runs on the TaskScheduler background thread. A missing file posts an error; otherwise
        // the stream is opened here and parsing moves to BackgroundExecutor, where parseFileTask
        // closes the stream.
        val file = File(downloadModel.localPath + "/" + downloadModel.localBinaryName)
        val resFile = file.takeIf { it.isFile }
        if (resFile == null) {
            postErrorMessage(callback, "SVGAParser, parseFile error, file not found, url=${downloadModel.downLoadUrl}")
        }

        resFile?.let {
            try {
                val inputStream = FileInputStream(it)
                BackgroundExecutor.execute {
                    parseFileTask(inputStream, cacheKey, url, templateId, callback, downloadModel, resFile)
                }
            } catch (e: Exception) {
                postErrorMessage(callback, "SVGAParser Exception:${e.message}")
                LiveXdcsReporter.postXdcsLog("BigGift", "SVGAParser, parseFile exception, url=${downloadModel.downLoadUrl}")
                // After reporting, the exception is rethrown into the TaskScheduler task that
                // invoked this method.
                throw e
            }
        }
    }

    private fun parseCacheKey(cacheKey: String, downloadUrl: String, templateId: Long): SvgaVideoEntity? {
        try {
            synchronized(this) {
                val file = getCacheFile(cacheKey, downloadUrl, templateId)
                val fileMb = File(file.absolutePath + ".mb").takeIf { it.isFile }
                if (fileMb != null) {
                    val videoItem = try {
                        FileInputStream(fileMb).use { parseInputStreamSync(it, cacheKey, downloadUrl, templateId) }
                    } catch (e: Exception) {
                        fileMb.delete()
                        throw e
                    }
                    if(videoItem != null) {
                        return videoItem
                    }
                    // A .mb that throws or parses to null is deleted, so the next attempt moves on
                    // to the .ms or to the entry itself.
                    fileMb.delete()
                }
                val fileMs = File(file.absolutePath + ".ms").takeIf { it.isFile }
                if (fileMs != null) {
                    try {
                        val stream = FileInputStream(fileMs)
                        val stringBuffer = ByteArrayOutputStream()
                        var len: Int
                        val buffer = ByteArray(2048)
                        while (true) {
                            len = stream.read(buffer, 0, buffer.size)
                            if (len == -1) break
                            stringBuffer.write(buffer, 0, len)
                        }
                        val json = JSONObject(stringBuffer.toString())
                        stream.close()
                        // Builds the entity directly with the cache entry as its directory and
                        // caches it, without going through parseInputStreamSync.
                        val videoItem = SvgaVideoEntity(json, file)
                        cacheInMemory(cacheKey, videoItem)
                        return videoItem
                    } catch (e: Exception) {
                        fileMs.delete()
                        throw e
                    }
                }
                // A directory entry with neither sibling file gives null here.
                if(!file.isFile) {
                    return null
                }

                // A regular file is sniffed again by parseInputStreamSync: zip data is unzipped,
                // and anything else is inflated.
                return FileInputStream(file).use { parseInputStreamSync(it, cacheKey, downloadUrl, templateId) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 解析 Asset 文件, 封装了解析过程
     *
     * @param assetsName 资源名称
     * @param callback   解析完成后的回调
     */
    fun parseAsset(assetsName: String, callback: ParseCallback) {
        val cacheKey = md5Key("file:///assets/$assetsName")
        getCachedItem(cacheKey)?.also {
            Logger.d(TAG, "parse asset = $assetsName\nand find cache $it")
            MainThreadRunner.post {
                callback.onComplete(it)
            }
            return
        }
        try {
            val inputStream = context.assets.open(assetsName)
            // Passes an empty URL and template id -1, so the cache entry is AnimFileCache's match
            // for those values or else <root>/<key>.
            parseInputStreamAsync(inputStream, cacheKey, callback, "", -1)
        } catch (e: Exception) {
            callback.onError(e.message)
        }
    }

    /**
     * Queues an asynchronous parseStream. Only in debug mode does it then read the asset a second
     * time and enforce a limit of 30 * 1024 = 30720 bytes; for example, a 40000-byte asset logs
     * 39.0625 kb and throws after its parse has already been queued.
     */
    @Throws(IOException::class)
    fun parseAssetWithSizeCheck(name: String, callback: ParseCallback) {
        try {
            val inputStream = context.assets.open(name)
            val cacheKey = md5Key("file:///assets/$name")
            parseStream(inputStream, cacheKey, callback, closeInputStream = true, "", templateId = -1)
        } catch (e: Exception) {
            callback.onError(e.message)
            return
        }

        if (SchemeConfig.debugMode) {
            val inputStream = context.assets.open(name)
            //判断大小
            val outputStream = ByteArrayOutputStream();
            val buffer = ByteArray(1024)
            var length = 0
            try {
                while (inputStream.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val byteSize = outputStream.size()
            val kBSize = byteSize / 1024f
            Logger.e("RemoteResource", " 资源 ${name} 大小 $kBSize kb ")
            if (byteSize > 30 * 1024) {
                //大于 30kB 抛出异常
                throw Exception("资源 ${name} 大小 $kBSize kb 太大，请动态加载")
            }

            inputStream.close()
        }
    }

    /**
     * 解析本地文件
     *
     * @param file      本地文件
     * @param callback  解析完成后的回调
     */
    fun parseFile(file: File, callback: ParseCallback) {
        // Files are keyed by hashing the absolute path, so the same content at two paths gets two
        // entries. A hit also refreshes the file's modification time.
        getCachedItem(md5Key(file.absolutePath))?.also {
            Logger.d(TAG, "parse file = $file\nand find cache $it")
            file.setLastModified(System.currentTimeMillis())
            MainThreadRunner.post {
                callback.onComplete(it)
            }
            return
        }
        try {
            val inputStream = FileInputStream(file)
            parseInputStreamAsync(inputStream, md5Key(file.absolutePath), callback, "", -1)
        } catch (e: Exception) {
            Logger.d(TAG, "parse file exception:$e")
            callback.onError(e.message)
        }
    }

    /**
     * Checks the weak map before the strong one. A cleared WeakReference falls through to the
     * strong map and then to null.
     */
    private fun getCachedItem(key: String): SvgaVideoEntity? {
        // The videoItemCache monitor guards both companion maps and is shared by every SvgaParser
        // instance.
        synchronized(videoItemCache) {
            weakVideoItemCache[key]?.get()?.also {
                return it
            }
            videoItemCache[key]?.let {
                return it
            }
            return null
        }
    }

    private fun cacheInMemory(cacheKey: String, videoItem: SvgaVideoEntity) {
        Logger.d(TAG, "cacheInReference key $cacheKey  video $videoItem")
        // With None, neither map is written, so the item is parsed again on the next request.
        synchronized(videoItemCache) {
            if (cacheStrategy == CacheStrategy.Weak) {
                weakVideoItemCache[cacheKey] = WeakReference(videoItem)
            }
            if (cacheStrategy == CacheStrategy.Strong) {
                videoItemCache[cacheKey] = videoItem
            }
        }
    }

    private fun postSuccess(videoItem: SvgaVideoEntity, callback: ParseCallback) {
        // Posts through a new Handler on the context's main looper rather than MainThreadRunner.
        // parseStream and decodeFromCacheDir report through this path.
        Handler(this.context.mainLooper).post {
            this.invokeSuccess(callback, videoItem)
        }
    }

    private fun invokeSuccess(callback: ParseCallback, videoItem: SvgaVideoEntity) {
        callback.onComplete(videoItem)
    }

    private fun postException(e: Exception, callback: ParseCallback) {
        e.printStackTrace()
        Handler(this.context.mainLooper).post {
            this.invokeException(callback, e)
        }
    }

    private fun invokeException(callback: ParseCallback, e: Exception) {
        // Passes on only the prefixed message, after postException has printed the stack trace.
        callback.onError("SVGAParser invokeErrorCallback(): ${e.message}")
    }

    /**
     * Called by the garbage collector when this parser is finalized. shutdown lets queued
     * parseStream tasks finish but rejects new ones.
     */
    protected fun finalize() {
        executor.shutdown()
    }

    private fun getCacheDir(cacheKey: String): File {
        // Resolves with an empty URL and template id -1, so it returns only AnimFileCache's match
        // for those values or <root>/<cacheKey>.
        return getCacheFile(cacheKey, "", -1)
    }

    private fun getCacheFile(cacheKey: String, downloadUrl: String, templateId: Long): File {
        // AnimFileCache's lookup for the URL and template id takes precedence. Otherwise the entry
        // is named by the key under the cache root, whether or not it exists.
        return AnimFileCache.findCacheFile(downloadUrl, templateId) ?: File(AnimFileCache.getCacheRoot(), cacheKey)
    }

    private fun md5Key(str: String): String {
        return CacheKeyUtil.md5(str)
    }

    private fun md5UrlKey(url: URL): String {
        return CacheKeyUtil.md5(url.toString())
    }

    // Error message related methods
    private fun postErrorMessage(callback: ParseCallback, errorMsg: String) {
        // Uses MainThreadRunner, so errors from the URL and download paths reach the main thread
        // the same way as their onComplete posts.
        MainThreadRunner.post {
            invokeErrorMessage(callback, errorMsg)
        }
    }

    private fun invokeErrorMessage(callback: ParseCallback, msg: String) {
        callback.onError(msg)
    }

    /**
     * 工具-inflate解压
     */
    private fun inflateBytes(byteArray: ByteArray): ByteArray?{
        // Inflates zlib data in 2048-byte steps until inflate returns 0, so truncated input
        // returns the partial output rather than null. Only a thrown exception, such as
        // DataFormatException for invalid data, gives null.
        return try {
            val inflate = Inflater()
            inflate.setInput(byteArray, 0, byteArray.size)
            val buffer = ByteArray(2048)
            val outputStream = ByteArrayOutputStream()
            var readCount = -1
            while(true){
                readCount = inflate.inflate(buffer, 0, buffer.size)
                if(readCount > 0){
                    outputStream.write(buffer, 0, readCount)
                }else{
                    break
                }
            }
            outputStream.toByteArray()
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Lives in the companion object, so all parsers share one cache keyed by the hashed
         * strings. HashMap is not thread-safe, hence the synchronized blocks in getCachedItem and
         * cacheInMemory.
         */
        private val videoItemCache: HashMap<String, SvgaVideoEntity>
        private val weakVideoItemCache: HashMap<String, WeakReference<SvgaVideoEntity>>

        init {
            videoItemCache = HashMap();
            weakVideoItemCache = HashMap()
        }
    }

    /**
     * 下载器
     */
    open class Downloader {
        /**
         * 开始下载
         *
         * @param model
         */
        open fun startDownload(
            context: Context,
            model: AnimResDownLoadModel,
            complete: ((downloadTask: AnimResDownLoadModel) -> Unit),
            failure: (code: Int, errMsg: Exception) -> Unit,
            progress: (currentProgress: Long, totalProgress: Long) -> Unit
        ) {
            Logger.d("SVGAParser", "startDownLoad svg animation res  $model")
            val downloadTask = AnimResDownLoadTask(context, model)
            // Registered before the download starts, which is what downloadAndParse checks to
            // refuse a duplicate URL. The task is removed only after onSuccess or onError has run
            // its lambda.
            DownloadTaskTracker.addTask(downloadTask);
            downloadTask.setCallBack(object : IDownLoadCallback {
                override fun onSuccess(resultModel: AnimResDownLoadModel) {
                    Logger.d("SVGAParser", "startDownLoad svg onSuccess  $resultModel")
                    complete(resultModel)
                    DownloadTaskTracker.removeTask(downloadTask);
                }

                override fun onError(code: Int, e: Exception) {
                    Logger.d("SVGAParser", "startDownLoad svg onError  $code$e$model")
                    failure(code, e);
                    DownloadTaskTracker.removeTask(downloadTask);
                }

                override fun onProgress(curr: Long, total: Long) {
                    Logger.d("SVGAParser", "startDownLoad svg onError  ，curr = $curr，total = $total")
                    // Every report is forwarded without filtering. downloadAndParse's
                    // downloadNowCallback flag handles repeated reports.
                    progress(curr, total);
                }
            })

            // The callback is attached before the task is handed to the DownloadManager singleton.
            DownloadManager.getInstance().startTask(downloadTask)
        }
    }
}
