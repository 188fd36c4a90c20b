/*
 * Produces video cover frames and writes them as JPEG data into an external-cache subfolder,
 * reusing a frame file that already exists. generateCover first looks for a file named by video id
 * and second. It may then try the MediaStore thumbnail under a short cancellation timer, and
 * otherwise decodes a frame with MediaMetadataRetriever, scaled down where the platform allows.
 * The path helpers share one directory, and clearMediaPickCache removes mp4 and jpg files from it.
 * Separate bitmap helpers crop to a centered square or rotate.
 */
package app.media4

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size

import com.obratec.ting.android.framework.BaseApplication

import app.stats2.DensityUtils

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scales so the shorter side equals size, then cuts the centered square; e.g. 400x200 with size
 * 100 gives scale 200, a 200x100 copy and x offset 50. A source smaller than size on either side
 * comes back uncropped.
 */
fun centerCropSquare(srcBitmap: Bitmap?, size: Int): Bitmap? {
    if (srcBitmap == null || size <= 0) return null
    val srcW = srcBitmap.width
    val srcH = srcBitmap.height
    if (srcW < size || srcH < size) return srcBitmap

    // Multiplying before dividing keeps the integer long side exact; dividing first would truncate
    // the aspect ratio.
    val scale = maxOf(srcW, srcH) * size / minOf(srcW, srcH)
    val nw: Int
    val nh: Int
    if (srcW > srcH) {
        nw = scale
        nh = size
    } else {
        nw = size
        nh = scale
    }
    val scaledBmp = try {
        Bitmap.createScaledBitmap(srcBitmap, nw, nh, true)
    } catch (e: Exception) {
        return null
    }
    val x = (nw - size) / 2
    val y = (nh - size) / 2
    return try {
        // createBitmap and createScaledBitmap can hand back their input, so the scaled copy is
        // recycled only when it is neither the source nor the returned bitmap.
        Bitmap.createBitmap(scaledBmp, x, y, size, size).also { if (it !== scaledBmp && scaledBmp !== srcBitmap) scaledBmp?.recycle() }
    } catch (e: Exception) {
        null
    }
}

/**
 * Uses the application context when none is passed; only plain files ending in .mp4 or .jpg are
 * deleted, other names and subfolders stay.
 */
fun clearMediaPickCache(context: Context?) {
    val ctx = context ?: BaseApplication.getMyApplicationContext()
    val dir = File(ctx.externalCacheDir, MEDIA_PICK_SUBDIR)
    if (dir.exists() && dir.isDirectory) {
        dir.listFiles()?.forEach { file ->
            if (file.isFile && (file.name.endsWith(".mp4") || file.name.endsWith(".jpg"))) {
                file.delete()
            }
        }
    }
}

private const val MEDIA_PICK_SUBDIR = "media_pick"

/**
 * Creates the subfolder on first use; if mkdirs fails, a path under the app's external files
 * directory is returned instead, without creating it.
 */
fun getMediaPickDir(context: Context): String {
    val dir = File(context.externalCacheDir, MEDIA_PICK_SUBDIR)
    if (!dir.exists()) {
        val created = dir.mkdirs()
        if (!created) {
            val filesDir = BaseApplication.mAppInstance.getExternalFilesDir(null)
            return filesDir?.absolutePath + "/$MEDIA_PICK_SUBDIR"
        }
    }
    return dir.absolutePath
}

/**
 * Returns an empty string rather than null when no file exists, which generateCover tests with
 * isNotBlank.
 */
private fun findFramePath(context: Context, videoId: Long, indexTs: Int): String {
    val dir = getMediaPickDir(context)
    val file = File(dir, frameFileName(videoId, indexTs))
    return if (file.exists()) file.absolutePath else ""
}

/**
 * Id and second joined by a dash, e.g. 42-3, with no extension; saveBitmapToFile writes under this
 * same name so later lookups hit the cache.
 */
private fun frameFileName(mediaId: Long, indexTs: Int): String {
    return "$mediaId-$indexTs"
}

private fun clipVideoFileName(mediaId: String): String {
    return "$mediaId-clip.mp4"
}

fun clipVideoPath(context: Context, videoId: String): String {
    return File(getMediaPickDir(context), clipVideoFileName(videoId)).absolutePath
}

private fun clipImageFileName(mediaId: String): String {
    // The timestamp gives each call a new file name, unlike the fixed video clip name.
    val currentTimeMillis = System.currentTimeMillis()
    return "$mediaId-$currentTimeMillis-clip.jpg"
}

fun clipImagePath(context: Context, videoId: String): String {
    return File(getMediaPickDir(context), clipImageFileName(videoId)).absolutePath
}

/**
 * Requests a thumbnail bounded to about 100 dp square. Any exception, including one raised by
 * cancellation, yields null.
 */
