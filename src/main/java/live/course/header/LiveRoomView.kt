/*
 * Declares the header callbacks of a course live room. They cover header, chat and panel
 * visibility, connection status, online user counts, notices, fans club, fans group and intimacy
 * messages, video info changes and more-live prompts. They also include handlers for the close,
 * minimize and more-live buttons. Because it extends ResolutionChangeListener and
 * LiveRoomCallback, an implementer receives those callbacks too. VideoLiveHeaderComponent
 * implements it.
 */
package live.course.header

import android.view.ViewGroup
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonLiveVideoInfoChangeMessage
import liveroom.LiveRoomCallback
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg
import live.course.ResolutionChangeListener

interface LiveRoomView : ResolutionChangeListener, LiveRoomCallback {
    fun clearOverlays()

    fun setViewVisibility(visibility: Int)
    fun setChatVisibility(isChatVisible: Boolean, hideExcludeClose: Boolean)
    fun onStatusChanged(connectStatus: Int)
    fun setChatListHidden(hide: Boolean)
    fun onOnlineUserList(list: CommonChatRoomOnlineUserListMsg?)
    fun setPanelShown(shown: Boolean)
    fun showNotice(notice: String?)
    fun onRoomReset()


    fun setPlayType(playType: Int)

    /**
     * Returns the header's extra container view; VideoLiveHeaderComponent inflates it on the first
     * call and reuses it after that.
     */
    fun getContainerView(): ViewGroup?
    fun onFansClubStatus(entity: LiveFansClubStatusModel?)
    fun onFansIntimacy(msg: CommonChatFansIntimacyMsg?)

    fun onFansGroupMsg(msg: CommonFansGroupMsg?)

    fun onVideoInfoChanged(msg: CommonLiveVideoInfoChangeMessage?)

    /**
     * The header's close-room button was tapped.
     */
    fun onCloseRoomClick()

    /**
     * The header's minimize (small window) button was tapped.
     */
    fun onMiniRoomClick()

    fun onMoreLiveNotify(msg: LiveMoreLiveNotifyMsg?)

    fun isMiniRoomVisible(): Boolean

    fun onMoreLiveClick()

}
