/*
 * Periodically reports an anchor's broadcast state, but only while the mic service is publishing.
 * As a LiveStreamListener it tracks the loudest captured sound level and counts received messages
 * between reports. Each sendReport copies both values into a JSON body and then zeroes them. It
 * registers as a live listener in enterRoom, after the base class has stored the ids and started
 * the timer, and unregisters in exitRoom. The generic params path is not used: buildParams returns
 * an empty map, and sendReport builds its own body.
 */
package app.live.report

import app.config3.SchemeConfig
import app.liveurl.LiveUrls
import app.livestream.LiveClientManager
import app.livestream.LiveStreamListener
import callback.ResultCallback
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.host.manager.roomcore.service.roomreport.repotor.DeviceReport
import login.UserInfoManager
import app.nordador.ToastHelper

open class LeaveReporter : RoomReporter(), LiveStreamListener {

    /**
     * Highest onCaptureSoundLevel value seen since the last body was built; it is zero again after
     * each reset.
     */
    private var maxVolume = 0
    private var messageCount = 0

    override fun canReport(): Boolean {
        val isPublish: Boolean = LiveClientManager.getInstance().attachMicService().isPublish
        return isPublish
    }

    /**
     * Copies the room ids, the logged-in user's uid as anchorUid and the two dimensions into the
     * body, then zeroes the counters. For example, levels 12, 40 and 33 with three messages give
     * the dimensions (1, 40) and (2, 3).
     */
    private fun buildDimensionsAndReset(): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()

        params["bizType"] = this.bizType.toString()
        params["liveId"] = this.liveId.toString()
        params["roomId"] = this.roomId.toString()
        params["anchorUid"] = UserInfoManager.getUid2().toString()

        val deviceDimensions = ArrayList<DeviceReport?>()
        deviceDimensions.add(DeviceReport(ReportDimension.Volume.value, maxVolume))
        deviceDimensions.add(DeviceReport(ReportDimension.Message.value, messageCount))
        params["deviceDimensions"] = deviceDimensions

        // The counters are zeroed as soon as the body is built, whatever the request's outcome, so
        // each report covers the span since the previous body was built.
        maxVolume = 0
        messageCount = 0

        return params
    }

    /**
     * Always sends a JSON string POST, unlike the base method, which picks the request type from
     * shouldPost.
     */
    override fun sendReport() {
        this.log("basePostRequestWithStr")
        CommonRequestM.basePostRequestWithStr(
            this.getReportUrl(),
            gson.toJson(buildDimensionsAndReset()),
            object : ResultCallback<String?> {
                override fun onSuccess(data: String?) {
                    this@LeaveReporter.log("sendReportRequest onSuccess")
                    if (SchemeConfig.debugMode && this@LeaveReporter.isDebugReport()) {
                        ToastHelper.showToast("$reportTitle 成功")
                    }
                }

                override fun onError(code: Int, message: String) {
                    this@LeaveReporter.log("sendReportRequest onError $code $message")
                    if (SchemeConfig.debugMode && this@LeaveReporter.isDebugReport()) {
                        ToastHelper.showToast("$reportTitle 失败 $code $message")
                    }
                }
            }, { s -> if (s.isEmpty()) "" else s })
    }

    override fun enterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.enterRoom(bizType, roomId, liveId, enterType)
        LiveClientManager.getInstance().addLiveListener(this)
    }

    override fun onMessageReceived() {
        messageCount += 1
    }

    override val reporterName: String
        get() {
            return "RoomLeaveReporter"
        }

    override fun getReportUrl(): String {
        return LiveUrls.sharedInstance().anchorDeviceReportUrl()
    }

    override fun buildParams(): MutableMap<String, String> {
        return HashMap()
    }

    override fun onCaptureSoundLevel(volume: Int) {
        if (volume > maxVolume) {
            maxVolume = volume
        }
    }

    override fun exitRoom() {
        super.exitRoom()
        LiveClientManager.getInstance().removeLiveListener(this)
        messageCount = 0
        maxVolume = 0
    }

    override val reportTitle: String
        get() {
            return "主播挂播上报"
        }

    override val stateDescription: String
        get() {
            val isPublish: Boolean = LiveClientManager.getInstance().attachMicService().isPublish
            return "isPublish $isPublish"
        }

    companion object
}
