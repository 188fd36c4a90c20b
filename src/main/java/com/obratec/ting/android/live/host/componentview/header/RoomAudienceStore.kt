package com.obratec.ting.android.live.host.componentview.header

import androidx.lifecycle.MutableLiveData
import app.liveurl.LiveRequestApi
import callback.ResultCallback
import com.obratec.ting.android.live.common.lib.entity.GalvoVioList
import com.obratec.ting.android.live.common.lib.entity.RoomOnlineUserHttp
import com.obratec.ting.android.xmutil.Logger

/**
 * The audience room's header data: the fans rank (top list) and the online users of the current
 * room. The room core fetches them when a room's detail arrives and clears them on a room switch;
 * the header view observes both. A reply for a room that is no longer the current one is dropped.
 */
class RoomAudienceStore private constructor() {

    val galvoVioLiveData = MutableLiveData<GalvoVioList?>()

    val onlineUserLiveData = MutableLiveData<RoomOnlineUserHttp>()

    @Volatile
    private var currentRoomId: Long = 0

    fun setCurrentRoomId(roomId: Long) {
        currentRoomId = roomId
    }

    fun getCurrentRoomId(): Long = currentRoomId

    fun fetchGalvoVio(liveId: Long, hostUid: Long) {
        val roomId = currentRoomId
        val params = HashMap<String, String>()
        params["liveRecordId"] = liveId.toString()
        params["anchorUid"] = hostUid.toString()
        LiveRequestApi.getGalvoVioList(params, object : ResultCallback<GalvoVioList> {
            override fun onSuccess(result: GalvoVioList?) {
                if (roomId == currentRoomId && result != null) {
                    galvoVioLiveData.postValue(result)
                }
            }

            override fun onError(code: Int, message: String) {
                Logger.i(TAG, "fetchGalvoVio failed $code $message")
            }
        })
    }

    fun fetchOnlineUsers(liveId: Long, bizType: Int) {
        val roomId = currentRoomId
        val params = HashMap<String, String>()
        params["liveRecordId"] = liveId.toString()
        params["bizType"] = bizType.toString()
        params["roomId"] = roomId.toString()
        LiveRequestApi.getRoomOnlineUser(params, object : ResultCallback<RoomOnlineUserHttp> {
            override fun onSuccess(result: RoomOnlineUserHttp?) {
                if (roomId == currentRoomId && result != null) {
                    onlineUserLiveData.postValue(result)
                }
            }

            override fun onError(code: Int, message: String) {
                Logger.i(TAG, "fetchOnlineUsers failed $code $message")
            }
        })
    }

    /** The header shows no fans rank until the next room's list arrives. */
    fun clearGalvoVio() {
        galvoVioLiveData.postValue(null)
    }

    /** The header shows no online users until the next room's list arrives. */
    fun clearOnlineUsers() {
        onlineUserLiveData.postValue(RoomOnlineUserHttp())
    }

    companion object {
        private const val TAG = "RoomAudienceStore"

        private val instance = RoomAudienceStore()

        @JvmStatic
        fun getInstance(): RoomAudienceStore = instance
    }
}
