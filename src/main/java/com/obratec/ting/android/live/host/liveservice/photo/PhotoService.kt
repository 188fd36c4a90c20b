/*
 * Entry point for picking a photo in the live room. showDefault goes straight to the gallery
 * chosen by settings, while show first opens LiveRoomSelectPhotoDialogFragment and launches the
 * picker for whichever source the user taps. Both paths get a PhotoPicker from createSelector and
 * wrap the caller's PickerCallback in SelectorCallbackImpl. The only state is a weak reference to
 * the open dialog, which prevents a second dialog from opening over the first. release frees
 * LivePhotoLoader's resources and clears its buckets.
 */
package com.obratec.ting.android.live.host.liveservice.photo

import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.host.liveservice.photo.load.LivePhotoLoader
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import live.setting.LiveSettingManager

/**
 * 相册选择器
 */
class PhotoService : PhotoPicker2 {
    /**
     * Weak, so this shared service does not keep a dialog alive.
     */
    private var dialogRef: WeakReference<LiveRoomSelectPhotoDialogFragment>? = null

    override fun showDefault(
        hostFragment: BaseFragment2,
        callback: PhotoPicker2.PickerCallback
    ) {
        // Skips the dialog and passes showCamera as false.
        showSelector(
            createSelector(getDefaultType()), hostFragment,
            showCamera = false,
            callback = callback
        )
    }

    override fun show(hostFragment: BaseFragment2, callback: PhotoPicker2.PickerCallback) {
        // A call made while the dialog is showing returns without opening another one.
        if (dialogRef?.get()?.dialog?.isShowing == true) return

        val selectorDialog = LiveRoomSelectPhotoDialogFragment.create()
        selectorDialog.selectListener = object : SelectListener {
            override fun onTypeSelected(type: PhotoSourceType?, iPhotoSelector: PhotoPicker?) {
                // The dialog shown here always passes a null picker, so the else branch builds one
                // from the chosen type.
                if (iPhotoSelector != null) {
                    showSelector(
                        iPhotoSelector, hostFragment,
                        showCamera = true,
                        callback = callback
                    )
                } else {
                    showSelector(
                        createSelector(type), hostFragment,
                        showCamera = true,
                        callback = callback
                    )
                }
            }
        }
        // Clearing the reference on dismiss lets the next call to show open a fresh dialog.
        selectorDialog.dismissListener = Callback {
            dialogRef = null
        }
        selectorDialog.show(hostFragment.childFragmentManager, "LiveRoomSelectPhotoDialogFragment")
        // Stored after show is called, so the showing check above finds this dialog on later
        // calls.
        dialogRef = WeakReference(selectorDialog)
    }

    override fun release() {
        LivePhotoLoader.getInstance().release()
        LivePhotoLoader.getInstance().clearBuckets()
    }

    private fun showSelector(
        selector: PhotoPicker?,
        hostFragment: BaseFragment2,
        showCamera: Boolean,
        callback: PhotoPicker2.PickerCallback
    ) {
        selector?.showSelector(hostFragment, showCamera, SelectorCallbackImpl(callback))
    }

    companion object {

        @JvmStatic
        fun getShared(): PhotoPicker2 = instance

        /**
         * Created on first use; a lazy block without a mode is synchronized.
         */
        val instance by lazy { PhotoService() }

        // Reads the configured gallery type, but always reports the gallery as unavailable
        @JvmStatic
        fun isGalleryAvailable(): Boolean {
            LiveSettingManager.getPhotoGalleryType()
            return false
        }

        /**
         * The live room's own photo loader (and its storage observer) is in use when the configured
         * gallery is the live gallery.
         */
        @JvmStatic
        fun isNewLoaderEnabled(): Boolean = getDefaultType() == PhotoSourceType.XmLiveGallery

        /**
         * Maps the setting to a source: 0 gives XmLiveGallery, 1 gives XmGallery and 2 gives
         * SystemGallery. Any other value, such as 5, falls back to XmGallery.
         */
        fun getDefaultType(): PhotoSourceType {
            val photoGalleryType = LiveSettingManager.getPhotoGalleryType()
            return when (photoGalleryType) {
                0 -> PhotoSourceType.XmLiveGallery
                1 -> PhotoSourceType.XmGallery
                2 -> PhotoSourceType.SystemGallery
                else -> PhotoSourceType.XmGallery
            }
        }

        /**
         * A null type gives SystemGallery. In the code here, Camera is only reached through the
         * dialog's first row.
         */
        fun createSelector(type: PhotoSourceType?): PhotoPicker {
            val picker: PhotoPicker =
                when (type) {
                    PhotoSourceType.XmGallery -> ImageMultiPicker()
                    PhotoSourceType.SystemGallery -> SystemGalleryPicker()
                    PhotoSourceType.Camera -> CameraPhotoSelector()
                    PhotoSourceType.XmLiveGallery -> LivePhotoPicker()
                    else -> SystemGalleryPicker()
                }
            return picker
        }
    }

    /**
     * Turns PhotoPicker callbacks into calls on the PhotoPicker2 callback the caller passed in.
     */
    private class SelectorCallbackImpl(private val callback: PhotoPicker2.PickerCallback) : PhotoPicker.SelectorCallback {
        override fun onSelected(path: String?) {
            callback.onPhotoSelected(path)
        }

        override fun onFailed(msg: String?) {
            callback.onPickError(msg)
        }
    }
}
