/*
 * Fetches newbie square pages, newest or recommended, and an integer value for a target user, each
 * exposed as a Flow of ResponseResult. Each public method builds a string map of its arguments and
 * hands it to the inherited requestFlow together with a lambda. That lambda receives the map and a
 * ResultCallback and routes to a private method, which starts the matching LiveRequestApi call
 * with that callback.
 */
package app.chat.newbie

import callback.ResultCallback
import app.liveurl.LiveRequestApi
import com.obratec.ting.android.live.common.lib.base.mvi.FlowRequest
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.chat.model.NewbieSquareData
import kotlinx.coroutines.flow.Flow

class NewbieSquareRepository : FlowRequest() {

    /**
     * pageId and pageSize are converted to strings for the map and are also passed unchanged as
     * Ints to the request method.
     */
    suspend fun loadSquareNewest(pageId: Int, pageSize: Int): Flow<ResponseResult<NewbieSquareData>> =
        requestFlow(HashMap<String, String>().apply {
            put("pageId", pageId.toString())
            put("pageSize", pageSize.toString())
        }) { params, callback ->
            requestNewest(pageId, pageSize, params, callback)
        }

    suspend fun loadSquareRecommended(pageId: Int, pageSize: Int): Flow<ResponseResult<NewbieSquareData>> =
        requestFlow(HashMap<String, String>().apply {
            put("pageId", pageId.toString())
            put("pageSize", pageSize.toString())
        }) { params, callback ->
            requestRecommended(pageId, pageSize, params, callback)
        }

    /**
     * The Int result comes straight from LiveRequestApi.getTargetIntValue for the given uid.
     */
    suspend fun getFollowStatus(targetUid: Long): Flow<ResponseResult<Int>> =
        requestFlow(HashMap<String, String>().apply {
            put("targetUid", targetUid.toString())
        }) { params, callback ->
            requestFollow(targetUid, params, callback)
        }


    private fun requestNewest(
        pageId: Int,
        pageSize: Int,
        requestParams: HashMap<String, String>,
        callback: ResultCallback<NewbieSquareData>
    ) = LiveRequestApi.getNewbieSquarePage(pageId, pageSize, callback)

    private fun requestRecommended(
        pageId: Int,
        pageSize: Int,
        requestParams: HashMap<String, String>,
        callback: ResultCallback<NewbieSquareData>
    ) = LiveRequestApi.getNewbieSquareRecommend(pageId, pageSize, callback)

    private fun requestFollow(
        targetUid: Long,
        requestParams: HashMap<String, String>,
        callback: ResultCallback<Int>
    ) = LiveRequestApi.getTargetIntValue(targetUid, callback)
}
