/*
 * Records analytics traces for game control buttons, tagging each with the current live id, room
 * id, anchorId and live type read from LiveRoomInfoManager. trackButtonClick builds a click trace.
 * trackButtonSlip builds a view trace for the slipPage service with isDuplicateView set, and the
 * control component calls it once for every button it renders.
 */
package live.game

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

class LiveTraceReporter {
    companion object {
        @JvmStatic
        fun trackButtonClick(btnName: String) {
            val manager = LiveRoomInfoManager.getInstance()
            ZalviDorManager.TraceBuilder().click(56912).put("currPage", "liveRoom").put("liveId", manager.liveId.toString() + "").put("roomId", manager.roomId.toString() + "").put("anchorId", manager.anchorId.toString() + "").put("liveRoomType", manager.liveType.toString() + "").put("Item", btnName).createTrace()
        }

        @JvmStatic
        fun trackButtonSlip(btnName: String) {
            val manager = LiveRoomInfoManager.getInstance()
            ZalviDorManager.TraceBuilder().setMetaId(56913).setServiceId("slipPage").put("currPage", "liveRoom").put("liveId", manager.liveId.toString() + "").put("roomId", manager.roomId.toString() + "").put("anchorId", manager.anchorId.toString() + "").put("liveRoomType", manager.liveType.toString() + "").put("Item", btnName).put("isDuplicateView", "2").createTrace()
        }
    }
}
