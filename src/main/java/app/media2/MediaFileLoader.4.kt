package app.media2

import android.content.Context
import android.os.Build
import android.os.SystemClock
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.MediaType
import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum
import com.obratec.ting.android.common.lib.media.loader.data.MediaImageItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaVideoItem
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qg.MediaGroupLoadCallback
import qg.MediaLoadCallback
import qg.MediaRowLoadCallback
import app.media3.MediaLoadResult
import app.media4.captureFrame

/**
 * 媒体文件加载器 —— 负责加载图片与视频数据。
 *
 * - 全量加载：加载媒体后按所在目录分组为相册列表，结果在主线程回调。
 * - 分页加载：按媒体类型（图片 / 视频 / 混合）分页查询，结果在主线程回调。
 *
 * 查询在 `Dispatchers.IO` 上执行，回调切回 `Dispatchers.Main`。
 */
class MediaFileLoader {

    // ============ 内部数据模型 ============

    /**
     * 视频查询结果中的一行数据。
     *
     * @property id 视频的媒体库 ID
     * @property dateModified 最后修改时间
     * @property duration 视频时长
     * @property size 文件字节大小
     * @property width 分辨率宽度
     * @property height 分辨率高度
     * @property path 视频文件路径
     */
    private data class VideoRow(
        val id: Long,
        val dateModified: Long,
        val duration: Int,
        val size: Long,
        val width: Int,
        val height: Int,
        val path: String
    )

    companion object {
        /**
         * 并发度：API 27 及以上取 4，否则取 2。
         */
        private val parallelism = if (Build.VERSION.SDK_INT >= 27) 4 else 2
    }

    // ============ 协程作用域 ============

    /**
     * 加载任务所用的协程作用域。
     * SupervisorJob 保证单个子协程失败不会取消其他同级协程。
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * 获取路径所在目录名（父文件夹名）, 用于手动分相册.
     *
     * 示例：`/storage/Pictures/Screenshots/xxx.png` → `Screenshots`
     */
    private fun getParentFolderName(filePath: String): String {
        return try {
            // 路径分割取倒数第二段
            val paths = filePath.split("/")
            // A path without any slash splits into one element, so it falls back to the default
            // name. A trailing slash makes the last segment empty, so the second-to-last segment
            // is used instead.
            if (paths.size >= 2) paths[paths.size - 2] else "未知相册"
        } catch (e: Exception) {
            "未知相册"
        }
    }

