/*
 * Chat holder that keeps ReqMicItem's binding and reports a tight bubble. When markHandled runs,
 * it sends a click trace whose room and anchor fields are read from the LiveRoomInfoManager
 * singleton at that moment.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.ReqMicItem
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

internal class ChatLiveRoomViewHolder(
    parent: ViewGroup,
    viewType: Int
) : ReqMicItem(parent, viewType) {

    override fun isTightBubble(): Boolean = true

    override fun markHandled() {
        // Each field is turned into a string before put and is looked up from LiveRoomInfoManager
        // on every call, so the trace reflects the room current at click time.
        ZalviDorManager.TraceBuilder()
            .click(44602)
            .put("currPage", "liveRoom") //liveRoom直播间
            .put("liveId", "" + LiveRoomInfoManager.getInstance().liveId)//直播id
            .put("roomId", "" + LiveRoomInfoManager.getInstance().roomId)//直播间id
            .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().liveType)//直播间类型
            .put("anchorId", "" + LiveRoomInfoManager.getInstance().anchorId)//该直播主播uid
            .put("isLiveAnchor", "" + if (!LiveRoomInfoManager.getInstance().isAnchor) 1 else 0 )
            .createTrace()
    }

}
