/*
 * Top-level helpers that turn a red packet message into ZalviDorManager trace events for grab
 * clicks, popup views, grab success, closing, operation clicks and item shows. Each helper builds
 * a TraceBuilder with its own meta id and service id, copies the packet id and type from the
 * message, and merges LiveRoomInfoManager's live-room parameters. It then calls createTrace. Most
 * helpers label the packet as super or normal. The success and close traces skip tracing entirely
 * when the message or its extraRedPacketData is null.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

/**
 *抢红包点击打点
 */
fun traceAcquireRedPacketButtonClick(message: IRedPacketMessage?) {
    // The label is "超级红包" (super packet) only when isSuperRedPacket is true; a null message or a
    // false flag gives "普通红包" (normal packet).
    val type =
        if (message?.isSuperRedPacket == true) "超级红包" else "普通红包"
    // With a null message, each message?.x.toString() yields the text "null", so the event is
    // still sent with "null" in its id, type and uid fields. Click events take their extra props
    // from createClickTraceProps.
    ZalviDorManager.TraceBuilder().setMetaId(33426).setServiceId("dialogClick")
        .put("redEnvelopeID", message?.redPacketId.toString())
        .put("redEnvelopeType", message?.redPacketType.toString())
        .put("type", type)
        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
        .put("uid", message?.chatUserUid.toString())
        .putAll(TraceProps.createClickTraceProps(message?.xmRequestId?.toString()))
        .createTrace()
}

/**
 * item:"点击查看红包记录" ，“点击发礼物获得更多红包”
 */
fun traceAcquireRedPacketPopShow(message: IRedPacketMessage?, item:String) {
    // The model and request id are read only for the debug log below; they do not affect the
    // event.
    var redPackModel: RedPackModel? = message?.redPacketMode
    var requestId: String? = message?.xmRequestId
    Logger.d("qmc_test31", "traceAcquireRedPacketPopShow $redPackModel  requestId $requestId")
    val type =
        if (message?.isSuperRedPacket == true) "超级红包" else "普通红包"
    // This view event uses createSlipPageTraceProps with the request id and the packet id as text,
    // unlike the click helpers.
    ZalviDorManager.TraceBuilder().setMetaId(33425).setServiceId("dialogView")
        .put("redEnvelopeID", message?.redPacketId.toString())
        .put("redEnvelopeType", message?.redPacketType.toString())
        .put("item", item)
        .put("type", type)
        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
        .put("uid", message?.chatUserUid.toString())
        .putAll(TraceProps.createSlipPageTraceProps(message?.xmRequestId, message?.redPacketId.toString()))
        .createTrace()
}

/**
 * 抢到红包
 */
fun traceAcquireRedPacketSuccess(message: IRedPacketMessage?) {
    // Both a message and its extraRedPacketData are required; without them no success event is
    // sent.
    if (message == null || message.extraRedPacketData == null) {
        return
    }
    // moduleName stays empty unless the user's myRootMoney is above zero; a missing model counts
    // as 0. For example, myRootMoney 3 gives "抢到红包", and 0 sends "".
    var name: String = ""
    if ((message?.redPacketMode?.myRootMoney ?: 0L) > 0L){
        name = "抢到红包"
    }
    // isDuplicateView is always sent as "2". The "" + value concatenation turns the id and type
    // into text for the event.
    ZalviDorManager.TraceBuilder()
        .setMetaId(34700)
        .setServiceId("slipPage")
        .put("moduleName", name)
        .put("redEnvelopeID", "" + message.redPacketId)
        .put("redEnvelopeType", "" + message.redPacketType)
        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
        .put("isDuplicateView", "2")
        .createTrace()
}

/**
 * 取消/点袋鼠跳转领红包或去礼物
 */
fun traceDialogCloseClick(message: IRedPacketMessage?) {
    // Uses the same guard as the success trace. This event carries no type label or uid.
    if (message == null || message.extraRedPacketData == null) {
        return
    }
    ZalviDorManager.TraceBuilder()
        .setMetaId(33430)
        .setServiceId("dialogClick")
        .put("redEnvelopeID", "" + message.redPacketId)
        .put("redEnvelopeType", "" + message.redPacketType)
        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
        .createTrace()
}


/**
 * 点击 【点击查看红包记录】、【点击发礼物获得更多红包】
 */
fun traceOperationButtonClick(message: IRedPacketMessage, item: String) {
    var redPackModel: RedPackModel? = message?.redPacketMode
    var requestId: String? = message?.xmRequestId
    Logger.d("qmc_test31", "traceOperationButtonClick $redPackModel requestId $requestId")
    val type =
        if (message?.isSuperRedPacket == true) "超级红包" else "普通红包"
    // The message here is non-null, so the ids are read directly. The item text tells which
    // operation button was clicked.
    ZalviDorManager.TraceBuilder()
        .setMetaId(33429)
        .setServiceId("dialogClick")
        .put("redEnvelopeID", "" + message.redPacketId)
        .put("redEnvelopeType", "" + message.redPacketType)
        // "item":"点击查看红包记录"||“点击发礼物获得更多红包”
        .put("item", item)
        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
        // 主播id
        .put("uid", message?.chatUserUid.toString())
        // "type":"普通/超级"
        .put("type", type)
        .putAll(TraceProps.createClickTraceProps(message.xmRequestId.toString()))
        .createTrace()
}

/**
 * Records that a red packet item was shown in the live room. It uses meta id 67798 with currPage
 * fixed to "liveRoom" and the same slip-page props as the popup view trace.
 */
fun traceRedItemShow(message: IRedPacketMessage, item: String) {
    var redPackModel: RedPackModel? = message?.redPacketMode
    var requestId: String? = message?.xmRequestId
    Logger.d("qmc_test31", "traceAcquireRedPacketPopShow $redPackModel  requestId $requestId")
    val type =
        if (message?.isSuperRedPacket == true) "超级红包" else "普通红包"
    ZalviDorManager.TraceBuilder().setMetaId(67798).setServiceId("slipPage")
        .put("currPage", "liveRoom")
        .put("redEnvelopeID", message?.redPacketId.toString())
        .put("redEnvelopeType", message?.redPacketType.toString())
        .put("type", type)
        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
        .put("item", item)
        .put("uid", message?.chatUserUid.toString())
        .putAll(TraceProps.createSlipPageTraceProps(message?.xmRequestId, message?.redPacketId.toString()))
        .createTrace()
}
