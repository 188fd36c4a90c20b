/*
 * Static tracking helpers, each building and sending one trace through
 * ZalviDorManager.TraceBuilder. Every trace tags the current page as liveRoom and adds the anchor,
 * room and live IDs. Those IDs are read from LiveRoomInfoManager at call time, so they describe
 * whichever room is current when the event fires.
 */
package app.live.aiprop

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

class LiveRoomDialogTracker {
    /**
     * Keeping the helpers in a companion object lets callers write
     * LiveRoomDialogTracker.traceClick() without creating an instance.
     */
    companion object {
        fun traceDialogView() {
            ZalviDorManager.TraceBuilder()
                .setMetaId(58891)
                .setServiceId("dialogView")
                .put("currPage","liveRoom")
                .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
                .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
                .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString())
                .createTrace()

        }

        fun traceDialogClick() {
            ZalviDorManager.TraceBuilder()
                .setMetaId(58892)
                .setServiceId("dialogClick")
                .put("currPage","liveRoom")
                .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
                .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
                .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString())
                .createTrace()
        }

        /**
         * This is the card tap trace, sent by LiveAiPropComponent after the debounce check. It is
         * marked with click(58889) instead of setMetaId and setServiceId.
         */
        fun traceClick() {
            ZalviDorManager.TraceBuilder()
                .click(58889)
                .put("currPage","liveRoom")
                .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
                .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
                .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString())
                .createTrace()
        }

        /**
         * This is the card exposure trace, sent each time a status-1 penalty message shows the
         * card. It is the only trace that also adds exploreType and isDuplicateView.
         */
        fun traceSlipPage() {
            ZalviDorManager.TraceBuilder()
                .setMetaId(58890)
                .setServiceId("slipPage")
                .put("currPage","liveRoom")
                .put("exploreType","liveRoom")
                .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
                .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
                .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString())
                .put("isDuplicateView", "2")
                .createTrace()
        }
    }

}
