/*
 * Compresses image files on a background thread into a "compress" folder under the storage root,
 * and crops bitmaps to circles. compressImages2 walks the given paths and hands each existing file
 * to compressFile. compressFile picks a decode sample size from the ratio of file size to target
 * size, decodes the file, rotates it by its EXIF angle, and writes it through saveBitmap to a path
 * from genCompressFilePath. If the output is still too large, compressFile calls itself on that
 * output. Each success is stored as source path to output Uri, and the map is delivered once to
 * the callback.
 */
package com.obratec.ting.android.live.common.lib.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Process
import android.text.TextUtils
import chat.list.ChatListBiz
import app.routing.ServiceRouter
import com.obratec.ting.android.framework.util.ViewUtil
import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.jvm.JvmStatic
import kotlin.math.ceil
import kotlin.math.sqrt

object LiveImageCompressor {

    /**
     * Receives the map of successfully compressed files only. Failed or skipped paths are absent
     * rather than mapped to null.
     */
    fun interface CompressCallback {
        fun onResult(result: Map<String, Uri>)
    }

    /**
     * Returns at once. The work runs on a new background thread, and the callback is invoked on
     * that thread, not on the caller's.
     */
    @JvmStatic
    fun compressImages2(filePath: Array<String>, targetSize: Long, compressQuality: Int, callback: CompressCallback) {
        object : Thread("LiveCompressImages") {
            override fun run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                // A linked map keeps results in the order of the input array. A path given twice
                // is compressed twice, and the later Uri overwrites the earlier one.
                val result = linkedMapOf<String, Uri>()
                for (path in filePath) {
                    if (TextUtils.isEmpty(path)) {
                        continue
                    }
                    val sourceFile = File(path)
                    if (sourceFile.exists()) {
                        // Both exceptions and OutOfMemoryError are caught per file, so one bad
                        // image is dropped without stopping the rest of the loop.
                        val targetUri = try {
                            compressFile(sourceFile, targetSize, compressQuality)
                        } catch (e: Exception) {
                            null
                        } catch (oom: OutOfMemoryError) {
                            null
                        }
                        if (targetUri != null) {
                            result[path] = targetUri
                        }
                    }
                }
                // Called exactly once, even when the map is empty.
                callback.onResult(result)
            }
        }.start()
    }

    private fun compressFile(sourceFile: File, targetSize: Long, compressQuality: Int): Uri? {
        val absolutePath = sourceFile.absolutePath
        val rotationDegree = ViewUtil.getExifRotation(absolutePath)
        val orgFileSize = sourceFile.length()
        // Files smaller than targetSize are only re-encoded at full size and quality 100, not
        // downsampled.
        val useCompress = orgFileSize >= targetSize

        val bitmapOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            inSampleSize = if (useCompress) {
                // Pixel count shrinks with the square of the sample size, hence the square root.
                // Example: 4,000,000 bytes against a 500,000 target gives sqrt(8) ≈ 2.83, rounded
                // up to 3.
                ceil(sqrt(orgFileSize.toDouble() / targetSize)).toInt()
            } else {
                1
            }
        }
        val sampleSize = bitmapOptions.inSampleSize
        ChatListBiz.log(
            "compressImages() -> 采样率: $sampleSize, ceil(sqrt(orgSize($orgFileSize)/targetSize($targetSize)))",
            "ChatList_Picture_Compress"
        )

        val quality = if (useCompress) compressQuality else 100
        val sourceBitmap = BitmapFactory.decodeFile(absolutePath, bitmapOptions)
        var targetUri: Uri? = null
        var rotatedBitmap: Bitmap? = null

        if (rotationDegree != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationDegree.toFloat())
            try {
                rotatedBitmap = Bitmap.createBitmap(
                    sourceBitmap,
                    0,
                    0,
                    sourceBitmap.width,
                    sourceBitmap.height,
                    matrix,
                    true
                )
            } catch (oom: OutOfMemoryError) {
                ChatListBiz.logToFileWithModule(
                    "innerCompressBitmap() -> 图片旋转失败，OOM: $absolutePath\n${oom.printStackTrace()}",
                    "ChatList_Picture_Compress"
                )
                oom.printStackTrace()
            }
        }

        try {
            ChatListBiz.log("innerCompressBitmap() -> genCompressFile()", "ChatList_Picture_Compress")
            val destPath = genCompressFilePath(absolutePath)
            ChatListBiz.log("genCompressFilePath() -> $destPath", "ChatList_Picture_Compress")
            // An empty destPath makes saveBitmap return false, so this file yields null.
            if (!saveBitmap(rotatedBitmap ?: sourceBitmap, quality, destPath)) {
                return null
            }
            val destFile = File(destPath)
            // Still too large after re-encoding: compress the result once more
            targetUri = if (destFile.length() >= targetSize) {
                ChatListBiz.logToFileWithModule(
                    "innerCompressBitmap() -> 图片压缩转码后大小变大超出限制，再压缩一次: ${destFile.absolutePath}",
                    "ChatList_Picture_Compress"
                )
                // The recursive pass decodes the new output file and writes it to another compress
                // path, because the hash prefix comes from the output's own path.
                compressFile(destFile, targetSize, compressQuality)
            } else {
                Uri.fromFile(destFile)
            }
        } catch (e: FileNotFoundException) {
            ChatListBiz.logToFileWithModule(
                "innerCompressBitmap() -> 图片压缩失败，找不到指定文件: $absolutePath\n${e.printStackTrace()}",
                "ChatList_Picture_Compress"
            )
        } catch (e: IOException) {
            ChatListBiz.logToFileWithModule(
                "innerCompressBitmap() -> 图片压缩失败，写入文件发生错误: $absolutePath\n${e.printStackTrace()}",
                "ChatList_Picture_Compress"
            )
        } catch (e: Exception) {
            ChatListBiz.logToFileWithModule(
                "innerCompressBitmap() -> 图片压缩失败，未知错误: $absolutePath\n${e.printStackTrace()}",
                "ChatList_Picture_Compress"
            )
        }

        return targetUri
    }

    /**
     * Returns null only for null input. The diameter is the shorter side, and the source is drawn
     * at the origin. For example, a 200×100 source gives a 100×100 output holding the circle of
     * radius 50 from its left part.
     */
    @JvmStatic
    fun toCircleBitmap(source: Bitmap?): Bitmap? {
        if (source == null) {
            return null
        }
        val diameter = source.width.coerceAtMost(source.height)
        val paint = Paint().apply {
            isAntiAlias = true
        }
        val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val radius = (diameter / 2).toFloat()
        canvas.drawCircle(radius, radius, radius, paint)
        // SRC_IN keeps source pixels only where the circle was already drawn, so everything
        // outside it stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, 0f, 0f, paint)
        return output
    }

    /**
     * The fallback is used only when source is null, because toCircleBitmap returns null for no
     * other input.
     */
    @JvmStatic
    fun toCircleBitmapWithFallback(source: Bitmap?, fallback: Bitmap?): Bitmap? {
        val circleBitmap = toCircleBitmap(source)
        return circleBitmap ?: toCircleBitmap(fallback)
    }

    /**
     * Returns false for a null bitmap, a null path or a blank path, such as the empty path
     * genCompressFilePath returns on failure. Errors from opening the stream reach compressFile's
     * catch blocks, and the stream is closed in finally either way.
     */
    private fun saveBitmap(bitmap: Bitmap?, compressQuality: Int, filePath: String?): Boolean {
        if (bitmap == null || filePath == null) {
            return false
        }
        var outputStream: OutputStream? = null
        try {
            if (filePath.isBlank()) {
                return false
            }
            outputStream = BufferedOutputStream(FileOutputStream(filePath), 4096)
            // The format follows the extension that toCompressedFileName chose. Only ".png" stays
            // PNG, and quality is clamped to 0–100.
            return if (filePath.endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, compressQuality.coerceIn(0, 100), outputStream)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality.coerceIn(0, 100), outputStream)
            }
        } finally {
            outputStream?.close()
        }
    }

    /**
     * Builds root/compress/<hex hash of source path>_<name>, creating the folder and an empty file
     * in advance. The hash prefix keeps same-named files from different folders apart.
     */
    private fun genCompressFilePath(filePath: String): String {
        val fileName = toCompressedFileName(filePath)
        ChatListBiz.log("genCompressFile($filePath) -> $fileName", "ChatList_Picture_Compress")

        // With no storage service or an empty root path, an empty path is returned and nothing is
        // written.
        var rootPath: String? = ""
        val storagePathManager = ServiceRouter.getInstance().getService(IStoragePathManager::class.java)
        if (storagePathManager != null) {
            rootPath = storagePathManager.getRootPath()
        }
        if (TextUtils.isEmpty(rootPath)) {
            return ""
        }

        val separator = File.separator
        // Avoids a doubled separator. For example, "/root" and "/root/" both lead to
        // "/root/compress/".
        val compressDir = if (rootPath!!.endsWith(separator)) {
            "${rootPath}compress$separator"
        } else {
            "$rootPath${separator}compress$separator"
        }
        val compressFilePath = "$compressDir${Integer.toHexString(filePath.hashCode())}_$fileName"
        val compressFile = File(compressFilePath)
        val parentFile = compressFile.parentFile
        if (parentFile != null) {
            try {
                parentFile.mkdirs()
            } catch (e: Exception) {
                ChatListBiz.logToFileWithModule(
                    "genCompressFile($filePath) -> 文件夹创建失败: $compressFilePath",
                    "ChatList_Picture_Compress"
                )
            }
        }
        // Returns an empty path when the file can neither be found nor created. In that case
        // saveBitmap writes nothing.
        return if (compressFile.exists() || (parentFile?.exists() == true && compressFile.createNewFile())) {
            compressFilePath
        } else {
            ""
        }
    }

    /**
     * Everything except a lowercase "png" extension becomes ".jpg". For example, "photo.heic"
     * becomes "photo.jpg", "img" becomes "img.jpg", and "x.PNG" becomes "x.jpg". A blank name gets
     * a timestamp-based name.
     */
    private fun toCompressedFileName(filePath: String): String {
        val fileName = getFileName(filePath)
        val dotIndex = fileName.lastIndexOf(".")
        return when {
            fileName.isBlank() -> "liveCompress-${System.currentTimeMillis()}.jpg"
            dotIndex < 0 -> "$fileName.jpg"
            fileName.substring(dotIndex + 1) != "png" -> "${fileName.substring(0, dotIndex)}.jpg"
            else -> fileName
        }
    }

    /**
     * Splits only on '/'. A path ending in '/' yields an empty name, which toCompressedFileName
     * replaces with a timestamp name.
     */
    private fun getFileName(filePath: String?): String {
        if (filePath.isNullOrEmpty()) {
            return ""
        }
        val fileNameIndex = filePath.lastIndexOf('/')
        if (fileNameIndex < 0) {
            return filePath
        }
        return filePath.substring(fileNameIndex + 1)
    }
}
