/*
 * Receives IM APM records as an ApmInfoListener and turns each valid, non-heartbeat record into an
 * ApmUploadModel. The model is tagged with the room's business type name, host and port. A failed
 * record gets its message name and error code and is passed to reportApmInfo. A successful one
 * gets a timing metric chosen by its process stage, and the model is then written to the debug
 * log.
 */
package room.apm

import android.text.TextUtils
import app.live.room.LiveRoomUtils
import app.chatroom.ValtaLio
import com.obratec.ting.android.live.host.entity.apm.ApmUploadModel
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.xmutil.Logger
import app.im.apm.NetApmChecker
import im.callback.ApmInfoListener

class RoomApmReporter(private val roomFragment: BaseRoomFragment<*>) : ApmInfoListener {
    override fun onGetIMApmInfo(apmInfo: ValtaLio?) {
        apmInfo?.let { valtaLio ->
            Logger.d("GetUploadApmInfoListener", "Get LiveRoom ApmInfo: $apmInfo")
            // Records rejected by NetApmChecker are dropped, and so are records whose message type
            // name ends with ".HB" (case-sensitive, since ignoreCase is false). A null type name
            // passes the second check.
            if (NetApmChecker.isApmRecordValid(valtaLio) && !(valtaLio.sendMsgTypeName?.let { it.endsWith(".HB", false) } == true)) {
                val bizTypeName = LiveRoomUtils.getBizTypeName(roomFragment.getRoomBizType())
                val model = ApmUploadModel()
                val dataDimension = model.dimensions
                val dataMetrics = model.metrics
                dataDimension["type"] = bizTypeName
                dataDimension["ip"] = valtaLio.currentHost
                dataDimension["port"] = valtaLio.currentPort.toString() + ""
                model.dataTime = System.currentTimeMillis()
                // The failure path returns before any timing metric is set, so an error record
                // carries only errCode and, when non-empty, msgName. The bizTypeName!! throws if
                // getBizTypeName returned null.
                if (!valtaLio.isSuccess) {
                    if (!TextUtils.isEmpty(valtaLio.sendMsgTypeName)) {
                        dataDimension["msgName"] = valtaLio.sendMsgTypeName
                    }
                    dataMetrics["errCode"] = valtaLio.errCode.toLong()
                    reportApmInfo(bizTypeName!!, valtaLio)
                    return
                }
                var buzName: String? = null
                // The process stage picks the metric. Connect and join both map to
                // keepAliveConnect. Any other process leaves buzName null, so nothing is logged.
                if (TextUtils.equals(valtaLio.process, "process_connect")) {
                    dataMetrics["connectTime"] = valtaLio.connectAttemptTime
                    buzName = "keepAliveConnect"
                } else if (TextUtils.equals(valtaLio.process, "process_join")) {
                    dataMetrics["joinTime"] = valtaLio.sendAttemptTime
                    buzName = "keepAliveConnect"
                } else if (TextUtils.equals(valtaLio.process, "process_send")) {
                    dataDimension["msgName"] = valtaLio.sendMsgTypeName
                    dataMetrics["sendProcessTime"] = valtaLio.sendAttemptTime
                    // The slow threshold is strictly greater than 700: a sendAttemptTime of 701
                    // gives isSlow 1, and 700 gives 0.
                    if (valtaLio.sendAttemptTime > 700) {
                        dataMetrics["isSlow"] = 1.toLong()
                    } else {
                        dataMetrics["isSlow"] = 0.toLong()
                    }
                    buzName = "keepAliveSend"
                }
                if (buzName != null) {
                    Logger.d("GetUploadApmInfoListener", "Upload LiveRoom ApmInfo: " + ApmUploadModel.toJsonString(model))
                }
            }
        }
    }

    private fun reportApmInfo(buzName: String, apmInfo: ValtaLio) {
    }

}
