/*
 * Sends recommended-room request parameters to the scroll-room records API and hands the caller a
 * FeedScrollModel. load passes the params to ToJsonTask.toJsonAsync, and the resulting string goes
 * through output to LiveRoomApi.getScrollLivePlayRecords. RecordLoadCallback then forwards success
 * or error to the caller's callback.
 */
package app.scroll.feed

import app.config3.SchemeConfig
import app.stats2.ToastUtil
import callback.ResultCallback
import com.obratec.ting.android.host.util.common.ToJsonTask
import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import com.obratec.ting.android.live.host.scrollroom.model.ScrollRecords
import com.obratec.ting.android.live.host.scrollroom.request.RecommendRoomsRequestParams
import com.obratec.ting.android.xmutil.Logger
import live.request.LiveRoomApi

class RecommendRoomLoader : RoomsLoader {

    override fun load(loadParams: RecommendRoomsRequestParams, callBack: ResultCallback<FeedScrollModel>) {
        logDebug(" loadRooms $loadParams")
        // The JSON string reaches the lambda as a nullable value and is passed on unchanged.
        ToJsonTask.toJsonAsync(loadParams) {
            output(callBack, it)
        }
    }

    fun logDebug(s: String) {
        if (SchemeConfig.debugMode) {
            Logger.d("FS_上下滑数据加载", s)
        }
    }

    protected fun output(runnable: ResultCallback<FeedScrollModel>, js: String?) {
        LiveRoomApi.getScrollLivePlayRecords(js, RecordLoadCallback(runnable, this))
    }

    private class RecordLoadCallback(
        private val runnable: ResultCallback<FeedScrollModel>,
        private val loader: RecommendRoomLoader
    )
        : ResultCallback<ScrollRecords?> {
        /**
         * A null records value is wrapped as well, so callers must null-check getRecords()
         * themselves.
         */
        override fun onSuccess(records: ScrollRecords?) {
            runnable.onSuccess(FeedScrollModel(records, null))
        }

        /**
         * The error is logged in debug mode only, but it is always forwarded and always shown as a
         * toast.
         */
        override fun onError(code: Int, message: String) {
            if (SchemeConfig.debugMode) {
                loader.logDebug("getScrollLivePlayRecords error $code$message")
            }
            runnable.onError(code, message)
            ToastUtil.showToast("v5/live/exchange error $code $message")
        }
    }

    companion object {
    }
}
