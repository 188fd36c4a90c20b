/*
 * Controls joining and leaving the mic as anchor, invites, muting and stream playback within a
 * room lifecycle. State changes are reported to the single MicStateListener passed to
 * setMicStateListener. Most actions take a nullable ISendCallback for their result.
 */
package live.mic.control

import android.view.View

import com.obratec.ting.android.liveim.base.callback.ISendCallback
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType

import app.livecall.ResultCallback
import live.roomcore.RoomLifecycle

interface QuataTixController: RoomLifecycle {
    /**
     * A nullable listener is accepted, so passing null is allowed by the signature.
     */
    fun setMicStateListener(listener: MicStateListener?)

    fun quitJoinAnchor(callback: ISendCallback?)

    fun requestJoinAnchor(micNo: Int, userMicType: UserMicType, callback: ISendCallback?)

    fun resetMicState()

    fun setWaitingForMic(isWaiting: Boolean)

    fun respondToInvite(isAgree: Boolean)

    fun queryMicPermission(callBack: ResultCallback<Boolean>?)

    fun setRejectInviteMicLimit(isLimit: Boolean, callback: ISendCallback?)

    fun isRejectInviteLimited(): Boolean

    fun muteSelf(mute: Boolean, callback: ISendCallback?)

    fun startPlayVideoStream(streamId: String, view: View)

    fun startPlayAudioStream(streamId: String)

    fun updatePlayView(streamId: String, view: View)

    fun isJoinedAsAnchor(): Boolean
}
