/*
 * Implements LiveRoomControl for the audience room by forwarding each call to the hosting
 * LiveRoomBaseFragment, except isPlaying, which asks a component looked up by name. The fragment
 * is cast on first use and the same reference serves every later call. Each method returns
 * whatever the fragment method it forwards to returns.
 */
package com.obratec.ting.android.calravio.components.component2

import androidx.annotation.Keep

import com.obratec.ting.android.live.lifecycle.BaseComponent
import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper
import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback
import com.obratec.ting.android.liveim.mic.api.IXmMicService

import app.livechat.MicController
import live.chat3.LiveRoomControl
import live.pkvideo.PkVideoCallback

class AudienceFriendModeInteraction @Keep constructor() : BaseComponent(), LiveRoomControl {
    /**
     * The cast runs on the first access, so fragment must already be a LiveRoomBaseFragment by
     * then. Otherwise that access throws ClassCastException, and because a Kotlin lazy whose
     * initializer throws stays uninitialized, a later access tries the cast again.
     */
    private val roomFragmentLazy by lazy { resolveRoomFragment() }

    private fun resolveRoomFragment(): LiveRoomBaseFragment {
        return fragment as LiveRoomBaseFragment
    }

    private fun getRoomFragment(): LiveRoomBaseFragment {
        return roomFragmentLazy
    }

    override fun isMicOpen(): Boolean = getRoomFragment().isHostFragment()

    override fun stopMic() = getRoomFragment().onStartHook()

    /**
     * All seven arguments pass through unchanged and in the same order, and the two nullable
     * strings may be null.
     */
    override fun updatePkState(
        targetId: Long,
        fromPk: Boolean,
        roomId: Long,
        matchedHostId: Long,
        matchedHostAppId: Int,
        matchedHostCoverUrl: String?,
        matchedHostNickname: String?
    ) = getRoomFragment().showUserCardWithRole(
        targetId,
        fromPk,
        roomId,
        matchedHostId,
        matchedHostAppId,
        matchedHostCoverUrl,
        matchedHostNickname
    )

    override fun hideMicPanel() = getRoomFragment().refreshRoomInfo()

    override fun isPlaying(): Boolean {
        // If no component is registered under that name, the safe call yields null and null ==
        // true gives false. A found component that is not a PkVideoCallback makes the cast throw
        // instead.
        return (findComponent("VideoPkAudienceComponent") as PkVideoCallback?)?.isAvPkActive() == true
    }

    override fun resumeMic() = getRoomFragment().refreshMicStateAndHide()

    override fun getPkBuffInfo(): MicController.Listener = getRoomFragment().getInteractDelegate()

    override fun kickUser(predictionId: Long) = getRoomFragment().showPredictionDialog(predictionId)

    override fun showMicEntry() = getRoomFragment().enableQuataTixOn()

    override fun removeSeat(uid: Long) = getRoomFragment().onNicknameClicked(uid)

    override fun getFriendsMicInfo(): FriendsMicInfoWrapper? = getRoomFragment().getFriendsMicInfo()

    override fun hidePanel() = getRoomFragment().refreshRoomBackground()

    override fun refreshSeats() = getRoomFragment().refreshQuataTixState()

    override fun getModeView(): RoomModeCallback = getRoomFragment().getModeView()

    override fun reconnect() = getRoomFragment().initAbstractUi()

    override fun prepare() = getRoomFragment().onFollowChanged()

    override fun stopPk() = getRoomFragment().refreshSubscribeAndHide()

    override fun getMicService(): IXmMicService = getRoomFragment().getMicService()

    override fun clearSeats() = getRoomFragment().enableMicMode()

    override fun startCountdown() = getRoomFragment().showThemeEditDialog()

    override fun isAnchor(): Boolean = getRoomFragment().isAdminRoom()

    override fun onAnchorChanged() = getRoomFragment().onRoomOpened()

    override fun switchMode() = getRoomFragment().setMarryBackground()
}
