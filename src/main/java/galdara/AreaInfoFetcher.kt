/*
 * Wraps the callback-based interactive-area request in a suspend call: fetchAreaInfo passes its
 * params to the inherited awaitResponse, whose lambda hands them, with a ResultCallback, to
 * sendAreaInfoRequest and on to LiveRequestApi.getInteractiveArea.
 */
package galdara

import app.liveurl.LiveRequestApi

import com.obratec.ting.android.live.common.lib.base.bean.LiveInteractiveAreaInfo
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.base.mvi.SuspendRequest

import callback.ResultCallback

class AreaInfoFetcher : SuspendRequest() {
    /**
     * Suspends until the callback reports.
     */
    suspend fun fetchAreaInfo(params: HashMap<String, String>): ResponseResult<LiveInteractiveAreaInfo> =
        awaitResponse(params) { requestParams: HashMap<String, String>, callback: ResultCallback<LiveInteractiveAreaInfo> ->
            sendAreaInfoRequest(requestParams, callback)
        }

    private fun sendAreaInfoRequest(requestParams: HashMap<String, String>, callback: ResultCallback<LiveInteractiveAreaInfo>) {
        // The callback is passed through unchanged, since its report is what ends the suspension
        // in fetchAreaInfo.
        LiveRequestApi.getInteractiveArea(requestParams, callback)
    }
}
