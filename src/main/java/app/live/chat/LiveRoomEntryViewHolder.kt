/*
 * Mic-request-style chat row whose markHandled sends a single click trace. The trace is tagged
 * with a fixed page name and the live, room, room-type and anchor values from LiveRoomInfoManager.
 */
package app.live.chat

import android.view.ViewGroup
import app.chat.image.ReqMicItem
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

class LiveRoomEntryViewHolder(parent: ViewGroup, viewType: Int)
    : ReqMicItem(parent, viewType) {

    override fun markHandled() {
        // Every value is read from the manager singleton when markHandled runs, so the trace
        // reflects the room current at the tap, not at bind time; nothing from the bound message
        // is used.
        ZalviDorManager.TraceBuilder()
            .click(44602)
            .put("currPage", "liveRoom")
            .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString() + "")
            .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString() + "")
            .put("liveRoomType", LiveRoomInfoManager.getInstance().liveType.toString() + "")
            .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString() + "")
            .put("isLiveAnchor", (if (LiveRoomInfoManager.getInstance().isAnchor) 0 else 1).toString() + "")
            .createTrace()
    }
}
