/*
 * Callback contract for mic events in a course room: users joining or leaving the mic with their
 * stream ids, online-user and user-status syncs, stream extra-info updates, accepted join requests
 * and mic status changes. It also supplies the view that hosts them.
 * CourseRoomCore.setMicStatusListener hands it to AudienceMicComponent and clears it with null on
 * destroy.
 */
package course.room

import android.view.View
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult

interface CourseMicListener {
    fun getView(): View?
    fun onUserLeaveMic(uid: String?, streamId: String?, extraInfo: String?)
    fun onUserJoinMic(uid: String?, streamId: String?, extraInfo: String?)
    fun onOnlineUsersInfo(onlineUserListSyncResult: OnlineUserListSyncResult?)
    fun onStreamExtraInfoUpdate(streamInfo: StreamInfo)
    fun onUserStatusChanged(userStatusSyncResult: UserStatusSyncResult)
    fun onRequestJoinAnchorAccept(userMicType: UserMicType?)
    fun onMicStatusChanged(micStatus: MicStatus?, isQueryMicStatus: Boolean)
}
