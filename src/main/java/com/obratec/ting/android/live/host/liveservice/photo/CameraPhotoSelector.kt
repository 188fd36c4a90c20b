/*
 * Gets a photo by having the user take a new one with the camera. ImageCropUtil receives a
 * callback that logs each result and forwards success or failure to the caller's SelectorCallback.
 */
package com.obratec.ting.android.live.host.liveservice.photo

import androidx.fragment.app.Fragment
import app.live.room.RoomCoreLogger
import com.obratec.ting.android.host.util.common.ImageCropUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter

/**
 * 相机拍照选择器
 */
internal class CameraPhotoSelector : PhotoPicker {

    override fun showSelector(
        fragment: Fragment,
        showCamera: Boolean,
        callback: PhotoPicker.SelectorCallback?
    ) {
        ImageCropUtil.captureImage(
            fragment.activity,
            fragment,
            CameraCallback(callback)
        )
    }

    /**
     * Adapts ImageCropUtil's callback to PhotoPicker.SelectorCallback. With a null callback,
     * results are still logged but nobody is notified.
     */
    private class CameraCallback(private val callback: PhotoPicker.SelectorCallback?) : ImageCropUtil.CropCancelCallback {
        override fun onSuccess(imageFilePath: String?, cropSuccess: Boolean) {
            RoomCoreLogger.logWithDefaults("PhotoFromCamera getImageFromCamera onSuccess $imageFilePath")
            callback?.onSelected(imageFilePath)
        }

        /**
         * Cancelling reports nothing, so the caller receives neither onSelected nor onFailed when
         * the user backs out.
         */
        override fun onCancel() {
        }

        /**
         * Failures are logged locally and also posted through LiveXdcsReporter under the RoomCore
         * tag before the caller is told.
         */
        override fun onFail(message: String?) {
            RoomCoreLogger.logWithDefaults("PhotoFromCamera getImageFromCamera onFail $message")
            LiveXdcsReporter.postXdcsLog("RoomCore", "PhotoFromCamera getImageFromCamera onFail $message")
            callback?.onFailed(message)
        }
    }
}
