/*
 * Shows a media item as two stacked images: a background that fills and crops the view, and an
 * optional square foreground centred over it. Both image views are created the first time a
 * non-empty url needs them and are reused after that. When a url is empty, its view is hidden if
 * it exists and is never created if it does not. The background is inserted at child index 0 and
 * the foreground is brought to the front, so the foreground always draws over the background.
 * Loading each url is left to ImageManager.
 */
package com.obratec.ting.android.live.host.components.subscriberoom.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.image.RatioImageView
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.xmutil.Logger

class SubscribeRoomTopItemImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var frontUrl: String? = null
    var backUrl: String? = null

    var frontImag: RatioImageView? = null
    var backImag: ImageView? = null

    fun displayUrl(backUrl: String?, frontUrl: String?) {
        Logger.e("qmc_test8","displayUrl backUrl $backUrl frontUrl $frontUrl")
        // An empty front url only hides an existing foreground view. No view is built just to stay
        // hidden.
        if (TextUtils.isEmpty(frontUrl)) {
            frontImag?.invisible()
        } else {
            if (frontImag == null) {
                // The ratio of 1 with WRAP_CONTENT width and MATCH_PARENT height makes the
                // foreground a centred square that is as tall as this layout.
                RatioImageView(context, null).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setRatio(1f)
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }.let {
                        addView(this, it)
                    }
                    frontImag = this
                }
            }
            frontImag?.showView()
            // This keeps the foreground above every other child, including ones added after it.
            frontImag?.bringToFront()
            ImageManager.getInstance(context).displayImageDefault(frontImag, frontUrl, 0)
        }

        if (TextUtils.isEmpty(backUrl)) {
            backImag?.invisible()
        } else {
            if (backImag == null) {
                ImageView(context, null).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }.let {
                        // Index 0 places the background under any foreground that already exists.
                        addView(this, 0, it)
                    }
                    backImag = this
                }
            }
            backImag?.showView()
            ImageManager.getInstance(context).displayImageDefault(backImag, backUrl, 0)
        }
    }
}
