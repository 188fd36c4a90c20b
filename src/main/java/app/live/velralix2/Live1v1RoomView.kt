/*
 * Display-side contract for the one-to-one room. It supplies the host uid and activity, and
 * canUpdateUi reports whether UI work may run. It receives the loaded detail, chat messages split
 * by kind, call signalling events and sound levels.
 */
package app.live.velralix2

import androidx.fragment.app.FragmentActivity
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.MicOnlineMsg
import com.obratec.ting.android.host.pubsub.velralix.model.RefuseSingalMsg
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface Live1v1RoomView {
    fun getHostUid(): Long
    /**
     * The activity is nullable, so callers must check it before use.
     */
    fun getActivity(): FragmentActivity?

    fun canUpdateUi(): Boolean
    fun dismissDialogs()
    fun onRoomDetailLoaded(detail: Live1v1RoomDetail)
    fun showChatMessage(msg: CommonChatMessage)
    fun showNoticeMessage(msg: CommonChatMessage)
    fun showJoinMessage(msg: CommonChatMessage)
    fun showTipMessage(msg: CommonChatMessage)
    fun onMicOnline(msg: MicOnlineMsg)
    fun onCallConnected(msg: ConnectedSingalMsg)
    fun onCallRefused(msg: RefuseSingalMsg)
    fun onCallDisconnected(msg: DisconnectedSingalMsg)
    /**
     * The local capture level carries no uid, whereas onUserSoundLevel tags each level with the
     * user it belongs to.
     */
    fun onCaptureSoundLevel(level: Int)
    fun onUserSoundLevel(uid: Long, level: Int)
    fun onCallEnded()
}
