/*
 * Records analytics traces for dialog views and clicks: each public method forwards to a private
 * tracer that builds a ZalviDorManager trace with the meta id, a service id of "dialogClick" or
 * "dialogView" and the live-room parameters, then submits it with createTrace.
 */
package app.mediapath

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

object DialogTraceHelper {

    @JvmStatic
    fun traceDialogClick(metaId: Int) {
        DialogTracer.traceDialogClick(metaId)
    }

    @JvmStatic
    fun traceDialogClickItem(metaId: Int, name: String?) {
        DialogTracer.traceDialogClickItem(metaId, name)
    }

    @JvmStatic
    fun traceDialogView(metaId: Int) {
        DialogTracer.traceDialogView(metaId)
    }

    /**
     * Click traces set the id through click(metaId) and view traces through setMetaId. Both attach
     * whatever room parameters LiveRoomInfoManager builds at call time.
     */
    private object DialogTracer {
        fun traceDialogClick(metaId: Int) {
            ZalviDorManager.TraceBuilder()
                .click(metaId)
                .setServiceId("dialogClick")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }

        fun traceDialogClickItem(metaId: Int, name: String?) {
            // Same as a plain click trace plus an "Item" entry. A null name is handed to put
            // unchanged.
            ZalviDorManager.TraceBuilder()
                .click(metaId)
                .setServiceId("dialogClick")
                .put("Item", name)
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }

        fun traceDialogView(metaId: Int) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(metaId)
                .setServiceId("dialogView")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }
    }
}
