/*
 * Builds two live-room tracking events with ZalviDorManager's TraceBuilder and sends them: one for
 * clicks and one for page slips.
 */
package app.live.trace2

import com.obratec.ting.android.zalvidor.ZalviDorManager

class TraceEvents {
    companion object {
        @JvmStatic
        fun reportLiveRoomClick(style: String?) {
            ZalviDorManager.TraceBuilder()
                .click(41270)
                .put("currPage", "liveRoom")
                .put("style", style.orEmpty())
                .createTrace()
        }

        @JvmStatic
        fun reportLiveRoomSlip(style: String?) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(41271)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("style", style.orEmpty())
                .put("isDuplicateView", "2")
                .createTrace()
        }
    }
}
