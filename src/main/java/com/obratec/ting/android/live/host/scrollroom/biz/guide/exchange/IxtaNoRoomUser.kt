/*
 * Builds a vertical column in code: a 44 dp square avatar above a single-line white nickname.
 * bindUser fills both parts or hides the whole column.
 */
package com.obratec.ting.android.live.host.scrollroom.biz.guide.exchange

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.manager.ImageManager

/**
 * One side of the exchange guide (the next room's host, or the PK opponent): avatar and nickname.
 */
class IxtaNoRoomUser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val avatarView = ImageView(context)
    private val nameView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val size = DensityUtils.dp2px(context, 44f)
        addView(avatarView, LayoutParams(size, size))
        nameView.setTextColor(Color.WHITE)
        nameView.textSize = 11f
        nameView.maxLines = 1
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** A null avatar hides the whole view. */
    fun bindUser(avatarUrl: String?, nickname: String?) {
        // An empty URL is treated like null. The column is then gone instead of showing a blank
        // avatar, and the old nickname is left in place.
        if (avatarUrl.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        // Set again because a reused view may have been hidden by an earlier bind. A null nickname
        // clears the text.
        visibility = VISIBLE
        ImageManager.getInstance(context).displayImageDefault(avatarView, avatarUrl, 0)
        nameView.text = nickname ?: ""
    }
}
