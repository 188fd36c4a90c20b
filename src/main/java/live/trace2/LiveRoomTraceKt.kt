/*
 * Two helpers send live-room icon click and slide traces through ZalviDorManager. Each trace
 * carries room parameters from LiveRoomInfoManager and a numeric icon type.
 */
package live.trace2

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * 直播间图标点击埋点
 * metaId:33372
 * serviceId：click
 * currPage:liveRoom
 *
 * @param iconType 图标类型，为空时不上报
 */
@JvmOverloads
fun trackIconClick(iconType: Int?) {
    // The click trace also merges request headers and the room mode.
    val builder = ZalviDorManager.TraceBuilder()
        .click(33372)
        .put("currPage", "liveRoom")
        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
        .putAll(LiveRoomInfoManager.getInstance().requestHeaders)
        .put("roomMode", LiveRoomInfoManager.getInstance().modeString)
    // A null iconType still sends the click trace; only the iconType field is left out.
    if (iconType != null) {
        builder.put("iconType", iconType.toString())
    }
    builder.createTrace()
}

/**
 * 直播间图标滑动埋点
 * metaId:66428
 * serviceId：slipPage
 * currPage:liveRoom
 *
 * @param iconType 图标类型，为空时不上报
 */
@JvmOverloads
fun trackIconSlip(iconType: Int?) {
    // Unlike the click helper, a null type sends nothing at all.
    if (iconType == null) return
    ZalviDorManager.TraceBuilder()
        .setMetaId(66428)
        .setServiceId("slipPage")
        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
        .put("iconType", iconType.toString())
        .put("currPage", "liveRoom")
        .put("isDuplicateView", "2")
        .createTrace()
}
