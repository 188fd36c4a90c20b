/*
 * Opens the live-room photo pick fragment limited to one image, passing on whether the camera
 * entry is shown, and forwards the first selected path to the caller. The fragment's finish
 * callback goes through dispatchResult, which checks the event's source class.
 */
package com.obratec.ting.android.live.host.liveservice.photo

import androidx.fragment.app.Fragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.image.ImgItem
import com.obratec.ting.android.live.host.liveservice.photo.load.LivePhotoPickFragment

internal class LivePhotoPicker : PhotoPicker {

    private fun dispatchResult(fragment: LivePhotoPickFragment, callback: PhotoPicker.SelectorCallback?, c: Class<*>, i: Int, os: Array<Any?>?) {
        if(c != fragment::class.java) return
        // A null or empty result array produces no callback at all.
        if(os.isNullOrEmpty()) return
        val any = os[0]
        (any as List<ImgItem>).let {
            if (it.isNotEmpty()) callback?.onSelected(it[0].path)
        }
    }

    override fun showSelector(hostFragment: Fragment, showCamera: Boolean, callback: PhotoPicker.SelectorCallback?) {
        val fragment = LivePhotoPickFragment.newInstance(true, 1, 1, showCamera, "发送")
        fragment.setCallbackFinish { c, i, os -> dispatchResult(fragment, callback, c, i, os) }
        (hostFragment as BaseFragment2).startFragment(fragment)
    }
}
