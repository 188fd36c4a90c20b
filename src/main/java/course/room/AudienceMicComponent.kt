package course.room

import app.livestream.LiveClientManager
import app.livestream.LiveStreamListener
import app.livestream.MicEventListener
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult
import live.roomcore.RoomCoreService

/**
 * The course room's mic service ("CourseRoomMicService"): while the room is entered it listens to
 * the shared client manager's mic and stream events and passes them to the course mic listener
 * set through setListener (none until the mic page sets one).
 */
class AudienceMicComponent(roomCore: CourseRoomCore) : RoomCoreService(roomCore) {
    private var listener: CourseMicListener? = null

    private val micEventListener = object : MicEventListener {
        override fun onUserJoinMic(uid: String?, streamId: String?, extraInfo: String?) {
            listener?.onUserJoinMic(uid, streamId, extraInfo)
        }

        override fun onUserLeaveMic(uid: String?, streamId: String?, extraInfo: String?) {
            listener?.onUserLeaveMic(uid, streamId, extraInfo)
        }

        override fun onOnlineUsersInfo(onlineUserListSyncResult: OnlineUserListSyncResult?) {
            listener?.onOnlineUsersInfo(onlineUserListSyncResult)
        }

        override fun onUserStatusChanged(userStatusSyncResult: UserStatusSyncResult?) {
            // A sync without a result carries nothing to pass on.
            if (userStatusSyncResult != null) {
                listener?.onUserStatusChanged(userStatusSyncResult)
            }
        }

        override fun onRequestJoinAnchorAccept(userMicType: UserMicType?) {
            listener?.onRequestJoinAnchorAccept(userMicType)
        }
    }

    private val streamListener = object : LiveStreamListener {
        override fun onStreamExtraInfoUpdate(streamInfo: StreamInfo?) {
            if (streamInfo != null) {
                listener?.onStreamExtraInfoUpdate(streamInfo)
            }
        }

        override fun onMicStatusChanged(target: MicStatus?, opened: Boolean) {
            listener?.onMicStatusChanged(target, opened)
        }
    }

    fun setListener(listener: CourseMicListener?) {
        this.listener = listener
    }

    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        // Each listener added here is removed again in onExitRoom.
        LiveClientManager.getInstance().addMicListener(micEventListener)
        LiveClientManager.getInstance().addLiveListener(streamListener)
    }

    override fun onExitRoom() {
        super.onExitRoom()
        LiveClientManager.getInstance().removeMicListener(micEventListener)
        LiveClientManager.getInstance().removeLiveListener(streamListener)
    }

    override fun getLogTag(): String = "CourseRoomMicService"
}
