/*
 * Declares what a mic PK panel exposes to the room: showing PK anchors and their infos, updating
 * panel state and scores, resetting a PK, and reacting to online-user sync results, users joining
 * or leaving, and volume changes. Every member is abstract, so an implementer must supply all of
 * them.
 */
package app.audience.mic

import com.obratec.ting.android.live.host.components.RoomComponentContract
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult

import live.pk.entity.CommonMicPkPanelScore
import live.pk.entity.CommonMicPkPanelSyncRsp
import live.pk.entity.CommonPkAnchorInfo

interface MicPkPanelCallback : RoomComponentContract {

    /**
     * hostUid and type arrive together with the anchor list, so the implementer decides from them
     * how the anchors are laid out.
     */
    fun showPkAnchors(micPkAnchors: List<Anchor>, hostUid: Long, type: Int)

    /**
     * 设置主播对战信息
     */
    fun updatePkPanel(
        micPkPanelSyncRsp: CommonMicPkPanelSyncRsp,
        micPkPanelScoreInfo: CommonMicPkPanelScore
    )

    /**
     * Takes the anchor count as its own value, separate from the list that getPkAnchors returns.
     */
    fun setPkAnchorCount(anchorCount: Int)

    fun getPkAnchors(): List<Anchor>?

    fun setPanelVisible2(visible: Boolean)

    /**
     * These setters each pass one flag to the panel; isPkRunning is the only query in this group.
     */
    fun setShowFlag(isShow: Boolean)
    fun setAudioEnabled(isAudio: Boolean)
    fun isPkRunning(): Boolean
    fun setChatTipsNeeded(isNeedChatTips: Boolean)
    fun setFlvOpened(isOpenFlv: Boolean)


    /**
     * 设置麦的断开和连接状态
     */
    fun setMicState(micType: Int, state: Int)

    fun showAnchorInfos(anchorInfos: List<CommonPkAnchorInfo>)


    /**
     * 设置是否需要聊天提示和是否隐藏连线按钮
     *
     * @param isNeedChatTips 是否需要聊天提示
     * @param isNeedHideLineBtn 是否需要隐藏连线按钮
     */
    fun setChatTipsAndLineButton(isNeedChatTips: Boolean, isNeedHideLineBtn: Boolean)

    fun updatePkScore(micPkPanelScore: CommonMicPkPanelScore)
    fun resetPk()

    fun onGroupOnlineUsers(groupOnlineUserListSyncResult: GroupOnlineUserListSyncResult)
    fun onOnlineUsersInfo(onlineUserListSyncResult: OnlineUserListSyncResult)

    val isMicOpen: Boolean

    fun onUserJoined(uid: Long)

    /**
     * 显示PK进度图标
     */
    fun showPkProgressIcon(pkProgressIconModel: PkBuffAndPropInfo.PkProgressIconModel)
    fun onUserLeft(uid: Long)
    /**
     * Volume is keyed by both uid and roomId.
     */
    fun onVolumeChanged(uid: Long, roomId: Long, volume: Double)
}
