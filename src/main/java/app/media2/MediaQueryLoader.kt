/*
 * Queries the device MediaStore for images and videos, newest modified first, and turns one page
 * of rows into image and video items. The selection joins three kinds of clause with OR. One
 * clause admits media kinds that have no limit, one admits images within their size limits, and
 * one admits videos within their size and duration limits. Positional arguments are appended in
 * the same order as their placeholders. A progress callback runs on the main thread before the
 * query and after each added item, and any error while querying or reading comes back as a failed
 * Result.
 */
package app.media2

import android.content.Context
import android.provider.MediaStore
import com.obratec.ting.android.common.lib.media.loader.data.MediaImageItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaVideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mediacallback.Callback
import app.media3.MediaLoadResult
import app.media4.generateCover

/**
 * 根据媒体过滤条件查询媒体文件
 * @param imageSizeMax 图片最大尺寸（单位bytes），null 表示不过滤图片
 * @param gifSizeMax 动图最大尺寸（单位bytes），null 表示不过滤动图
 * @param videoSizeMax 视频最大尺寸（单位bytes），null 表示不过滤视频
 * @param minDuration 视频最小时长（单位 ms），null 表示不过滤
 * @param maxDuration 视频最大时长（单位 ms），null 表示不过滤
 * @param onProgress 查询进度回调
 * @param limit 查询数量限制
 * @param startIndex 查询起始索引
 * @return 查询结果（媒体列表）的 Result 封装
 */
