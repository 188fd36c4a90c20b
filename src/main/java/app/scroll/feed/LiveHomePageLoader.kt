/*
 * Fetches the live home-page feed for the scrolling room view. load unpacks the request params
 * into a GET query against the lamia base URL plus a fixed path. The "data" field of the response
 * body is parsed with Gson into a LiveHomePageFeed, and every room and module in it is stamped
 * with one request id from TraceProps. RoomsCallbackAdapter then wraps the feed in a
 * FeedScrollModel before handing it to the caller's callback, and errors pass straight through.
 * Debug logging runs only when SchemeConfig.debugMode is on.
 */
package app.scroll.feed

import app.liveurl.LiveUrls
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import com.obratec.ting.android.live.host.scrollroom.model.feed.LiveHomePageFeed
import com.obratec.ting.android.live.host.scrollroom.request.RecommendRoomsRequestParams
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import callback.ResultCallback
import org.json.JSONObject

class LiveHomePageLoader : RoomsLoader {
    /**
     * The getter recomputes the URL on each access, so a change to the base URL is picked up by
     * the next request.
     */
    private val homePageUrl: String
        get() = LiveUrls.sharedInstance().lamiaBaseUrl() + "/feed/stream/v3/live/homepage"

    private fun requestHomePage(
            initRoomId: Long,
            initBizType: Int,
            showModule: Boolean,
            playSource: Int,
            callBack: ResultCallback<LiveHomePageFeed>) {
        // Every value is sent as a string. For example, showModule true and roomId 42 become
        // "true" and "42".
        val map =  HashMap<String, String>()
        map["showModule"] = "" + showModule
        map["roomId"] = "" + initRoomId
        map["bizType"] = "" + initBizType
        map["playSource"] = "" + playSource
        log("loadLiveHomePage map " + map)

        // Parses the "data" field and tags rooms and modules with one request id
        CommonRequestM.baseGetRequest(homePageUrl, map, callBack, {
            it ->
            if (SchemeConfig.debugMode) {
                log("loadLiveHomePage $it")
            }

            // A null body is parsed as an empty JSON object rather than throwing.
            var data = JSONObject(it ?: "{}").optString("data")
            var roomData = CommonRequestM.sGson.fromJson(data, LiveHomePageFeed::class.java)
            // The id is fetched once per response, so all rooms and modules from this page share
            // the same value.
            val xmRequetsId = TraceProps.getRequestId2()
            // roomData may be null, so both tagging blocks are guarded and a null feed is returned
            // unchanged.
            if (roomData?.roomDetails != null && !roomData.roomDetails.isNullOrEmpty()) {
                roomData.roomDetails.forEach {
                    it.xmRequetsId = xmRequetsId
                    it.from = "首页_直播"
                }
            }
            if (roomData?.moduleInfos != null && !roomData.moduleInfos.isNullOrEmpty()) {
                roomData.moduleInfos.forEach {
                    it.xmRequestId = xmRequetsId
                }
            }
            // The parsed feed, which may be null, is the result of this parser lambda.
            roomData
        })
    }

    override fun load(loadParams: RecommendRoomsRequestParams, callBack: ResultCallback<FeedScrollModel>) {
        log("loadRooms $loadParams")
        // Only four fields of loadParams are forwarded. The adapter converts the feed result into
        // the FeedScrollModel the caller expects.
        requestHomePage(loadParams.initRoomId, loadParams.initBizType, loadParams.showModule, loadParams.playSource, RoomsCallbackAdapter(callBack))
    }

    fun log(log: String) {
        if (SchemeConfig.debugMode) {
            Logger.d("FS_信息流数据加载", log)
        }
    }

    class RoomsCallbackAdapter (private val callBack: ResultCallback<FeedScrollModel>) : ResultCallback<LiveHomePageFeed> {
        override fun onError(code: Int, message: String?) {
            callBack.onError(code, message)
        }

        override fun onSuccess(feed: LiveHomePageFeed?) {
            // Only the feed half of the model is filled. The first constructor argument is always
            // null here.
            callBack.onSuccess(FeedScrollModel(null, feed))
        }
    }

    companion object {
    }
}
