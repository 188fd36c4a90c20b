/*
 * Reads images and videos from MediaStore on an IO dispatcher and delivers them to callbacks on
 * the main thread, either as folder-based albums or as paged results. The public loadAlbums and
 * loadPage launch into a private scope and turn the optional filter config into nullable limits; a
 * null limit leaves that condition out of the SQL selection. The album path queries images, videos
 * or both by media type, merges them newest first, buckets them by parent directory and sorts the
 * buckets by their newest item. Video covers are generated concurrently under a semaphore, after a
 * short speed probe on system thumbnails. Query failures travel as Result values and end in
 * onLoadError, while progress goes out through onLoadProgress along the way.
 */
package app.media2

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore

import app.media3.MediaLoadResult
import app.media4.captureFrame
import app.media4.generateCover
import app.mediacallback.Callback
import app.mediacallback.MediaGroupLoadCallback
import app.mediacallback.MediaLoadCallback

import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.MediaType
import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum
import com.obratec.ting.android.common.lib.media.loader.data.MediaImageItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaVideoItem
import com.obratec.ting.android.xmutil.Logger

import java.util.Comparator
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

// 媒体加载：异步协程式加载
/**
 * 媒体文件加载器 —— 负责加载图片与视频数据。
 *
 * - 全量加载：加载媒体后按所在目录分组为相册列表，结果在主线程回调。
 * - 分页加载：按媒体类型（图片 / 视频 / 混合）分页查询，结果在主线程回调。
 *
 * 查询在 `Dispatchers.IO` 上执行，回调切回 `Dispatchers.Main`。
 */
class MediaFileLoader {

    // 按相册首个媒体的日期倒序排列
    class AlbumDateComparator : Comparator<MediaAlbum> {
        /**
         * Sorts newest first because the arguments are swapped. groupIntoAlbums feeds items newest
         * first, so each album's first item is also its newest. An empty album counts as 0L and
         * sorts after every dated album.
         */
        override fun compare(o1: MediaAlbum, o2: MediaAlbum): Int {
            return compareValues(
                o2.albumItems.firstOrNull()?.mediaDateToken ?: 0L,
                o1.albumItems.firstOrNull()?.mediaDateToken ?: 0L
            )
        }
    }