private fun queryVideoThumbnail(
    context: Context,
    videoId: Long,
    cancelSignal: CancellationSignal?,
): Bitmap? {
    val thumbSize = DensityUtils.dp2px(BaseApplication.mAppInstance, 100)
    if (thumbSize <= 0) {
        return null
    }

    return try {
        // From Android 10, loadThumbnail honours the cancel signal; earlier versions use the
        // deprecated mini thumbnail, which is given no signal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoId
            )
            context.contentResolver.loadThumbnail(
                uri,
                Size(thumbSize, thumbSize),
                cancelSignal
            )
        } else {
            // The copy gives an immutable ARGB_8888 bitmap.
            @Suppress("DEPRECATION")
            MediaStore.Video.Thumbnails.getThumbnail(
                context.contentResolver,
                videoId,
                MediaStore.Video.Thumbnails.MINI_KIND,
                null
            )?.copy(Bitmap.Config.ARGB_8888, false)
        }
    } catch (_: Exception) {
        null
    }
}

/**
 * The coroutineScope ties the timer to this call; cancelling the timer in finally lets the scope
 * return once the query ends instead of waiting out the delay.
 */
suspend fun captureFrame(context: Context, videoId: Long): Bitmap? {
    return coroutineScope {
        val cancelSignal = CancellationSignal()
        // Gives the thumbnail query 100 ms before it is cancelled
        val cancelJob = launch {
            delay(100)
            runCatching {
                cancelSignal.cancel()
            }
        }
        try {
            queryVideoThumbnail(context, videoId, cancelSignal)
        } finally {
            cancelJob.cancel()
        }
    }
}

/**
 * Returns the cached cover frame of the video at the given second, creating and caching it when missing.
 */
suspend fun generateCover(
    context: Context,
    videoId: Long,
    indexTs: Int,
    captureFirst: Boolean = false,
): Result<String> = withContext(Dispatchers.IO) {
    var bitmap: Bitmap? = null
    var retriever: MediaMetadataRetriever? = null
    try {
        val cached = findFramePath(context, videoId, indexTs)
        if (cached.isNotBlank()) {
            return@withContext Result.success(cached)
        }

        // The MediaStore thumbnail is tried only when asked and only for second 0 or below; if it
        // is null or cannot be saved, control falls through to the retriever.
        if (captureFirst && indexTs <= 0) {
            val captured = captureFrame(context, videoId)
            if (captured != null) {
                // The captured bitmap is recycled right after saving, since the finally block only
                // recycles the retriever's frame.
                val path = saveBitmapToFile(context, captured, videoId, indexTs)
                captured.recycle()
                if (path.isNotBlank()) {
                    return@withContext Result.success(path)
                }
            }
        }

        val videoUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), videoId)
        retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, videoUri)

        // The retriever takes microseconds, so second 3 becomes 3,000,000; OPTION_CLOSEST_SYNC
        // picks the nearest sync frame, which may not match the exact second.
        val frameTs = indexTs * 1000000L
        bitmap = getFrameAtTimeScaled(retriever, frameTs)
            ?: return@withContext Result.failure(Exception("视频($videoId)第${indexTs}秒封面获取失败"))

        val frameFilePath = saveBitmapToFile(context, bitmap, videoId, indexTs)
        if (frameFilePath.isBlank()) {
            return@withContext Result.failure(Exception("视频($videoId)第${indexTs}秒封面写入失败"))
        }
        Result.success(frameFilePath)
    } catch (e: Exception) {
        e.printStackTrace()
        Result.failure(e)
    } finally {
        // Runs on every exit path, including the cached return; release errors are swallowed so
        // they cannot replace the result.
        bitmap?.recycle()
        try {
            retriever?.release()
        } catch (_: Throwable) {
        }
    }
}

private fun getFrameAtTimeScaled(
    retriever: MediaMetadataRetriever,
    frameTs: Long,
): Bitmap? {
    val thumbSize = DensityUtils.dp2px(BaseApplication.mAppInstance, 100)
    // On Android 8.1 and later a frame bounded to about 100 dp is tried first; if it throws or
    // returns null, the full-size frame is decoded instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && thumbSize > 0) {
        runCatching {
            retriever.getScaledFrameAtTime(
                frameTs,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                thumbSize,
                thumbSize,
            )
        }.getOrNull()?.let { return it }
    }

    return retriever.getFrameAtTime(frameTs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
}

/**
 * Rotates into a new bitmap through a matrix with filtering; the input is not recycled here, and
 * failure yields null.
 */
fun rotateBitmap(bitmap: Bitmap?, finalRotate: Int): Bitmap? {
    if (bitmap == null) {
        return null
    }
    val matrix = Matrix()
    matrix.postRotate(finalRotate.toFloat())
    return try {
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun saveBitmapToFile(
    context: Context,
    bitmap: Bitmap,
    videoId: Long,
    indexTs: Int,
): String {
    // Writes JPEG at quality 85, overwriting any file of the same name; any exception yields an
    // empty string, which callers treat as not saved.
    return try {
        val file = File(getMediaPickDir(context), frameFileName(videoId, indexTs))
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
        }
        file.absolutePath
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
