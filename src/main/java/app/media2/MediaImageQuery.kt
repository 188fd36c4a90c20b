/*
 * Pages through the device's images in MediaStore, newest modification first, returning up to
 * limit items from the row after startIndex. load builds an optional size filter that caps GIF and
 * WebP separately from other images, then reports starting progress. It then walks the cursor,
 * turning each row with a non-blank path into a MediaImageItem and reporting progress on the main
 * thread after each one. It returns the items, the number of rows read and whether another row
 * follows, or a failure Result on any exception.
 */
package app.media2

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import com.obratec.ting.android.common.lib.media.loader.data.MediaImageItem

import app.media3.MediaLoadResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.mediacallback.Callback

// 媒体加载 - 图片
class MediaImageQuery(
    private val sizeKb: Int?,
    private val gifSizeKb: Int?,
    private val context: Context,
    private val callback: Callback,
    private val limit: Int,
    private val startIndex: Int
) {

    suspend fun load(): Result<MediaLoadResult> {

        return try {

            val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            val imageProjection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATA
            )



            // A null sizeKb or gifSizeKb means no upper bound for that group; when either limit is
            // set, both groups still need SIZE > 0, while with neither set every row is returned.
            val imageSelection: String?
            val imageSelectionArgs: Array<String>?

            if (sizeKb == null && gifSizeKb == null) {
                imageSelection = null
                imageSelectionArgs = null
            } else if (sizeKb != null && gifSizeKb != null) {
                // Limits are decimal kilobytes: sizeKb = 500 gives 500000 bytes. The product is an
                // Int, so a value above 2147483 wraps around.
                val sizeLimitBytes = sizeKb * 1000
                val gifSizeLimitBytes = gifSizeKb * 1000
                imageSelection = "(${MediaStore.Images.Media.MIME_TYPE} NOT IN ('image/gif', 'image/webp') AND ${MediaStore.Images.Media.SIZE} > 0 AND ${MediaStore.Images.Media.SIZE} <= ?) OR ((${MediaStore.Images.Media.MIME_TYPE} = 'image/gif' OR ${MediaStore.Images.Media.MIME_TYPE} = 'image/webp') AND ${MediaStore.Images.Media.SIZE} > 0 AND ${MediaStore.Images.Media.SIZE} <= ?)"
                imageSelectionArgs = arrayOf(sizeLimitBytes.toString(), gifSizeLimitBytes.toString())
            } else if (sizeKb != null) {
                val sizeLimitBytes = sizeKb * 1000
                // Because AND binds tighter than OR, the GIF/WebP half reads as either type with
                // any positive size.
                imageSelection = "(${MediaStore.Images.Media.MIME_TYPE} NOT IN ('image/gif', 'image/webp') AND ${MediaStore.Images.Media.SIZE} > 0 AND ${MediaStore.Images.Media.SIZE} <= ?) OR (${MediaStore.Images.Media.MIME_TYPE} = 'image/gif' OR ${MediaStore.Images.Media.MIME_TYPE} = 'image/webp') AND ${MediaStore.Images.Media.SIZE} > 0"
                imageSelectionArgs = arrayOf(sizeLimitBytes.toString())
            } else {
                val gifSizeLimitBytes = gifSizeKb!! * 1000
                imageSelection = "(${MediaStore.Images.Media.MIME_TYPE} NOT IN ('image/gif', 'image/webp') AND ${MediaStore.Images.Media.SIZE} > 0) OR ((${MediaStore.Images.Media.MIME_TYPE} = 'image/gif' OR ${MediaStore.Images.Media.MIME_TYPE} = 'image/webp') AND ${MediaStore.Images.Media.SIZE} > 0 AND ${MediaStore.Images.Media.SIZE} <= ?)"
                imageSelectionArgs = arrayOf(gifSizeLimitBytes.toString())
            }

            // Reports progress (0, limit) before the query starts, so the callback sees a start
            // even when no rows match.
            withContext(Dispatchers.Main) {
                NotifyFirstRange(callback, limit).invoke()
            }

            // Rows come newest DATE_MODIFIED first; a null cursor from the resolver ends load with
            // a failure Result instead of an exception.
            val imageQuery = context.contentResolver.query(
                imageUri,
                imageProjection,
                imageSelection,
                imageSelectionArgs,
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            ) ?: return Result.failure(Exception("查询失败: imageQuery == null"))

            imageQuery.use { cursor ->
                val list = ArrayList<MediaImageItem>()

                // Counts every row the loop steps onto, including rows skipped for a blank path,
                // so it can exceed list.size.
                var total = 0

                // Positions the cursor on startIndex, the last row of the previous page (the
                // first page passes -1), so the loop's moveToNext reads the row after it.
                cursor.moveToPosition(startIndex)

                // 字段
                val imageIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                // which the outer catch turns into a failure.
                val imageDateTakenIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
                val imageMimeTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                val imageSizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                val imageWidthIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
                val imageHeightIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
                val imageDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                // The size check is evaluated before moveToNext, so the cursor stays on the last
                // row read when the list reaches limit; the later hasMore check then steps to the
                // next row.
                while (list.size < limit && cursor.moveToNext()) {

                    total++

                    // ID
                    val id = cursor.getLong(imageIdIndex)

                    // 时间
                    val dateTaken = cursor.getLong(imageDateTakenIndex)

                    // 类型
                    val mimeType = cursor.getString(imageMimeTypeIndex)

                    // 大小
                    val size = cursor.getLong(imageSizeIndex) / 1000

                    // 宽
                    val width = cursor.getInt(imageWidthIndex)

                    // 高
                    val height = cursor.getInt(imageHeightIndex)

                    // 路径
                    val path = cursor.getString(imageDataIndex)

                    // A row with a null or blank DATA path is dropped: it counts toward total but
                    // not toward limit, so the loop reads further rows to fill the page.
                    if (!path.isNullOrBlank()) {

                        // size is whole kilobytes from integer division (1999 bytes becomes 1),
                        // and the last argument marks GIF and WebP rows.
                        val item = MediaImageItem(
                            id.toString(),
                            dateTaken,
                            size,
                            width,
                            height,
                            path,
                            "",
                            mimeType == "image/gif" || mimeType == "image/webp"
                        )

                        list.add(item)

                        // Switches to the main thread once per added item and reports (list.size,
                        // limit), for example (3, 20) after the third item.
                        withContext(Dispatchers.Main) {
                            NotifyListRange(callback, list, limit).invoke()
                        }
                    }
                }

                // 是否还有
                val hasMore =  cursor.moveToNext()

                // hasMore is true only when a row follows the last one read, even if that row
                // would later be dropped for a blank path.
                Result.success(MediaLoadResult(list, total, hasMore))
            }

        } catch (e: Exception) {
            // CancellationException from withContext is also an Exception, so a cancelled load
            // returns a failure Result here rather than propagating.
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
