/*
 * Reports a stream-interruption event for the current live room. report builds a
 * LamiaCommonReportModel from LiveRoomInfoManager's anchorId and liveId plus the event
 * description. It posts the model through LiveRequestApi and sends the outcome only to logs.
 */
package app.liveurl

import chatroom.exception.ExceptionType

import com.obratec.ting.android.live.common.lib.base.bean.LamiaCommonReportModel
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.xmutil.Logger

import kotlin.jvm.JvmStatic

import callback.ResultCallback

/**
 * 主播推流异常上报工具。
 *
 * 上报结果仅记录日志，不向用户展示提示。
 */
object PublishExceptionReporter {

    private const val TAG = "AnchorPublishExceptionReport"

    /**
     * 上报一次推流异常。
     */
    @JvmStatic
    fun report(event: ExceptionType) {
        val model = LamiaCommonReportModel(
            "直播间断流",
            LiveRoomInfoManager.getInstance().anchorId,
            LiveRoomInfoManager.getInstance().liveId,
            event = event.description
        )
        // On success the response goes to Logger. On failure the error code and message go to
        // LiveXdcsReporter.
        LiveRequestApi.postCommonReport(model, object : ResultCallback<String?> {
            override fun onSuccess(data: String?) {
                Logger.i(TAG, "上报成功: $data")
            }

            override fun onError(code: Int, message: String?) {
                LiveXdcsReporter.postXdcsLog(TAG, "上报失败($code): $message")
            }
        })
    }
}
