/*
 * Draws the sponsor badge: a small round avatar underneath a full-size decorative frame image.
 * Both child views are built in code and attached when init first reads their lazy properties. The
 * avatar is inserted at index 0, so the frame, added afterwards, draws over it. setSponsorUid
 * switches the avatar between a default image and the sponsor's cached picture.
 */
package com.obratec.ting.android.live.host.componentview.header.sponsor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import app.resources4.DrawableIds as CommonDrawableIds
import app.resources4.DrawableIds
import app.stats2.DensityUtils

import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache

class RoomSponsorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val sponsorAvatar: ImageView by lazy { createSponsorAvatar(context, this) }
    private val sponsorBg: ImageView by lazy { createSponsorBg(context, this) }

    /**
     * Reading the lazy properties here is what creates and attaches the two views; without it they
     * would only be added on some later first access.
     */
    init {
        sponsorAvatar.visibility = View.VISIBLE
        sponsorBg.visibility = View.VISIBLE
    }

    /**
     * Makes a 20dp square with an 8dp left margin and a 7dp top margin (8dp minus 1dp), and sets
     * the corner radius to the full width.
     */
    private fun createSponsorAvatar(context: Context, layout: RoomSponsorLayout): RoundImageView {
        var imageView = RoundImageView(context)
        val viewWidth = DensityUtils.dp2px(context, 20f)
        val marginValue = DensityUtils.dp2px(context, 8f)
        var layoutParams = LayoutParams(viewWidth, viewWidth)
        layoutParams.leftMargin = marginValue
        layoutParams.topMargin = marginValue - DensityUtils.dp2px(context, 1f)
        imageView.setCornerRadius(viewWidth)
        layout.addView(imageView, 0, layoutParams)
        imageView.setImageResource(CommonDrawableIds.live_common_sponsor_default_avatar)
        return imageView
    }

    private fun createSponsorBg(context: Context, layout: RoomSponsorLayout): ImageView {
        var imageView = ImageView(context)
        var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layout.addView(imageView, layoutParams)
        imageView.setImageResource(CommonDrawableIds.live_common_sponsor_decorate)
        return imageView
    }

    /**
     * Zero or negative ids show the default avatar; positive ids load through the avatar cache
     * with a transparent placeholder.
     */
    fun setSponsorUid(sponsorUid: Long) {
        if (sponsorUid <= 0) {
            sponsorAvatar.setImageResource(DrawableIds.live_common_sponsor_default_avatar)
            return
        }

        ChatUserAvatarCache.self().displayImage(
            sponsorAvatar,
            sponsorUid,
            DrawableIds.host_common_default_transparent_avatar
        )
    }
}
