/*
 * Keeps playback of the other room's mixed stream in step with successive PK panel messages.
 * onPkMessage handles the new message first and only then stores it in currentMsg, so during
 * handling currentMsg still holds the previous message and supplies the old mix id to stop. When
 * the user is not on mic, nothing is played or stopped. When either room's info or mic status is
 * missing, only the previously recorded opponent stream is removed. Otherwise the opponent side is
 * picked by comparing currentRoomId with the home room id, and its stream is added to or removed
 * from StreamStateManager by micStatus and mix id.
 */
package com.obratec.ting.android.live.biz.roompk.pkpanel

import android.text.TextUtils
import app.pk.PgcLog
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import stream.StreamStateManager
import room.RoomBasePanelMsg

class PkMicHandler {
    /**
     * Previous message, written only by onPkMessage after handling. It is null before the first
     * message, so nothing old can be stopped then.
     */
    private var currentMsg: RoomBasePanelMsg? = null

    private fun handlePkMicMessage(currentRoomId: Long, msg: RoomBasePanelMsg?) {
        // Off mic, StreamStateManager is not touched. onPkMessage still stores msg afterwards, so
        // the next on-mic message is compared with this skipped one rather than with the last
        // handled one.
        if (!StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isOnMic()) {
            ToastUtil.showToast("DEBUG:\u5f53\u524d\u4e0d\u5728\u9ea6\u4e0a\u4e0d\u5904\u7406")
            PgcLog.log("handPkMicMessage 0 ")
            return
        }
        // Opponent mix id from the previous message, for comparison
        var currentPkMixId: String? = null

        val homeRoomInfo = msg?.homeRoomInfo
        val guestRoomInfo = msg?.guestRoomInfo

        val homeRoomInfoInside = homeRoomInfo?.roomInfo
        val guestRoomInfoInside = guestRoomInfo?.roomInfo
        val homeMicStatusInfo = homeRoomInfo?.micStatusInfo
        val guestMicStatusInfo = guestRoomInfo?.micStatusInfo
        // A null msg or any missing piece on either side lands here. No new stream is started;
        // only the opponent stream from the previous message is stopped.
        if (homeRoomInfo == null || guestRoomInfo == null || homeRoomInfoInside == null || guestRoomInfoInside == null || homeMicStatusInfo == null || guestMicStatusInfo == null) {
            PgcLog.logWithFlag("handPkMicMessage 1 ", true)
            // Stream info stored from the previous message
            val remoteOldPkMsg = currentMsg
            remoteOldPkMsg?.let {
                // Whether this room was the home room
                val isHomeRoom = currentRoomId == it.homeRoomInfo?.roomInfo?.roomId

                // Previous mix id of the opponent
                val remoteMixId =
                    if (isHomeRoom) it.guestRoomInfo?.micStatusInfo?.opponentRtcMixId else it.homeRoomInfo?.micStatusInfo?.opponentRtcMixId

                // Previous stream id of the opponent
                val remoteStreamId =
                    (if (isHomeRoom) it.guestRoomInfo?.roomInfo?.roomId else it.homeRoomInfo?.roomInfo?.roomId).toString()
                // With no old mix id there is nothing to remove. The stream id passed along is the
                // opponent room id as text.
                if (!remoteMixId.isNullOrEmpty()) {
                    val streamList = arrayListOf<StreamInfo>()
                    val stream = StreamInfo(remoteStreamId, remoteMixId, "", false)
                    streamList.add(stream)
                    StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).removePlayUrl(streamList)
                    PgcLog.logWithFlag("handPkMicMessage 1 \u505c\u6b62\u62c9\u6d41 visId= $remoteStreamId oldMixId=$remoteMixId", true)
                }
            }
            return
        } else {
            PgcLog.log("handPkMicMessage 2 ")
            // The opponent is whichever room is not currentRoomId. With current room 10 and home
            // room 10 the guest side is used, otherwise the home side. Both branches run the same
            // steps on their side.
            if (currentRoomId == homeRoomInfoInside.roomId) {
                // This room is the home room
                currentPkMixId = currentMsg?.guestRoomInfo?.micStatusInfo?.opponentRtcMixId
                val vid = guestRoomInfoInside.roomId.toString()
                val mixId = guestMicStatusInfo.opponentRtcMixId
                // TextUtils.isEmpty treats null and "" alike. An empty new mix id starts nothing
                // and only stops the old mix id, if any, under the opponent room id.
                if (TextUtils.isEmpty(mixId)) {
                    PgcLog.log("visitorStreamId empty $msg")
                    if (!TextUtils.isEmpty(currentPkMixId)) {
                        val streamList = arrayListOf<StreamInfo>()
                        val stream = StreamInfo(vid, currentPkMixId.orEmpty(), "", false)
                        streamList.add(stream)
                        StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).removePlayUrl(streamList)
                        PgcLog.logWithFlag("\u672c\u6b21\u6d41Id\u4e0d\u540c\uff0c\u505c\u6b62\u62c9\u6d41 visId= $vid oldMixId=$currentPkMixId", true)
                    }
                } else {
                    val streamList = arrayListOf<StreamInfo>()
                    val stream = StreamInfo(vid, mixId, "", false)
                    streamList.add(stream)
                    // Only micStatus 1 starts playback. Any other value removes the stream with
                    // the new mix id.
                    if (guestMicStatusInfo.micStatus == 1) {
                        // Example: previous mix id "a" and new "b" removes the "a" stream, then
                        // adds "b". With the same id or no previous id, addPlayUrl gets the new
                        // stream alone, even if it was added before.
                        if (!TextUtils.isEmpty(currentPkMixId) && !TextUtils.equals(
                                currentPkMixId,
                                mixId
                            )
                        ) {
                            // This list shadows the outer one, so the removal carries only the old
                            // mix id while the outer list keeps the new one for addPlayUrl.
                            val streamList = arrayListOf<StreamInfo>()
                            val stream = StreamInfo(vid, currentPkMixId.orEmpty(), "", false)
                            streamList.add(stream)
                            StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).removePlayUrl(streamList)
                            PgcLog.logWithFlag("\u4e0a\u6b21\u6d41Id\u548c\u672c\u6b21\u6d41Id\u4e0d\u540c\uff0c\u5148\u505c\u6b62\u62c9\u6d41 visId= $vid oldMixId=$currentPkMixId ;newMixId= $mixId", true)
                        }
                        StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).addPlayUrl(streamList)
                        PgcLog.logWithFlag("\u5f00\u59cb\u62c9\u5bf9\u65b9\u6d41 $mixId", true)
                    } else {
                        StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).removePlayUrl(streamList)
                        PgcLog.logWithFlag("\u505c\u6b62\u62c9\u5bf9\u65b9\u6d41 $mixId", true)
                    }
                }
            } else {
                // This room is the guest room
                currentPkMixId = currentMsg?.homeRoomInfo?.micStatusInfo?.opponentRtcMixId
                val vid = homeRoomInfoInside.roomId.toString()
                val mixId = homeMicStatusInfo.opponentRtcMixId
                if (TextUtils.isEmpty(mixId)) {
                    PgcLog.log("visitorStreamId empty $msg")
                    if (!TextUtils.isEmpty(currentPkMixId)) {
                        val streamList = arrayListOf<StreamInfo>()
                        val stream = StreamInfo(vid, currentPkMixId.orEmpty(), "", false)
                        streamList.add(stream)
                        StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).removePlayUrl(streamList)
                        PgcLog.logWithFlag("\u672c\u6b21\u6d41Id\u4e0d\u540c\uff0c\u505c\u6b62\u62c9\u6d41 visId= $vid oldMixId=$currentPkMixId", true)
                    }
                } else {
                    val streamList = arrayListOf<StreamInfo>()
                    val stream = StreamInfo(vid, mixId, "", false)
                    streamList.add(stream)
                    if (homeMicStatusInfo.micStatus == 1) {
                        if (!TextUtils.isEmpty(currentPkMixId) && !TextUtils.equals(
                                currentPkMixId,
                                mixId
                            )
                        ) {
                            val streamList = arrayListOf<StreamInfo>()
                            val stream = StreamInfo(vid, currentPkMixId.orEmpty(), "", false)
                            streamList.add(stream)
                            StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).removePlayUrl(streamList)
                            PgcLog.logWithFlag("\u4e0a\u6b21\u6d41Id\u548c\u672c\u6b21\u6d41Id\u4e0d\u540c\uff0c\u5148\u505c\u6b62\u62c9\u6d41 visId= $vid oldMixId=$currentPkMixId ;newMixId= $mixId", true)
                        }
                        StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).addPlayUrl(streamList)
                        PgcLog.logWithFlag("\u5f00\u59cb\u62c9\u5bf9\u65b9\u6d41 $mixId", true)
                    } else {
                        StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).removePlayUrl(streamList)
                        PgcLog.logWithFlag("\u505c\u6b62\u62c9\u5bf9\u65b9\u6d41 $mixId", true)
                    }
                }
            }
        }
    }

    /**
     * Order matters: handling must run before currentMsg is replaced, or the old and new mix ids
     * would come from the same message and a replaced stream would never be stopped. A null msg is
     * stored as well, which clears the history.
     */
    fun onPkMessage(currentRoomId: Long, msg: RoomBasePanelMsg?) {
        handlePkMicMessage(currentRoomId, msg)
        currentMsg = msg
    }
}
