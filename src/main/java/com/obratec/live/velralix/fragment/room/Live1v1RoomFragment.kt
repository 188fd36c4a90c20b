package com.obratec.live.velralix.fragment.room

import android.os.Bundle
import app.live.room.LeaveListener
import app.navigation.LiveUrlUtils
import app.resource.LiveViewIds
import app.router.BundleRouter
import app.velralix.match.Live1v1ConnectingFragment
import com.obratec.live.velralix.fragment.room.components.countdown.CenterCountDownView
import com.obratec.live.velralix.fragment.room.dialog.Live1v1AnchorHangupReasonDialog
import com.obratec.live.velralix.model.Live1v1MatchResult
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.live.velralix.model.Live1v1RoomSourceType
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import live.input.Live1v1InputComponent
import live.signal.RalteRiaCallManager
import live.signal.ResultCallback
import velralix.titlebar.Live1v1TitleBarComponent

/**
 * The 1v1 call room page: Live1v1BaseRoomFragment with its two ways in (a call to or from a given
 * user, a random match) and the actions its components ask of it (hang up, leave, rematch, accept
 * the anchor's invitation to a live room, the hangup reason page).
 */
class Live1v1RoomFragment : Live1v1BaseRoomFragment(), LeaveListener {

    companion object {
        private const val KEY_IS_ANCHOR = "key_is_anchor"
        private const val KEY_IS_VOICE = "key_is_voice"
        private const val KEY_SOURCE_TYPE = "key_source_type"
        private const val KEY_IS_RANDOM_ROOM = "key_is_random_room"

        /**
         * A call room for a known room (a call to a chosen user, or a connected call signal).
         */
        @JvmStatic
        fun newInstance(
            isAnchor: Boolean,
            isVoice: Boolean,
            roomId: Long,
            recordId: Long,
            sourceType: Live1v1RoomSourceType?,
            extra: Bundle?
        ): Live1v1RoomFragment {
            val args = Bundle()
            if (extra != null) {
                args.putAll(extra)
            }
            args.putBoolean(KEY_IS_ANCHOR, isAnchor)
            args.putBoolean(KEY_IS_VOICE, isVoice)
            args.putLong("key_room_id", roomId)
            args.putLong("key_record_id", recordId)
            args.putString(KEY_SOURCE_TYPE, (sourceType ?: Live1v1RoomSourceType.UNKNOWN).value)
            val fragment = Live1v1RoomFragment()
            fragment.arguments = args
            fragment.isAnchor = isAnchor
            return fragment
        }

        /**
         * The room of a random match: the room is not known yet, the connecting page counts down
         * until the CONNECTED signal comes. The match type is the channel the room joins with.
         */
        @JvmStatic
        fun newMatchInstance(type: Int, matchResult: Live1v1MatchResult, extra: Bundle?): Live1v1RoomFragment {
            val fragment = newInstance(false, true, 0L, 0L, Live1v1RoomSourceType.UNKNOWN, extra)
            fragment.arguments?.putInt("key_channel", type)
            fragment.arguments?.putBoolean(KEY_IS_RANDOM_ROOM, true)
            fragment.isRandomRoom = true
            fragment.matchResult = matchResult
            return fragment
        }
    }

    private var matchResult: Live1v1MatchResult? = null

    private var leaving = false

    val sourceType: Live1v1RoomSourceType
        get() = Live1v1RoomSourceType.fromValue(arguments?.getString(KEY_SOURCE_TYPE))

