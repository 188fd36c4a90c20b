/*
 * Callbacks that deliver microphone state to a listener: mic status, user mic type, media side
 * info, online user lists, invites, user status, users joining or leaving the mic, and stream
 * extra info. Every parameter except the stream info is nullable, so implementers must handle null
 * payloads.
 */
package live.mic.control

import android.view.View

import com.obratec.ting.android.live.host.data.LiveMediaSideInfo
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult

interface MicStateListener {
    /**
     * The listener supplies a nullable view for the mic; returning null is allowed by the
     * signature.
     */
    fun getMicView(): View?

    // mic status changed

    fun onMicStatusChanged(micStatus: MicStatus?)

    fun onUserMicTypeChanged(userMicType: UserMicType?)

    fun onMediaSideInfoChanged(info: LiveMediaSideInfo?)

    fun onGroupOnlineUsersChanged(result: GroupOnlineUserListSyncResult?)

    fun onOnlineUsersInfo(result: OnlineUserListSyncResult?)

    fun onReceiveInviteMsg(inviteMicNotify: InviteMicNotify?)

    fun onUserStatusChanged(result: UserStatusSyncResult?)

    //media callback info

    fun onUserJoinMic(uid: String?, streamId: String?, extra: String?)

    fun onUserLeaveMic(uid: String?, streamId: String?, extra: String?)

    fun onStreamExtraInfoUpdate(streamInfo: StreamInfo)
}
