/*
 * Shows a fixed-height chat-list prompt with an icon, two text lines and a start-match button, and
 * passes button taps on to a RemindListener. The click handler is wired once in init, while bind
 * supplies both the data and the listener. Taps before any bind, or after binding a null listener,
 * do nothing.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg

import app.stats2.DensityUtils
import app.resources2.ViewIds
import remind.RemindListener

class LiveRemindPkView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var contentView: TextView? = null
    private var descView: TextView? = null
    private var startButton: Button? = null

    private var listener: RemindListener? = null

    init {
        // The view is full width and 52 dp high, converted with the application context's density.
        // A parent that adds this view with its own layout params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52)
        )
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.livecomm_remind_pk_view, this, true)
        iconView = itemView.findViewById(ViewIds.live_pk_icon)
        contentView = itemView.findViewById(ViewIds.live_pk_content_tv)
        descView = itemView.findViewById(ViewIds.live_pk_desc_tv)
        startButton = itemView.findViewById(ViewIds.live_start_match_btn)

        startButton?.setOnClickListener { onStartButtonClick(this, it) }
    }

    companion object {
        /**
         * The listener is read at tap time, so the one set by the most recent bind is the one
         * called.
         */
        private fun onStartButtonClick(liveRemindPkView: LiveRemindPkView, view: View) {
            liveRemindPkView.listener?.onStartMatchClick()
        }
    }

    /**
     * The listener is replaced along with the content, so rebinding the view for another message
     * also redirects its button.
     */
    fun bind(data: LiveRemindPkMsg, mListener: RemindListener?) {
        listener = mListener
        ImageManager.getInstance(context).displayImageDefault(iconView, data.icon, -1)
        contentView?.text = data.upContent
        descView?.text = data.downContent
    }

}
