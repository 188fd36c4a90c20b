package app.media2

import android.content.Context
import android.provider.MediaStore
import app.callback.Callback
import app.callback.MediaLoadCallback
import app.media4.generateCover
import com.obratec.ting.android.common.lib.media.loader.data.MediaVideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * 媒体加载器
 */
class MediaFileLoader {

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
        // Placeholder order must match the order of "?" in the selection: the m2ts pattern first,
        // then size, min and max as they are appended.
        val videoSelectionArgs = mutableListOf<String>().apply {
            add("%.m2ts")
        }

        fileSizeLimit?.let {
            videoSelection += " AND ${MediaStore.Video.Media.SIZE} <= ?"
            videoSelectionArgs.add(fileSizeLimit.toString())
        }

        minDuration?.let {
            videoSelection += " AND ${MediaStore.Video.Media.DURATION} >= ?"
            // The bound is given in seconds but MediaStore DURATION is stored in milliseconds, so
            // 5 s becomes "5000".
            videoSelectionArgs.add((1000 * minDuration).toString())
        }

        maxDuration?.let {
            videoSelection += " AND ${MediaStore.Video.Media.DURATION} <= ?"
            videoSelectionArgs.add((1000 * maxDuration).toString())
        }

        val videoSelectionSql = videoSelection
        val videoSortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

        // The callback is invoked on the main thread, both here and for progress updates.
        withContext(Dispatchers.Main) {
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
                    // Rows with a null or blank path are dropped, so the result can be shorter
                    // than the cursor count.
                    val path = videoQuery.getString(videoPathColumn) ?: continue
                    if (path.isBlank()) continue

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
                val isFeatureHot = runProbeThumbnail(context, videoRows)

                // 并发生成封面，并发数由信号量限制
                val parallelism = getParallelism()
                // At most this many covers are generated at once; each loadVideoItem call acquires
                // before any work.
                val semaphore = Semaphore(parallelism)
                val counter = AtomicInteger(0)

                // coroutineScope waits for every async child; if one throws, the siblings are
                // cancelled and the exception reaches the catch below.
                val videoList = coroutineScope {
                    videoRows.map { row ->
                        async {
                            loadVideoItem(semaphore, counter, row, context, callback, isFeatureHot)
                        }
                    }.awaitAll()
                }

                // The return inside use leaves the function directly; the elvis branch runs only
                // when query returns null.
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
        try {
            // 封面生成失败时使用空路径
            val thumbPath = runCatching {
                // Both a failed Result and a thrown exception end as null here, so one bad cover
                // never fails the whole list.
                generateCover(context, row.id, 0, isFeatureHot).getOrNull()
            }.getOrNull()
            val finalCoverStr = thumbPath ?: ""

            // 每处理 20 个视频通知一次进度
            if (counter.incrementAndGet() % 20 == 0) {
                // Reading again instead of reusing the incremented value can return a larger,
                // non-multiple of 20 if other coroutines incremented meanwhile.
                val procCount = counter.get()
                withContext(Dispatchers.Main) { progressSizeNotifier(callback, 0, procCount) }
            }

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
            // Releasing in finally frees the permit even when the work throws or is cancelled, so
            // other waiters are not blocked forever.
            semaphore.release()
        }
    }

    // 进度回调

    private fun progressStartNotifier(callback: Callback, count: Int) {
        callback.b(0, count)
    }

    private fun progressSizeNotifier(callback: Callback, total: Int, current: Int) {
        // Arguments are passed as (current, total), the reverse of this method's parameter order.
        callback.b((current), total)
    }

    private data class VideoRow(
        val id: Long, val dateModified: Long, val duration: Int, val size: Long,
        val width: Int, val height: Int, val path: String
    )
}
