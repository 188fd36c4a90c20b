/*
 * Builds and sends analytics events for the live room feed pages. Each track method logs a debug
 * line and then fills a ZalviDorManager.TraceBuilder with a fixed event id, the event kind (page
 * exit, page view, click, or a metadata id with a service id), page name and position, and
 * finishes with createTrace. Most room events merge shared fields from getCommonTraceMap, which
 * turns a feed detail and room status into string properties. Room clicks and room slip-page
 * exposures also add TraceProps request-id properties taken from the detail's xmRequetsId. The
 * object keeps no state, so its methods can be called in any order.
 */
package app.room.trace

import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.host.scrollroom.model.FeedRoomDetail
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.live.host.scrollroom.model.feed.RoomStatus
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import kotlin.jvm.JvmStatic

/**
 * 直播房间页相关打点
 */
object LiveRoomTrace {

    /**
     * 详情页返回页面
     */
    @JvmStatic
    fun trackFullFeedExit() {
        // Every track method except trackHomeMainAreaCardExplore logs under this same tag, so
        // filtering on it shows the whole trace stream.
        Logger.d("qmc_test25"  , "埋点  fullFeedExit ")
        ZalviDorManager.TraceBuilder()
            .pageExit2(67349)
            .put("currPage", "liveSingleStreamPage")
            .createTrace()
    }

    /**
     * 详情页展现页面
     */
    @JvmStatic
    fun trackFullFeedShow() {
        Logger.d("qmc_test25"  , "埋点  fullFeedShow ")
        // The page view passes the page name as an argument as well as in currPage; the exit event
        // above passes it only as currPage.
        ZalviDorManager.TraceBuilder()
            .pageView(67348, "liveSingleStreamPage", android.R.attr.fragment)
            .put("currPage", "liveSingleStreamPage")
            .createTrace()
    }

    /**
     * livePosition: 所在播位
     */
    @JvmStatic
    fun trackFullPageItemRoomClick(positionNew: Int, detail: FeedRoomDetail?, roomStatus: RoomStatus?,
        item: String, status: String) {


        Logger.d("qmc_test25"  , "埋点  fullPageItemRoomClick positionNew $positionNew item $item status $status")

        // The same position is sent under both positionNew and livePosition. A null detail passes
        // a null request id into createClickTraceProps.
        ZalviDorManager.TraceBuilder()
            .click(67350)
            .put("currPage", "liveSingleStreamPage")
            .put("positionNew", "$positionNew")
            .put("livePosition", "$positionNew")
            .put("status", status)
            .put("Item", item)
            .put(getCommonTraceMap(detail, roomStatus))
            .put(TraceProps.createClickTraceProps(detail?.xmRequetsId))
            .createTrace()
    }

    /**
     * The room id is formatted into a string, so a null detail sends the text "null" rather than
     * leaving the field out.
     */
    @JvmStatic
    fun trackFullPageRoomExplore(positionNew: Int, detail: RecommendLiveRecord?, roomStatus: RoomStatus?) {
        Logger.d("qmc_test25"  , "埋点  fullPageRoomExplore positionNew $positionNew")
        Logger.d("qmc_test25"  , "埋点  detail $detail  roomStatus $roomStatus")
        ZalviDorManager.TraceBuilder()
            .setMetaId(67351)
            .setServiceId("slipPage")
            .put("currPage", "liveSingleStreamPage")
            .put("positionNew", "$positionNew")
            .put("livePosition", "$positionNew")
            .put(TraceProps.createSlipPageTraceProps(detail?.xmRequetsId, "${detail?.roomId}"))
            .put(getCommonTraceMap(detail, roomStatus))
            .createTrace()
    }

