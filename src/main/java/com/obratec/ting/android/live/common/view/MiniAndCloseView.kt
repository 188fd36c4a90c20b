/*
 * A horizontal row of two 36 dp icons, minimize first and close second. Each icon is created
 * lazily and adds itself to the layout when it is built. So the order in which init first touches
 * them fixes their order on screen. Clicks on both go to this view's onClick, which tells them
 * apart by identity.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import app.stats2.DensityUtils

import app.resources2.DrawableIds

class MiniAndCloseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {
    interface MiniCloseListener

    private val iconSize = DensityUtils.dip2px(context, 36f)

    /**
     * Creating either icon has a side effect: it calls addView, so the first access both builds
     * and attaches it.
     */
    private val miniIv by lazy { createMiniIcon(context) }
    private val closeIv by lazy { createCloseIcon(context) }

    // 监听器不会被保存，始终返回null
    var miniCloseListener: MiniCloseListener?
        get() = null
        set(value) {}

    init {
        this.orientation = HORIZONTAL
        miniIv.setImageResource(DrawableIds.live_btn_mini_room_abv1)
        closeIv.setImageResource(DrawableIds.live_btn_close_room_abv1)
        miniIv.setOnClickListener(this)
        closeIv.setOnClickListener(this)
    }

    private fun createCloseIcon(context: Context): ImageView {
        return ImageView(context).also {
            this.addView(it, LayoutParams(iconSize, iconSize))
            it.contentDescription = "退出直播间"
            it.scaleType = ImageView.ScaleType.CENTER
        }
    }

    private fun createMiniIcon(context: Context): ImageView {
        return ImageView(context).also {
            this.addView(it, LayoutParams(iconSize, iconSize))
            it.contentDescription = "最小化直播间"
            it.scaleType = ImageView.ScaleType.CENTER
        }
    }

    override fun onClick(v: View?) {
        if (v == miniIv) {
        }
        if (v == closeIv) {
        }
    }

}
