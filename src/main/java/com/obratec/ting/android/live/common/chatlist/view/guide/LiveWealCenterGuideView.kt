/*
 * Shows a fixed-height chat-list entry for a reward center, with an icon and two text lines, and
 * reports taps on its inner root layout to a WealCenterClickListener. The click handler is
 * attached once in init and looks up the listener on each tap. Only taps after the first bind
 * reach a listener, and each bind replaces it.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel

import app.stats2.DensityUtils
import app.resources2.ViewIds

class LiveWealCenterGuideView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var rootView: ConstraintLayout? = null

    private var listener: WealCenterClickListener? = null

    init {
        // The view is full width and 52 dp high, using the application context's density. A parent
        // that adds this view with its own layout params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52)
        )
        val itemView = LayoutInflater.from(mContext).inflate(
            R.layout.livecomm_chat_weal_center_item_view, this, true
        )

        iconView = itemView.findViewById(ViewIds.live_weal_iv)
        titleView = itemView.findViewById(ViewIds.live_weal_content_tv)
        descView = itemView.findViewById(ViewIds.live_weal_desc_tv)
        rootView = itemView.findViewById(ViewIds.live_item_root)

        // Taps are taken on the child with id live_item_root, not on this layout itself. Only the
        // area that child covers responds.
        rootView?.setOnClickListener { onRootClick(this, it) }
    }

    interface WealCenterClickListener {
        fun onClick()
    }

    companion object {
        private fun onRootClick(liveWealCenterChatMsgView: LiveWealCenterGuideView, view: View) {
            liveWealCenterChatMsgView.listener?.onClick()
        }
    }

    /**
     * The listener is swapped together with the icon and texts, so a reused view reports taps for
     * the message bound last.
     */
    fun bind(msg: LiveWealCenterModel, clickListener: WealCenterClickListener) {

        listener = clickListener

        ImageManager.getInstance(context).displayImageDefault(iconView, msg.iconUrl, -1)
        titleView?.text = msg.listenContent
        descView?.text = msg.awardContent
    }

}
