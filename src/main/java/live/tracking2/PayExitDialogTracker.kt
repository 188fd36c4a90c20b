package live.tracking2

import app.live.exit.LiveRoomExitManager
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager

object PayExitDialogTracker {

    @JvmStatic
    fun trackExitDialogView(dialogType: String) {
        // Exposure of the exit detention dialog. It records play source and room mode along with
        // the room's live params.
        ZalviDorManager.TraceBuilder()
            .setMetaId_2(36400)
            .setServiceId_2("dialogView")
            .put_2("currPage", "LiveExitDetentionFragment")
            .put_2("dialogType", dialogType)
            .put_2("playsource", LiveRoomExitManager.getPlaySource().toString())
            .put_3(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put_2("roomMode", LiveRoomInfoManager.getInstance().getModeString())
            .createTrace()
    }

    @JvmStatic
    fun trackDialogClick(dialogType: String, currPage: String, item: String) {
        // Unlike the view event, the caller supplies currPage and the clicked item. metaId 36401
        // pairs with view event 36400.
        ZalviDorManager.TraceBuilder()
            .setMetaId_2(36401)
            .setServiceId_2("dialogClick")
            .put_2("Item", item)
            .put_2("currPage", currPage)
            .put_2("roomMode",LiveRoomInfoManager.getInstance().getModeString())
            .put_2("dialogType", dialogType)
            .put_2("playsource", LiveRoomExitManager.getPlaySource().toString())
            .put_3(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackSelfPayDialogView() {
        // Self-pay exposure carries only uid and roomId, both stringified, and none of the shared
        // live params.
        ZalviDorManager.TraceBuilder()
            .setMetaId_2(39423)
            .setServiceId_2("dialogView")
            .put_2("currPage", "selfpay")
            .put_2("uid", UserInfoManager.getUid2().toString())
            .put_2("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
            .createTrace()
    }
}
