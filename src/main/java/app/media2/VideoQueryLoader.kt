/*
 * Pages through the device's external video store, newest modified first, and turns each row into
 * a MediaVideoItem with a cover made by generateCover. query builds a size and duration filter
 * from optional thresholds, then reads at most maxNum usable rows starting from offset. It reports
 * progress to the callback on the main thread before reading and after each item. It returns the
 * items, how many rows were visited and whether more rows remain, so a caller can ask for the next
 * page.
 */
package app.media2

import android.content.Context
import android.provider.MediaStore
import app.mediacallback.Callback
import app.media3.MediaLoadResult
import app.media4.generateCover
import com.obratec.ting.android.common.lib.media.loader.data.MediaVideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class VideoQueryLoader {

    /**
     * Null thresholds add no clause. The size threshold is in thousand-byte units and the duration
     * thresholds are in seconds, the same units stored on each item. Any exception is caught and
     * returned as a failure instead of being thrown.
     */
    suspend fun query(
        sizeThreshold: Int?,
        minDurationThreshold: Int?,
        maxDurationThreshold: Int?,
        context: Context,
        callback: Callback,
        maxNum: Int,
        offset: Int
    ): Result<MediaLoadResult> {
        val projection: Array<String> = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATA,
        )
        //筛选条件
        var selection = MediaStore.Video.Media.SIZE + " > 0 "
        val selectionArgsList = ArrayList<String>().apply {
            if (sizeThreshold != null) {
                // Each added clause starts with AND and depends on the space left by the clause
                // before it, and the ? placeholders are filled in order from this list.
                selection += "AND ${MediaStore.Video.Media.SIZE} <= ? "
                // Calling toLong before multiplying keeps a large threshold from overflowing Int,
                // so 5000 becomes the byte argument "5000000".
                add((sizeThreshold.toLong() * 1000).toString())
            }
            if (minDurationThreshold != null) {
                selection += "AND ${MediaStore.Video.Media.DURATION} >= ? "
                // Seconds become milliseconds, the unit of the DURATION column, so 3 becomes
                // "3000".
                add((minDurationThreshold * 1000).toString())
            }
            if (maxDurationThreshold != null) {
                selection += "AND ${MediaStore.Video.Media.DURATION} <= ?"
                add((maxDurationThreshold * 1000).toString())
            }
        }
        val selectionArgs = selectionArgsList.toTypedArray()
        //排序
        val sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC"

        withContext(Dispatchers.Main) {
            callback.onLoadProgress(0, maxNum)
        }
        try {
            val videoQuery = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortOrder
            )
            // A null cursor from the resolver is reported as a failure with no items.
            if (videoQuery == null) return Result.failure(Exception("查询失败: videoQuery == null"))
            val videoList = ArrayList<MediaVideoItem>()
            // Counts every row visited, including rows skipped for a missing path, so it can be
            // larger than the item count: with maxNum 2 and rows valid, blank, valid, it ends at
            // 3.
            var counter = 0
            videoQuery.use { cursor ->
                cursor.moveToPosition(offset) // 函数开始时就移动
                val idColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val dateTakenColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN)
                val durationColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val sizeColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val widthColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)
                val heightColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)
                val dataColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                // Rows skipped below do not count toward maxNum, so the loop keeps reading until
                // it has maxNum items or the cursor runs out.
                while (videoList.size < maxNum && cursor.moveToNext()) {//排除异常不完整UrI
                    counter++
                    val id = cursor.getLong(idColumn)
                    val date = cursor.getLong(dateTakenColumn)
                    // Integer division truncates, so 1999 ms becomes 1 second and 999 bytes
                    // becomes 0.
                    val duration = cursor.getInt(durationColumn) / 1000//转换为秒
                    val size = cursor.getLong(sizeColumn) / 1000//转换为kb
                    val width = cursor.getInt(widthColumn)
                    val height = cursor.getInt(heightColumn)
                    val dataPath = cursor.getString(dataColumn)
                    if (dataPath == null || dataPath.isBlank())
                        continue

                    // A failed cover does not drop the item, which gets an empty title instead.
                    val title = generateCover(context, id, 0).getOrElse {
                        ""
                    }
                    val item = MediaVideoItem(
                        id.toString(), date, size, width, height, dataPath, title, duration
                    )
                    videoList.add(item)
                    withContext(Dispatchers.Main) {
                        callback.onLoadProgress(videoList.size, maxNum)
                    }
                }
                // Checks for at least one row after the last one visited, and this is false when
                // the loop stopped because the cursor ran out.
                val nextAvailable = cursor.moveToNext()
                // Returning inside use still closes the cursor.
                return Result.success(MediaLoadResult(videoList, counter, nextAvailable))
            }
        } catch (e: Exception) {
            // A missing column found by getColumnIndexOrThrow also ends up here as a failure.
            e.printStackTrace()
            return Result.failure(e)
        }
    }
}
