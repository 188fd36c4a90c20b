/*
 * Sends live-room tracking events through ZalviDorManager. Each builder method tags currPage, sets
 * isDuplicateView to 2 and adds LiveRoomInfoManager's room parameters before createTrace. The
 * companion functions are static for Java callers. trackThemeClick goes through trackItemClick, so
 * theme clicks share its meta id.
 */
package live.track

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

class LiveEntryTrack {
    companion object {
        /**
         * label is read by no tracker; secondLabel titles trackThemeClick.
         */
        private val label = "启用专辑内容展示"
        val secondLabel = "启用直播内容主题"

        @JvmStatic
        fun trackAreaClick(area: String, type: String) {
            // Also sends content type live and the current live id as a string for the content id,
            // next to the caller's area and type.
            ZalviDorManager.TraceBuilder().click(67165)
                .put("currPage", "liveRoom")
                .put("isDuplicateView", "2")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("currPageContentType", "live")
                .put(
                    "currPageContentId",
                    LiveRoomInfoManager.getInstance().getLiveId().toString()
                )
                .put("area", area)
                .put("type", type)
                .createTrace()
        }

        @JvmStatic
        fun trackSlipPageStart() {
            // Start half of the slipPage pair with trackSlipPageEnd; the two send the same fields
            // and differ only in meta id.
            ZalviDorManager.TraceBuilder().setMetaId(67676)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("isDuplicateView", "2")
                .createTrace()
        }

        @JvmStatic
        fun trackItemClick(itemName: String, title: String) {
            // Item and title are passed on unchecked. trackThemeClick calls this with a fixed item
            // and secondLabel as title.
            ZalviDorManager.TraceBuilder().click(67678)
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("isDuplicateView", "2")
                .put("Item", itemName)
                .put("title", title)
                .createTrace()
        }

        /**
         * The title the topic editor's item clicks carry: the editor's own title, secondLabel.
         */
        @JvmStatic
        fun currentStatus(): String = secondLabel

        /** The "主题" item of the room's more menu was clicked (sent as an item click, titled secondLabel). */
        @JvmStatic
        fun trackThemeClick() {
            trackItemClick("主题", secondLabel)
        }

        @JvmStatic
        fun trackSlipPageEnd() {
            ZalviDorManager.TraceBuilder().setMetaId(67679)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("isDuplicateView", "2")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }

        @JvmStatic
        fun trackRoomClick() {
            // Unlike the other events here, this one tags currPage as liveRoomStart.
            ZalviDorManager.TraceBuilder().click(67680)
                .put("currPage", "liveRoomStart")
                .put("isDuplicateView", "2")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }
    }
}
