/*
 * Reports live-room start and announcement dialog events to the ZalviDorManager tracker. Each
 * function builds one trace with a fixed meta id and page fields, then sends it with createTrace.
 * The announcement pair also attaches LiveRoomInfoManager's room parameters and logs the same
 * fields.
 */
@file:JvmName("LiveAnnounceTrack")

package live.track

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * Java calls these top-level functions as static methods of LiveAnnounceTrack, per the JvmName.
 * This one uses the click builder instead of setting a service id.
 */
fun trackRoomStartClick() {
    ZalviDorManager.TraceBuilder().click(43600)
        .put("currPage", "liveRoomStart")
        .createTrace()
}

fun trackAnnounceClick(
    roomType: Int, userType: Int, srcChannel: String, text: String) {
    // Maps 1 to admin and 2 to anchor. Every other value, including 0 or negatives, is reported as
    // user. trackAnnounceView repeats this mapping, so both must change together.
    val userTypeStr = when(userType){
        1 -> "admin"
        2 -> "anchor"
        else -> "user"

    }
    ZalviDorManager.TraceBuilder().setMetaId(43603)
        .setServiceId("dialogClick")
        .put("currPage", "LiveAnnouncementDialog")
        .put("userType", userTypeStr)
        .put("liveRoomType", roomType.toString())
        .put("srcChannel", srcChannel)
        .put("Item", text)
        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
        .createTrace()
    LiveCommonUtils2.LiveLog.logInfo("track_topic: trackLiveAnnounceDialogClick userType:" + userTypeStr +",liveRoomType:"+roomType+",srcChannel:"+srcChannel+",Item:"+text)

}

fun trackAnnounceView(roomType: Int, userType: Int, srcChannel: String) {
    val userTypeStr = when(userType){
        1 -> "admin"
        2 -> "anchor"
        else -> "user"

    }
    ZalviDorManager.TraceBuilder().setMetaId(43602)
        .setServiceId("dialogView")
        .put("currPage", "LiveAnnouncementDialog")
        .put("userType", userTypeStr)
        .put("liveRoomType", roomType.toString())
        .put("srcChannel", srcChannel)
        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
        .createTrace()
    LiveCommonUtils2.LiveLog.logInfo("track_topic: trackLiveAnnounceDialogShow userType:" + userTypeStr +",liveRoomType:"+roomType+",srcChannel:"+srcChannel)

}

/**
 * currPage is liveRoomStart when isStartPage is true, else liveRoom. The ids are sent as decimal
 * strings, and requestId goes under xmRequestId.
 */
fun trackDialogView(liveRoomType: Int, isStartPage: Boolean, anchorId: Long, roomId: Long, requestId: String) {
    ZalviDorManager.TraceBuilder().setMetaId(59647)
        .setServiceId("dialogView")
        .put("currPage", if(isStartPage) "liveRoomStart" else "liveRoom")
        .put("liveRoomType", liveRoomType.toString())
        .put("anchorId", anchorId.toString())
        .put("roomId", roomId.toString())
        .put("xmRequestId", requestId)
        .createTrace()
}

/**
 * Same fields as trackDialogView, so one dialog's view and click differ only in meta id and
 * service id.
 */
fun trackDialogClick(liveRoomType: Int, isStartPage: Boolean, anchorId: Long, roomId: Long, requestId: String) {
    ZalviDorManager.TraceBuilder().setMetaId(59648)
        .setServiceId("dialogClick")
        .put("currPage", if(isStartPage) "liveRoomStart" else "liveRoom")
        .put("liveRoomType", liveRoomType.toString())
        .put("anchorId", anchorId.toString())
        .put("roomId", roomId.toString())
        .put("xmRequestId", requestId)
        .createTrace()
}
