/*
 * Fills the PK panel's views from a RoomBasePanelMsg, seen from the current room. When
 * currentRoomId equals the home room id, the home room goes on the left and the guest on the
 * right; otherwise they swap. The methods share no state apart from the score formatter and can be
 * called in any order. Mute icons follow the other room's mic status, while the result icons
 * follow the current room's own pkResultType. Missing message fields leave icons unchanged but set
 * name and score texts to null.
 */
package com.obratec.ting.android.live.biz.roompk.pkpanel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ids.DrawableResources
import com.obratec.ting.android.framework.manager.ImageManager
import room.RoomBasePanelMsg

class PkPanelViews {

    /**
     * Used only by setScores to turn each room's score into text.
     */
    private val durationFormatter = PkCountFormatter()

    fun setRoleIcon(iv: ImageView, msg: RoomBasePanelMsg?) {
        // The value tested is the guest room's startTime. It falls back to 0 when the guest room
        // info is missing, which matches neither case below.
        val roleType =
            msg?.takeIf { it.guestRoomInfo?.roomInfo != null }?.guestRoomInfo?.roomInfo?.startTime
                ?: 0L
        // Only 1 and 5 set an image; any other value leaves the previous image in place.
        if (roleType == 1L) {
            iv.setImageResource(DrawableResources.live_audience_iv)
        } else if (roleType == 5L) {
            iv.setImageResource(DrawableResources.live_pgc_iv)
        }
    }

