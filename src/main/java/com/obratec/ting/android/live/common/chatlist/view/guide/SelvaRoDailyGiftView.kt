package com.obratec.ting.android.live.common.chatlist.view.guide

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

/**
 * Daily gift guide card: gift icon, text and an optional button. Without the button the whole
 * card is the click target.
 */
class SelvaRoDailyGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val iconImage: RoundImageView?
    private val descText: TextView?
    private val actionButton: TextView?

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52)
        )
        LayoutInflater.from(context).inflate(R.layout.livecomm_chat_guide_send_gift, this, true)
        iconImage = findViewById(ViewIds.live_iv)
        descText = findViewById(ViewIds.live_tv_desc)
        actionButton = findViewById(ViewIds.livecomm_tv_send)
    }

    fun bind(
        showButton: Boolean,
        imageUrl: String?,
        content: String?,
        buttonText: String?,
        listener: (View) -> Unit
    ) {
        ImageManager.getInstance(context)
            .displayImageDefault(iconImage, imageUrl, DrawableIds.host_common_default_avatar_gray)
        descText?.text = content
        if (showButton) {
            actionButton?.visibility = View.VISIBLE
            actionButton?.text = buttonText
            actionButton?.setOnClickListener { dispatchClick(listener, it) }
            setOnClickListener(null)
        } else {
            actionButton?.visibility = View.GONE
            setOnClickListener { dispatchClick(listener, it) }
        }
    }

    private fun dispatchClick(listener: (View) -> Unit, view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        listener(view)
    }
}