internal suspend fun queryMedia(
    imageSizeMax: Int?,
    gifSizeMax: Int?,
    videoSizeMax: Long?,
    minDuration: Int?,
    maxDuration: Int?,
    context: Context,
    onProgress: Callback,
    limit: Int,
    startIndex: Int
): Result<MediaLoadResult> {
    // MediaStore 表的外部内容 URI（用于访问文件元数据）
    val tableUri = MediaStore.Files.getContentUri("external")

    // 定义查询的字段列表
    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATE_TAKEN,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.WIDTH,
        MediaStore.Files.FileColumns.HEIGHT,
        MediaStore.Files.FileColumns.DURATION,
        MediaStore.Files.FileColumns.DATA // DATA 字段是文件路径
    )

    // 构建查询条件（selection）和对应值（selectionArgs）
    val selectionList = ArrayList<String>()
    // Positional values for the ? placeholders. They are appended in the same order the clauses
    // are joined, image limits first and then video limits, so adding a clause out of that order
    // would shift every later argument.
    val selectionArgs = ArrayList<String>()

    // 指定查询媒体类型（图片 / 视频）
    val mediaType =
        "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}, " +
                "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}) AND ${MediaStore.Files.FileColumns.SIZE} > 0" +
                (if (imageSizeMax != null) " AND NOT (${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} AND ${MediaStore.Files.FileColumns.MIME_TYPE} NOT IN ('image/gif', 'image/webp'))" else "") +
                (if (gifSizeMax != null) " AND NOT (${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} AND ${MediaStore.Files.FileColumns.MIME_TYPE} IN ('image/gif', 'image/webp'))" else "") +
                (if (minDuration != null || maxDuration != null || videoSizeMax != null) " AND ${MediaStore.Files.FileColumns.MEDIA_TYPE} <> ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}" else "")
    // This first clause admits each media kind that has no limit. A kind that has a limit is
    // excluded here and only comes back through its own clause below. For example, with only
    // imageSizeMax = 500000, a still JPEG passes only if it is at most 500000 bytes, while GIFs
    // and videos pass at any size.
    selectionList.add(mediaType)

    // 按图片 / GIF 大小过滤
    if ((imageSizeMax != null || gifSizeMax != null)) {
        // Clause for images that meet their size limit. Static images and GIF/WEBP each get their
        // own branch inside the inner parentheses.
        val image = StringBuilder(
            "(${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} AND ${MediaStore.Files.FileColumns.SIZE} > 0 AND ("
        )

        if (imageSizeMax != null) {
            // 过滤非 GIF/WEBP 的图片（limit: imageSizeMax）bytes
            image.append(
                "(${MediaStore.Files.FileColumns.MIME_TYPE} NOT IN ('image/gif', 'image/webp') " +
                        "AND ${MediaStore.Files.FileColumns.SIZE} <= ?)"
            )
            selectionArgs.add("$imageSizeMax")
        }
        if (gifSizeMax != null) {
            // 过滤 GIF/WEBP（limit: gifSizeMax）bytes
            if (imageSizeMax != null) {
                // The OR only joins two branches, so it is added only when both limits are given.
                // With just gifSizeMax, the inner group holds the GIF/WEBP branch alone.
                image.append(" OR ")
            }
            image.append(
                "((${MediaStore.Files.FileColumns.MIME_TYPE} = 'image/gif' OR ${MediaStore.Files.FileColumns.MIME_TYPE} = 'image/webp') " +
                        "AND ${MediaStore.Files.FileColumns.SIZE} <= ?)"
            )
            selectionArgs.add("$gifSizeMax")
        }
        // Closes both the inner group and the outer clause opened when the StringBuilder was
        // created.
        image.append("))")
        selectionList.add(image.toString())
    }

    // 按视频大小和时长过滤
    if (minDuration != null || maxDuration != null || videoSizeMax != null) {
        // All video limits are AND-ed, so a video must meet every limit that was given. For
        // example, minDuration 3000 with maxDuration 60000 keeps only videos from 3 to 60 seconds
        // long.
        val video = StringBuilder(
            "(${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO} " +
                    "AND ${MediaStore.Files.FileColumns.SIZE} > 0"
        )
        if (minDuration != null) {
            // 过滤时长（limit: minDuration）毫秒
            video.append(" AND ${MediaStore.Files.FileColumns.DURATION} >= ?")
            selectionArgs.add("$minDuration")
        }
        if (maxDuration != null) {
            // 过滤时长（limit: maxDuration）毫秒
            video.append(" AND ${MediaStore.Files.FileColumns.DURATION} <= ?")
            selectionArgs.add("$maxDuration")
        }
        if (videoSizeMax != null) {
            // 过滤视频大小（limit: videoSizeMax）bytes
            video.append(" AND ${MediaStore.Files.FileColumns.SIZE} <= ?")
            selectionArgs.add("$videoSizeMax")
        }
        video.append(")")
        selectionList.add(video.toString())
    }

    // 最终查询条件字符串（用 OR 连接所有条件）
    val finalSelection = selectionList.joinToString(" OR ")

    // 排序规则：（按修改日期）倒序
    val sortOrder = "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"

    // The progress callback runs on the main thread before the cursor is opened, when only the
    // page size is known.
    withContext(Dispatchers.Main) {
        NotifyFirstRange(onProgress, limit).invoke()
    }
    // Any exception from the query or from reading columns ends in the catch below as a failed
    // Result, including getColumnIndexOrThrow failing on a missing column.
    try {
        // 执行查询
        val mixQuery = context.contentResolver.query(
            tableUri,
            projection,
            finalSelection,
            selectionArgs.toTypedArray(),
            sortOrder
        ) ?: return Result.failure(Exception("查询失败: mixQuery == null"))

        // 解析查询结果为 MediaData 列表
        return mixQuery.use {
            val mediaList = arrayListOf<MediaItem>()
            // Counts every row the loop consumes, including rows skipped for a blank path, so it
            // can exceed the number of items returned.
            var limitCount = 0
            // The loop's moveToNext steps one row past this position before the first read. So
            // startIndex = -1 starts reading at row 0, and startIndex = 19 starts at row 20.
            mixQuery.moveToPosition(startIndex)

            // 获取各字段在 cursor 中的列索引
            val idColumn = mixQuery.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val dateColumn =
                mixQuery.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN)
            val mediaTypeColumn =
                mixQuery.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
            val mimeTypeColumn =
                mixQuery.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
            val sizeColumn =
                mixQuery.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val widthColumn =
                mixQuery.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)
            val heightColumn =
                mixQuery.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)
            val durationColumn =
                mixQuery.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)
            val pathColumn =
                mixQuery.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

            // 遍历 cursor，解析并封装数据
            while (mixQuery.moveToNext()) {
                // The limit is checked after moveToNext has already advanced. When the page is
                // full, the cursor is therefore left on an unread row, which the hasMore check
                // below relies on.
                if (mediaList.size >= limit) {
                    break
                }
                limitCount++
                val id = mixQuery.getLong(idColumn)
                val date = mixQuery.getLong(dateColumn)
                val type = mixQuery.getInt(mediaTypeColumn)
                // Divides by 1000 rather than 1024 and truncates, so 2,500,000 bytes becomes 2500.
                val size = mixQuery.getLong(sizeColumn) / 1000// 转换为 KB
                val width = mixQuery.getInt(widthColumn)
                val height = mixQuery.getInt(heightColumn)
                // The DATA column holds a file path. A row with a null or blank path is skipped
                // only after limitCount has already been increased.
                val uri = mixQuery.getString(pathColumn)
                // 跳过路径为空的无效数据
                if (uri.isNullOrBlank()) continue

                // 根据媒体类型解析不同的数据结构
                when (type) {
                    // 图片类型
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> {
                        val mimeType = mixQuery.getString(mimeTypeColumn)
                        // WEBP counts as animated here, matching how the gifSizeMax clause groups
                        // the two MIME types.
                        val isGif =
                            mimeType == "image/gif" || mimeType == "image/webp"
                        mediaList.add(
                            MediaImageItem(
                                id.toString(),
                                date,
                                size,
                                width,
                                height,
                                uri,
                                "",
                                isGif
                            )
                        )
                        // Each added image switches to the main thread to report progress with the
                        // list built so far. The coroutine then resumes reading the cursor.
                        withContext(Dispatchers.Main) {
                            NotifyListRange(onProgress, mediaList, limit).invoke()
                        }
                    }

                    // 视频类型
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> {
                        // Converts milliseconds to whole seconds with truncation, so 12,345 ms
                        // gives 12.
                        val duration =
                            mixQuery.getInt(durationColumn) / 1000
                        // A cover that fails to generate becomes null through getOrNull. The item
                        // then gets an empty cover string, and the page is not aborted.
                        val cover = generateCover(context, id, 0).getOrNull()
                        mediaList.add(
                            MediaVideoItem(
                                id.toString(),
                                date,
                                size,
                                width,
                                height,
                                uri,
                                cover ?: "",
                                duration
                            )
                        )
                        // Videos report progress through a different notifier than images, also on
                        // the main thread and with the same growing list.
                        withContext(Dispatchers.Main) {
                            NotifyListRangeAlt(onProgress, mediaList, limit).invoke()
                        }
                    }
                }
            }
            // When the loop ends on the limit, the cursor still sits on a row it has not read.
            // This check reports whether the cursor still sits on such a row.
            val hasMore = !mixQuery.isAfterLast
            // limitCount tells how many cursor rows this call consumed, which can differ from the
            // number of items in mediaList.
            return Result.success(MediaLoadResult(mediaList, limitCount, hasMore))
        }


    } catch (e: Exception) {
        e.printStackTrace()
        // The exception is both printed and returned, so callers receive it inside the Result
        // rather than as a throw.
        return Result.failure(e)
    }
}
