package homeloader

import callback.ResultCallback
import com.google.gson.reflect.TypeToken
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.host.data.LiveRecommendAnchor
import com.obratec.ting.android.live.host.fragment.morelive.RecommendAnchorStore
import app.liveurl.LiveUrls
import org.json.JSONObject

/**
 * Loads the data the standalone live home page shows besides its list: the recommended anchors,
 * which go into RecommendAnchorStore, where the home page observes them for its recommend dialog.
 */
object LiveHomeDataLoader {

    fun request(callback: ResultCallback<List<LiveRecommendAnchor>?>?) {
        // The path of this request is not in the first commit; it is a guess.
        val url = LiveUrls.sharedInstance().lamiaBaseUrl() + "/v1/live/home/recommend/anchors"
        CommonRequestM.baseGetRequest(
            url,
            LiveCommonUtils2.createNoCacheParams(),
            object : ResultCallback<List<LiveRecommendAnchor>?> {
                override fun onSuccess(data: List<LiveRecommendAnchor>?) {
                    RecommendAnchorStore.getInstance().anchorsLiveData.setValue(data)
                    callback?.onSuccess(data)
                }

                override fun onError(code: Int, message: String?) {
                    callback?.onError(code, message)
                }
            }
        ) { content ->
            val data = JSONObject(content).optString("data")
            CommonRequestM.sGson.fromJson<List<LiveRecommendAnchor>>(data, object : TypeToken<List<LiveRecommendAnchor>>() {}.type)
        }
    }
}
