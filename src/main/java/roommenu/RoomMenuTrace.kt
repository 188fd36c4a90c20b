/*
 * Records click and view traces for the room menu through ZalviDorManager.TraceBuilder. Each trace
 * carries a meta id, a service id and the live parameters from LiveRoomInfoManager, plus the item
 * name on clicks. trackMoreAction chooses the meta id from bizType, host status and menu type, and
 * hands bizType 5 to trackItemClick. trackDialogView records the menu being shown.
 */
package roommenu

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

object RoomMenuTrace {
    @JvmStatic
    fun trackMoreAction(
        bizType: Int,
        menuType: Int,
        isHost: Boolean,
        moreActionItem: RoomMenuItem
    ) {
        // bizType 5 uses the item-click trace, which adds currPage and a lowercase item key,
        // instead of the host or audience trace.
        if (bizType == 5) {
            RoomMenuTrace.trackItemClick(moreActionItem)
            return
        }
        if (isHost) {
            // Menu types 1 and 2 get their own ids, and any other value falls to the last id.
            // Non-hosts always use one id, whatever the menu type.
            val metaId = when (menuType) {
                1 -> 33561
                2 -> 33563
                else -> 33565
            }
            ZalviDorManager.TraceBuilder()
                .setMetaId(metaId)
                .setServiceId("dialogClick")
                .put("Item", moreActionItem.name)
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        } else {
            ZalviDorManager.TraceBuilder()
                .setMetaId(33449)
                .setServiceId("dialogClick")
                .put("Item", moreActionItem.name)
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }
    }

    @JvmStatic
    fun trackItemClick(item: RoomMenuItem) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(21012)
            .setServiceId("dialogClick")
            .put("currPage", "live")
            .put("item", item.name)
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackDialogView() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(21011)
            .setServiceId("dialogView")
            .put("currPage", "live")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }
}
