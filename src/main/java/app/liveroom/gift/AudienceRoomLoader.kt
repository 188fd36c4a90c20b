/*
 * Loads room detail for the audience: loadRoomDetail gets the API from the audience room core and
 * wraps the caller's callback in RoomDetailCallback, which forwards results and, on success, also
 * passes them to the core's onUserStatusSynced.
 */
package app.liveroom.gift

import app.chatroom3.RoomStatusRsp2
import app.live.room.RoomCore
import app.livechat.ChatRoomApi
import chatroom.ChatRoomConnectionManager
import live.roomcore.RoomCoreService

/**
 * Audience mode room detail loader; hands the result to the audience room core.
 */
class AudienceRoomLoader(
    roomCore: RoomCore,
) : RoomCoreService(roomCore), RoomDetailLoader {

    /**
     * The cast fails with ClassCastException if roomCore is not an AudienceRoomCore.
     */
    private fun getDetailApi(): ChatRoomApi? =
        (roomCore as AudienceRoomCore).getLoveMessageManager()

    override fun loadRoomDetail(
        roomId: Long,
        callBack: ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2>?,
    ) {
        // When the API is null, neither callback is ever invoked.
        getDetailApi()?.fetchGiftList(roomId, RoomDetailCallback(callBack, this))
    }

    private class RoomDetailCallback(
        private val callBack: ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2>?,
        private val loader: AudienceRoomLoader,
    ) : ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2> {

        /**
         * The caller hears the result first; the core is synced even when callBack is null.
         */
        override fun onSuccess(t: RoomStatusRsp2) {
            callBack?.onSuccess(t)
            (loader.roomCore as AudienceRoomCore).onUserStatusSynced(t)
        }

        /**
         * Errors are only forwarded; the core is not told.
         */
        override fun onError(errorCode: Int, errorMessage: String?) {
            callBack?.onError(errorCode, errorMessage)
        }
    }
}