    @JvmStatic
    fun trackFullPageRoomSwitch(positionNew: Int, detail: RecommendLiveRecord?, roomStatus: RoomStatus?, up: Boolean) {
        // Swipe direction is reported as a code: up gives 2 and down gives 3.
        val direction = if (up) 2 else 3
        Logger.d("qmc_test25"  , "埋点  fullPageRoomSwitch positionNew $positionNew up $up")
        Logger.d("qmc_test25"  , "埋点  fullPageRoomSwitch detail $detail  roomStatus $roomStatus")
        // Unlike the other full-page events, this one sets no currPage property.
        ZalviDorManager.TraceBuilder()
            .setMetaId(67361)
            .setServiceId("others")
            .put("positionNew", "$positionNew")
            .put("livePosition", "$positionNew")
            .put("direction", "$direction")
            .put(getCommonTraceMap(detail, roomStatus))
            .createTrace()
    }

    /**
     * Every value is a string. Nullable fields go through toString on a nullable receiver, so a
     * null detail or null field becomes the text "null", while rewardName becomes an empty string.
     * RecommendLiveRecord arguments are accepted here where FeedRoomDetail is expected.
     */
    @JvmStatic
    fun getCommonTraceMap(detail: FeedRoomDetail?, roomStatus: RoomStatus?): Map<String, String> {
        // A null roomStatus counts as no mic group and no PK, so both flags are 0.
        val voiceStatue = if (roomStatus?.hasMicGroup == true) 1 else 0
        val pkMode = if (roomStatus?.hasPkIng() == true) 1 else 0

        val traceProps: MutableMap<String, String> = mutableMapOf()
        // welfareType codes 1 to 5 map to fixed labels; any other value, including null, gives an
        // empty string.
        traceProps["rewardName"]      = when (detail?.welfareType) {
            1 -> "普通红包"
            2 -> "传送门宝箱"
            3 -> "福袋"
            4 -> "超级红包"
            5 -> "天选红包"
            else -> ""
        }


        traceProps["liveRoomType"]   = detail?.bizType.toString()
        traceProps["voiceStatue"]    = "$voiceStatue" // 1 -- 麦上有嘉宾 0 -- 麦上无嘉宾
        traceProps["pkMode"]         = pkMode.toString() // 1 -- PK 模式 0 -- 非PK 模式
        traceProps["tag_name"]        = detail?.labelName.toString()
        traceProps["liveId"] = detail?.liveId.toString()
        traceProps["roomId"] = detail?.roomId.toString()
        traceProps["anchorId"] = detail?.uid.toString()


        traceProps["rec_track"] = detail?.recTrack.toString()
        traceProps["rec_src"]   = detail?.recSrc.toString()
        Logger.d("qmc_test25"  , "埋点 getCommonTraceMap  $traceProps")


        return traceProps
    }

    /**
     * 首页滑动
     */
    @JvmStatic
    fun trackHomePageRoomSwitch(positionNew: Int, detail: RecommendLiveRecord?, roomStatus: RoomStatus?, up: Boolean) {
        // Same payload shape as trackFullPageRoomSwitch, including the 2/3 direction codes, but
        // under its own event id.
        val direction = if (up) 2 else 3
        Logger.d("qmc_test25"  , "埋点  homePageRoomSwitch up $up")
        Logger.d("qmc_test25"  , "埋点  detail $detail  roomStatus $roomStatus")
        ZalviDorManager.TraceBuilder()
            .setMetaId(67360)
            .setServiceId("others")
            .put("positionNew", "$positionNew")
            .put("livePosition", "$positionNew")
            .put("direction", "$direction")
            .put(getCommonTraceMap(detail, roomStatus))
            .createTrace()
    }

    /**
     * 点击房间
     */
    @JvmStatic
    fun trackHomeTabItemRoomClick(
        positionNew: Int, detail: FeedRoomDetail?, roomStatus: RoomStatus?, status: String, cardType: String) {
        Logger.d("qmc_test25"  , "埋点  homeTabItemRoomClick positionNew $positionNew detail $detail  roomStatus $roomStatus")

        // This home-tab click reports currPage as liveAudio rather than liveSingleStreamPage and
        // passes cardType through unchanged.
        ZalviDorManager.TraceBuilder()
            .click(67352)
            .put("currPage", "liveAudio")
            .put("status", status)
            .put("positionNew", "$positionNew")
            .put("livePosition", "$positionNew")
            .put(getCommonTraceMap(detail, roomStatus))
            .put("cardType", cardType)
            .put(TraceProps.createClickTraceProps(detail?.xmRequetsId))
            .createTrace()
    }

