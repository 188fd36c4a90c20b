/*
 * Crops an image and then uploads it. saveCrop crops through cropImageView and passes the result
 * to the callback; uploadImage then takes the path given to newInstance, compresses the file first
 * when it is over 5 MB, and hands it to UploadController. The upload result closes the progress
 * dialog, shows a confirmation dialog, may delete the source file and passes the URL to callbacks
 * that implement IImageCropAndUploadCallback. Every callback along this chain reads or resets the
 * inherited saving flag. Meanwhile a global layout listener keeps a preview image aligned with the
 * crop frame.
 */
package com.obratec.ting.android.live.host.utils.crop

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.ImageCropFragment
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.common.lib.utils.LiveImageCompressor
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.upload.model.UploadItem
import com.obratec.ting.android.xmutil.Logger

import app.broadcast.BroadcastUtil
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import com.yalantis.ucrop.callback.BitmapCropCallback
import app.util3.ErrorStatReporter
import app.live.res.ViewIds
import login.UserInfoManager
import app.progress.DelayedProgressDialog
import app.toast.ToastManager2
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.upload.UploadController
import upload.config.BusinessType
import app.ui.util.ViewUtils

import java.io.File
import java.util.ArrayList

/**
 * 图片上传并裁剪的逻辑
 */
class ImageCropAndUploadFragment : ImageCropFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    private var progressDialog: DelayedProgressDialog? = null
    private var imagePath: String? = null

    /**
     * 关闭进度条对话框
     */
    private fun dismissProgressDialog() {
        progressDialog?.let {
            it.cancel()
            progressDialog = null
        }
    }

    /**
     * saving guards against a second tap while a crop or upload is running; every end
     * path below must reset it or the button stays dead.
     */
    override fun saveCrop(v: View?) {
        // A missing cropImageView ends the call before saving is set, so no flag needs resetting.
        if (saving || cropImageView == null) {
            return
        }

        saving = true
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)

        cropImageView?.cropAndSaveImage(compressFormat, compressQuality, object : BitmapCropCallback {
            override fun onCropSuccess(
                resultUri: Uri,
                offsetX: Int,
                offsetY: Int,
                imageWidth: Int,
                imageHeight: Int
            ) {
                if (canUpdateUi()) {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK)
                    val result =
                        createSuccessResult(resultUri, offsetX, offsetY, imageWidth, imageHeight)
                    callback?.onResult(result)

                    // 结果码为 96 时不再上传
                    if (result != null && result.getResultCode() == 96) {
                        saving = false
                        return
                    }
                    // Uploads the original file at imagePath, not the cropped file at resultUri.
                    // Nothing is uploaded when newInstance was given no path.
                    imagePath?.let {
                        uploadImage(it);
                    }
                }
            }

            // On failure the flag is reset and the callback gets an error result. The page then
            // closes, and the stack trace is reported with a fixed tag.
            override fun onCropFailure(throwable: Throwable) {
                if (!canUpdateUi()) {
                    return
                }
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
                saving = false
                callback?.onResult(createErrorResult(throwable))
                finish()
                ErrorStatReporter.reportError(
                    "ImageCropAndUploadFra",
                    Log.getStackTraceString(throwable)
                )
            }
        })
    }

    /**
     * Registering this fragment as the layout listener is what lets onGlobalLayout place the
     * preview image. The 40/20/40/60 dp padding insets the crop frame inside the overlay.
     */
    override fun initUi(intent: Bundle?) {
        super.initUi(intent)
        overlayView?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(this)
            it.setPadding(
                DensityUtils.dp2px(context, 40f),
                DensityUtils.dp2px(context, 20f),
                DensityUtils.dp2px(context, 40f),
                DensityUtils.dp2px(context, 60f)
            )

            it.setShowCropGrid(false)
        }
        cropImageView?.setTransformImageListener(null);

    }

    /**
     * Runs on each layout pass while the listener is registered, so the preview follows the crop
     * frame whenever it moves.
     */
    override fun onGlobalLayout() {
        overlayView?.let {
            var cropViewRect = it.cropViewRect
            if (cropViewRect != null) {
                // A right edge of 0 means the crop frame has not been measured yet, so the preview
                // stays as it is until a later pass.
                if (cropViewRect.right == 0f) {
                    return;
                }
                val mv =
                    findViewById(ViewIds.host_rl_bg_preview) as ImageView
                ViewUtils.setVisibilityAll(View.VISIBLE, mv)

                // Float edges are truncated toward zero, so a left of 40.7 px becomes 40.
                val left = cropViewRect.left.toInt()
                val top = cropViewRect.top.toInt()
                val right = cropViewRect.right.toInt()
                val bottom = cropViewRect.bottom.toInt()
                mv.layout(
                    left, top, right, bottom
                )

                // 设置高度
                val lp = mv.layoutParams as FrameLayout.LayoutParams
                // layout() alone would be undone by the next layout pass. Setting the height in
                // the layout params keeps it, for example 300.9 px becomes 300.
                lp.height = cropViewRect.height().toInt()
                mv.layoutParams = lp
            }
        }
    }

    /**
     * 压缩图片并上传图片
     */
    fun uploadImage(imageFilePath: String) {
        // Not logged in: returns silently without showing progress or resetting saving.
        if (!UserInfoManager.isLoggedIn()) return

        // Reuses one dialog across calls, so listeners and texts are simply set again.
        if (progressDialog == null) {
            progressDialog = DelayedProgressDialog(context)
        }

        // Back closes only the dialog and consumes the key. The upload keeps running, and its
        // callbacks still fire.
        progressDialog?.setOnKeyListener(DialogInterface.OnKeyListener { keyDialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                keyDialog.dismiss()
                return@OnKeyListener true
            }
            false
        })
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setTitle("上传")
        progressDialog?.setMessage("上传中")
        progressDialog?.showDelayed()


        val oriImageFile = File(imageFilePath)
        if (oriImageFile.exists()) {
            Logger.e(
                "宽高compressImage 压缩前",
                oriImageFile.length().toString() + "   " + oriImageFile.length() / 1024
            )
            // Size is compared in whole kilobytes. 5,300,000 bytes is 5175 KB, above 5120, so the
            // file is compressed; 5,242,880 bytes is exactly 5120 KB and is uploaded as is.
            if (oriImageFile.length() / 1024 > 5 * 1024) { // 超过5M 压缩
                compressAndUpload(
                    imageFilePath
                )
            } else {
                uploadBackgroundImage(oriImageFile)
            }
        }
    }

    /**
     * 压缩图片并上传图片
     */
    private fun compressAndUpload(imageFilePath: String) {
        // The size target is 3 * 1024 * 1024 = 3,145,728 bytes. The result map is keyed by the
        // input path, so the compressed file is looked up with imageFilePath.
        LiveImageCompressor.compressImages2(arrayOf<String>(imageFilePath), (3 * 1024 * 1024).toLong(), 100, object : LiveImageCompressor.CompressCallback {
            override fun onResult(result: Map<String, Uri>) {
                // An empty map or a blank output path counts as a failure. Each ends with a toast
                // and the flag reset, so the user can crop again.
                if (result.isEmpty()) {
                    ToastManager2.showBasic("图片压缩失败")
                    saving = false
                } else {
                    var uri: Uri? = result.get(imageFilePath)
                    var path = uri?.path
                    if (path == null || path.isBlank()) {
                        ToastManager2.showBasic("图片压缩失败")
                        saving = false
                        return
                    }

                    val compressImage = File(path)
                    Logger.e(
                        "宽高compressImage 压缩后",
                        compressImage.length().toString() + "   " + (compressImage.length() / 1024)
                    )
                    uploadBackgroundImage(compressImage)
                }
            }
        });
    }

    /**
     * Always uploads exactly one file, wrapped in a list because UploadController takes a list of
     * paths.
     */
    private fun uploadBackgroundImage(imageFile: File) {
        val paths: MutableList<String> = ArrayList()
        paths.add(imageFile.absolutePath)
        // 真正开始上传
        val uploadController = UploadController(object : UploadController.UploadCallback {
            // The flag is reset whether or not the UI is still alive. Toasts and dialog changes
            // happen only while it is.
            override fun onUploadError(errorCode: Int, errorMsg: String) {
                if (canUpdateUi()) {
                    saving = false
                    ToastManager2.showBasic("背景上传失败，清重试!" + errorCode.toString() + "  " + errorMsg)
                    dismissProgressDialog()
                    ToastUtil.showToast(errorMsg)
                } else {
                    saving = false
                }
            }

            // When a captcha begins, the progress dialog is closed and the flag is reset, so the
            // button works again after the captcha.
            override fun onCaptchaStart() {
                if (canUpdateUi() && this@ImageCropAndUploadFragment.progressDialog != null) {
                    saving = false
                    progressDialog?.dismiss()
                }
            }

            // This callback handles the upload result here. An empty list does nothing; otherwise
            // only the first item's fileUrl is used. The dialogs and temp file are handled before
            // the URL goes to the callback.
            override fun onRetryUpload(items: List<UploadItem>) {
                if (!CommonUtils.isCollectionEmpty(items)) {
                    val uploadItem = items[0]
                    dismissProgressDialog()
                    showUploadSuccessDialog()
                    deleteTempFile()

                    // Only callbacks that implement IImageCropAndUploadCallback receive the URL; a
                    // plain CropCallback receives only the crop result.
                    if (callback is IImageCropAndUploadCallback) {
                        (callback as IImageCropAndUploadCallback).onImageUploaded(
                            uploadItem.fileUrl
                        )
                    }
                }
            }
        }, BusinessType.liveChat.getName(), paths, true)
        uploadController.startUpload()


    }

    /**
     * 上传成功显示弹窗
     */
    private fun showUploadSuccessDialog() {
        // With no usable UI, a broadcast stands in for the dialog so other components can still
        // refresh the background.
        if (!canUpdateUi()) {
            // 当Dialog 开不了的时候，通过广播更新背景
            BroadcastUtil.sendAction("UPLOAD_CUSTOM_BACKGROUND");
            return
        }
        // Falls back to the application context when the fragment has none.
        val context =
            if (context == null) BaseApplication.getMyApplicationContext() else getContext()
        SimpleConfirmDialog.create(context!!, childFragmentManager,
            object : ConfirmEventAdapter() {
                override fun onConfigure(params: SimpleConfirmParams) {
                    params.title = "上传成功"
                    params.content = "审核通过后将自动展示"
                    params.negativeBtnContent = "关闭"
                    params.positiveBtnContent = "好的"
                    params.canceledOnTouchOutside = false
                    params.widthPercent = 0.85f
                }

                // Both buttons reset the flag and close the page, so either choice ends the flow
                // the same way.
                override fun onPositiveClicked() {
                    saving = false
                    finish()
                }

                override fun onNegativeClicked() {
                    saving = false
                    finish()
                }
            })
    }

    /**
     * Deletes the source image only when its path contains the app's package name, so images
     * elsewhere on the device are never touched.
     */
    private fun deleteTempFile() {
        if (!TextUtils.isEmpty(this.imagePath)) {
            val imagePath = this.imagePath
            if (imagePath != null && imagePath.contains("com.obratec.ting.android")) {
                val file = File(imagePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Extends the crop callback with the uploaded file URL, which onRetryUpload delivers.
     */
    interface IImageCropAndUploadCallback : ImageCropFragment.CropCallback {
        fun onImageUploaded(url: String)
    }

    companion object {

        /**
         * Creates ImageCropAndUploadFragment and returns its instance.
         */
        @JvmStatic
        fun newInstance(
            params: Bundle,
            imageFilePath: String,
            cropCallback: IImageCropAndUploadCallback
        ): ImageCropAndUploadFragment {
            // imagePath set here is the file that onCropSuccess later uploads and that
            // deleteTempFile may remove.
            return ImageCropAndUploadFragment().apply {
                this.arguments = params
                this.imagePath = imageFilePath
                setCallback(cropCallback)
            }
        }
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.drabevan_fra_image_crop
    }
}
