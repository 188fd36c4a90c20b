package com.obratec.ting.android.live.app.user.fragment

import callback.ResultCallback
import com.obratec.ting.android.host.live.net.model.AlbumPhotoData
import com.obratec.ting.android.host.util.common.ImageCropUtil
import com.obratec.ting.android.upload.model.UploadItem
import app.stats2.ToastUtil
import app.upload.UploadController

class UserInfoEditFragment : BaseEditFragment<VoiceAddSignViewModel.UiEvent>() {

    class AlbumSortComparator : Comparator<AlbumPhotoData> {

        override fun compare(o1: AlbumPhotoData, o2: AlbumPhotoData): Int {
            // Sorts ascending by sortOrder using compareValues, so a null sortOrder sorts first.
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class UploadCallback(private val type: Int, fragment: UserInfoEditFragment) :
        UploadController.UploadCallback {
        /**
         * The fragment is held in a nullable field, so every call goes through a null check.
         */
        private var fragment: UserInfoEditFragment? = null

        init {
            this.fragment = fragment
        }

        override fun onCaptchaStart() {
            if (fragment?.canUpdateUi() == true) {
                fragment?.uploadDialog?.dismiss()
            }
        }

        override fun onRetryUpload(uploadItems: MutableList<UploadItem>?) {
            if (uploadItems != null) {
                val uploadItem: UploadItem? = uploadItems.firstOrNull()
                if (uploadItem != null) {
                    // Only type 0 submits the first uploaded id as the avatar; other types return
                    // without toasting.
                    if (type == 0) {
                        fragment?.submitAvatar(uploadItem.uploadId)
                    }
                    return
                }
            }
            // Reached only when no upload item came back; the toast shows and the dialog is
            // dismissed without checking canUpdateUi.
            ToastUtil.showToast("上传失败，请稍后再试")
            fragment?.dismissUploadDialog()
        }

        override fun onUploadError(errorCode: Int, errorString: String) {
            if (fragment?.canUpdateUi() == true) {
                fragment?.dismissUploadDialog()
                // The cached cropped image is cleared on error, so a later attempt does not reuse
                // it.
                fragment?.clearCachedImage()
                ToastUtil.showToast(errorString)
            }
        }
    }

    class CropCallback(fragment: UserInfoEditFragment, private val cropSize: Int) :
        ImageCropUtil.CropCallback {
        private var fragment: UserInfoEditFragment? = null

        init {
            this.fragment = fragment
        }

        override fun onSuccess(imageFilePath: String, success: Boolean) {
            // The path is cached before the upload starts, so an upload error can clear it.
            fragment?.cachedImagePath = imageFilePath
            fragment?.uploadAvatarImage(imageFilePath, cropSize)
        }

        override fun onFail(error: String?) {
            ToastUtil.showToast(error)
        }
    }

    class VoiceSignDeleteCallback(fragment: UserInfoEditFragment) : ResultCallback<Boolean> {
        private var fragment: UserInfoEditFragment? = null

        init {
            this.fragment = fragment
        }

        override fun onSuccess(success: Boolean) {
            if (fragment?.canUpdateUi() == true) {
                // The voice info is cleared before refreshVoiceState so the refresh shows no voice
                // signature.
                fragment?.currentVoiceInfo = null
                fragment?.refreshVoiceState()
            }
        }

        override fun onError(errorCode: Int, errorString: String?) {
            if (fragment?.canUpdateUi() == true) {
                ToastUtil.showToast("删除语音签名失败:$errorString")
            }
        }
    }
}
