/*
 * Fetches exit-guide data when the user leaves a room. tryIntercept sends one request,
 * ExitDataParser turns the body into ExitRoomInterceptorRspData, and ExitDataCallback passes it to
 * onExitData. If the data asks for a tip or the live tab, the subclass's showExitGuide runs.
 * Otherwise, and after any error, the interceptor goes to the home tab through enterHomeTab.
 */
package exitroom.interceptor

import app.liveurl.LiveUrls
import app.playback.NetworkUtils2
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.host.components.exitroom.interceptor.ExitRoomInterceptorRspData
import live.request.LiveRoomApi
import callback.ResultCallback
import org.json.JSONObject

/**
 * 退出直播间引导拦截器基类
 * 提供退出引导的请求逻辑和房间生命周期钩子
 */
abstract class ExitRoomInterceptor(container: RoomContainer) : BaseInterceptor(container) {

    /**
     * Set while a request is in flight and cleared by a callback for the same room, or by onHide
     * or release; a callback for a changed room leaves it set.
     */
    private var requesting: Boolean = false

    /**
     * Returns true once the checks pass, even when requestExitData exits early because a request
     * is pending, so later interceptors are not asked.
     */
    override fun tryIntercept(): Boolean {
        if (isActive) return false
        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.getMyApplicationContext())) return false
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) return false
        requestExitData(container.getRoomId())
        return true
    }

    // ==================== 退出指导 ====================

    private fun shouldShowGuide(data: ExitRoomInterceptorRspData?): Boolean {
        // Null data, which the error path passes, never shows a guide.
        return data != null && (data.showTip || data.showLiveTab)
    }

    /** 子类实现：具体如何展示引导弹窗 */
    protected abstract fun showExitGuide(data: ExitRoomInterceptorRspData)

    /** 请求退出数据 */
    private fun requestExitData(roomId: Long) {
        if (requesting) return
        requesting = true
        val params = LiveCommonUtils2.createNoCacheParams()
        params["roomId"] = container.getRoomId().toString()
        params["liveRecordId"] = container.getLiveId().toString()
        params["bizType"] = container.getRoomBizType().toString()
        params["playSource"] = container.getPlaySource().toString()
        val url = LiveUrls.sharedInstance().liveQuitUrl()
        LiveRoomApi.getWithCallback(url, params,
            ExitDataCallback(roomId, this), ExitDataParser(), 3000)
    }

    private fun onExitData(data: ExitRoomInterceptorRspData?) {
        if (shouldShowGuide(data)) {
            showExitGuide(data!!)
        } else {
            enterHomeTab()
        }
    }

    override fun onHide() {
        super.onHide()
        requesting = false
    }

    override fun release() {
        super.release()
        requesting = false
    }

    // ==================== 内部回调 ====================

    /** 结果仅在房间未切换时生效 */
    class ExitDataCallback(
        private val roomId: Long,
        private val interceptor: ExitRoomInterceptor
    ) : ResultCallback<ExitRoomInterceptorRspData> {
        override fun onSuccess(data: ExitRoomInterceptorRspData?) {
            // Compares the room captured when the request was sent with the current one, so a late
            // response for another room changes nothing.
            if (roomId != interceptor.container.getRoomId()) return
            interceptor.requesting = false
            interceptor.onExitData(data)
        }
        override fun onError(code: Int, message: String?) {
            if (roomId != interceptor.container.getRoomId()) return
            interceptor.requesting = false
            interceptor.onExitData(null)
        }
    }

    class ExitDataParser : CommonRequestM.ResponseParser<ExitRoomInterceptorRspData> {
        override fun success(content: String?): ExitRoomInterceptorRspData {
            // A null body, or on the next line a missing or empty data field, yields a default
            // object instead of null; malformed JSON makes JSONObject throw.
            val dataStr = JSONObject(content ?: return ExitRoomInterceptorRspData()).optString("data")
            if (dataStr.isEmpty()) return ExitRoomInterceptorRspData()
            return CommonRequestM.sGson.fromJson(dataStr, ExitRoomInterceptorRspData::class.java)
        }
    }
}
