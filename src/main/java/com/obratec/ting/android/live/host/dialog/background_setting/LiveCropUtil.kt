/*
 * Lets a live-room screen pick an image from the gallery and optionally crop it, reporting a file
 * path or an error message through an ImageCropUtil.CropCallback. pickImage takes a fresh request
 * code, registers a result handler on the activity's ActivityResultHost plus a fragment-destroy
 * hook that removes it, then asks for image permission and launches the picker. The picked Uri is
 * either handed back as a file path or passed to cropImageWithUCrop, which shows a
 * LiveImageCropFragment. When that fragment reports code 96, the flow falls back to the system
 * crop intent in cropImageWithSystemIntent. The only state held by this object is the request-code
 * counter.
 */
package com.obratec.ting.android.live.host.dialog.background_setting

import app.activityresult.ActivityResultHandler
import app.activityresult.ActivityResultHelper
import app.activityresult.ActivityResultHost
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.callback7.ReadyListener
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.ImageCropFragment
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.host.util.common.CropOptions
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.host.util.common.ImageCropUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.yalantis.ucrop.UCrop
import app.stats2.ImageCompressor
import app.stats2.UriFileUtil
import app.util3.BackgroundExecutor
import app.util3.ErrorStatReporter
import java.io.File

object LiveCropUtil {

    /**
     * Last request code handed out; it starts at 0, so the first code is 1.
     */
    private var requestCodeCounter = 0

    // Request codes are kept within the lower 16 bits
    private fun nextRequestCode(): Int {
        // Once the counter holds any bit above the low 16, it restarts at 0 before incrementing.
        // So after 65536 has been returned, the next code is 1; below that, codes simply count up
        // by one.
        if ((requestCodeCounter and 0xFFFF.inv()) != 0) {
            requestCodeCounter = 0
        }
        requestCodeCounter++
        return requestCodeCounter
    }

    fun pickImage(
        bizType: Int,
        roomId: Long,
        activity: Activity?,
        fragment: Fragment?,
        callBack: ImageCropUtil.CropCallback?,
        cropConfig: CropOptions,
        needCrop: Boolean
    ) {
        // If the activity is not an ActivityResultHost, including when it is null, nothing is
        // registered or launched and the callback is never called.
        val host = activity as? ActivityResultHost ?: return
        val requestCode = nextRequestCode()
        // Only a FragmentActivity exposes the supportFragmentManager needed to watch for the
        // fragment's destruction.
        if (activity is FragmentActivity) {
            registerFragmentCleanup(activity, fragment, requestCode, host)
        }
        // The handler is registered before the picker starts, so the result of that launch finds a
        // handler waiting for its code.
        registerPickHandler(
            host, requestCode, activity, fragment, callBack, cropConfig, needCrop, bizType, roomId
        )
        requestGalleryPick(activity, requestCode, callBack)
    }

