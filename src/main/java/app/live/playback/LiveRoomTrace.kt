/*
 * Sends two tracking events for a dialog in the live room: one when it is shown and one when an
 * action in it is clicked. Both read the live id, room id and live type from the
 * LiveRoomInfoManager singleton at call time, so they reflect whichever room is current then.
 */
package app.live.playback

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

object LiveRoomTrace {
    @JvmStatic
    fun traceLiveRoomShow() {
        val bindAlarmPopupViewBuilder = ZalviDorManager.TraceBuilder()
            .setMetaId(67086)
            .setServiceId("dialogView")
            .put("currPage", "liveRoom")
            .put("liveId",LiveRoomInfoManager.getInstance().liveId.toString())
            .put("roomId",LiveRoomInfoManager.getInstance().roomId.toString())
            .put("liveRoomType",LiveRoomInfoManager.getInstance().liveType.toString())
            .put("currPageContentId",LiveRoomInfoManager.getInstance().liveId.toString())
            .put("currPageContentType","live")
        bindAlarmPopupViewBuilder.createTrace()
    }

    /**
     * Carries the same room fields as the show event, plus the clicked action as Item and its
     * description as text.
     */
    @JvmStatic
    fun traceDialogClick(actionName: String, desc: String) {
        val traceBuilder = ZalviDorManager.TraceBuilder()
            .setMetaId(67087)
            .setServiceId("dialogClick")
            .put("currPage", "liveRoom")
            .put("liveId",LiveRoomInfoManager.getInstance().liveId.toString())
            .put("roomId",LiveRoomInfoManager.getInstance().roomId.toString())
            .put("liveRoomType",LiveRoomInfoManager.getInstance().liveType.toString())
            .put("currPageContentId",LiveRoomInfoManager.getInstance().liveId.toString())
            .put("currPageContentType","live")
            .put("Item",actionName)
            .put("text",desc)
        traceBuilder.createTrace()
    }
}
