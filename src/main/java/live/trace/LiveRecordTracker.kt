/*
 * Sends analytics traces for live-room cards: exposure, click and slide-browse. Each builds a
 * ZalviDorManager.TraceBuilder from a LiveRecordItemInfo and ends with createTrace. All three
 * return at once on a null item, share the same anchor rule and turn numbers into strings.
 * Exposure and slide-browse also merge slip-page props keyed by request id and room id, while
 * click adds the request id as a plain field. The JvmName annotation lets Java callers see these
 * functions as static methods of LiveRecordTracker.
 */
@file:JvmName("LiveRecordTracker")

package live.trace

import android.text.TextUtils

import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

//直播间卡片曝光
fun traceLiveExposure(
    infoItem : LiveRecordItemInfo ?, playSource : Int, position:Int
) {

    if (infoItem == null) return
    var currPage = "liveAudio"
    // anchorId starts as the uid, and for bizType 5 it switches to presideId when that is
    // positive. For example, presideId 0 with uid 42 gives 42, while presideId 7 gives 7.
    var anchorId = infoItem.uid
    if (infoItem.bizType == 5){
        anchorId = if (infoItem.presideId > 0) infoItem.presideId else infoItem.uid
    }
    var area: String
    // TextUtils.isEmpty is true for null or empty, so a card without a webp cover path reports
    // "cover" and any other card reports "video".
    if (TextUtils.isEmpty(infoItem.coverWebpPath)){
        area = "cover"
    } else {
        area = "video"
    }
    Logger.d("qmc_test32","trace14303  area $area  position $position" )
    val xmRequestId: String = infoItem.xmRequestId // 请求id
    // These props are merged by putAll after all the single fields.
    val traceProps = TraceProps.createSlipPageTraceProps(xmRequestId, infoItem.roomId.toString())
    if(!TextUtils.isEmpty(infoItem.name)) {
        Logger.i("埋点测试-直播间：", "setLiveHomeListExposure-直播间曝光- ${infoItem.name}")
    }
    ZalviDorManager.TraceBuilder()
        .setMetaId(14303)
        .setServiceId("slipPage")
        .put("currPage", currPage)
        .put("tabId", infoItem.currentTypeId.toString())
        .put("tabName", infoItem.currentTypeName)
        .put("playSource","" + playSource)
        .put("LiveBroadcastState", "" + infoItem.status)
        .put("livePosition", (infoItem.indexOfList + 1).toString())
        .put("positionNew", (infoItem.indexOfList + 1).toString())
        .put("roomId", infoItem.roomId.toString())
        .put("liveId", infoItem.id.toString())
        .put("anchorId", anchorId.toString())
        .put("liveRoomType", infoItem.bizType.toString())
        .put("liveCategoryId", infoItem.subBizType.toString())
        .put("tagName", infoItem.labelName?.toString())
        .put("rewardName", infoItem.showLabelType.toString())
        .put("liveTagType", infoItem.labelType.toString())
        .put("rec_track", infoItem.recTrack.toString())
        .put("rec_src", infoItem.recSrc.toString())
        .put("strategy_src", infoItem.strategySrc.toString())
        .put("strategy_track", infoItem.strategyTrack.toString())

        .put("area", area)
        .put("ubtTraceId", infoItem.ubtTraceId.toString())

        .putAll(traceProps)
        .createTrace()
}

//点击直播间卡片
fun traceLiveClick(info: LiveRecordItemInfo?,
                      position: Int,
                      playSource:Int,
                   isDynamicCover : Boolean) {
    if (info == null) return
    var currPage = "liveAudio"
    var anchorId = info.uid
    if (info.bizType == 5){
        anchorId = if (info.presideId > 0) info.presideId else info.uid
    }
    var area: String
    // Here area comes from the caller's isDynamicCover flag instead of the cover path used for
    // exposure.
    if (isDynamicCover){
        area = "video"
    } else {
        area = "cover"
    }
    Logger.d("qmc_test32","trace14304 area $area  position $position isDynamicCover $isDynamicCover")

    ZalviDorManager.TraceBuilder()
        .click(14304)
        .setServiceId("click")
        .put("LiveBroadcastState","" + info.status)
        .put("currPage", currPage)
        .put("tabId", info.currentTypeId.toString())
        .put("tabName", info.currentTypeName)
        .put("playSource","" + playSource)
        .put("livePosition", (position + 1).toString())
        .put("positionNew", (position + 1).toString())
        .put("roomId", info.roomId.toString())
        .put("liveId", info.id.toString())
        .put("anchorId", anchorId.toString())
        .put("liveRoomType", info.bizType.toString())
        .put("liveCategoryId", info.subBizType.toString())
        .put("tagName", info.labelName?.toString())
        .put("liveTagType", info.labelType.toString())
        .put("rewardName", info.showLabelType.toString())
        .put("rec_track", info.recTrack.toString())
        .put("rec_src", info.recSrc.toString())
        .put("strategy_src", info.strategySrc.toString())
        .put("strategy_track", info.strategyTrack.toString())

        .put("area", area)
        .put("ubtTraceId", info.ubtTraceId.toString())
        .put("xmRequestId", info.xmRequestId)

        .createTrace()
}

//直播间卡片滑动浏览
fun traceLiveSlipBrowse( infoItem : LiveRecordItemInfo ?,) {
    if (infoItem == null) return
    var anchorId = infoItem.uid
    if (infoItem.bizType == 5){
        anchorId = if (infoItem.presideId > 0) infoItem.presideId else infoItem.uid
    }
    Logger.d("qmc_test32","trace52111" )
    val traceProps = TraceProps.createSlipPageTraceProps(
        infoItem.xmRequestId,infoItem.roomId.toString())
    // Sends fewer fields than exposure: no playSource, live state, category id, strategy fields or
    // area.
    ZalviDorManager.TraceBuilder()
        .setMetaId(52111)
        .setServiceId("slipPage")
        .put("currPage", "liveAudio")
        .put("tabId", infoItem.currentTypeId.toString())
        .put("tabName", infoItem.currentTypeName)
        .put("livePosition", (infoItem.indexOfList + 1).toString())
        .put("roomId", infoItem.roomId.toString())
        .put("liveId", infoItem.id.toString())
        .put("anchorId", anchorId.toString())
        .put("liveRoomType", infoItem.bizType.toString())
        .put("tagName", infoItem.labelName?.toString())
        .put("liveTagType", infoItem.labelType.toString())
        .put("rewardName", infoItem.showLabelType.toString())
        .put("positionNew", (infoItem.indexOfList + 1).toString())
        .put("rec_src", infoItem.recSrc.toString())
        .put("rec_track", infoItem.recTrack.toString())
        .put("ubtTraceId", infoItem.ubtTraceId.toString())

        .putAll(traceProps)
        .createTrace()
}
