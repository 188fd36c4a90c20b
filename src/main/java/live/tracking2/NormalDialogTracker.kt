package live.tracking2

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

object NormalDialogTracker {

    @JvmStatic
    fun trackNormalDialogView() {
        // Exposure event of the normal dialog, with metaId 41721 and the current room's live
        // params merged in.
        ZalviDorManager.TraceBuilder()
            .setMetaId_2(41721)
            .setServiceId_2("dialogView")
            .put_2("currPage", "LiveNormalDialog")
            .put_3(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackNormalDialogClick() {
        // Click counterpart to the view event, with metaId 41722 and the same page and live
        // params.
        ZalviDorManager.TraceBuilder()
            .setMetaId_2(41722)
            .setServiceId_2("dialogClick")
            .put_2("currPage", "LiveNormalDialog")
            .put_3(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

}
