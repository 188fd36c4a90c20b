/*
 * Receives the result of an ImageManager display call and, when a bitmap arrived, hands it to
 * applyBlurBackground with the current top activity; a null bitmap is ignored.
 */
package com.obratec.ting.android.live.host.fragment.create

import android.graphics.Bitmap
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.BitmapBackgroundUtil

class ImageCompleteListener : ImageManager.DisplayListener {
    override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
        if (bitmap == null) return
        BitmapBackgroundUtil.applyBlurBackground(
            BaseApplication.getTopActivity(),
            bitmap,
        )
    }
}
