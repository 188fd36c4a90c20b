/*
 * Shows the two sides of a video PK on the home feed, with the host on the left and the matched
 * user on the right, each in a HomeVideoUserView. It has only a Context constructor, so it is
 * built from code rather than from XML attributes. Volume is sent only to the side whose uid
 * matches. reset does nothing here.
 */
package com.obratec.ting.android.calravio.view.pk.home

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import app.live.ids2.DrawableIds
import app.resources4.LiveViewIds
import app.live.pk.PkControl
import app.room.user.SeatUser

class HomePkVideoPanelView(context: Context) : ConstraintLayout(context), PkControl {
    var left: HomeVideoUserView?
    var right: HomeVideoUserView?
    var pkDes: TextView?
    var pkTypeIcon: ImageView?

    init {
        val rootView = LayoutInflater
            .from(context)
            .inflate(R.layout.live_layout_home_video_pk, this, true)

        left = rootView.findViewById(LiveViewIds.live_pk_left_user)
        right = rootView.findViewById(LiveViewIds.live_pk_right_user)
        pkDes = rootView.findViewById(LiveViewIds.live_pk_des)
        pkTypeIcon = rootView.findViewById(LiveViewIds.live_pk_icon)
        right?.sound?.setWaveColor(LiveDefaultSoundWaveView.WaveColor.BLUE)
    }

    override fun setVolume(uid: Long, volume: Double) {
        // The left side is checked first, so if both sides share a uid only the left updates; a
        // null side compares unequal and falls through.
        if (left?.uid == uid)
            left?.updateVolume(uid, volume)
        else if (right?.uid == uid)
            right?.updateVolume(uid, volume)

    }

    // Intercept every touch so the child views never handle it
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun reset() {
    }

    override fun setHostInfo(user: SeatUser) {
        // The host's nickname is hidden after the info is set, while the matched user's nickname
        // is shown before.
        left?.setUserInfo(user.uid, user.name, user.avatarUrl, user.visitorMedia())
        left?.hideNick()
    }

    override fun setMatchUserInfo(user: SeatUser) {
        right?.showNick()
        right?.setUserInfo(user.uid, user.name, user.avatarUrl, user.visitorMedia())
    }

    override fun setPkMode(mode: Int) {
        pkTypeIcon?.visibility = View.VISIBLE
        // Sets the icon as a background rather than an image, and mode is not used.
        pkTypeIcon?.setBackgroundResource(DrawableIds.live_home_feed_pk_icon)
    }
}
