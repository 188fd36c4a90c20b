package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.DrawableIds
import app.resources2.ViewIds

/**
 * New private message guide card: the sender's avatar, the message text and a "查看" button.
 */
class SelvaRoChatNewMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val avatarImage: ImageView?
    private val descText: TextView?
    private val actionButton: TextView?

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52)
        )
        LayoutInflater.from(context).inflate(R.layout.livecomm_chat_guide_send_gift, this, true)
        avatarImage = findViewById(ViewIds.live_iv)
        descText = findViewById(ViewIds.live_tv_desc)
        actionButton = findViewById(ViewIds.livecomm_tv_send)
    }

    fun bind(msg: SingleChatMessage, click: (View) -> Unit) {
        ChatUserAvatarCache.self().displayImage(avatarImage, msg.mSenderUid, DrawableIds.host_common_default_avatar_gray)
        descText?.text = "收到一条私信：" + (msg.mMsgContent ?: "")
        actionButton?.text = "查看"
        actionButton?.setOnClickListener { dispatchClick(click, it) }
        setOnClickListener { dispatchClick(click, it) }
    }

    private fun dispatchClick(click: (View) -> Unit, view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        click(view)
    }
}