    fun setMuteIcon(currentRoomId: Long?, iconView: TextView?, mPkPanelNotify: RoomBasePanelMsg?) {
        // Reads the mic status of the room opposite the current one. Value 1 shows the unmuted
        // icon at the end position and 2 the muted one; other values or null leave the drawables
        // as they were.
        val micStatus =
            if (currentRoomId == mPkPanelNotify?.homeRoomInfo?.roomInfo?.roomId) mPkPanelNotify?.guestRoomInfo?.micStatusInfo?.micStatus else mPkPanelNotify?.homeRoomInfo?.micStatusInfo?.micStatus
        when (micStatus) {
            1 -> iconView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                DrawableResources.live_biz_pk_no_mute,
                0
            )

            2 -> iconView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                DrawableResources.live_biz_pk_mute,
                0
            )
        }
    }

    fun setNames(
        currentRoomId: Long?,
        leftView: TextView?,
        rightView: TextView?,
        msg: RoomBasePanelMsg?
    ) {
        val homeRoomId    = msg?.homeRoomInfo?.roomInfo?.roomId
        val homeOwnerName = msg?.homeRoomInfo?.roomInfo?.ownerName
        val guestOwnerName = msg?.guestRoomInfo?.roomInfo?.ownerName

        // If msg is null and currentRoomId is null too, null == null is true, so the home branch
        // runs and both views get null text.
        if (currentRoomId == homeRoomId) {
            leftView?.text  = homeOwnerName
            rightView?.text = guestOwnerName
        } else {
            leftView?.text  = guestOwnerName
            rightView?.text = homeOwnerName
        }
    }

    fun setMuteIconSmall(
        currentRoomId: Long?,
        iconView: TextView?,
        mPkPanelNotify: RoomBasePanelMsg?
    ) {
        // Same opponent lookup as setMuteIcon. Here status 1 clears all compound drawables instead
        // of showing an icon.
        val micStatus =
            if (currentRoomId == mPkPanelNotify?.homeRoomInfo?.roomInfo?.roomId) mPkPanelNotify?.guestRoomInfo?.micStatusInfo?.micStatus else mPkPanelNotify?.homeRoomInfo?.micStatusInfo?.micStatus
        when (micStatus) {
            1 -> iconView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            2 -> iconView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, DrawableResources.live_biz_panel_ic_mute_small, 0
            )
        }
    }

    fun setAvatars(
        currentRoomId: Long?,
        leftView: ImageView?,
        rightView: ImageView?,
        msg: RoomBasePanelMsg?
    ) {
        // leftView's context also serves to obtain ImageManager for the right view, so a missing
        // left view skips both avatars.
        if (leftView == null || leftView.context == null) return

        val homeRoomId      = msg?.homeRoomInfo?.roomInfo?.roomId
        // The room title field is what is passed to ImageManager as the image source for each
        // side.
        val homeOwnerIcon   = msg?.homeRoomInfo?.roomInfo?.title
        val guestOwnerIcon  = msg?.guestRoomInfo?.roomInfo?.title

        // Each side gets the album-cover placeholder in the home case and the transparent-avatar
        // placeholder otherwise.
        if (currentRoomId == homeRoomId) {
            ImageManager.getInstance(leftView.context)
                .displayImageDefault(leftView, homeOwnerIcon, DrawableResources.live_common_default_album_cover)
            ImageManager.getInstance(leftView.context)
                .displayImageDefault(rightView, guestOwnerIcon, DrawableResources.live_common_default_album_cover)
        } else {
            ImageManager.getInstance(leftView.context)
                .displayImageDefault(leftView, guestOwnerIcon, DrawableResources.host_common_default_transparent_avatar)
            ImageManager.getInstance(leftView.context)
                .displayImageDefault(rightView, homeOwnerIcon, DrawableResources.host_common_default_transparent_avatar)
        }
    }


    fun setResultIcons(
        currentRoomId: Long?,
        mLeftResultView: ImageView?,
        mRightResultView: ImageView?,
        mPkPanelNotify: RoomBasePanelMsg?
    ) {
        // Unlike the mute icons, this reads the current room's own result, so 1 marks the left
        // side, which is this room, as the winner.
        val pkResultType =
            if (currentRoomId == mPkPanelNotify?.homeRoomInfo?.roomInfo?.roomId) mPkPanelNotify?.homeRoomInfo?.pkResultType else mPkPanelNotify?.guestRoomInfo?.pkResultType
        // Any other value, including null, changes neither visibility nor images, so icons from an
        // earlier result stay on screen.
        when (pkResultType) {
            1 -> {
                // Left side wins, right side loses
                mLeftResultView?.visibility = View.VISIBLE
                mLeftResultView?.setImageResource(DrawableResources.live_biz_pk_icon_win)
                mRightResultView?.visibility = View.VISIBLE
                mRightResultView?.setImageResource(DrawableResources.live_biz_pk_icon_lose)
            }

            2 -> {
                // Right side wins, left side loses
                mLeftResultView?.visibility = View.VISIBLE
                mLeftResultView?.setImageResource(DrawableResources.live_biz_pk_icon_lose)
                mRightResultView?.visibility = View.VISIBLE
                mRightResultView?.setImageResource(DrawableResources.live_biz_pk_icon_win)
            }

            3 -> {
                // Tie
                mLeftResultView?.visibility = View.VISIBLE
                mLeftResultView?.setImageResource(DrawableResources.live_biz_pk_icon_tie)
                mRightResultView?.visibility = View.VISIBLE
                mRightResultView?.setImageResource(DrawableResources.live_biz_pk_icon_tie)
            }
        }
    }

     fun setScores(
        currentRoomId: Long?,
        leftView:  TextView?,
        rightView: TextView?,
        msg: RoomBasePanelMsg?
    ) {
        val homeRoomId   = msg?.homeRoomInfo?.roomInfo?.roomId
        // Despite the names, leftScore is always the home room's score and rightScore the guest's;
        // the branches below map them to columns. Missing room info gives null text.
        val leftScore: String?  = msg?.homeRoomInfo?.let { durationFormatter.formatCount(it.score) }
        val rightScore: String? = msg?.guestRoomInfo?.let { durationFormatter.formatCount(it.score) }

        if (currentRoomId == homeRoomId) {
            // Left column shows the home room, right column the guest room
            leftView?.text  = leftScore
            rightView?.text = rightScore
        } else {
            // Left column shows the guest room, right column the home room
            leftView?.text  = rightScore
            rightView?.text = leftScore
        }
    }
}
