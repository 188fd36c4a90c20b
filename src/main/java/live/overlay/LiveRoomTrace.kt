/*
 * Sends two live-room traces through the ZalviDorManager trace builder. Each marks the page as
 * liveRoom and converts the room, live and anchor ids, the official flag and the room type to
 * strings.
 */
package live.overlay

import com.obratec.ting.android.zalvidor.ZalviDorManager
import kotlin.jvm.JvmStatic

class LiveRoomTrace {
    companion object {
        @JvmStatic
        fun trackRoomClick(
            roomId: Long, liveId: Long,
            anchorId: Long, isOfficialLive: Boolean, liveRoomType: Int
        ) {
            ZalviDorManager.TraceBuilder()
                .click(49421)
                .put("currPage", "liveRoom")
                .put("roomId", roomId.toString())
                .put("liveId", liveId.toString())
                .put("anchorId", anchorId.toString())
                .put("isOfficialLive", isOfficialLive.toString())
                .put("liveRoomType", liveRoomType.toString())
                .createTrace()
        }

        fun trackRoomSlip(
            roomId: Long, liveId: Long,
            anchorId: Long, isOfficialLive: Boolean, liveRoomType: Int
        ) {
            // Unlike the click trace, this one sets a meta id and a slipPage service id directly
            // and adds isDuplicateView as 2.
            ZalviDorManager.TraceBuilder()
                .setMetaId(49422)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("roomId", roomId.toString())
                .put("liveId", liveId.toString())
                .put("anchorId", anchorId.toString())
                .put("isOfficialLive", isOfficialLive.toString())
                .put("liveRoomType", liveRoomType.toString())
                .put("isDuplicateView", "2")
                .createTrace()
        }
    }
}
