package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.ViewIds

/**
 * Anchor task guide card: task icon, title with content, and the action button.
 */
class SelvaRoAnchorTaskGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val iconImage: ImageView?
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

    fun bindData(icon: String?, title: String?, content: String?, btnTxt: String?, listener: View.OnClickListener?) {
        ImageManager.getInstance(context).displayImageDefault(iconImage, icon, -1)
        descText?.text = (title ?: "") + (content ?: "")
        if (TextUtils.isEmpty(btnTxt)) {
            actionButton?.visibility = View.GONE
        } else {
            actionButton?.visibility = View.VISIBLE
            actionButton?.text = btnTxt
        }
        val click = View.OnClickListener { v ->
            if (ClickDebouncer.getInstance().onClick(v)) {
                listener?.onClick(v)
            }
        }
        actionButton?.setOnClickListener(click)
        setOnClickListener(click)
    }
}
