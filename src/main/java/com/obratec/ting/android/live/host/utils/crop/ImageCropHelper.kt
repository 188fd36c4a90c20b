/*
 * Starts image picking and cropping for a host activity and routes each outcome back to a
 * CropCallback. A gallery pick first gets a request code, a handler registered on the
 * ActivityResultHost under that code and, for fragment activities, a lifecycle callback that drops
 * the handler when the given fragment is destroyed. Only then is the picker launched. The picked
 * image is cropped inside ImageCropAndUploadFragment using uCrop settings. A uCrop error falls
 * back to the platform crop intent, and if that intent cannot be started, the uncropped image is
 * copied into the target file on a background thread.
 */
package com.obratec.ting.android.live.host.utils.crop

import app.activityresult.ActivityResultHandler
import app.activityresult.ActivityResultHelper
import app.activityresult.ActivityResultHost
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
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
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.yalantis.ucrop.UCrop
import app.stats2.ImageCompressor
import app.stats2.UriFileUtil
import app.util3.BackgroundExecutor
import app.util3.ErrorStatReporter
import java.io.File

object ImageCropHelper {

    /**
     * Last request code handed out. nextRequestCode reads and bumps it with no locking, and every
     * caller of this object shares it.
     */
    private var requestCounter = 0

    /**
     * onCropFinished receives the output file path, with cropSuccess false when the image was only
     * copied uncropped. onUploadSuccess receives the URL from the crop-and-upload fragment, and
     * onFailure receives a message.
     */
    interface CropCallback {
        fun onCropFinished(imageFilePath: String?, cropSuccess: Boolean)
        fun onUploadSuccess(url: String?)
        fun onFailure(message: String?)
    }

    /**
     * Does nothing, and calls no callback, when activity does not implement ActivityResultHost.
     */
    fun startPickImage(
        activity: Activity?,
        fragment: Fragment?,
        callBack: CropCallback?,
        cropConfig: CropOptions
    ) {
        val hostActivity = activity
        if (hostActivity is ActivityResultHost) {
            val hostEvent = hostActivity as ActivityResultHost
            // The destroy callback and the result handler are registered before the picker starts,
            // so a returning result finds its handler.
            val requestCode = nextRequestCode()
            if (activity is FragmentActivity) {
                registerFragmentDestroyCallback(activity, fragment, requestCode, hostEvent)
            }
            registerResultHandler(hostEvent, requestCode, activity, fragment, callBack, cropConfig)
            launchGalleryWhenReady(activity, requestCode, callBack)
        }
    }

    // Request codes stay within the lower 16 bits
    private fun nextRequestCode(): Int {
        // Example: a counter of 65536 has a bit above the low 16 set, so it is reset to 0 and this
        // call returns 1.
        if ((requestCounter and -0x10000) != 0) {
            requestCounter = 0
        }
        requestCounter++
        return requestCounter
    }

