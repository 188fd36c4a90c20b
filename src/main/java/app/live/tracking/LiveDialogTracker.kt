/*
 * Reports clicks on and views of the live dialog through the tracking builder. Both reports share
 * the page, module and room parameters and differ only in meta id and service id.
 */
package app.live.tracking

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * 直播弹窗点击上报，showTime 区分直播是否已结束。
 */
fun traceFinishDialogClick(isLiveFinish: Boolean) {
    // showTime carries a fixed Chinese label chosen by isLiveFinish, not a time value.
    ZalviDorManager.TraceBuilder()
        .setMetaId(16155)
        .setServiceId("dialogClick")
        .put("currPage", "videoLive")
        .put("showTime", if (isLiveFinish) "直播结束" else "正在直播")
        .put("currModule", "videoLive")
        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
        .createTrace()
}

/**
 * 直播弹窗曝光上报，showTime 区分直播是否已结束。
 */
fun traceFinishDialogView(isLiveFinish: Boolean) {
    ZalviDorManager.TraceBuilder()
        .setMetaId(16154)
        .setServiceId("dialogView")
        .put("currPage", "videoLive")
        .put("showTime", if (isLiveFinish) "直播结束" else "正在直播")
        .put("currModule", "videoLive")
        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
        .createTrace()
}
