/*
 * Records analytics traces for a live room's exit-detention dialog and self-pay dialog, each with
 * a fixed meta id and service id and sent by createTrace. The two exit-dialog methods add
 * dialogType, the exit manager's playSource, the room mode and the live params. The self-pay view
 * sends only uid and roomId.
 */
package live.tracking2

import app.live.exit.LiveRoomExitManager
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager

object PayExitDialogTracker {

    @JvmStatic
    fun trackExitDialogView(dialogType: String) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(36400)
            .setServiceId("dialogView")
            .put("currPage", "LiveExitDetentionFragment")
            .put("dialogType", dialogType)
            .put("playsource", LiveRoomExitManager.playSource.toString())
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("roomMode", LiveRoomInfoManager.getInstance().getModeString())
            .createTrace()
    }

    /**
     * Unlike the view event, currPage and Item come from the caller, so the same event can be
     * logged from different pages and buttons.
     */
    @JvmStatic
    fun trackDialogClick(dialogType: String, currPage: String, item: String) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(36401)
            .setServiceId("dialogClick")
            .put("Item", item)
            .put("currPage", currPage)
            .put("roomMode",LiveRoomInfoManager.getInstance().getModeString())
            .put("dialogType", dialogType)
            .put("playsource", LiveRoomExitManager.playSource.toString())
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackSelfPayDialogView() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(39423)
            .setServiceId("dialogView")
            .put("currPage", "selfpay")
            .put("uid", UserInfoManager.getUid2().toString())
            .put("roomId", LiveRoomInfoManager.getInstance().getRoomId().toString())
            .createTrace()
    }
}
