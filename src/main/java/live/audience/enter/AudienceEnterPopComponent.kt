/*
 * Passes the audience room's enter and gift pops to the base component's receive methods and picks
 * where enter pops appear. setOfficialRoom, setLoveMode and the room-mode observer set in
 * onAttachRoom all write enterPosition, so the latest of these calls wins. canShowEnterRoom allows
 * enter pops for live type 2, for any active room mode, or for an official room.
 */
package live.audience.enter

import app.live.enterpop.LiveEnterAndGiftPopComponent
import app.live.mode.RoomModeManager
import app.livechat.FriendsModeUIManager
import app.log2.Log2
import app.gift.show.GiftShowTask
import audiencepop.IAudienceEnterAndGiftPopComponent
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import live.audience.component.ComponentBridge

class AudienceEnterPopComponent : LiveEnterAndGiftPopComponent(), IAudienceEnterAndGiftPopComponent {

    // The room page's pops (LiveRoomBaseFragment.onUserEnterPop / onReceiveGiftMessage) go to the queues above.
    override fun showEnterPop(message: CommonChatUserJoinMessage?) = receiveEnterRoomMessage(message)

    override fun showGiftPop(giftTask: GiftShowTask) = receiveGiftTask(giftTask)

    // The course room's calls; the audience room makes none of them.
    override fun setEnterVisible(visible: Boolean) {}

    override fun addGoShoppingMessage(message: CommonChatUserJoinMessage?) {}

    override fun onSpeedChanged(speed: Float) {}

    /**
     * Set only by setOfficialRoom and read by canShowEnterRoom.
     */
    private var isOfficialRoom = false

    override fun setOfficialRoom(officialRoomFlag: Boolean) {
        super.setOfficialRoom(officialRoomFlag)
        Log2.info("CalraVioEnterAndGiftPopComponent", "官方直播间: $officialRoomFlag")
        isOfficialRoom = officialRoomFlag
        // Only a true flag moves the pop; false leaves the previous position in place.
        if (officialRoomFlag) {
            enterPosition = "enter_bottom"
        }
    }

    override fun getBottomReservedHeight(): Int {
        // Throws if no ComponentBridge is registered; the reserved height is exactly the room
        // layout height.
        val bridge = getComponentOrThrow(ComponentBridge::class.java)
        val giftPanelHeight = bridge.getRoomLayoutHeight()
        Log2.info("CalraVioEnterAndGiftPopComponent", "getGiftPanelHeight: $giftPanelHeight")
        return giftPanelHeight
    }

    override fun canShowEnterRoom(): Boolean {
        return getLiveType() == 2 || RoomModeManager.isAnyModeActive() || isOfficialRoom
    }

    override fun setLoveMode(loveMode: Int) {
        // Outside mode 2 the love mode is ignored. Within it, marry moves enter pops to the top,
        // PK moves them to the bottom, and any other value keeps the current position.
        if (RoomModeManager.isMode2Active()) {
            Log2.info("CalraVioEnterAndGiftPopComponent", "setOnlineUserData: $loveMode")
            if (FriendsModeUIManager.LoveModeConst.isMarry(loveMode)) {
                enterPosition = "enter_top"
            } else if (FriendsModeUIManager.LoveModeConst.isPk(loveMode)) {
                enterPosition = "enter_bottom"
            }
        }
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        val lifecycleOwner = fragment
        // Without a fragment no observer is registered, so mode changes never move the pop.
        if (lifecycleOwner != null) {
            RoomModeManager.getInstance().getModeListLiveData().observe(lifecycleOwner) {
                Log2.info("CalraVioEnterAndGiftPopComponent", "roomMode modeList: ${it.modeList}")
                // showEnterPopForMode runs first, so the checks below override its choice when
                // they match. For example, mode 0 with live type 2 sets the top, but if mode 8 is
                // also active the result is the bottom.
                showEnterPopForMode()
                if (RoomModeManager.hasPrimaryMode() || RoomModeManager.isMode8Active() || RoomModeManager.isMode2Active()) {
                    enterPosition = "enter_bottom"
                } else if (RoomModeManager.isMode10Active()) {
                    enterPosition = "enter_top"
                }
            }
        }
    }

    private fun showEnterPopForMode() {
        if (RoomModeManager.isMode0Active() || RoomModeManager.isMode5Active()) {
            // Other live types leave the position unchanged.
            if (getLiveType() == 2) {
                enterPosition = "enter_top"
            } else if (getLiveType() == 1) {
                enterPosition = "enter_bottom"
            }
        }
    }

    companion object
}
