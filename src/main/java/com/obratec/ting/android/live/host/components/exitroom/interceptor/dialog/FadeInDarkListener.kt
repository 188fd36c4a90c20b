/*
 * Image display callback that fades the given view from fully transparent to opaque over 300 ms
 * once its image has loaded.
 */
package com.obratec.ting.android.live.host.components.exitroom.interceptor.dialog

import android.graphics.Bitmap
import android.view.View
import com.obratec.ting.android.framework.manager.ImageManager
import uihelper.AnimationHelper

internal class FadeInDarkListener(private val view: View) : ImageManager.DisplayListener {
    override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
        // A null bitmap means nothing was displayed, so the view is left untouched.
        if (bitmap != null) {
            AnimationHelper.fadeAlphaAndStart(view, 300L, 0F, 1F)
        }
    }
}
