/*
 * Maps live speaking and seat-user callbacks onto a seat container whose seats have their detail
 * hidden and which keeps every touch away from its child views. A volume callback finds the
 * occupied seat holding that user, sets its speaking flag against a threshold of 5.0 and pushes
 * the seat data back into the container. A user update builds a fresh seat record from the
 * SeatUser and sends it either to the preside seat or to the normal seat update path.
 */
package com.obratec.ting.android.live.hall.view.seat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo
import com.obratec.ting.android.live.hall.entity.seat.EntSeatUserInfo
import com.obratec.ting.android.xmutil.Logger
import app.room.user.SeatUser
import app.room.user.SpeakingListener

class HomeSeatViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SeatViewContainer(context, attrs), SpeakingListener {

    /**
     * Kotlin runs this block after the SeatViewContainer constructor, so the preside seat and the
     * normal seat list must already exist by then.
     */
    init {
        mSvPresideSeatView.detailHidden = true
        for (seatVew in mNormalSeatList) {
            seatVew.detailHidden = true
        }
    }

    /**
     * The preside seat is checked first, by mUid. Otherwise only the first occupied normal seat
     * whose seatUserId matches is updated. A volume of 4.9 marks the user silent and 5.0 marks
     * them speaking. An unknown uid changes nothing.
     */
    override fun onVolumeChanged(uid: Long, volume: Double) {
        Logger.d("qmc_test19", "updateSpeaking uid $uid volume $volume")
        if (mSvPresideSeatView.isSeatOccupied && mSvPresideSeatView.seatData.mUid == uid) {
            if (volume < 5.0) {
                mSvPresideSeatView.seatData.mIsSpeaking = false
            } else {
                mSvPresideSeatView.seatData.mIsSpeaking = true
            }
            // The charm value view is hidden again on every volume refresh of the preside seat.
            ViewUtils.hideViews(mSvPresideSeatView.charmValueView)
            setPresideSeatData(mSvPresideSeatView.seatData)
        } else {
            //非房主的麦位上
            for (seatVew in mNormalSeatList) {
                if (seatVew.isSeatOccupied
                    && seatVew.getSeatData().seatUserId == uid
                ) {
                    if (volume < 5.0) {
                        seatVew.seatData.mIsSpeaking = false
                    } else {
                        seatVew.seatData.mIsSpeaking = true
                    }
                    updateSeat(seatVew.seatData, true)
                    break
                }
            }
        }
    }

    /**
     * A new EntSeatInfo is built on each call, so no earlier seat object is changed. The seat
     * number comes from userMicNo.
     */
    override fun onUserUpdated(user: SeatUser) {
        val seatInfo = EntSeatInfo()
        seatInfo.mSeatUser = EntSeatUserInfo()
        seatInfo.mSeatUser.mUid = user.uid.toInt().toLong()
        seatInfo.mSeatUser.mMicNo = user.userMicNo
        seatInfo.mSeatUser.mNickname = user.name
        seatInfo.mSeatNo = user.userMicNo
        seatInfo.mUid = user.uid
        seatInfo.mIsSpeaking = user.isUserSpeaking
        seatInfo.setIsPreside(user.isUserPreside)
        // The preside flag alone picks the target, the preside seat or a normal seat.
        if (user.isUserPreside) setPresideSeatData(seatInfo)
        else updateSeat(seatInfo, true)
    }

    // 禁用整个 ViewGroup 的手势
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Child seat views never get the gesture. The events go to this layout's own onTouchEvent
        // instead.
        return true  // 拦截所有触摸事件
    }

}
