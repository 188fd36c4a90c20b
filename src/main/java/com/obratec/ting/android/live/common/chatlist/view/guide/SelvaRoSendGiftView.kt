/*
 * A 52dp row that invites the user to send a gift, showing an avatar loaded from a URL, a
 * description and a send button. The constructor inflates the layout and caches the three views.
 * bind fills them and routes button clicks through dispatchClick, so the caller's listener runs
 * only when ClickDebouncer accepts the click.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.DrawableIds
import app.resources2.ViewIds
import kotlin.jvm.JvmOverloads

/**
 * Live room guide send gift.
 */
class SelvaRoSendGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val avatarImage: RoundImageView?
    private val descText: TextView?
    private val sendButton: TextView?

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52)
        )
        LayoutInflater.from(context).inflate(R.layout.livecomm_chat_guide_send_gift, this, true)
        avatarImage = findViewById(ViewIds.live_iv)
        descText = findViewById(ViewIds.live_tv_desc)
        sendButton = findViewById(ViewIds.livecomm_tv_send)
    }

    @SuppressLint("SetTextI18n")
    fun bind(avatar: String, uid: Long, content: String, clickListener: OnClickListener) {
        // The gray default avatar drawable is passed as the default for this image load.
        ImageManager.getInstance(context)
            .displayImageDefault(avatarImage, avatar, DrawableIds.host_common_default_avatar_gray)
        descText?.text = content
        sendButton?.setOnClickListener { dispatchClick(clickListener, it) }
    }

    private fun dispatchClick(listener: OnClickListener, view: View) {
        // A click the debouncer rejects returns here, and the listener is not called.
        if (!ClickDebouncer.getInstance().onClick(view)) return
        listener.onClick(view)
    }
}
