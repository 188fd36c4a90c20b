/*
 * Image view that loads a picture by URL through ImageManager and, when blur is enabled, shows a
 * blurred copy and clears its background. The URL can come from XML and is loaded on attach.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import app.resources2.AttrStyleables
import app.stats2.BitmapEffects

class LiveBlurImageView : AppCompatImageView {

    /**
     * Stays false for the context-only constructor, because readAttrs gets null attrs; when
     * inflated from XML the attribute defaults to true.
     */
    private var enableBlur = false  // 启用模糊

    private var imageUrl: String = ""

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        readAttrs(attrs)
    }

    private fun readAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val a =
                getContext().obtainStyledAttributes(attrs, AttrStyleables.LiveBlurImageView)
            enableBlur = a.getBoolean(
                AttrStyleables.LiveBlurImageView_livecomm_blur_enable,
                true
            )
            imageUrl = a.getString(AttrStyleables.LiveBlurImageView_livecomm_blur_img_url) ?: ""
            a.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (imageUrl.isNotEmpty()){
            loadBlurImage(imageUrl)
        }

    }

    fun loadBlurImage(url: String) {
        // The tag under this id holds the last requested URL, so asking again for the same URL,
        // for example on reattach, is skipped.
        if (getTag(ViewIds.framework_view_holder_data) == url) {
            return
        }
        setTag(ViewIds.framework_view_holder_data, url)

        ImageManager.getInstance(context).displayImageFitView(
            this@LiveBlurImageView, url, 0,
            object : ImageManager.DisplayListener {
                override fun onCompleteDisplay(urlCompleted: String?, bitmap: Bitmap?) {
                    // Without blur, or with a null bitmap, ImageManager's own display of the image
                    // is left as is.
                    if (bitmap != null && enableBlur) {
                        this@LiveBlurImageView.setImageBitmap(
                            BitmapEffects.blur(
                                context,
                                bitmap,
                                30,
                                50
                            )
                        )
                        // Cleared so no background shows around the blurred image.
                        background = null
                    }
                }
            })


    }



}
