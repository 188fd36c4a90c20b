/*
 * Defines what a PK room-mode block offers its caller. The caller hands it a PrileTecManager and
 * asks it to show or release the PK panel. It then pushes PK events into it: match start and
 * cancel results, rank changes, panel sync and score updates, results, animations, volume and mute
 * changes, and chat room status changes. The block can also be asked for its current PK status and
 * for a list of integers about the panel.
 */
package live.pk.play

import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage
import live.bgsound.player.RoomModeBlock
import live.pk.PrileTecManager
import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp
import live.pk.entity.CommonPkResultNotify
import live.pk.entity.CommonPkRoomInfo
import live.pk.entity.CommonPkTimeRsp

interface MelviRenView : RoomModeBlock {
    fun onVolumeChanged(uid: Long, volume: Double)

    fun setPrileTecManager(prileTecManager: PrileTecManager?)

    fun showPkModeUI()

    fun setBackgroundUrl(bgUrl: String?)

    fun releasePkModeUI()

    fun onPkResult(pkResult: CommonPkResultNotify)

    fun onPkAnimMessage(msg: LiveNewPkAnimMessage)

    fun onCancelMatchResult(isSuccess: Boolean, cancelMatchRsp: BaseCommonChatRsp)

    fun onStartMatchResult(isSuccess: Boolean, startMatchRsp: CommonPkTimeRsp?)

    fun onPkRankChange(pkRankChange: CommonPkRoomInfo)

    fun getPkStatus(): Int

    fun onChatStatusChanged(message: CommonChatRoomStatusChangeMessage?)

    fun onPanelSync(panelSyncRsp: CommonPkPanelSyncRsp)

    fun getPkPanelIds(): List<Int>

    fun onPanelScore(panelScore: CommonPkDetail)

    fun onMuteChanged(isMute: Boolean)
}