    val countDownView: CenterCountDownView?
        get() = view?.findViewById(LiveViewIds.live_1v1_center_count_down_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAnchor = arguments?.getBoolean(KEY_IS_ANCHOR, isAnchor) ?: isAnchor
        isRandomRoom = arguments?.getBoolean(KEY_IS_RANDOM_ROOM, isRandomRoom) ?: isRandomRoom
    }

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        val connecting = getComponent<Live1v1ConnectingFragment>("CONNECTING_LOADING")
        // The title bar comes with the room; in a random match its close button leaves the match.
        getComponent<Live1v1TitleBarComponent>("TopBar")?.onRandomRoomShown(isRandomRoom)
        if (isAnchor) {
            // The anchor enters the room at once; there is nothing to wait for.
            connecting?.releaseMatch()
        } else {
            connecting?.onMatchResult(isRandomRoom, matchResult)
        }
    }

    override fun onRoomDetailLoaded(detail: Live1v1RoomDetail) {
        super.onRoomDetailLoaded(detail)
        if (canUpdateUi()) {
            getComponent<Live1v1ConnectingFragment>("CONNECTING_LOADING")?.releaseMatch()
        }
    }

    /**
     * The call time is over (or the room's components are going away): hang up and leave.
     */
    fun onCountDownFinished() {
        leaveRoomNow()
    }

    /**
     * Hangs the call up, then closes the page.
     */
    fun leaveRoomNow() {
        if (leaving) return
        roomController.leaveRoom(object : ResultCallback {
            override fun onSuccess() {
            }

            override fun onError(errCode: Int, errMsg: String?) {
                RalteRiaCallManager.getInstance().log("1v1 leaveRoomNow hangup error: code=$errCode message=$errMsg")
            }
        })
        leaveRoom()
    }

    /**
     * The open 1v1 room, as RoomCoreJumpHelper.getLiveRoomFragment finds it, asked to make way for
     * another room: hangs up and leaves, then lets the other room open.
     */
    override fun requestLeave(leaveCallback: Runnable) {
        leaveRoomNow()
        leaveCallback.run()
    }

    /**
     * Closes the page without a hangup request (a failed or cancelled match has no call).
     */
    fun leaveRoom() {
        if (leaving) return
        leaving = true
        stopCallForegroundService()
        roomController.destroy()
        if (canUpdateUi()) {
            finishFragment()
        }
    }

    /**
     * "Chat again" in a room opened from a chat: hang up and go back to the chat page below.
     */
    fun leaveAndOpenHost() {
        leaveRoomNow()
    }

    /**
     * The anchor's invitation to their live room was accepted: leave the call and open that room.
     */
    fun openRoomAndTrace() {
        val iting = roomController.getRoomDetail()?.getIting()
        RalteRiaCallManager.getInstance().log("1v1 accept invite to room: iting=$iting")
        leaveRoomNow()
        if (!iting.isNullOrEmpty()) {
            LiveUrlUtils.routeScheme(iting)
        }
    }

    /**
     * Leaves, then asks for a new random match that leaves out the given anchor.
     */
    fun rematchAfterLeave(excludedAnchorId: Long) {
        val channel = arguments?.getInt("key_channel", 0) ?: 0
        val source = playSource
        leaveRoomNow()
        try {
            val liveRouter = BundleRouter.getActionRouter<LiveActionRouter>("live") ?: return
            (liveRouter.fragmentAction as? ILiveAppFragmentAction)?.goto1v1RandomMatchFragment(channel, excludedAnchorId, source, null)
        } catch (e: Exception) {
            RalteRiaCallManager.getInstance().log("1v1 rematch: live router unavailable " + e.message)
        }
    }

    /**
     * A tap on a user in the room (tile or chat line): the text input opens to talk to them.
     */
    fun showMatchDialog(uid: Long) {
        if (!canUpdateUi() || uid <= 0) return
        setupPrivateChat()
    }

    /**
     * The room's chat is the private chat of the call: opens its input.
     */
    fun setupPrivateChat() {
        if (!canUpdateUi()) return
        getComponent<Live1v1InputComponent>("InputPanelComponent")?.requestInput()
    }

    /**
     * The anchor's hangup: the reason page for this call record, about the other side.
     */
    fun showHangupReason() {
        if (!canUpdateUi()) return
        val otherUid = roomController.getRoomDetail()?.getConnectedAudienceUserId() ?: 0L
        startFragment(Live1v1AnchorHangupReasonDialog(recordId, otherUid))
    }
}