    private fun registerFragmentCleanup(
        ctx: FragmentActivity,
        fragment: Fragment?,
        requestCode: Int,
        host: ActivityResultHost
    ) {
        // Passing true also watches child fragments, so a nested fragment is matched. Matching is
        // by identity; with a null fragment no destroyed fragment matches, and this hook stays
        // registered.
        ctx.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f === fragment) {
                        host.clearActivityResultHandler(requestCode)
                        ctx.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                }
            }, true
        )
    }

    private fun registerPickHandler(
        host: ActivityResultHost,
        startRequestCode: Int,
        activity: Activity?,
        fragment: Fragment?,
        callBack: ImageCropUtil.CropCallback?,
        option: CropOptions,
        needCrop: Boolean,
        bizType: Int,
        roomId: Long
    ) {
        host.addActivityResultHandler(
            startRequestCode,
            object : ActivityResultHandler {
                override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
                    host.clearActivityResultHandler(requestCode)
                    // A cancelled or failed pick returns here after removing the handler, without
                    // calling the callback at all.
                    if (requestCode != startRequestCode || resultCode != Activity.RESULT_OK) {
                        return
                    }
                    if (data == null) {
                        callBack?.onFail("获取图片失败")
                    } else {
                        processPickedData(
                            activity, fragment, data, callBack, option, needCrop,
                            host, bizType, roomId
                        )
                    }
                }
            }
        )
    }

    private fun requestGalleryPick(
        activity: Activity?,
        requestCode: Int,
        callBack: ImageCropUtil.CropCallback?
    ) {
        // The picker intent is built and launched only inside onReady, after DeviceUtil reports
        // the image permission ready.
        DeviceUtil.requestImagePermission(
            activity,
            object : ReadyListener {
                override fun onReady() {
                    try {
                        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        val intent = Intent(Intent.ACTION_PICK, uri)
                        // ACTION_PICK on the external images collection, narrowed to image MIME
                        // types.
                        intent.setDataAndType(uri, "image/*")
                        // A null activity launches nothing and reports no failure.
                        if (activity != null) {
                            ActivityResultHelper.startForResult(activity, intent, requestCode)
                        }
                    } catch (e: Exception) {
                        // A launch error, such as no app handling ACTION_PICK, ends in the generic
                        // failure message.
                        e.printStackTrace()
                        callBack?.onFail("获取图片失败")
                    }
                }
            }
        )
    }

    private fun processPickedData(
        activity: Activity?,
        fragment: Fragment?,
        data: Intent,
        callBack: ImageCropUtil.CropCallback?,
        option: CropOptions,
        needCrop: Boolean,
        host: ActivityResultHost,
        bizType: Int,
        roomId: Long
    ) {
        val sourceUri = UriFileUtil.toFileProviderUri(activity, data.data)
        // Cropping requires a callback because cropImageWithUCrop takes a non-null one. When the
        // callback itself is null, the failure here is not reported to anyone.
        if (sourceUri == null || (needCrop && callBack == null)) {
            callBack?.onFail("获取图片失败")
            return
        }
        if (needCrop) {
            // Both the normalized URI and the callback are known non-null here; a null from
            // the Uri conversion or a null callback reports failure above.
            cropImageWithUCrop(bizType, roomId, activity, fragment, sourceUri!!, host, callBack!!, option)
        } else {
            deliverFilePath(sourceUri!!, callBack)
        }
    }

    private fun deliverFilePath(sourceUri: Uri, callBack: ImageCropUtil.CropCallback?) {
        // Without a callback, the path is not even resolved.
        if (callBack == null) {
            return
        }
        val uriSrcPath = UriFileUtil.getPathFromUri(sourceUri)
        // A null or empty path from getPathFromUri ends silently, with neither success nor
        // failure. The flag passed is false here and in the copy fallback, and true after a crop
        // result.
        if (!TextUtils.isEmpty(uriSrcPath)) {
            val file = File(uriSrcPath)
            callBack.onSuccess(file.absolutePath, false)
        }
    }

    private fun postPickFailure(activity: Activity?, callBack: ImageCropUtil.CropCallback?) {
        // Runs the failure on the UI thread because it is called from the background copy; a null
        // activity drops it.
        activity?.runOnUiThread { callBack?.onFail("获取图片失败") }
    }

    fun cropImageWithSystemIntent(
        activity: Activity?,
        fragment: Fragment?,
        sourceUri: Uri?,
        iSetActivityResult: ActivityResultHost,
        callBack: ImageCropUtil.CropCallback?,
        cropConfig: CropOptions
    ) {
        // A timestamped cache file receives the cropped output. If none can be created, the method
        // returns without any callback.
        val file = CommonUtils.getImageCacheFile("${System.currentTimeMillis()}_temp.png") ?: return
        val requestCode = nextRequestCode()
        // The same fragment-destroy cleanup as registerFragmentCleanup, repeated inline for this
        // request code.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                        if (f === fragment) {
                            iSetActivityResult.clearActivityResultHandler(requestCode)
                            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        }
                    }
                }, true
            )
        }
        iSetActivityResult.addActivityResultHandler(requestCode, object : ActivityResultHandler {
            override fun onActivityResult2(reqCode: Int, resultCode: Int, data: Intent?) {
                iSetActivityResult.clearActivityResultHandler(reqCode)
                // The result is only reported when the code matches; a missing data intent counts
                // as failure only without RESULT_OK, because the cropper writes into the file.
                if (reqCode == requestCode) {
                    if (resultCode == Activity.RESULT_OK) {
                        callBack?.onSuccess(file.absolutePath, true)
                    } else {
                        callBack?.onFail("获取图片失败")
                    }
                }
            }
        })
        // Extras for the system crop activity carry the aspect ratio, output size and format from
        // cropConfig. They also pass an output Uri for the cache file with return-data false, so
        // the image is written to the file rather than returned in the Intent.
        val intent = Intent("com.android.camera.action.CROP")
        try {
            intent.setDataAndType(sourceUri, "image/*")
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", cropConfig.aspectX)
            intent.putExtra("aspectY", cropConfig.aspectY)
            intent.putExtra("outputX", cropConfig.outputX)
            intent.putExtra("outputY", cropConfig.outputY)
            intent.putExtra("scale", cropConfig.scale)
            intent.putExtra("scaleUpIfNeeded", cropConfig.scaleUpIfNeeded)
            intent.putExtra("output", UriFileUtil.getUriDefault(file))
            intent.putExtra("return-data", false)
            intent.putExtra("outputFormat", cropConfig.outputFormat)
            UriFileUtil.grantOutputUri(intent)
            // With a null activity nothing starts, and the handler stays registered with no
            // callback.
            if (activity != null) {
                ActivityResultHelper.startForResult(activity!!, intent, requestCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // System crop unavailable: copy the source image to the output file instead
            BackgroundExecutor.execute(Runnable {
                try {
                    // Runs off the main thread; a source with no file path reports failure on the
                    // UI thread.
                    val filePath = UriFileUtil.getPathFromUri(sourceUri)
                    if (filePath == null) {
                        postPickFailure(activity, callBack)
                        return@Runnable
                    }
                    // The source is decoded in full and saved to the cache file, so the caller
                    // gets an uncropped copy and the flag is false.
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    ImageCompressor.saveBitmap(bitmap, file.absolutePath, file.name)
                    if (activity != null) {
                        activity?.runOnUiThread { callBack?.onSuccess(file.absolutePath, false) }
                    }
                } catch (e2: Exception) {
                    // Any exception in the copy is only printed, so the caller then hears nothing;
                    // without an activity, the success above is dropped too.
                    e2.printStackTrace()
                }
            })
        }
    }

    fun cropImageWithUCrop(
        biz: Int,
        roomId: Long,
        activity: Activity?,
        fragment: Fragment?,
        sourceUri: Uri,
        iSetActivityResult: ActivityResultHost,
        callBack: ImageCropUtil.CropCallback,
        cropConfig: CropOptions
    ) {
        // Unlike the system-crop path, a missing cache file is reported to the caller.
        val file = CommonUtils.getImageCacheFile("${System.currentTimeMillis()}_temp.png")
        if (file == null) {
            callBack.onFail("无法创建临时文件，请检查存储权限")
            return
        }
        // The activity is preferred; the fragment's context is the fallback for building the uCrop
        // intent.
        val startCtx = when {
            activity != null -> activity!!
            fragment?.context != null -> fragment.context
            else -> null
        }
        if (startCtx == null) {
            callBack.onFail("无法启动裁剪")
            return
        }
        try {
            val ucrop = UCrop.of(sourceUri, Uri.fromFile(file))
                .c(cropConfig.aspectX.toFloat(), cropConfig.aspectY.toFloat())
            // The options use PNG compression and a maximum scale multiplier of 5. The short-named
            // setters pass 100, false, the output size and cropEnabled from cropConfig.
            val ucropOptions = UCrop.Options()
            ucropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG)
            ucropOptions.c(100)
            ucropOptions.setMaxScaleMultiplier(5.0f)
            ucropOptions.f(false)
            ucropOptions.h(cropConfig.outputX, cropConfig.outputY)
            ucropOptions.d(cropConfig.cropEnabled)
            val ucropIntent = ucrop
                .withOptions(ucropOptions)
                .getIntent(startCtx)
            // uCrop's intent is never launched. Its extras are copied into a fresh Bundle that
            // LiveImageCropFragment receives along with the output path.
            val srcExtras = ucropIntent.getExtras()
            val extras = Bundle()
            if (srcExtras != null) {
                extras.putAll(srcExtras)
            }
            val outputPath = file.absolutePath
            val cropCallback = object : ImageCropFragment.CropCallback {
                override fun onResult(result: ImageCropFragment.CropResult?) {
                    // Error code 96 triggers the system crop intent with the same source and
                    // callback; any other result, including null, is treated as success
                    // and the output file is reported.
                    if (result != null && result.resultCode == 96) {
                        // uCrop failed: report and fall back to the system crop intent
                        ErrorStatReporter.reportError(
                            "LiveCropUtil",
                            Log.getStackTraceString(Throwable("uCrop裁剪出现错误"))
                        )
                        cropImageWithSystemIntent(activity, fragment, sourceUri, iSetActivityResult, callBack, cropConfig)
                    } else {
                        // Logs the output file size in bytes and whole kilobytes; for example,
                        // 204800 bytes logs as 204800 and 200.
                        LiveCommonUtils2.LiveLog.logInfoWithTag(
                            "宽高compressImage A",
                            "${file.length()}   ${file.length() / 1024}"
                        )
                        callBack.onSuccess(file.absolutePath, true)
                    }
                }
                // A cancelled crop calls nothing back.
                override fun onCancel() {}
            }
            val cropFragment = LiveImageCropFragment.newInstance(
                biz, roomId, extras, outputPath, cropCallback
            )
            // The crop fragment is only started from a BaseFragment2; with any other fragment, or
            // only an activity, nothing is shown and a failure is reported.
            if (fragment is BaseFragment2) {
                fragment.startFragment(cropFragment)
            } else {
                callBack.onFail("无法启动裁剪")
            }
        } catch (e: Throwable) {
            // Any Throwable while building the uCrop intent or the fragment reports a file-system
            // failure.
            callBack.onFail("文件系统错误")
        }
    }
}
