/*
 * Sends two tracking events for the live room's normal dialog, one when it is shown and one when
 * it is clicked. Each uses a fixed meta id and service id, sets currPage to LiveNormalDialog and
 * merges in the current room's live params.
 */
package live.tracking2

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

object NormalDialogTracker {

    @JvmStatic
    fun trackNormalDialogView() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(41721)
            .setServiceId("dialogView")
            .put("currPage", "LiveNormalDialog")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackNormalDialogClick() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(41722)
            .setServiceId("dialogClick")
            .put("currPage", "LiveNormalDialog")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

}
