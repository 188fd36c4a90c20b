/*
 * Picks an image from the system gallery through ImageCropUtil and reports the outcome to the
 * selector callback. On success it logs the path, passes it on and keeps it in path. On failure it
 * logs locally and to the remote reporter, shows the message as a toast and passes it to onFailed.
 */
package com.obratec.ting.android.live.host.liveservice.photo

import androidx.fragment.app.Fragment
import com.obratec.ting.android.host.util.common.ImageCropUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import app.live.room.RoomCoreLogger.logWithDefaults
import app.stats2.ToastUtil

internal class SystemGalleryPicker : PhotoPicker {
    /**
     * Last path delivered to onSuccess, written after the callback has run; stays null until a
     * pick succeeds.
     */
    var path: String? = null

    override fun showSelector(fragment: Fragment, showCamera: Boolean, callback: PhotoPicker.SelectorCallback?) {
        ImageCropUtil.pickImage(fragment.activity, fragment, object : ImageCropUtil.CropCallback{
            override fun onSuccess(imageFilePath: String, cropSuccess: Boolean) {
                logWithDefaults("PhotoFromSystemGallery getImageFromGallery onSuccess $imageFilePath")
                callback?.onSelected(imageFilePath)
                path = imageFilePath
            }

            override fun onFail(message: String) {
                logWithDefaults("PhotoFromSystemGallery getImageFromGallery onFail $message")
                LiveXdcsReporter.postXdcsLog("RoomCore", "PhotoFromSystemGallery getImageFromGallery onFail $message")
                ToastUtil.showToast(message)
                callback?.onFailed(message)
            }

        })
    }

}
