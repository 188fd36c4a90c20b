/*
 * Shows a guard guide row in the chat list: an avatar, a line of text and a gradient action button
 * on a white rounded 52dp card. init sets the size, inflates the item layout, sets the backgrounds
 * and looks up the child views. bind then fills the avatar from uid, sets the text, and wires the
 * action button to the caller's listener through ClickDebouncer.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.annotation.SuppressLint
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
import uihelper.GradientDrawableFactory
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * 守护
 */
class SelvaRoGuardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {

    /**
     * Nullable because findViewById may not find the id in the inflated layout; each use is a safe
     * call.
     */
    private val avatarView: RoundImageView?
    private val contentText: TextView?
    private val actionBtn: TextView?

    private fun handleClick(listener: OnClickListener, view: View) {
        // Drops the click when ClickDebouncer's onClick returns false; otherwise forwards it to
        // the listener.
        if (ClickDebouncer.getInstance().onClick(view).not()) {
            return
        }
        listener.onClick(view)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        uid: Long,
        contentText: String, clickListener: OnClickListener
    ) {

        ChatUserAvatarCache.self().displayMiddleAvatar(
            avatarView,
            uid,
            DrawableIds.host_common_default_avatar_gray
        )
        // The parameter shares the field's name, so this. is needed to reach the TextView; without
        // it, the name means the String parameter.
        this.contentText?.text = contentText
        // Each bind replaces the button's previous listener.
        actionBtn?.setOnClickListener { v ->
            handleClick(
                clickListener,
                v
            )
        }
    }

    init {
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 52f)
        )

        // Inflating with attachToRoot true makes the children findable by the findViewById calls
        // below.
        LayoutInflater.from(context).inflate(R.layout.livecomm_guide_guard_item_view, this, true)
        this.background = GradientDrawableFactory.GradientDrawableBuilder()
            .setSolidColor(Color.WHITE)
            .setCornerRadius(
                DensityUtils.dpToPxFloat(BaseApplication.mAppInstance,
                    12f)
            )
            .build()
        avatarView = findViewById(ViewIds.livecomm_iv_guard_avatar)
        contentText = findViewById(ViewIds.livecomm_tv_guard_first_line_text)

        // The gradient runs from #FF3140 at the top-left to #FF0089 at the bottom-right, with 20dp
        // corners. It is applied only if the view is found.
        actionBtn = findViewById<TextView>(ViewIds.livecomm_tv_guard_operate)?.apply {
            background = GradientDrawableFactory.GradientDrawableBuilder()
                .setColors(intArrayOf(Color.parseColor("#FF3140"), Color.parseColor("#FF0089")))
                .setOrientation(GradientDrawable.Orientation.TL_BR)
                .setCornerRadius(
                    DensityUtils.dpToPxFloat(
                        BaseApplication.mAppInstance,
                        20f
                    )
                )
                .build()
        }
    }
}
