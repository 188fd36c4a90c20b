/*
 * Loads every non-empty image from external MediaStore storage, newest modified first, and groups
 * the rows into one ImgBucket per bucket id, with an extra aggregate bucket at the head of the
 * list. The whole scan runs on the calling thread and drives the callback directly: progress
 * reports come during the scan, then either onLoaded with the bucket list or onError if anything
 * throws. The volatile progress field mirrors those reports so another thread can poll getProgress
 * while the scan is running. The cursor is closed in the finally block on every path. If the query
 * returns a null cursor, the method exits without calling any callback.
 */
package com.obratec.ting.android.live.host.liveservice.photo.load

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import com.obratec.ting.android.host.model.image.ImgBucket
import com.obratec.ting.android.host.model.image.ImgItem

/**
 * desc: 相册的加载
 */
class ImageBucketLoader(private val context: Context) : PhotoLoader {

    companion object {}

    /**
     * Holds the fraction of rows processed so far, from 0 to 1. It is volatile so a thread polling
     * getProgress sees writes made by the loading thread.
     */
    @Volatile
    private var progress = 0f

    /**
     * Replaces a few known folder names with fixed display labels. A null or empty name becomes an
     * empty string, and any other name passes through unchanged.
     */
    private fun translateBucketName(bucketName: String?): String? {
        if (TextUtils.isEmpty(bucketName)) return ""
        return when (bucketName) {
            "WeiXin" -> "微信"
            "Camera" -> "相机"
            "Screenshots" -> "截屏"
            else -> bucketName
        }
    }

    override fun getProgress(): Float {
        return progress
    }

    /**
     * The context parameter shadows the constructor property, and only the parameter is used for
     * the query. Every callback call happens synchronously on the thread that called load.
     */
    override fun load(context: Context, callback: PhotoLoader.LoadListener) {
        val startLoadTime = System.currentTimeMillis()
        progress = 0f
        LivePhotoLoader.log(" buildImagesBucketList start ")

        var totalCount = 0
        var currentProgress = 0
        val bucketList = ArrayList<ImgBucket>()
        // Looks up buckets by bucket id, while bucketList keeps their order. The aggregate bucket
        // comes first, then the others in the order they are first seen. Because rows are sorted
        // newest first, the bucket holding the most recent image follows the aggregate.
        val bucketMap = LinkedHashMap<String, ImgBucket>()
        var cur: Cursor? = null
        try {
            val projection = arrayOf(
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED)
            // The selection skips zero-size rows. The DESC sort makes each bucket's imageList
            // newest first.
            cur = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Images.Media.SIZE + " > 0",
                    null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")
            LivePhotoLoader.log(" contentResolver.query 耗时 ${System.currentTimeMillis() - startLoadTime} ms")

            // A null cursor ends the load with no callback at all. The finally block still runs
            // but has nothing to close.
            if (cur == null) return

            totalCount = cur.count
            LivePhotoLoader.log(" cur count $totalCount")

            // The aggregate is stored under key "0" and added before any row is read, so it is
            // always element 0 of the list passed to onLoaded.
            val allImageBucket = ImgBucket()
            bucketMap["0"] = allImageBucket
            allImageBucket.imageList = ArrayList<ImgItem>()
            allImageBucket.bucketName = "所有图片"
            bucketList.add(allImageBucket)
            if (cur.moveToFirst()) {
                val photoIDIndex = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                val photoPathIndex = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                val photoNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                val photoBucketIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
                // This reads the same DATA column as photoPathIndex, so thumbPath always equals
                // the source path.
                val photoThumbPathIndex = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                val photoModifiedTimeIndex = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED)

                var allImageCount = 0
                do {
                    val sourcePath = cur.getString(photoPathIndex)
                    // Every row is counted, including skipped ones, so the final row reaches
                    // totalCount and triggers the closing progress report.
                    currentProgress++
                    if (TextUtils.isEmpty(sourcePath)) {
                        // Reports every 50 rows and on the last row. For example, with 120 rows
                        // the callbacks fire at 50, 100 and 120, reporting progress of about 0.42,
                        // 0.83 and 1.0.
                        if (currentProgress % 50 == 0 || currentProgress == totalCount) {
                            progress = currentProgress * 1f / totalCount
                            callback.onProgress(currentProgress, totalCount)
                        }
                        // In a do-while, continue jumps to the moveToNext condition, so the cursor
                        // still advances past the skipped row.
                        continue
                    } else {
                        allImageCount++
                    }
                    val photoId = cur.getString(photoIDIndex)
                    val bucketImgKey = cur.getString(photoNameIndex)
                    val bucketId = cur.getString(photoBucketIdIndex)
                    val thumbPath = cur.getString(photoThumbPathIndex)
                    val updateTime = cur.getLong(photoModifiedTimeIndex)
                    // The first row seen with a new bucket id creates that bucket and names it
                    // from that row's display name.
                    var item = bucketMap[bucketId]
                    if (item == null) {
                        item = ImgBucket()
                        bucketMap[bucketId] = item
                        item.imageList = ArrayList<ImgItem>()
                        item.bucketName = translateBucketName(bucketImgKey)
                        bucketList.add(item)
                    }
                    item.count++
                    val img = ImgItem()
                    img.imageId = photoId
                    img.path = sourcePath
                    img.thumbPath = thumbPath
                    // DATE_MODIFIED is stored in seconds, so it is multiplied by 1000 to give
                    // milliseconds.
                    img.updateTime = updateTime * 1000
                    item.imageList.add(img)

                    // 所有图片
                    allImageBucket.imageList.add(img)

                    if (currentProgress % 50 == 0 || currentProgress == totalCount) {
                        progress = currentProgress * 1f / totalCount
                        callback.onProgress(currentProgress, totalCount)
                    }
                } while (cur.moveToNext())
                // This count only covers rows with a path, so it equals the size of the
                // aggregate's imageList.
                allImageBucket.count = allImageCount
                allImageBucket.updatedTime = System.currentTimeMillis()
                // Progress is only set to 1 when at least one row exists. With an empty cursor,
                // progress stays at 0 and onLoaded receives only the empty aggregate bucket.
                progress = 1f
            }
            callback.onLoaded(bucketList)
            LivePhotoLoader.log(" buildImagesBucketList 耗时 ${System.currentTimeMillis() - startLoadTime} ms")
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError("getPhoto from data error $e  currentProgress $progress totalCount $totalCount")
            progress = 0f
        } finally {
            if (cur != null) cur.close()
        }
    }

}
