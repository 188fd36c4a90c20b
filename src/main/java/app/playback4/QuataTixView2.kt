/*
 * Declares the callbacks a live co-host (mic-linking) screen has to handle. They cover mic and
 * connection state, mix-stream failures, network quality, online and waiting users, PK panel
 * scores, per-user volume and mic panel visibility. A session is entered through joinMicSession
 * with the mic service, the context and the list of users joining. Every member returns nothing
 * except buildMixStreamLayout and getVideoView, so nearly all of the interface is one-way
 * notification to the view.
 */
package app.playback4

import android.content.Context
import android.view.TextureView

import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser

import live.pk.entity.CommonMicPkPanelScore
import live.pk.entity.CommonMicPkPanelSyncRsp

interface QuataTixView2 {
    fun updateMicState(isMicing: Boolean, isMiced: Boolean)
    fun onMicClosed()
    fun showGroupOnlineUsers(groupOnlineUserListSyncResult: GroupOnlineUserListSyncResult, visible: Boolean)
    /**
     * Both the sync response and the score can be null, while the anchor PK status is always
     * passed as a plain Int.
     */
    fun updateMicPkPanel(micPkPanelSyncRsp: CommonMicPkPanelSyncRsp?, anchorMicPkStatus: Int, micPkPanelScoreInfo: CommonMicPkPanelScore?)
    fun onConnectStateChanged(stateCode: Int)
    fun hideMicPkPanel()
    fun updateMicPkScore(micPkPanelScore: CommonMicPkPanelScore, anchorMicPkStatus: Int)
    /**
     * Both the returned array and its entries may be null, and it is built from an optional anchor
     * stream plus an optional list of other streams.
     */
    fun buildMixStreamLayout(anchorInfo: StreamInfo?, otherStreamInfos: List<StreamInfo>?): Array<MixStreamLayoutInfo?>?
    fun joinMicSession(micNum: Int, joinHostMicUserInfoList: MutableList<JoinHostMicUserInfo>,
        xmMicService: IXmMicService, isVideoMediaType: Boolean, context: Context)
    fun resetMicView()
    fun getVideoView(): TextureView?
    fun onLeaveMic()
    fun onMixStreamFailed(stateCode: Int)
    fun onNetworkQuality(rtt: Int, akbps: Float, quality: Int)
    fun onOnlineUsersInfo(onlineUserListSyncResult: OnlineUserListSyncResult)
    fun onRequestJoinAnchor(waitUser: WaitUser?)
    fun refreshMicPanel()
    fun onUserJoined(uid: Long)

    fun onUserLeft(uid: Long)
    fun updateUnreadCount(unreadCount: Int)
    fun onMicStatusSynced(micStatus: MicStatus?, isQueryMicStatus: Boolean)
    fun onVolumeChanged(uid: Long, roomId: Long, volume: Double)
    fun setMicPanelVisible(isShow: Boolean)
}