    @JvmStatic
    fun trackHomeTabRoomExplore(positionNew: Int, detail: RecommendLiveRecord?, roomStatus: RoomStatus?) {
        Logger.d("qmc_test25"  , "埋点  homeTabRoomExplore positionNew $positionNew  ${detail?.title}")
        Logger.d("qmc_test25"  , "埋点  detail $detail  roomStatus $roomStatus")

        // A null detail sends nothing, unlike the other explore events, which still send with
        // "null" fields. The debug logs above run either way.
        if (detail == null) {
            return
        }

        ZalviDorManager.TraceBuilder()
            .setMetaId(67353)
            .setServiceId("slipPage")
            .put("positionNew", "$positionNew")
            .put("livePosition", "$positionNew")
            .put("currPage", "liveAudio")
            .put(TraceProps.createSlipPageTraceProps(detail.xmRequetsId, "${detail.roomId}"))
            .put(getCommonTraceMap(detail, roomStatus))
            .createTrace()
    }

    @JvmStatic
    fun trackHomeItemStayTime2(positionNew: Int, time: Int, detail: FeedRoomDetail?, roomStatus: RoomStatus?) {
        Logger.d("qmc_test25"  , "埋点  sendHomeItemStayTime2 ")

        // Carries the same properties as trackHomeItemStayTime under a different event id. time is
        // sent unchanged as the duration string.
        ZalviDorManager.TraceBuilder()
            .setMetaId(67369)
            .setServiceId("others")
            .setServiceId("others")
            .put("duration", "$time")
            .put(getCommonTraceMap(detail, roomStatus))
            .put("positionNew", "$positionNew")
            .put("livePosition", "$positionNew")
            .createTrace()
    }

    @JvmStatic
    fun trackHomeItemStayTime(positionNew: Int, time: Int, detail: FeedRoomDetail?, roomStatus: RoomStatus?) {
        Logger.d("qmc_test25"  , "埋点  sendHomeItemStayTime ")
        ZalviDorManager.TraceBuilder()
            .setMetaId(67368)
            .setServiceId("others")
            .put("duration", "$time")
            .put(getCommonTraceMap(detail, roomStatus))
            .put("positionNew", "$positionNew")
            .put("livePosition", "$positionNew")
            .createTrace()
    }


    @JvmStatic
    fun trackAttentionClick(){
        Logger.d("qmc_test25"  , "埋点  attentionClick ")
        // The attention click and show events carry no room data, only the page and item.
        ZalviDorManager.TraceBuilder()
            .click(67346)
            .put("currPage", "liveAudio")
            .put("Item", "关注")
            .createTrace()
    }

    @JvmStatic
    fun trackAttentionShow(){
        Logger.d("qmc_test25"  , "埋点  attentionShow ")
        // isDuplicateView is always sent as "2".
        ZalviDorManager.TraceBuilder()
            .setMetaId(67347)
            .setServiceId("slipPage")
            .put("currPage", "liveAudio")
            .put("isDuplicateView", "2")
            .put("Item", "关注")
            .createTrace()
    }


    fun trackHomeMainAreaCardExplore(fromTab: Boolean, detail: FeedRoomDetail?, cardType: String){
        Logger.d(LiveRoomTrace::class.java.simpleName, "homeMainAreaCardExplore cardType $cardType")
        // fromTab chooses the event id: true sends 67750 and false sends 67751.
        ZalviDorManager.TraceBuilder()
            .setMetaId(if (fromTab) 67750 else 67751)
            .setServiceId("slipPage")
            .put("currPage", "liveSingleStreamPage")
            .put(TraceProps.createSlipPageTraceProps(detail?.xmRequetsId, "${detail?.roomId}"))
            .put("liveId", "${detail?.liveId}")
            .put("liveRoomType", "${detail?.bizType}")
            .put("roomId", "${detail?.roomId}")
            .put("anchorId", "${detail?.uid}")
            .put("cardType", cardType)
            .createTrace()
    }

}
