package live.tracking

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * Traces of the anchor's mic-PK dialogs (start PK, accept an invite, end PK). Each reads the
 * current room from LiveRoomInfoManager when it is sent.
 */
object LiveRoomTracker {

    @JvmStatic
    fun reportStartPkDialogShown() {
        trace("dialogView", "发起PK")
    }

    @JvmStatic
    fun reportStartPkClick() {
        trace("dialogClick", "开始PK")
    }

    @JvmStatic
    fun onStartPkClick() {
        trace("dialogClick", "连麦PK")
    }

    @JvmStatic
    fun reportEndPkConfirm() {
        trace("dialogClick", "结束PK")
    }

    @JvmStatic
    fun reportAcceptDialogShown() {
        trace("dialogView", "PK邀请")
    }

    /** A tap on a mic-PK anchor's seat; uid is the anchor tapped. */
    @JvmStatic
    fun reportProfileClick(uid: Long) {
        trace("click", "头像", uid)
    }

    /** A tap on the mic-PK record entry; uid is the room's anchor. */
    @JvmStatic
    fun reportFollowClick(uid: Long) {
        trace("click", "关注", uid)
    }

    private fun trace(serviceId: String, item: String, uid: Long) {
        val room = LiveRoomInfoManager.getInstance()
        ZalviDorManager.TraceBuilder()
            .setServiceId(serviceId)
            .put("currPage", "liveRoom")
            .put("item", item)
            .put("uid", "" + uid)
            .put("liveId", "" + room.liveId)
            .put("roomId", "" + room.roomId)
            .put("anchorId", "" + room.anchorId)
            .createTrace()
    }

    private fun trace(serviceId: String, item: String) {
        val room = LiveRoomInfoManager.getInstance()
        ZalviDorManager.TraceBuilder()
            .setServiceId(serviceId)
            .put("currPage", "liveRoom")
            .put("item", item)
            .put("liveId", "" + room.liveId)
            .put("roomId", "" + room.roomId)
            .put("anchorId", "" + room.anchorId)
            .createTrace()
    }
}
