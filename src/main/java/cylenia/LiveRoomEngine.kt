/*
 * Declares the room operations a call engine exposes and the events it sends back to a single
 * listener.
 */
package cylenia

import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig

interface LiveRoomEngine {
    fun setListener(listener: LiveRoomListener?)
    fun joinRoom(joinRoomConfig: JoinRoomConfig?, onlyAudioPublish: Boolean)
    fun leaveRoom()
    /**
     * Suspends until setup finishes and returns a result code with its message.
     */
    suspend fun initService(appId: String, appKey: String, bizId: Int, userId: Long): Pair<Int, String>
    fun enableMic(enable: Boolean)

    interface LiveRoomListener {
        fun onJoinRoom()
        fun onLeaveRoom()
        fun onError(errCode: Int, errMsg: String)
        fun onDisconnect()
        fun onKickOut()
        fun onReconnect()
        fun onMixConfigUpdated()
        fun onMediaSideInfo(data: String)
        fun onOtherSoundLevel(uid: Long, level: Int)
        fun onCaptureSoundLevel(level: Int)
    }
}