    private fun registerFragmentDestroyCallback(
        activity: FragmentActivity,
        fragment: Fragment?,
        requestCode: Int,
        hostEvent: ActivityResultHost
    ) {
        // Passing true also watches child fragments, so the destruction of a nested fragment is
        // seen too.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentDestroyCallback(fragment, hostEvent, requestCode, activity), true
        )
    }

    private fun registerResultHandler(
        hostEvent: ActivityResultHost,
        requestCode: Int,
        activity: Activity?,
        fragment: Fragment?,
        callBack: CropCallback?,
        cropConfig: CropOptions
    ) {
        hostEvent.addActivityResultHandler(
            requestCode,
            GalleryResultHandler(hostEvent, requestCode, callBack, activity, fragment, cropConfig)
        )
    }

    private fun launchGalleryWhenReady(
        activity: Activity?,
        requestCode: Int,
        callBack: CropCallback?
    ) {
        // The picker is not launched here. GalleryPickReadyCallback.onReady starts it once the
        // permission helper reports ready.
        DeviceUtil.requestImagePermission(
            activity, GalleryPickReadyCallback(activity, callBack, requestCode)
        )
    }

    /**
     * Crops with the platform crop intent. The result is written to a fresh cache file, and
     * CameraResultHandler reports it under a new request code.
     */
    fun startCameraCrop(
        activity: Activity?,
        fragment: Fragment?,
        sourceUri: Uri?,
        iSetActivityResult: ActivityResultHost,
        callBack: CropCallback?,
        cropConfig: CropOptions
    ) {
        // Returns silently, with no callback, when no cache file can be created.
        val imageFile = CommonUtils.getImageCacheFile("${System.currentTimeMillis()}_temp.png")
        if (imageFile != null) {
            val requestCode = nextRequestCode()
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    ActivityDestroyCallback(fragment, iSetActivityResult, requestCode, activity),
                    true
                )
            }
            iSetActivityResult.addActivityResultHandler(
                requestCode,
                CameraResultHandler(iSetActivityResult, requestCode, callBack, imageFile)
            )
            // The output extra points the cropper at the temp file and return-data false asks for
            // no bitmap in the result Intent. grantOutputUri lets the cropper write to that Uri.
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
                intent.putExtra("output", UriFileUtil.getUriDefault(imageFile))
                intent.putExtra("return-data", false)
                intent.putExtra("outputFormat", cropConfig.outputFormat)
                UriFileUtil.grantOutputUri(intent)
                if (activity != null) {
                    ActivityResultHelper.startForResult(activity, intent, requestCode)
                    return
                }
            } catch (e1 : Exception) {
                // If building or starting the intent throws, the source image is copied uncropped
                // into the temp file off the main thread and reported with cropSuccess false.
                e1.printStackTrace()
                BackgroundExecutor.execute(
                    BitmapSaveRunnable(sourceUri, imageFile, activity, callBack)
                )
            }
        }
    }

    /**
     * Builds a uCrop request that writes a PNG into a temp cache file and runs it inside
     * ImageCropAndUploadFragment instead of uCrop's own activity.
     */
    fun cropAndUpload(
        activity: Activity?,
        fragment: Fragment?,
        sourceUri: Uri,
        iSetActivityResult: ActivityResultHost,
        callBack: CropCallback,
        cropConfig: CropOptions
    ) {
        var context: Context
        val file = CommonUtils.getImageCacheFile("${System.currentTimeMillis()}_temp.png")
        if (file == null) {
            // Unlike startCameraCrop, a missing cache file is reported through onFailure.
            callBack.onFailure("无法创建临时文件，请检查存储权限")
            return
        }
        var uCrop: UCrop = UCrop.of(sourceUri, Uri.fromFile(file))
            .c(cropConfig.aspectX.toFloat(), cropConfig.aspectY.toFloat())

        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.c(100);
        options.e(5f)
        options.f(false)
        options.h(cropConfig.outputX, cropConfig.outputY)
        options.d(cropConfig.cropEnabled)
        uCrop = uCrop.withOptions(options)
        // The context comes from activity first, else from the fragment. With neither, or a
        // fragment that has no context, nothing happens and no callback fires.
        if(activity != null){
            context  = activity
        }else if(fragment != null){
            context = fragment.context ?: return
        }else{
            return
        }
        // Only the extras of uCrop's intent are used. Copied into a new Bundle, they pass the
        // settings built above to the fragment as its arguments.
        val uCropBundle = uCrop.getIntent(context).extras
        val fragmentArguments = Bundle()
        if (uCropBundle != null) {
            fragmentArguments.putAll(uCropBundle)
        }
        val cropUploadFragment = ImageCropAndUploadFragment.newInstance(
            fragmentArguments,
            file.absolutePath,
            CropUploadListener(activity, fragment, sourceUri, iSetActivityResult, callBack, cropConfig, file)
        )
        // The crop fragment is only started when the caller is a BaseFragment2; otherwise the
        // request ends here.
        if (fragment is BaseFragment2) {
            fragment.startFragment(cropUploadFragment)
        }
    }

    private fun cropPickedImage(
        activity: Activity?,
        fragment: Fragment?,
        data: Intent,
        callBack: CropCallback?,
        cropConfig: CropOptions,
        iSetActivityResult: ActivityResultHost
    ) {
        // The picked content Uri goes through UriFileUtil.toFileProviderUri before cropping.
        val uri = UriFileUtil.toFileProviderUri(activity, data.data)
        cropAndUpload(activity, fragment, uri!!, iSetActivityResult, callBack!!, cropConfig)
    }

    private fun postFailureToUi(
        activity: Activity?,
        callBack: CropCallback?
    ) {
        // No-op when activity is null; otherwise onFailure runs on the UI thread.
        activity?.runOnUiThread(PickFailureRunnable(callBack))
    }

    // ==================== 内部类 ====================

    class GalleryResultHandler(
        private val iSetActivityResult: ActivityResultHost,
        private val startRequestCode: Int,
        private val callBack: CropCallback?,
        private val activity: Activity?,
        private val fragment: Fragment?,
        private val cropConfig: CropOptions
    ) : ActivityResultHandler {
        /**
         * The handler removes itself first, so it runs at most once per registration. The value -1
         * is Activity.RESULT_OK, and any other result code, such as a cancel, ends without a
         * callback.
         */
        override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
            iSetActivityResult.clearActivityResultHandler(requestCode)
            if (requestCode == startRequestCode && resultCode == -1) {
                if (data == null) {
                    callBack?.onFailure("获取图片失败")
                    return
                }
                cropPickedImage(activity, fragment, data, callBack, cropConfig, iSetActivityResult)
            }
        }
    }

    class PickFailureRunnable(private val callBack: CropCallback?) : Runnable {
        override fun run() {
            callBack?.onFailure("获取图片失败")
        }
    }

    class CropUploadListener(
        private val activity: Activity?,
        private val fragment: Fragment?,
        private val sourceUri: Uri,
        private val iSetActivityResult: ActivityResultHost,
        private val callBack: CropCallback,
        private val cropConfig: CropOptions,
        private val file : File
    ) : ImageCropAndUploadFragment.IImageCropAndUploadCallback {
        /**
         * A uCrop error restarts the crop through startCameraCrop with the same source and
         * callback, which creates a new request code and temp file.
         */
        override fun onResult(result: ImageCropFragment.CropResult?) {
            // On a uCrop error, fall back to the system crop activity
            if (result != null && result.resultCode == UCrop.RESULT_ERROR) {
                ErrorStatReporter.reportError(
                    "ImageCropAndUploadUtil", Log.getStackTraceString(
                        Throwable("uCrop裁剪出现错误")
                    )
                )
                startCameraCrop(
                    activity, fragment, sourceUri, iSetActivityResult, callBack, cropConfig
                )
                return
            }
            // Any other result reports the temp file path as a successful crop. The log line
            // records the size in bytes and in whole kilobytes, for example 20480 bytes logs 20480
            // and 20.
            val cropImagePath: String = file.absolutePath
            LiveCommonUtils2.LiveLog.logInfoWithTag(
                "宽高compressImage A",
                file.length().toString() + "   " + (file.length() / 1024).toString()
            )
            callBack.onCropFinished(cropImagePath, true)
        }

        override fun onImageUploaded(url: String) {
            callBack.onUploadSuccess(url)
        }

        /**
         * A cancel notifies the callback of nothing.
         */
        override fun onCancel() {
        }
    }

    class FragmentDestroyCallback(
        private val fragment: Fragment?,
        private val iSetActivityResult: ActivityResultHost,
        private val requestCode: Int,
        private val activity: FragmentActivity
    ) : FragmentManager.FragmentLifecycleCallbacks() {
        /**
         * The fragment is compared by identity, so only the exact fragment passed to
         * startPickImage triggers cleanup, which clears the pending handler and unregisters this
         * callback.
         */
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f === fragment) {
                iSetActivityResult.clearActivityResultHandler(requestCode)
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }

    class GalleryPickReadyCallback(
        private val activity: Activity?,
        private val callBack: CropCallback?,
        private val startRequestCode: Int
    ) : ReadyListener {
        override fun onReady() {
            try {
                val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val intent = Intent(
                    "android.intent.action.PICK",
                    imageUri
                )
                intent.setDataAndType(imageUri, "image/*")
                // A null activity launches nothing and reports nothing; only an exception reaches
                // onFailure.
                if (activity != null){
                    ActivityResultHelper.startForResult(activity, intent, startRequestCode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onFailure("获取图片失败")
            }
        }
    }

    /**
     * Does the same cleanup as FragmentDestroyCallback for startCameraCrop. The cast holds because
     * startCameraCrop registers this callback only for a FragmentActivity.
     */
    class ActivityDestroyCallback(
        private val fragment: Fragment?,
        private val iSetActivityResult: ActivityResultHost,
        private val requestCode: Int,
        private val activity: Activity
    ) : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f === fragment) {
                iSetActivityResult.clearActivityResultHandler(requestCode)
                (activity as FragmentActivity).supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }

    class CameraResultHandler(
        private val iSetActivityResult: ActivityResultHost,
        private val startRequestCode: Int,
        private val callBack: CropCallback?,
        private val file : File
    ) : ActivityResultHandler {
        override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
            // The handler is removed before the codes are checked, so any delivered result ends
            // this registration.
            iSetActivityResult.clearActivityResultHandler(requestCode)
            if (requestCode == startRequestCode) {
                // A missing result Intent counts as failure only without RESULT_OK, because some
                // croppers return no data.
                if (data == null && resultCode != Activity.RESULT_OK) {
                    callBack?.onFailure("获取图片失败")
                    return
                }
                // With RESULT_OK the cropper has written to the temp file given as output, so its
                // path is reported even when data is null.
                if (resultCode == Activity.RESULT_OK) {
                    callBack?.onCropFinished(file.absolutePath, true)
                    return
                } else {
                    callBack?.onFailure("获取图片失败")
                    return
                }
            }
        }
    }

    /**
     * Runs on BackgroundExecutor. It resolves the source Uri to a file path, decodes that file and
     * saves the bitmap into the temp file without cropping.
     */
    class BitmapSaveRunnable(
        private val uri: Uri?,
        private val file: File?,
        private val activity: Activity?,
        private val callBack: CropCallback?
    ) : Runnable {
        override fun run() {
            var savedPath: String?
            try {
                savedPath = UriFileUtil.getPathFromUri(uri)
                if (savedPath == null) {
                    postFailureToUi(activity, callBack)
                    return
                }
                val bitmap = BitmapFactory.decodeFile(savedPath)
                // A missing path or target file reports failure on the UI thread, but an exception
                // is only printed and no callback fires.
                if (file == null) {
                    postFailureToUi(activity, callBack)
                    return
                }
                ImageCompressor.saveBitmap(
                    bitmap,
                    file.absolutePath,
                    file.name
                )
                // Success is posted to the UI thread only when an activity is present.
                if (activity != null) {
                    activity.runOnUiThread(CropSuccessRunnable(callBack, file))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        class CropSuccessRunnable(
            private val callBack: CropCallback?,
            private val file: File
        ) : Runnable {
            override fun run() {
                // cropSuccess false tells the caller that the file holds the uncropped image.
                callBack?.onCropFinished(file.absolutePath, false)
            }
        }
    }
}
