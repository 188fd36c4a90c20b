/*
 * A 52dp white rounded card that prompts the user to greet someone, showing that user's avatar by
 * uid, a title and a gradient action button. The constructor builds both backgrounds and caches
 * the views once. bind only swaps the avatar, the title and the click handler, so the same view
 * can be bound again. Clicks go through dispatchClick, which calls the caller's listener only when
 * ClickDebouncer accepts them.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.gone
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.DrawableIds
import app.resources2.ViewIds
import uihelper.GradientDrawableFactory
import kotlin.jvm.JvmOverloads

/**
 * Live room guide say hi.
 */
class SelvaRoSayHiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val avatarImage: RoundImageView?
    private val nicknameText: TextView?
    private val nicknameDescText: TextView?
    private val actionButton: TextView?

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52)
        )
        LayoutInflater.from(context).inflate(R.layout.livecomm_guide_say_hi, this, true)

        // The card gets a solid white fill with 12dp corners.
        background = GradientDrawableFactory.GradientDrawableBuilder()
            .setSolidColor(Color.WHITE)
            .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 12))
            .build()

        avatarImage = findViewById(ViewIds.avatarImg)
        nicknameText = findViewById(ViewIds.nicknameTv)
        nicknameDescText = findViewById(ViewIds.nicknameDesTv)

        val btn: TextView? = findViewById(ViewIds.btnTv)
        // The button gradient runs diagonally from top-left to bottom-right between the two
        // colors, with 20dp corners.
        btn?.background = GradientDrawableFactory.GradientDrawableBuilder()
            .setColors(
                intArrayOf(
                    Color.parseColor("#FF3140"),
                    Color.parseColor("#FF0089")
                )
            )
            .setOrientation(GradientDrawable.Orientation.TL_BR)
            .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 20))
            .build()
        actionButton = btn
    }

    fun bind(uid: Long, title: String, clickListener: OnClickListener) {
        // The avatar is looked up by uid, with the gray default avatar drawable passed as its
        // fallback.
        ChatUserAvatarCache.self()
            .displayMiddleAvatar(avatarImage, uid, DrawableIds.host_common_default_avatar_gray)
        nicknameText?.text = title
        // bind never sets text on the description view and calls gone() on it on every call.
        nicknameDescText?.gone()
        actionButton?.setOnClickListener { dispatchClick(clickListener, it) }
    }

    private fun dispatchClick(listener: OnClickListener, view: View) {
        // Rejected clicks return early without reaching the caller's listener.
        if (!ClickDebouncer.getInstance().onClick(view)) return
        listener.onClick(view)
    }
}
