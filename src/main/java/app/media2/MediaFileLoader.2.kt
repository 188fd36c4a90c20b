package app.media2

import android.content.Context
import android.os.SystemClock
import android.provider.MediaStore
import com.obratec.ting.android.common.lib.media.MediaType
import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum
import com.obratec.ting.android.common.lib.media.loader.data.MediaImageItem
import com.obratec.ting.android.common.lib.media.loader.data.MediaItem
import com.obratec.ting.android.xmutil.Logger
import java.util.Comparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qg.MediaLoadCallback

class MediaFileLoader {

    /**
     * Sorts newest first: the arguments are swapped in compareValues, so a larger mediaDateToken
     * comes earlier.
     */
    class MediaDateComparator : Comparator<MediaItem> {

        override fun compare(o: MediaItem, o1: MediaItem): Int {
            return compareValues(o1.mediaDateToken, o.mediaDateToken)
        }
    }

    private suspend fun loadImagesSuspend(
        context: Context,
        photoSizeLimit: Long?,
        dynamicPhotoSizeLimit: Long?,
        callback: MediaLoadCallback
    ): Result<List<MediaImageItem>> {
        return try {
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
            val (selection, selectionArgs) = buildImageQuerySelection(
                photoSizeLimit = photoSizeLimit,
                dynamicPhotoSizeLimit = dynamicPhotoSizeLimit
            )
            // The start notice goes out before the query runs, so the callback reports 0 of 1
            // while the cursor is still being built.
            withContext(Dispatchers.Main) {
                ProgressStartCoroutine(callback).invoke()
            }
            val imageQuery = context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            ) ?: return Result.failure(Exception("查询失败: imageQuery == null"))
            var count = 0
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
                    // MediaStore reports bytes; dividing by 1000 gives decimal kilobytes,
                    // truncated, e.g. 2,499 bytes becomes 2 and 999 bytes becomes 0. The SQL
                    // limits, by contrast, are compared against raw bytes.
                    val size = cursor.getLong(sizeColumn) / 1000
                    val width = cursor.getInt(widthColumn)
                    val height = cursor.getInt(heightColumn)
                    val path = cursor.getString(dataColumn)
                    // Rows without a file path are skipped and are not counted toward progress.
                    if (path.isNullOrBlank()) {
                        continue
                    }
                    // WebP is treated as animated alongside GIF, matching the query's split
                    // between the two size limits; a still WebP is classed the same way.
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
                        withContext(Dispatchers.Main) {
                            ProgressIndexCoroutine(callback, count).invoke()
                        }
                    }
                }
                // Returns from loadImagesSuspend directly out of the use block, which still closes
                // the cursor.
                return Result.success(imagePaths)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    private fun buildImageQuerySelection(
        photoSizeLimit: Long?,
        dynamicPhotoSizeLimit: Long?
    ): Pair<String, Array<String>?> {
        // With both limits, still images must satisfy SIZE <= photoSizeLimit and GIF/WebP must
        // satisfy SIZE <= dynamicPhotoSizeLimit; placeholders bind in that order, so the args
        // array must match. Zero-byte rows are excluded in every branch.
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
        // Only still images are capped here; GIF/WebP rows pass with any positive size. The second
        // group lacks the outer parentheses the other branches use, so AND binds tighter than OR
        // inside it; the single placeholder is photoSizeLimit.
        if (photoSizeLimit != null) {
            return "(${MediaStore.Images.Media.MIME_TYPE} NOT IN ('image/gif', 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0" +
                    " AND ${MediaStore.Images.Media.SIZE} <= ?)" +
                    " OR (${MediaStore.Images.Media.MIME_TYPE} = 'image/gif'" +
                    " OR ${MediaStore.Images.Media.MIME_TYPE} = 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0" to
                    arrayOf(photoSizeLimit.toString())
        }
        // Only GIF/WebP are capped here; still images pass with any positive size.
        if (dynamicPhotoSizeLimit != null) {
            return "(${MediaStore.Images.Media.MIME_TYPE} NOT IN ('image/gif', 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0)" +
                    " OR ((${MediaStore.Images.Media.MIME_TYPE} = 'image/gif'" +
                    " OR ${MediaStore.Images.Media.MIME_TYPE} = 'image/webp')" +
                    " AND ${MediaStore.Images.Media.SIZE} > 0" +
                    " AND ${MediaStore.Images.Media.SIZE} <= ?)" to
                    arrayOf(dynamicPhotoSizeLimit.toString())
        }
        // With no limits, no arguments are bound, so the second element is null rather than an
        // empty array.
        return "${MediaStore.Images.Media.SIZE} > 0" to null
    }

    private suspend fun loadAlbumsSuspend(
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
            // Every type except video-only loads images; likewise every type except photo-only
            // loads videos below.
            if (mediaType != MediaType.TYPE_SELECT_VIDEO) {
                val imageStartAt = SystemClock.elapsedRealtime()
                val images = loadImagesSuspend(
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
                val videos = loadVideosSuspend(
                    context = context,
                    videoSizeLimit = videoSizeLimit,
                    videoMinDurationLimit = videoMinDurationLimit,
                    videoMaxDurationLimit = videoMaxDurationLimit,
                    callback = callback
                ).getOrElse { return Result.failure(it) }
                mediaItems.addAll(videos)
                Logger.d("MediaFileLoader", "queryAllVideosForAlbum cost=${SystemClock.elapsedRealtime() - videoStartAt}ms, count=${videos.size}")
            }
            // Images and videos are queried separately, each sorted on its own, so the merged list
            // must be re-sorted to interleave them by date.
            val sortedItems = mediaItems.sortedWith(MediaDateComparator())
            val result = buildAlbumList(sortedItems, groupFolders)
            Logger.d(
                "MediaFileLoader",
                "queryAllMediaGroupedByAlbum cost=${SystemClock.elapsedRealtime() - startAt}ms, media=${sortedItems.size}, albums=${result.size}"
            )
            // The final progress call reports the album count as both done and total, signalling
            // completion; with zero albums this is onProgress(0, 0).
            withContext(Dispatchers.Main) {
                callback.onProgress(result.size, result.size)
            }
            Result.success(result)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    private class ProgressStartCoroutine(
        private val callback: MediaLoadCallback
    ) {
        suspend operator fun invoke() {
            callback.onProgress(0, 1)
        }
    }

    private class ProgressIndexCoroutine(
        private val callback: MediaLoadCallback,
        private val index: Int
    ) {
        suspend operator fun invoke() {
            // Reports the running count as both current and total, since the full row count is not
            // known while scanning.
            callback.onProgress(index, index)
        }
    }
}
