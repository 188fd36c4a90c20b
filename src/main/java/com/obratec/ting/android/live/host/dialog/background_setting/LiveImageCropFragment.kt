/*
 * Crops a chosen picture for a live room background and then uploads it and registers it as the
 * room's background. The listener on the crop overlay keeps a preview image laid over the crop
 * rectangle after each layout pass. Confirming runs the crop, hands the result to the crop
 * callback and then uploads the file from imagePath, compressing it first when it is larger than
 * MAX_IMAGE_SIZE. The upload controller's retry callback posts the uploaded URL to the server,
 * which leads to a result dialog, deletion of the local file and a broadcast. The inherited saving
 * flag is shared by all these steps as an in-flight guard, and newInstance must set imagePath,
 * roomId and bizType before the fragment is shown.
 */
package com.obratec.ting.android.live.host.dialog.background_setting

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import app.liveurl.LiveRequestApi
import app.broadcast.BroadcastUtil
import com.yalantis.ucrop.callback.BitmapCropCallback
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import app.live.res.ViewIds
import app.progress.DelayedProgressDialog
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.toast.ToastManager2
import app.ui.util.ViewUtils
import app.upload.UploadController
import app.util3.ErrorStatReporter
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.ImageCropFragment
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData
import com.obratec.ting.android.live.common.lib.utils.LiveImageCompressor
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.upload.model.UploadItem
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import callback.ResultCallback
import upload.config.BusinessType
import java.io.File

