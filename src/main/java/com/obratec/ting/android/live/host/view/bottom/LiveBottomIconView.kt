/*
 * Shows one bottom-bar function button: the constructor inflates a layout holding an icon and a
 * dot, and setButtonBean fills them from a FunctionButton. The button's name becomes the view's
 * content description, its id becomes the tag, urlType picks how the icon is loaded, and redPoint
 * shows or hides the dot.
 */
package com.obratec.ting.android.live.host.view.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.data.FunctionButton
import app.live.res.ViewIds

class LiveBottomIconView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private var iconView: ImageView? = null
    private var dotView: ImageView? = null
    val imageview: ImageView?
        get() = iconView

    fun setButtonBean(buttonBean: FunctionButton) {
        contentDescription = buttonBean.name
        tag = buttonBean.id
        // A urlType of 2 loads iconUrl through the webp helper, 1 uses the bundled drawableId, and
        // any other value loads iconUrl through ImageManager.
        when (buttonBean.urlType) {
            2 -> ViewUtils.setWebpForImage(context, iconView, buttonBean.iconUrl)
            1 -> iconView?.setImageResource(buttonBean.drawableId)
            else -> ImageManager.getInstance(context).displayImageDefault(iconView, buttonBean.iconUrl, -1)
        }
        if (buttonBean.redPoint) {
            dotView?.visibility = VISIBLE
        } else {
            dotView?.visibility = GONE
        }
    }

    /**
     * This block sits after the property initializers on purpose; if it ran first, the null
     * initializers of iconView and dotView would then overwrite the views it found.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.drabevan_view_add_button, this)
        iconView = findViewById<ImageView>(ViewIds.live_iv_button)
        dotView = findViewById<ImageView>(ViewIds.live_iv_button_dot)
    }
}
