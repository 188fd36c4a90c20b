/*
 * Opens the host's multi-image pick fragment limited to one image and reports the first chosen
 * path to the selector callback. showSelector builds and starts the fragment, and the fragment's
 * finish callback is routed to dispatchResult.
 */
package com.obratec.ting.android.live.host.liveservice.photo

import androidx.fragment.app.Fragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment
import com.obratec.ting.android.host.model.image.ImgItem

internal class ImageMultiPicker : PhotoPicker {

    private fun dispatchResult(fragment: ImageMultiPickFragment, callback: PhotoPicker.SelectorCallback?,  c: Class<*>, i: Int, os: Array<Any?>?) {
        // Ignores finish events raised by any class other than the fragment this picker started.
        if(c != fragment::class.java) return
        if(os.isNullOrEmpty()) return
        val any = os[0]
        (any as List<ImgItem>).let {
            if (it.isNotEmpty()) callback?.onSelected(it[0].path)
        }
    }

    override fun showSelector(hostFragment: Fragment, showCamera: Boolean, callback: PhotoPicker.SelectorCallback?) {
        val fragment = ImageMultiPickFragment.newInstanceForZoom(true, 1, 1, true, "发送")
        fragment.setCallbackFinish { c, i, os -> dispatchResult(fragment, callback, c, i, os) }
        (hostFragment as BaseFragment2).startFragment(fragment)
    }
}