/** 主播端房间背景裁切 Fragment */
class LiveImageCropFragment : ImageCropFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set only by newInstance. It is the file that gets uploaded, and it is deleted after a
     * successful save when its path passes the check in deleteLocalImage.
     */
    private var imagePath: kotlin.String? = null
    /**
     * Forwarded unchanged to postBackgroundSet; nothing else in this class reads it.
     */
    private var bizType: kotlin.Int = 0
    private var roomId: kotlin.Long = 0
    /**
     * Created lazily in startUpload and reused across attempts until cancelUploadDialog sets it
     * back to null; onCaptchaStart only dismisses it and keeps the reference.
     */
    private var loadingDialog: DelayedProgressDialog? = null

    override fun getContainerLayoutId(): kotlin.Int {
        return R.layout.drabevan_fra_image_live_bg_crop
    }

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)

        // Padding of 40, 20, 40 and 60 dp insets the crop frame inside the overlay; onGlobalLayout
        // then reads the resulting rectangle to place the preview.
        overlayView?.let { overlayView ->
            overlayView.viewTreeObserver.addOnGlobalLayoutListener(this)
            overlayView.setPadding(
                DensityUtils.dip2px(context, 40.0f),
                DensityUtils.dip2px(context, 20.0f),
                DensityUtils.dip2px(context, 40.0f),
                DensityUtils.dip2px(context, 60.0f),
            )
            overlayView.setShowCropGrid(false)
        }

        cropImageView?.setTransformImageListener(null)
    }

    /**
     * Runs on every layout pass of the overlay's tree, so it has to stay cheap and must not
     * trigger layout unconditionally.
     */
    override fun onGlobalLayout() {
        val overlayView = overlayView ?: return
        val rect = overlayView.getCropViewRect() ?: return
        // A right edge of 0 means the overlay has not been measured yet, so the preview is left as
        // it is until a later pass.
        if (rect.right == 0.0f) return

        val previewImage = findViewById<ImageView>(ViewIds.host_rl_bg_preview)
        ViewUtils.setVisibilityAll(View.VISIBLE, previewImage)
        // Places the preview directly at the crop rectangle's edges, truncating the floats; for
        // example, left 40.6 and right 680.9 give 40 and 680.
        previewImage.layout(
            rect.left.toInt(),
            rect.top.toInt(),
            rect.right.toInt(),
            rect.bottom.toInt(),
        )

        // The cast requires the preview's parent to be a FrameLayout; any other parent type throws
        // here.
        val lp = previewImage.layoutParams as FrameLayout.LayoutParams
        // Setting the params asks for one more layout pass, so they are set only when the height
        // changes; otherwise each pass would start the next one.
        if (lp.height != rect.height().toInt()) {
            lp.height = rect.height().toInt()
            previewImage.layoutParams = lp
        }
    }

    override fun onDestroyView() {
        // The listener sits in the window's observer, which the overlay no longer reaches once it
        // has left the window, so it is removed there.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }

    override fun saveCrop(v: View?) {
        // saving doubles as an in-flight guard: a second confirm tap is ignored until a
        // failure path or the result dialog resets it to false.
        if (saving || cropImageView == null) return
        saving = true
        // The page shows its loading state until one of the crop callbacks switches it back to OK.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        cropImageView?.cropAndSaveImage(compressFormat, compressQuality, object : BitmapCropCallback {
            override fun onCropSuccess(
                resultUri: Uri,
                offsetX: kotlin.Int,
                offsetY: kotlin.Int,
                imageWidth: kotlin.Int,
                imageHeight: kotlin.Int,
            ) {
                if (!canUpdateUi()) return
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
                // The crop result is passed to the callback before any upload starts, so the
                // caller learns the crop outcome even when the upload later fails.
                val cropResult = createSuccessResult(resultUri, offsetX, offsetY, imageWidth, imageHeight)
                callback?.onResult(cropResult)
                // 结果码为 96 时不上传
                if (cropResult != null && cropResult.getResultCode() == 96) {
                    saving = false
                    return
                }
                // The file uploaded is imagePath as passed to newInstance, not resultUri; the crop
                // output only goes to the crop callback.
                imagePath?.let { startUpload(it) }
            }

            override fun onCropFailure(t: Throwable) {
                if (!canUpdateUi()) return
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
                saving = false
                callback?.onResult(createErrorResult(t))
                // On crop failure the fragment closes without uploading, and the error is reported
                // with its full stack trace.
                finish()
                ErrorStatReporter.reportError(
                    "LiveImageCropFragment",
                    android.util.Log.getStackTraceString(t),
                )
            }
        })
    }

    fun startUpload(imageFilePath: kotlin.String) {
        // When not logged in this returns without showing the dialog or resetting saving, so
        // further confirm taps are ignored.
        if (!UserInfoManager.isLoggedIn()) return

        if (loadingDialog == null) {
            loadingDialog = DelayedProgressDialog(context)
        }
        // The back key only closes the dialog through onDialogKey; the upload already in progress
        // continues.
        loadingDialog?.setOnKeyListener { dialog, keyCode, event ->
            onDialogKey(dialog, keyCode, event)
        }
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.setTitle("上传")
        loadingDialog?.setMessage("上传中")
        loadingDialog?.showDelayed()

        val imageFile = File(imageFilePath)
        // If the file is missing, the progress dialog stays shown and saving stays true.
        if (imageFile.exists()) {
            Logger.e(
                "宽高compressImage 压缩前",
                imageFile.length().toString() + "   " + imageFile.length() / 1024,
            )
            // Sizes are compared in whole kilobytes by integer division. A 5,242,880-byte file is
            // 5120 KB, not above the limit, so it is uploaded directly; a file of 5,243,904 bytes
            // is 5121 KB and gets compressed first.
            if (imageFile.length() / 1024 > MAX_IMAGE_SIZE) { // 超过5MB先压缩
                compressImage(imageFilePath)
                return
            }
            uploadImageFile(imageFile)
        }
    }

    private fun compressImage(imagePath: kotlin.String) {
        // The compressor takes a batch of paths, so the single path is wrapped in an array; the
        // limit of 3145728 (3 × 1024 × 1024) and the value 100 are passed to it as they are.
        LiveImageCompressor.compressImages2(
            arrayOf(imagePath),
            3145728L,
            100,
            object : LiveImageCompressor.CompressCallback {
                override fun onResult(result: Map<kotlin.String, Uri>) {
                    // Results are keyed by the input path, so the compressed file's URI is looked
                    // up with the same string that was passed in.
                    val resultUri = result.get(imagePath)
                    val resultPath = resultUri?.path
                    if (result.isEmpty() || resultPath.isNullOrBlank()) {
                        ToastManager2.showBasic("图片压缩失败")
                        saving = false
                        return
                    }
                    val newFile = File(resultPath)
                    Logger.e(
                        "宽高compressImage 压缩后",
                        newFile.length().toString() + "   " + newFile.length() / 1024,
                    )
                    uploadImageFile(newFile)
                }
            },
        )
    }

    /**
     * Uploads a list holding just this file under the liveChat business type, so onRetryUpload
     * receives at most one relevant item.
     */
    private fun uploadImageFile(imageFile: File) {
        val imagePaths: MutableList<kotlin.String> = ArrayList()
        imagePaths.add(imageFile.absolutePath)
        val uploadController = UploadController(object : UploadController.UploadCallback {
            override fun onUploadError(errorCode: kotlin.Int, errorString: kotlin.String) {
                // When the fragment can no longer update its UI, the guard is reset without
                // showing any toast or touching the dialog.
                if (!canUpdateUi()) {
                    saving = false
                    return
                }
                saving = false
                ToastManager2.showBasic("背景上传失败，清重试!$errorCode  $errorString")
                cancelUploadDialog()
                ToastUtil.showToast(errorString)
            }

            // When a captcha step begins, the progress dialog is hidden and saving is cleared so
            // that the user can confirm again afterwards.
            override fun onCaptchaStart() {
                if (!canUpdateUi() || loadingDialog == null) return
                saving = false
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
            }

            // Reached with the uploaded items; only the first item's fileUrl is registered, and an
            // empty list does nothing.
            override fun onRetryUpload(uploadItems: List<UploadItem>) {
                if (!CommonUtils.isCollectionEmpty(uploadItems)) {
                    val uploadItem = uploadItems[0]
                    val fileUrl = uploadItem.fileUrl
                    saveLiveBackground(fileUrl)
                }
            }
        }, BusinessType.liveChat.getName(), imagePaths, true)
        uploadController.startUpload()
    }

    /**
     * Tells the server to use the uploaded URL as the room background, with roomId and bizType
     * taken from newInstance and the other arguments fixed.
     */
    private fun saveLiveBackground(bgUrl: kotlin.String) {
        LiveRequestApi.postBackgroundSet(
            1,
            roomId,
            bizType,
            bgUrl,
            1,
            "",
            false,
            object : ResultCallback<LiveSimpleData?> {
                // The order matters: the progress dialog goes away before the result dialog opens,
                // and the local file is deleted only after the server has accepted the URL. saving
                // stays true until a button in the result dialog resets it.
                override fun onSuccess(liveSimpleData: LiveSimpleData?) {
                    cancelUploadDialog()
                    showUploadResultDialog()
                    deleteLocalImage()
                }

                // Shows two toasts, the server message on its own and then the failure text that
                // includes the code.
                override fun onError(code: kotlin.Int, message: kotlin.String?) {
                    saving = false
                    cancelUploadDialog()
                    ToastManager2.showBasic(message)
                    ToastManager2.showBasic("背景上传失败，清重试!$code  $message")
                }
            },
        )
    }

    private fun showUploadResultDialog() {
        // If the UI is gone, only the broadcast is sent, so listeners still learn that a
        // background was uploaded.
        if (!canUpdateUi()) {
            BroadcastUtil.sendAction("UPLOAD_CUSTOM_BACKGROUND")
            return
        }
        // Falls back to the application context when the fragment has no context.
        SimpleConfirmDialog.create((context ?: BaseApplication.getMyApplicationContext())!!, childFragmentManager, object : ConfirmEventAdapter() {
            // Both buttons behave the same way: they reset the guard, close the fragment and
            // broadcast the upload.
            override fun onNegativeClicked() {
                saving = false
                finish()
                BroadcastUtil.sendAction("UPLOAD_CUSTOM_BACKGROUND")
            }

            override fun onPositiveClicked() {
                saving = false
                finish()
                BroadcastUtil.sendAction("UPLOAD_CUSTOM_BACKGROUND")
            }

            override fun onConfigure(params: SimpleConfirmParams) {
                params.title = "上传成功"
                params.content = "审核通过后将自动展示"
                params.negativeBtnContent = "关闭"
                params.positiveBtnContent = "好的"
                params.canceledOnTouchOutside = false
                params.widthPercent = 0.85f
            }
        })
    }

    private fun deleteLocalImage() {
        val imagePath1 = imagePath ?: return
        // Only paths that contain the package string are deleted; any other path is left on disk.
        if (!TextUtils.isEmpty(imagePath1) && imagePath1.contains("com.obratec.ting.android")) {
            val file = File(imagePath1)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Consumes only the back key by closing the dialog; every other key returns false so the
     * dialog handles it normally.
     */
    private fun onDialogKey(dialog: DialogInterface, keyCode: kotlin.Int, event: KeyEvent?): kotlin.Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        dialog.dismiss()
        return true
    }

    private fun cancelUploadDialog() {
        loadingDialog?.let {
            // Clearing the reference makes the next startUpload build a fresh dialog instead of
            // reusing a cancelled one.
            it.cancel()
            loadingDialog = null
        }
    }

    companion object {

        /**
         * Measured in kilobytes, because startUpload compares it with the file length divided by
         * 1024, so it stands for 5120 KB.
         */
        private const val MAX_IMAGE_SIZE = 5 * 1024

        @JvmStatic
        fun newInstance(
            bizType: kotlin.Int,
            roomId: kotlin.Long,
            params: Bundle,
            imageFilePath: kotlin.String,
            cropCallback: ImageCropFragment.CropCallback,
        ): LiveImageCropFragment {
            // imagePath, bizType and roomId are assigned on the instance itself, while only params
            // goes into the arguments bundle.
            return LiveImageCropFragment().apply {
                arguments = params
                imagePath = imageFilePath
                this.bizType = bizType
                this.roomId = roomId
                setCallback(cropCallback)
            }
        }
    }
}