    /**
     * Turns the optional filter config into byte limits for the album path. Each limit is set only
     * when its unsatisfied-remove flag is true. A null config or a false flag leaves every limit
     * null, so no size or duration condition reaches the query. autoLoadSize is forwarded as
     * includeDefaultAlbum.
     */
    suspend fun loadMediaFilterCoroutine(
        config: MediaItemFilterConfig?,
        context: Context,
        mediaType: MediaType,
        autoLoadSize: Boolean,
        callback: MediaLoadCallback,
    ) {
        // build config
        val photoMaxSize: Long? =
            if (config?.photoUnsatisfiedRemove ?: false)
                // Example: photoMaxSize 5 with mediaSizePositionalNotation 1024 gives 5 × 1024 ×
                // 1000 = 5,120,000, which is compared directly against the MediaStore SIZE column.
                // toLong() truncates the float product.
                config?.photoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation * 1000).toLong() } else null
        val dynamicPhotoMaxSize: Long? =
            if (config?.photoUnsatisfiedRemove ?: false)
                // Scaled like the photo limit; buildImageQuerySelection applies it only to GIF and
                // WebP rows.
                config?.dynamicPhotoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation * 1000).toLong() } else null
        val videoMaxSize: Long? =
            if (config?.videoUnsatisfiedRemove ?: false)
                // Scaled the same way; queryVideos appends it as SIZE <= ?.
                config?.videoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation * 1000).toLong() } else null
        val videoMinDuration: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                // Durations pass through unscaled; queryVideos multiplies them by 1000 before
                // comparing with DURATION.
                config?.videoMinDuration else null
        val videoMaxDuration: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                config?.videoMaxDuration else null
        // Suspends until the query and the main-thread callback have both finished.
        loadAllMediaAsync(
            context = context,
            mediaType = mediaType,
            maxPhotoSizeInBytes = photoMaxSize,
            maxDynamicPhotoSizeInBytes = dynamicPhotoMaxSize,
            maxVideoSizeInBytes = videoMaxSize,
            minVideoDuration = videoMinDuration,
            maxVideoDuration = videoMaxDuration,
            includeDefaultAlbum = autoLoadSize,
            callback = callback
        )
    }

    /**
     * Paged counterpart of loadMediaFilterCoroutine. The same flags gate each limit, but sizes are
     * scaled without the extra factor of 1000 and kept as Int. page is forwarded as the page
     * offset.
     */
    suspend fun loadMediaIntFilterCoroutine(
        config: MediaItemFilterConfig?,
        context: Context,
        mediaType: MediaType,
        page: Int,
        pageSize: Int,
        callback: MediaGroupLoadCallback,
    ) {
        // build config
        val photoMaxSize: Int? =
            if (config?.photoUnsatisfiedRemove ?: false)
                // Example: 5 × 1024 = 5120. loadImageRowsWithVideo later multiplies this by 1000,
                // reaching the same 5,120,000 as the album path. The image-only and video-only
                // loaders receive 5120 as is.
                config?.photoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation).toInt() } else null
        val dynamicPhotoMaxSize: Int? =
            if (config?.photoUnsatisfiedRemove ?: false)
                config?.dynamicPhotoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation).toInt() } else null
        val videoMaxSize: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                // toInt() truncates the float product, and a product beyond the Int range
                // saturates at Int.MAX_VALUE.
                config?.videoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation).toInt() } else null
        val videoMinDuration: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                // Durations are again unscaled here; only the mixed path multiplies them by 1000.
                config?.videoMinDuration else null
        val videoMaxDuration: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                config?.videoMaxDuration else null
        loadPagedMedia(
            context = context,
            mediaType = mediaType,
            pageSize = pageSize,
            pageOffset = page,
            maxPhotoSizeInKB = photoMaxSize,
            maxDynamicPhotoSizeInKB = dynamicPhotoMaxSize,
            maxVideoSizeInKB = videoMaxSize,
            minVideoDuration = videoMinDuration,
            maxVideoDuration = videoMaxDuration,
            callback = callback,
        )
    }

    /**
     * A success with a non-null list goes to onAlbumsLoaded. A failure goes to onLoadError with
     * the exception message, which may itself be null. A success holding null also lands in
     * onLoadError, with a null message.
     */
    suspend fun groupedResultCoroutine(result: Result<List<MediaAlbum>>, callback: MediaLoadCallback) {
        val mediaAlbums: List<MediaAlbum>? = if (result.isFailure) null else result.getOrNull()
        if (result.isSuccess && mediaAlbums != null) callback.onAlbumsLoaded(albums = mediaAlbums)
        else callback.onLoadError(errMsg = result.exceptionOrNull()?.message)
    }

    /**
     * Sent before the image cursor is opened, as 0 of 1.
     */
    suspend fun progressStartCoroutine(callback: MediaLoadCallback) {
        callback.onLoadProgress(current = 0, total = 1)
    }

    /**
     * Reports the list size as both current and total.
     */
    suspend fun progressCountCoroutine(callback: MediaLoadCallback, images: List<MediaImageItem>) {
        callback.onLoadProgress(current = images.size, total = images.size)
    }

    /**
     * Reached when an exception escapes the Result path, for example one thrown by the callback
     * itself. The message embeds the exception's toString().
     */
    suspend fun groupedErrorCoroutine(callback: MediaLoadCallback, throwable: Exception) {
        callback.onLoadError(errMsg = "Load All Media Grouped By Album Error: $throwable")
    }

    /**
     * Paged equivalent of groupedResultCoroutine. On success it forwards media, offset and hasMore
     * from MediaLoadResult; otherwise it forwards the failure message, which may be null.
     */
    suspend fun loadResultCoroutine(result: Result<MediaLoadResult>, callback: MediaGroupLoadCallback) {
        val mediaLoadResult = if (result.isFailure) null else result.getOrNull()
        if (result.isSuccess && mediaLoadResult != null)
            callback.onPageLoaded(mediaLoadResult.media, mediaLoadResult.offset, mediaLoadResult.hasMore)
        else
            callback.onLoadError(errMsg = result.exceptionOrNull()?.message)
    }

    /**
     * Paged equivalent of groupedErrorCoroutine, reached from the catch in loadPagedMedia.
     */
    suspend fun loadErrorCoroutine(callback: MediaGroupLoadCallback, throwable: Exception) {
        callback.onLoadError(errMsg = "Load Media Error: $throwable")
    }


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

    /**
     * parallelism is read once, when the class is first initialised, and sizes the semaphore that
     * caps concurrent cover generation in queryVideos.
     */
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
        // Splitting an absolute path on '/' gives a leading empty segment: '/a/b/c.png' yields
        // ['', 'a', 'b', 'c.png'] and returns 'b'. A bare name with no slash has one segment and
        // falls back to the unknown-album label. '/c.png' returns an empty string, but
        // groupIntoAlbums skips such items before naming.
        return try {
            // 路径分割取倒数第二段
            val paths = filePath.split("/")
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
        // Keeps everything before the last slash. In a root-level file such as '/c.png' the slash
        // is at index 0, and a path with no slash gives -1. Both cases return an empty string,
        // which groupIntoAlbums treats as having no directory and skips.
        return try {
            val lastSlash = filePath.lastIndexOf("/")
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
        // When requested, the default album goes in first. The later date sort reorders only the
        // folder albums, so the default album stays at index 0.
        val albums = mutableListOf<MediaAlbum>()

        // 默认相册添加到首位
        if (includeDefaultAlbum && orderedMedia.isNotEmpty()) {
            // Built from the full ordered list, so it also holds items skipped below for having no
            // directory.
            albums.add(MediaAlbum.createAllPhotosAlbum(orderedMedia))
        }

        // 按**父目录路径**分组, 同一物理文件夹归入同一相册, 空目录跳过
        val albumMedias = LinkedHashMap<String, MutableList<MediaItem>>()
        // LinkedHashMap keeps buckets in order of first appearance, and each bucket keeps the
        // input order. Because input is newest first, each bucket's first item is its newest.
        for (item in orderedMedia) {
            val directory = getParentDirectory(item.mediaPath)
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
            // The directory path is passed in both the first and third positions. Next come the
            // first item's path (empty if none), the item count, the image-only subset, a false
            // flag and the full item list.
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
        }.sortedWith(AlbumDateComparator())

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
        // An empty video list returns false, so covers are then generated with the flag off.
        if (sampleRows.isEmpty()) return false

        var successCount = 0
        // The timing covers all samples, including failed captures, so a slow failure still raises
        // the average.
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
        // Integer division: 241 ms over 3 samples gives 80 and passes; 243 ms gives 81 and fails.
        val averageTime = elapsed / sampleRows.size

        // 任一张失败或均值 > 80ms 即判定系统缩略图不可用
        val isThumbnailAcceptable = successCount == sampleRows.size && averageTime <= 80L

        Logger.d(
            "MediaFileLoader",
            "系统缩略图探测：成功=$successCount/${sampleRows.size}, 均值=${averageTime}ms, 采用=$isThumbnailAcceptable"
        )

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
        // callback itself are caught here and end in groupedErrorCoroutine.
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
            // Only delivery runs on Main. A failed query is already inside the Result, so it still
            // reaches the callback through groupedResultCoroutine rather than the catch.
            withContext(Dispatchers.Main) {
                // 在主线程回调，确保 UI 线程安全
                groupedResultCoroutine(albums, callback)
            }
        } catch (e: Exception) {
            // If the error callback itself throws, the exception leaves the launched coroutine.
            // The SupervisorJob in scope keeps other loads running.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                groupedErrorCoroutine(callback, e)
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
            // Dispatches on media type. Photos and videos each use their own loader, and the mixed
            // type goes through queryMedia with unit conversion.
            val result = when (mediaType) {
                // The photo limits arrive in the scale computed by loadMediaIntFilterCoroutine and
                // are passed on without further scaling.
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
            // As in loadAllMediaAsync, failures carried in the Result are delivered here; only
            // thrown exceptions reach the catch.
            withContext(Dispatchers.Main) {
                loadResultCoroutine(result, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                loadErrorCoroutine(callback, e)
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
        // queryImages switches to Main for each progress call, so the query leaves and re-enters
        // this IO context while it runs.
        queryImages(context, maxPhotoSizeInBytes, maxDynamicPhotoSizeInBytes, callback)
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
        // The query stores any exception in the Result instead of letting it escape the IO
        // context.
        queryAlbums(
            context = context,
            mediaType = mediaType,
            photoSizeLimit = maxPhotoSizeInBytes,
            dynamicPhotoSizeLimit = maxDynamicPhotoSizeInBytes,
            videoSizeLimit = maxVideoSizeInBytes,
            videoMinDurationLimit = minVideoDuration,
            videoMaxDurationLimit = maxVideoDuration,
            groupFolders = includeDefaultAlbum,
            callback = callback
        )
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
        // Cover generation for every video also runs under this IO context, with brief switches to
        // Main for progress.
        queryVideos(context, maxVideoSizeInBytes, minVideoDuration, maxVideoDuration, callback)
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
        callback: Callback
    ): Result<MediaLoadResult> = withContext(Dispatchers.IO) {
        // A new query object is built for each page request, and count and offset pass through
        // unchanged.
        MediaImageQuery(maxImgFileSize, maxDynamicImgFileSize, context, callback, count, offset).load()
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
        callback: Callback
    ): Result<MediaLoadResult> = withContext(Dispatchers.IO) {
        // queryMedia takes bytes and milliseconds, the page limits here are KB and seconds.
        queryMedia(
            maxImgSize?.let { it * 1000 }, maxDynamicImgSize?.let { it * 1000 },
            maxVideoSize?.let { it.toLong() * 1000 },
            minVideoDuration?.let { it * 1000 }, maxVideoDuration?.let { it * 1000 },
            context, callback, count, offset
        )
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
        callback: Callback
    ): Result<MediaLoadResult> = withContext(Dispatchers.IO) {
        // A fresh loader is created per call, and the limits pass through unscaled.
        VideoQueryLoader().query(
            maxVideoSize, minVideoDuration, maxVideoDuration, context, callback, count, offset
        )
    }

    // endregion

    // ============ 对外 API ============

    /**
     * 加载相册（全部或指定媒体类型）。
     *
     * 在 [scope] 中启动协程执行 [loadMediaFilterCoroutine]。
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
        // Returns at once. The load runs in this class's scope, not the caller's, so cancelling
        // the caller does not stop it.
        scope.launch {
            loadMediaFilterCoroutine(filter, context, mediaType, includeDefaultAlbum, callback)
        }
    }

    /**
     * 分页加载媒体。
     *
     * 在 [scope] 中启动协程执行 [loadMediaIntFilterCoroutine]。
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
        // Same pattern as loadAlbums. pageOffset fills the page parameter of
        // loadMediaIntFilterCoroutine.
        scope.launch {
            loadMediaIntFilterCoroutine(filter, context, mediaType, pageOffset, pageSize, callback)
        }
    }


    class MediaDateComparator : Comparator<MediaItem> {

        override fun compare(o: MediaItem, o1: MediaItem): Int {
            // The parameters are swapped in compareValues, so a larger mediaDateToken sorts first.
            // queryAlbums relies on this to merge images and videos into one newest-first list.
            return compareValues(o1.mediaDateToken, o.mediaDateToken)
        }
    }

    private suspend fun queryImages(
        context: Context,
        photoSizeLimit: Long?,
        dynamicPhotoSizeLimit: Long?,
        callback: MediaLoadCallback
    ): Result<List<MediaImageItem>> {
        return try {
            // Queries external image storage only.
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATA
            )
            // The selection and its arguments are built together, so the ? placeholders match the
            // array in count and order.
            val (selection, selectionArgs) = buildImageQuerySelection(
                photoSizeLimit = photoSizeLimit,
                dynamicPhotoSizeLimit = dynamicPhotoSizeLimit
            )
            // The start notice goes out before the cursor is opened, so the callback sees 0 of 1
            // even when the query then fails.
            withContext(Dispatchers.Main) {
                progressStartCoroutine(callback)
            }
            // Rows come newest first by DATE_MODIFIED. A null cursor returns a failure immediately
            // rather than an empty list.
            val imageQuery = context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            ) ?: return Result.failure(Exception("查询失败: imageQuery == null"))
            var count = 0
            // use closes the cursor on every exit, including the early return below and any thrown
            // exception.
            imageQuery.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
                val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val imagePaths = ArrayList<MediaImageItem>()
                while (cursor.moveToNext()) {
                    val itemId = cursor.getLong(idColumn)
                    val dateModified = cursor.getLong(dateModifiedColumn)
                    val mimeType = cursor.getString(mimeTypeColumn)
                    // The stored size is SIZE divided by 1000 with truncation, so 2,500,999
                    // becomes 2500, while the SQL filter compared the raw SIZE.
                    val size = cursor.getLong(sizeColumn) / 1000
                    val width = cursor.getInt(widthColumn)
                    val height = cursor.getInt(heightColumn)
                    val path = cursor.getString(dataColumn)
                    // Rows without a path are dropped and do not count toward progress.
                    if (path.isNullOrBlank()) {
                        continue
                    }
                    // Both GIF and WebP get the flag. These are the two MIME types that the
                    // selection bounds with the dynamic limit.
                    val isGif = mimeType == "image/gif" || mimeType == "image/webp"
                    imagePaths.add(
                        MediaImageItem(
                            itemId.toString(),
                            dateModified,
                            size,
                            width,
                            height,
                            path,
                            "",
                            isGif
                        )
                    )
                    // Report progress on the main thread every 20 collected images
                    if (++count % 20 == 0) {
                        // Only added items are counted, so 45 images report progress at 20 and 40,
                        // with no final call from this loop.
                        withContext(Dispatchers.Main) {
                            ProgressIndexCoroutine(callback, count).invoke()
                        }
                    }
                }
                // Returns out of queryImages directly from inside the use block.
                return Result.success(imagePaths)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a missing column from getColumnIndexOrThrow, becomes a
            // failure Result.
            Result.failure(e)
        }
    }

    /**
     * Builds the WHERE clause for images, and every branch requires SIZE > 0. With both limits,
     * normal images are bounded by the photo limit and GIF/WebP by the dynamic limit, bound in
     * that order. With neither limit, only the positive-size condition remains and the argument
     * array is null.
     */
    private fun buildImageQuerySelection(
        photoSizeLimit: Long?,
        dynamicPhotoSizeLimit: Long?
    ): Pair<String, Array<String>?> {
        if (photoSizeLimit != null && dynamicPhotoSizeLimit != null) {
            return "(${MediaStore.Images.Media.MIME_TYPE} NOT IN ('image/gif', 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0" +
                    " AND ${MediaStore.Images.Media.SIZE} <= ?)" +
                    " OR ((${MediaStore.Images.Media.MIME_TYPE} = 'image/gif'" +
                    " OR ${MediaStore.Images.Media.MIME_TYPE} = 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0" +
                    " AND ${MediaStore.Images.Media.SIZE} <= ?)" to
                    arrayOf(photoSizeLimit.toString(), dynamicPhotoSizeLimit.toString())
        }
        // Only the photo limit is set, so one argument is bound.
        if (photoSizeLimit != null) {
            return "(${MediaStore.Images.Media.MIME_TYPE} NOT IN ('image/gif', 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0" +
                    " AND ${MediaStore.Images.Media.SIZE} <= ?)" +
                    " OR (${MediaStore.Images.Media.MIME_TYPE} = 'image/gif'" +
                    " OR ${MediaStore.Images.Media.MIME_TYPE} = 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0" to
                    arrayOf(photoSizeLimit.toString())
        }
        // Only the dynamic limit is set: normal images need just SIZE > 0, while GIF/WebP rows are
        // also bounded by the single bound argument.
        if (dynamicPhotoSizeLimit != null) {
            return "(${MediaStore.Images.Media.MIME_TYPE} NOT IN ('image/gif', 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0)" +
                    " OR ((${MediaStore.Images.Media.MIME_TYPE} = 'image/gif'" +
                    " OR ${MediaStore.Images.Media.MIME_TYPE} = 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0" +
                    " AND ${MediaStore.Images.Media.SIZE} <= ?)" to
                    arrayOf(dynamicPhotoSizeLimit.toString())
        }
        return "${MediaStore.Images.Media.SIZE} > 0" to null
    }

    /**
     * Runs the image and video queries in sequence and stops at the first failure, then sorts and
     * groups. PHOTO skips the video query, VIDEO skips the image query, and any other type runs
     * both. groupFolders only decides whether the all-media album is placed first.
     */
    private suspend fun queryAlbums(
        context: Context,
        mediaType: MediaType,
        photoSizeLimit: Long?,
        dynamicPhotoSizeLimit: Long?,
        videoSizeLimit: Long?,
        videoMinDurationLimit: Int?,
        videoMaxDurationLimit: Int?,
        groupFolders: Boolean,
        callback: MediaLoadCallback
    ): Result<List<MediaAlbum>> {
        return try {
            val startAt = SystemClock.elapsedRealtime()
            val mediaItems = ArrayList<MediaItem>()
            if (mediaType != MediaType.TYPE_SELECT_VIDEO) {
                val imageStartAt = SystemClock.elapsedRealtime()
                // getOrElse with a non-local return makes an image failure the result of the whole
                // call, before any video work starts.
                val images = queryImages(
                    context = context,
                    photoSizeLimit = photoSizeLimit,
                    dynamicPhotoSizeLimit = dynamicPhotoSizeLimit,
                    callback = callback
                ).getOrElse { return Result.failure(it) }
                mediaItems.addAll(images)
                Logger.d("MediaFileLoader", "queryAllImagesForAlbum cost=${SystemClock.elapsedRealtime() - imageStartAt}ms, count=${images.size}")
            }
            if (mediaType != MediaType.TYPE_SELECT_PHOTO) {
                val videoStartAt = SystemClock.elapsedRealtime()
                val videos = queryVideos(
                    context = context,
                    fileSizeLimit = videoSizeLimit,
                    minDuration = videoMinDurationLimit,
                    maxDuration = videoMaxDurationLimit,
                    callback = callback
                ).getOrElse { return Result.failure(it) }
                mediaItems.addAll(videos)
                Logger.d("MediaFileLoader", "queryAllVideosForAlbum cost=${SystemClock.elapsedRealtime() - videoStartAt}ms, count=${videos.size}")
            }
            // Merged newest first, so each album and the default album begin with their latest
            // media.
            val sortedItems = mediaItems.sortedWith(MediaDateComparator())
            val result = groupIntoAlbums(sortedItems, groupFolders)
            Logger.d(
                "MediaFileLoader",
                "queryAllMediaGroupedByAlbum cost=${SystemClock.elapsedRealtime() - startAt}ms, media=${sortedItems.size}, albums=${result.size}"
            )
            // This last progress call reports the album count, not the media count, as both
            // current and total.
            withContext(Dispatchers.Main) {
                callback.onLoadProgress(result.size, result.size)
            }
            Result.success(result)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * Wraps one progress report so queryImages sends its running count as both current and total.
     */
    private class ProgressIndexCoroutine(
        private val callback: MediaLoadCallback,
        private val index: Int
    ) {
        suspend operator fun invoke() {
            callback.onLoadProgress(index, index)
        }
    }


    /**
     * 开始加载视频所有信息，并且通过回调返回结果
     * @param context Context
     * @param fileSizeLimit 文件大小上限（单位：字节）
     * @param minDuration 最小时长（单位：秒）
     * @param maxDuration 最大时长（单位：秒）
     * @param callback 视频加载回调
     */
    private suspend fun queryVideos(
        context: Context,
        fileSizeLimit: Long?,
        minDuration: Int?,
        maxDuration: Int?,
        callback: MediaLoadCallback
    ): Result<List<MediaVideoItem>> {
        // Collects every matching video row first, probes thumbnail speed on the first three, then
        // builds items with covers concurrently. Unlike queryImages, the selection building and
        // the start notice run outside the try, so an exception there reaches the caller. Through
        // queryAlbums, that exception is caught and returned as a failure.
        val videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val videoProjection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATA,
        )

        // 排除 .m2ts 文件
        var videoSelection = "${MediaStore.Video.Media.SIZE} > 0" +
                " AND ifnull(${MediaStore.Files.FileColumns.DISPLAY_NAME}, '') NOT LIKE ?"
        // The first argument always binds the m2ts pattern. Each limit below appends its
        // placeholder and its argument in the same order.
        val videoSelectionArgs = mutableListOf<String>().apply {
            add("%.m2ts")
        }

        fileSizeLimit?.let {
            videoSelection += " AND ${MediaStore.Video.Media.SIZE} <= ?"
            videoSelectionArgs.add(fileSizeLimit.toString())
        }

        minDuration?.let {
            videoSelection += " AND ${MediaStore.Video.Media.DURATION} >= ?"
            // Duration limits are multiplied by 1000 for DURATION, so minDuration 3 binds "3000".
            // The Int multiply wraps for values above 2,147,483.
            videoSelectionArgs.add((1000 * minDuration).toString())
        }

        maxDuration?.let {
            videoSelection += " AND ${MediaStore.Video.Media.DURATION} <= ?"
            videoSelectionArgs.add((1000 * maxDuration).toString())
        }

        val videoSelectionSql = videoSelection
        val videoSortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

        withContext(Dispatchers.Main) {
            // Reports 0 of 0 before the query starts.
            progressStartNotifier(callback, 0)
        }

        try {
            context.contentResolver.query(
                videoCollection,
                videoProjection,
                videoSelectionSql,
                videoSelectionArgs.toTypedArray(),
                videoSortOrder
            )?.use { videoQuery ->
                val videoIdColumn = videoQuery.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val videoDateModifiedColumn = videoQuery.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val videoDurationColumn = videoQuery.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val videoSizeColumn = videoQuery.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val videoWidthColumn = videoQuery.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)
                val videoHeightColumn = videoQuery.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)
                val videoPathColumn = videoQuery.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

                // 提取视频基础信息
                val videoRows = mutableListOf<VideoRow>()
                while (videoQuery.moveToNext()) {
                    // Null and blank paths are skipped before any cover work, so they never count
                    // toward progress.
                    val path = videoQuery.getString(videoPathColumn) ?: continue
                    if (path.isBlank()) continue

                    // Duration and size are truncated by /1000: a DURATION of 65,432 becomes 65,
                    // and a SIZE of 2,500,000 becomes 2500.
                    videoRows.add(
                        VideoRow(
                            id = videoQuery.getLong(videoIdColumn),
                            dateModified = videoQuery.getLong(videoDateModifiedColumn),
                            duration = (videoQuery.getInt(videoDurationColumn) / 1000),
                            size = videoQuery.getLong(videoSizeColumn) / 1000,
                            width = videoQuery.getInt(videoWidthColumn),
                            height = videoQuery.getInt(videoHeightColumn),
                            path = path
                        )
                    )
                }

                // 结果决定封面生成时的标志位
                val isFeatureHot = probeThumbnailSpeed(context, videoRows)

                // 并发生成封面，并发数由信号量限制
                // At most this many covers are generated at once; each loadVideoItem call acquires
                // before any work.
                val semaphore = Semaphore(parallelism)
                // Shared by all item coroutines to count finished conversions for progress
                // reports.
                val counter = AtomicInteger(0)

                // coroutineScope waits for every child. awaitAll returns items in videoRows order,
                // so the list stays newest first even though covers finish out of order. If any
                // child throws, the others are cancelled and the exception reaches the catch
                // below.
                val videoList = coroutineScope {
                    videoRows.map { row ->
                        async {
                            loadVideoItem(semaphore, counter, row, context, callback, isFeatureHot)
                        }
                    }.awaitAll()
                }

                // Returns out of queryVideos from inside use, which closes the cursor.
                return Result.success(videoList)
            } ?: return Result.failure(Exception("查询失败: videoQuery == null"))
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure(e)
        }
    }

    /**
     * 将单个视频行转换为 MediaVideoItem，并生成封面
     */
    private suspend fun loadVideoItem(
        semaphore: Semaphore, counter: AtomicInteger,
        row: VideoRow, context: Context,
        callback: MediaLoadCallback,
        isFeatureHot: Boolean
    ): MediaVideoItem {
        // 获取信号量，并在最后释放
        semaphore.acquire()
        // acquire sits before the try, so release runs only after a permit was actually obtained.
        // The permit is held through cover generation, the progress switch to Main and item
        // construction.
        try {
            // 封面生成失败时使用空路径
            val thumbPath = runCatching {
                generateCover(context, row.id, 0, isFeatureHot).getOrNull()
            }.getOrNull()
            val finalCoverStr = thumbPath ?: ""

            // 每处理 20 个视频通知一次进度
            if (counter.incrementAndGet() % 20 == 0) {
                // The counter is read again after the increment. If other coroutines finish in
                // between, the reported count can exceed the multiple of 20 that triggered this
                // call.
                val procCount = counter.get()
                // Ends up as onLoadProgress with current = procCount and total = 0.
                withContext(Dispatchers.Main) { progressSizeNotifier(callback, 0, procCount) }
            }

            // Size and duration come from VideoRow, where both were already divided by 1000.
            return MediaVideoItem(
                row.id.toString(),
                row.dateModified,
                row.size,
                row.width,
                row.height,
                row.path,
                finalCoverStr,
                row.duration
            )
        } finally {
            semaphore.release()
        }
    }

    // 进度回调

    private fun progressStartNotifier(callback: Callback, count: Int) {
        // Passes count as the total and fixes current at 0.
        callback.onLoadProgress(0, count)
    }

    /**
     * Takes total before current, the reverse of onLoadProgress, and swaps them when forwarding.
     */
    private fun progressSizeNotifier(callback: Callback, total: Int, current: Int) {
        callback.onLoadProgress((current), total)
    }
}