    /**
     * 获取绝对路径的父目录部分.
     *
     * 示例：`/storage/Pictures/Screenshots/xxx.png` → `/storage/Pictures/Screenshots`
     * 此值作为相册的分组键,
     * 保证同一物理目录下的媒体被归入同一相册.
     */
    private fun getParentDirectory(filePath: String): String {
        return try {
            val lastSlash = filePath.lastIndexOf("/")
            // A slash at index 0 means a file directly under root, and no slash at all gives -1.
            // Both return an empty string, which groupIntoAlbums treats as "no directory" and
            // skips.
            if (lastSlash > 0) filePath.substring(0, lastSlash) else ""
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * 对媒体列表按所在目录分组并构建相册列表
     *
     * 相册分组逻辑在 **Kotlin 端** 手动完成（根据父目录路径分桶），
     * 同一物理目录下的媒体会被归入同一相册。
     *
     * @param orderedMedia 有序的媒体列表
     * @param includeDefaultAlbum 是否在首位添加包含全部媒体的默认相册
     */
    private fun groupIntoAlbums(
        orderedMedia: List<MediaItem>,
        includeDefaultAlbum: Boolean
    ): List<MediaAlbum> {
        val albums = mutableListOf<MediaAlbum>()

        // 默认相册添加到首位
        if (includeDefaultAlbum && orderedMedia.isNotEmpty()) {
            // The default album is added only when there is at least one item, so an empty result
            // never contains an empty default album.
            albums.add(MediaAlbum.createDefaultAlbum(orderedMedia))
        }

        // 按**父目录路径**分组, 同一物理文件夹归入同一相册, 空目录跳过
        val albumMedias = LinkedHashMap<String, MutableList<MediaItem>>()
        for (item in orderedMedia) {
            // The full parent path is the grouping key, not the folder name. Two folders that are
            // both named "Camera" under different parents stay separate albums.
            val directory = getParentDirectory(item.mediaPath)
            // Items whose directory is blank are left out of the per-folder albums, but they are
            // still counted in the default album added above.
            if (directory.isBlank()) {
                continue
            }
            if (!albumMedias.containsKey(directory)) {
                albumMedias[directory] = mutableListOf()
            }
            albumMedias[directory]?.add(item)
        }

        // 构建按相册分组的 MediaAlbum 列表, 最新媒体所在的相册排在前面
        val thingsList = albumMedias.map { (bucketId, medias) ->
            val bucketMedias = medias.toList()
            // 相册名取自父文件夹名
            val bucketName = bucketMedias.firstOrNull()?.let { getParentFolderName(it.mediaPath) } ?: "未知相册"
            // bucketId is passed both as the id and as the path argument. The cover is the first
            // item's path, and only the image items go into the image list.
            MediaAlbum(
                bucketId,
                bucketName,
                bucketId,
                bucketMedias.firstOrNull()?.mediaPath ?: "",
                bucketMedias.size,
                bucketMedias.filterIsInstance<MediaImageItem>(),
                false,
                bucketMedias
            )
        }.sortedByDescending { album -> album.allMedia.firstOrNull()?.dateModified ?: 0L }

        // The folder albums are appended after the optional default album, so that album stays at
        // index 0.
        albums.addAll(thingsList)

        return albums
    }

    // ============ 缩略图速度探测 ============

    /**
     * 加载前几个视频的系统缩略图来探测其加载速度。
     *
     * 加载成功后立即释放像素内存, 仅用于测速, 不持有引用.
     *
     * @param rows 待探测的视频行
     * @return true 表示样本全部加载成功且平均耗时 ≤80ms/张
     */
    private suspend fun probeThumbnailSpeed(
        context: Context,
        rows: List<VideoRow>
    ): Boolean {
        // 取首 3 个样本做判定
        val sampleRows = rows.take(3)
        // With no rows there is nothing to time, so the probe reports the thumbnails as not
        // acceptable instead of dividing by zero below.
        if (sampleRows.isEmpty()) return false

        var successCount = 0
        // Timing starts before the first capture and ends after the last one, so failed captures
        // and recycling also count toward the elapsed total.
        val startTime = SystemClock.elapsedRealtime()

        sampleRows.forEach { row ->
            // 单张失败不中断，继续探测剩余样本
            val bitmap = runCatching { captureFrame(context, row.id) }.getOrNull()
            if (bitmap != null) {
                successCount++
                // 释放 Bitmap 像素内存，仅用于测速，不持有引用
                bitmap.recycle()
            }
        }

        val elapsed = SystemClock.elapsedRealtime() - startTime
        // Integer division truncates the average. For example, 3 samples taking 242 ms in total
        // give 80 ms, which still passes the 80 ms limit.
        val averageTime = elapsed / sampleRows.size

        // 任一张失败或均值 > 80ms 即判定系统缩略图不可用
        val isThumbnailAcceptable = successCount == sampleRows.size && averageTime <= 80L

        Logger.d(
            "MediaFileLoader",
            "系统缩略图探测：成功=$successCount/${sampleRows.size}, 均值=${averageTime}ms, 采用=$isThumbnailAcceptable"
        )

        // This is true only when every sample loaded and the truncated average is at most 80 ms.
        return isThumbnailAcceptable
    }

    // region Suspending loaders

    /**
     * 全量加载媒体并按目录分组返回相册列表。
     *
     * 先在 `Dispatchers.IO` 上查询并分组，再切回 `Dispatchers.Main` 回调结果；
     * 出错时打印异常并在主线程回调错误。
     *
     * @param context 查询上下文
     * @param mediaType 当前媒体类型
     * @param maxPhotoSizeInBytes 照片最大字节过滤（null 不过滤）
     * @param maxDynamicPhotoSizeInBytes 动态照片最大字节过滤（null 不过滤）
     * @param maxVideoSizeInBytes 视频最大字节过滤（null 不过滤）
     * @param minVideoDuration 视频最小时长（null 不过滤）
     * @param maxVideoDuration 视频最大时长（null 不过滤）
     * @param includeDefaultAlbum 是否在列表首位插入默认相册
     * @param callback [MediaLoadCallback] 回调，接收结果或错误
     */
    private suspend fun loadAllMediaAsync(
        context: Context,
        mediaType: MediaType,
        maxPhotoSizeInBytes: Long?,
        maxDynamicPhotoSizeInBytes: Long?,
        maxVideoSizeInBytes: Long?,
        minVideoDuration: Int?,
        maxVideoDuration: Int?,
        includeDefaultAlbum: Boolean,
        callback: MediaLoadCallback
    ) {
        // Exceptions from the IO query arrive wrapped in a Result, while exceptions thrown by the
        // callback itself are caught here too. Either way they end in LoadGroupedErrorCallback.
        try {
            // 先在 IO 线程加载数据，再切回主线程回调
            val albums = loadAlbumsSuspend(
                context = context,
                mediaType = mediaType,
                maxPhotoSizeInBytes = maxPhotoSizeInBytes,
                maxDynamicPhotoSizeInBytes = maxDynamicPhotoSizeInBytes,
                maxVideoSizeInBytes = maxVideoSizeInBytes,
                minVideoDuration = minVideoDuration,
                maxVideoDuration = maxVideoDuration,
                includeDefaultAlbum = includeDefaultAlbum,
                callback = callback
            )
            // getOrThrow runs inside the Main block. A failed Result therefore throws here and
            // reaches the catch below, which reports the error on the Main thread as well.
            withContext(Dispatchers.Main) {
                // 在主线程回调，确保 UI 线程安全
                callback.LoadGroupedResultCallback(albums.getOrThrow())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The error callback is also switched to Main, so callers receive both success and
            // failure on the same thread.
            withContext(Dispatchers.Main) {
                callback.LoadGroupedErrorCallback(e)
            }
        }
    }

    /**
     * 按媒体类型分页加载媒体，结果在主线程回调。
     *
     * @param context 查询上下文
     * @param mediaType 当前媒体类型
     * @param pageSize 每页加载数量
     * @param pageOffset 分页偏移
     * @param maxPhotoSizeInKB 图片最大尺寸过滤（KB）
     * @param maxDynamicPhotoSizeInKB 动态照片最大尺寸过滤（KB）
     * @param maxVideoSizeInKB 视频最大尺寸过滤（KB）
     * @param minVideoDuration 视频最小时长
     * @param maxVideoDuration 视频最大时长
     * @param callback [MediaGroupLoadCallback] 结果回调，infoCallback / errorCallback
     */
    private suspend fun loadPagedMedia(
        context: Context,
        mediaType: MediaType,
        pageSize: Int,
        pageOffset: Int,
        maxPhotoSizeInKB: Int?,
        maxDynamicPhotoSizeInKB: Int?,
        maxVideoSizeInKB: Int?,
        minVideoDuration: Int?,
        maxVideoDuration: Int?,
        callback: MediaGroupLoadCallback
    ) {
        try {
            // The when has no else branch, so adding a MediaType value will not compile until it
            // is handled here.
            val result = when (mediaType) {
                MediaType.TYPE_SELECT_PHOTO -> loadImageRows(
                    context, pageSize, pageOffset, maxPhotoSizeInKB, maxDynamicPhotoSizeInKB, callback
                )
                MediaType.TYPE_SELECT_VIDEO -> loadVideoRows(
                    context, pageSize, pageOffset, maxVideoSizeInKB, minVideoDuration, maxVideoDuration, callback
                )
                MediaType.TYPE_SELECT_MIXED -> loadImageRowsWithVideo(
                    context, pageSize, pageOffset, maxPhotoSizeInKB, maxDynamicPhotoSizeInKB, maxVideoSizeInKB,
                    minVideoDuration, maxVideoDuration, callback
                )
            }
            // As with the album path, getOrThrow rethrows a query failure so that the catch
            // delivers it through errorCallback on Main.
            withContext(Dispatchers.Main) {
                callback.infoCallback(result.getOrThrow())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                callback.errorCallback(e)
            }
        }
    }

    /**
     * 在 IO 线程查询全部图片数据。
     *
     * @param context 查询上下文
     * @param maxPhotoSizeInBytes 照片最大字节过滤（null 不过滤）
     * @param maxDynamicPhotoSizeInBytes 动态照片最大字节过滤（null 不过滤）
     * @param callback [MediaLoadCallback]
     * @return 图片列表的查询结果
     */
    private suspend fun loadImagesSuspend(
        context: Context,
        maxPhotoSizeInBytes: Long?,
        maxDynamicPhotoSizeInBytes: Long?,
        callback: MediaLoadCallback
    ): Result<List<MediaImageItem>> = withContext(Dispatchers.IO) {
        // A failure is returned as Result.failure rather than thrown, and callers decide whether
        // to unwrap it.
        runCatching {
            ImageQueryContinuation(
                maxPhotoSizeInBytes,
                maxDynamicPhotoSizeInBytes,
                context,
                callback
            ).ImageQuerier()
        }
    }

    /**
     * 在 IO 线程查询媒体并分组为相册。
     *
     * @param mediaType 当前媒体类型
     * @param maxPhotoSizeInBytes 照片最大字节过滤（null 不过滤）
     * @param maxDynamicPhotoSizeInBytes 动态照片最大字节过滤（null 不过滤）
     * @param maxVideoSizeInBytes 视频最大字节过滤（null 不过滤）
     * @param minVideoDuration 视频最小时长（null 不过滤）
     * @param maxVideoDuration 视频最大时长（null 不过滤）
     * @param includeDefaultAlbum 是否在列表首位插入默认相册
     * @param callback [MediaLoadCallback]
     * @return 相册列表的查询结果
     */
    private suspend fun loadAlbumsSuspend(
        context: Context,
        mediaType: MediaType,
        maxPhotoSizeInBytes: Long?,
        maxDynamicPhotoSizeInBytes: Long?,
        maxVideoSizeInBytes: Long?,
        minVideoDuration: Int?,
        maxVideoDuration: Int?,
        includeDefaultAlbum: Boolean,
        callback: MediaLoadCallback
    ): Result<List<MediaAlbum>> = withContext(Dispatchers.IO) {
        // runCatching stores any query exception in the Result instead of letting it escape the IO
        // context. Note that it also catches CancellationException.
        runCatching {
            AlbumLoadContinuation(
                mediaType = mediaType,
                fileLoader = this@MediaFileLoader,
                context = context,
                maxPhotoSizeInBytes = maxPhotoSizeInBytes,
                maxDynamicPhotoSizeInBytes = maxDynamicPhotoSizeInBytes,
                callback = callback,
                maxVideoSizeInBytes = maxVideoSizeInBytes,
                minVideoDuration = minVideoDuration,
                maxVideoDuration = maxVideoDuration,
                isShowAllAlbum = includeDefaultAlbum
            ).LoadQueryResolver()
        }
    }

    /**
     * 在 IO 线程查询全部视频数据。
     *
     * @param context 查询上下文
     * @param maxVideoSizeInBytes 视频最大字节过滤（null 不过滤）
     * @param minVideoDuration 视频最小时长（null 不过滤）
     * @param maxVideoDuration 视频最大时长（null 不过滤）
     * @param callback [MediaLoadCallback]
     * @return 视频列表的查询结果
     */
    private suspend fun loadVideosSuspend(
        context: Context,
        maxVideoSizeInBytes: Long?,
        minVideoDuration: Int?,
        maxVideoDuration: Int?,
        callback: MediaLoadCallback
    ): Result<List<MediaVideoItem>> = withContext(Dispatchers.IO) {
        runCatching {
            // The loader instance is passed in so that the query can call back into this class.
            MediaVideoQuery(
                maxVideoSizeInBytes,
                minVideoDuration,
                maxVideoDuration,
                context,
                callback,
                this@MediaFileLoader
            ).MediaVideoQuerier()
        }
    }

    /**
     * 在 IO 线程分页查询图片。
     *
     * @return [MediaLoadResult] 分页结果
     */
    private suspend fun loadImageRows(
        context: Context,
        count: Int,
        offset: Int,
        maxImgFileSize: Int?,
        maxDynamicImgFileSize: Int?,
        callback: MediaRowLoadCallback
    ): Result<MediaLoadResult> = withContext(Dispatchers.IO) {
        runCatching {
            MediaImageQuery(maxImgFileSize, maxDynamicImgFileSize, context, callback, count, offset).build()
        }
    }

    /**
     * 在 IO 线程分页查询图片 + 视频混合数据。
     *
     * @param count / offset 与 [loadImageRows] 语义一致
     * @param maxImgSize 图片最大尺寸过滤
     * @param maxDynamicImgSize 动态照片最大尺寸过滤
     * @param maxVideoSize 视频最大尺寸过滤
     * @param minVideoDuration 视频最小时长
     * @param maxVideoDuration 视频最大时长
     * @return [MediaLoadResult] 混合分页结果
     */
    private suspend fun loadImageRowsWithVideo(
        context: Context,
        count: Int,
        offset: Int,
        maxImgSize: Int?,
        maxDynamicImgSize: Int?,
        maxVideoSize: Int?,
        minVideoDuration: Int?,
        maxVideoDuration: Int?,
        callback: MediaRowLoadCallback
    ): Result<MediaLoadResult> = withContext(Dispatchers.IO) {
        runCatching {
            MediaQueryLoader(
                maxImgSize, maxDynamicImgSize, maxVideoSize, minVideoDuration, maxVideoDuration,
                context, callback, count, offset
            ).build()
        }
    }

    /**
     * 在 IO 线程分页查询视频。
     *
     * @param count / offset 与 [loadImageRows] 语义一致
     * @param maxVideoSize 视频最大尺寸过滤
     * @param minVideoDuration 视频最小时长
     * @param maxVideoDuration 视频最大时长
     * @return [MediaLoadResult] 视频分页结果
     */
    private suspend fun loadVideoRows(
        context: Context,
        count: Int,
        offset: Int,
        maxVideoSize: Int?,
        minVideoDuration: Int?,
        maxVideoDuration: Int?,
        callback: MediaRowLoadCallback
    ): Result<MediaLoadResult> = withContext(Dispatchers.IO) {
        runCatching {
            VideoQueryLoader(
                maxVideoSize, minVideoDuration, maxVideoDuration, context, callback, count, offset
            ).build()
        }
    }

    // endregion

    // ============ 对外 API ============

    /**
     * 加载相册（全部或指定媒体类型）。
     *
     * 在 [scope] 中启动协程执行 [loadAllMediaAsync]。
     *
     * @param context 查询上下文
     * @param mediaType 媒体类型（`TYPE_SELECT_PHOTO` / `TYPE_SELECT_VIDEO` / `TYPE_SELECT_MIXED`）
     * @param filter 筛选配置（null 表示不过滤）
     * @param includeDefaultAlbum 是否插入默认相册
     * @param callback [MediaLoadCallback] 结果回调
     */
    fun loadAlbums(
        context: Context,
        mediaType: MediaType,
        filter: MediaItemFilterConfig?,
        includeDefaultAlbum: Boolean,
        callback: MediaLoadCallback
    ) {
        // Each call starts an independent coroutine. Concurrent calls are not deduplicated, and
        // their callbacks may arrive in any order.
        scope.launch {
            loadAllMediaAsync(
                context = context,
                mediaType = mediaType,
                maxPhotoSizeInBytes = filter?.maxPhotoSize,
                maxDynamicPhotoSizeInBytes = filter?.maxDynamicPhotoSize,
                maxVideoSizeInBytes = filter?.maxVideoSize,
                minVideoDuration = filter?.minVideoDuration,
                maxVideoDuration = filter?.maxVideoDuration,
                includeDefaultAlbum = includeDefaultAlbum,
                callback = callback
            )
        }
    }

    /**
     * 分页加载媒体。
     *
     * 在 [scope] 中启动协程执行 [loadPagedMedia]。
     *
     * @param context 查询上下文
     * @param mediaType 媒体类型
     * @param filter 筛选配置
     * @param pageOffset 分页偏移
     * @param pageSize 每页加载数量
     * @param callback [MediaGroupLoadCallback] 分页回调（infoCallback / errorCallback）
     */
    fun loadPage(
        context: Context,
        mediaType: MediaType,
        filter: MediaItemFilterConfig?,
        pageOffset: Int,
        pageSize: Int,
        callback: MediaGroupLoadCallback
    ) {
        // Each page request is launched separately, so when pages are requested quickly their
        // results can arrive out of order.
        scope.launch {
            loadPagedMedia(
                context = context,
                mediaType = mediaType,
                pageSize = pageSize,
                pageOffset = pageOffset,
                maxPhotoSizeInKB = filter?.maxPhotoSize?.toInt(),
                maxDynamicPhotoSizeInKB = filter?.maxDynamicPhotoSize?.toInt(),
                maxVideoSizeInKB = filter?.maxVideoSize?.toInt(),
                minVideoDuration = filter?.minVideoDuration,
                maxVideoDuration = filter?.maxVideoDuration,
                callback = callback
            )
        }
    }
}
