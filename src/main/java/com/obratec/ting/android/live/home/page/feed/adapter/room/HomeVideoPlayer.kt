/*
 * Video player for home feed items that works like XmPlayerVideoView. In debug mode it also logs
 * visibility changes and window detachment, each with its hash code and the app foreground
 * description, so you can follow each instance's lifecycle.
 */
package com.obratec.ting.android.live.home.page.feed.adapter.room

import android.content.Context
import android.util.AttributeSet

import app.config3.SchemeConfig
import app.util3.AppForegroundUtil

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView
import com.obratec.ting.android.xmutil.Logger

class HomeVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : XmPlayerVideoView(context, attrs) {

    companion object {}

    override fun setVisibility(visibility: Int) {
        // Logging happens after super, so it records the visibility just applied; outside debug
        // mode nothing is logged.
        super.setVisibility(visibility)
        if (SchemeConfig.debugMode) {
            Logger.d("HomeVideoPlayer2", "setVisibility $visibility ${hashCode()}")
            Logger.d("HomeVideoPlayer2", "setVisibility ${AppForegroundUtil.describe()}")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (SchemeConfig.debugMode) {
            Logger.d("HomeVideoPlayer2", "onDetachedFromWindow $visibility ${hashCode()}")
            Logger.d("HomeVideoPlayer2", "onDetachedFromWindow ${AppForegroundUtil.describe()}")
        }
    }

}
