/*
 * Wraps the live-topic network calls of `LiveRequestApi` as suspend functions that return
 * `Flow<ResponseResult<T>>`. Each public method builds a parameter map from its arguments and
 * passes that map to `requestFlow`, which it inherits from `FlowRequest`. It also passes a private
 * `request*` adapter with the `(params, callback)` shape that `requestFlow` takes. The repository
 * holds no state of its own, so calls do not depend on each other or on order.
 */
package app.syredor

import app.liveurl.LiveRequestApi
import app.livesettings.LiveAreaConfigListBean
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.base.mvi.FlowRequest
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.lib.livetopic.bean.SyreDorNoticeBean
import com.obratec.ting.android.live.lib.livetopic.bean.SyreDorSaveData
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import kotlinx.coroutines.flow.Flow
import callback.ResultCallback

class LiveTopicRepository : FlowRequest() {

    /**
     * Each private `request*` function only forwards to one `LiveRequestApi` call, so it can be
     * handed to `requestFlow` as a function reference.
     */
    private fun requestChangeAreaConfig(
        requestParams: HashMap<String, String>,
        callback: ResultCallback<LiveAreaConfigListBean>,
    ) {
        // Changing the area config goes to `getConfigInfoV2`, while querying it below uses
        // `getConfigInfo`; both answer with a `LiveAreaConfigListBean`.
        LiveRequestApi.getConfigInfoV2(requestParams, callback)
    }

    private fun requestQueryAreaConfig(
        requestParams: HashMap<String, String>,
        callback: ResultCallback<LiveAreaConfigListBean>,
    ) {
        LiveRequestApi.getConfigInfo(requestParams, callback)
    }

    private fun requestThemeStatus(
        bizType: Int,
        requestParams: HashMap<String, String>,
        callback: ResultCallback<SyreDorResp>,
    ) {
        LiveRequestApi.getSyreDor(bizType, requestParams, callback)
    }

    private fun requestAnnouncement(
        requestParams: HashMap<String, String>,
        callback: ResultCallback<SyreDorNoticeBean>,
    ) {
        LiveRequestApi.getSyreDorNotice(requestParams, callback)
    }

    /**
     * Takes `HashMap<String, Any>` because the save body mixes strings, a Long `roomId` and a
     * `MediaInfo` list.
     */
    private fun requestSaveThemeContent(
        bizType: Int,
        requestParams: HashMap<String, Any>,
        callback: ResultCallback<SyreDorSaveData>,
    ) {
        LiveRequestApi.postThemeSave(bizType, requestParams, callback)
    }

    private fun requestSwitchPgcTheme(
        requestParams: HashMap<String, String>,
        callback: ResultCallback<String>,
    ) {
        LiveRequestApi.getStringData(requestParams, callback)
    }

    suspend fun changeAreaConfig(
        type: Int,
        switchOn: Boolean,
    ): Flow<ResponseResult<LiveAreaConfigListBean>> {
        // Numbers and booleans are sent as strings, so `changeAreaConfig(3, true)` builds
        // `{"type": "3", "switchOn": "true"}`.
        val requestParams = hashMapOf<String, String>(
            "type" to type.toString(),
            "switchOn" to switchOn.toString(),
        )
        return requestFlow(requestParams, ::requestChangeAreaConfig)
    }

    suspend fun loadAreaConfig(): Flow<ResponseResult<LiveAreaConfigListBean>> =
        requestFlow(hashMapOf<String, String>(), ::requestQueryAreaConfig)

    suspend fun fetchThemeStatus(
        bizType: Int,
        anchorUid: Long,
        roomId: Long = 0
    ): Flow<ResponseResult<SyreDorResp>> {
        val requestParams = hashMapOf<String, String>(
            "anchorUid" to  anchorUid.toString(),
            "roomId" to  roomId.toString()
        )
        // `bizType` is kept out of the map; the lambda captures it and hands it to `getSyreDor` as
        // its own argument, which a bare function reference could not do. If `roomId` is omitted,
        // it is sent as `"0"`.
        return requestFlow(requestParams) {
            request: HashMap<String, String>, callback: ResultCallback<SyreDorResp> ->
                requestThemeStatus(bizType, request, callback)
        }
    }

    suspend fun loadAnnouncement(type: Int, roomId: Long): Flow<ResponseResult<SyreDorNoticeBean>> {
        val requestParams = hashMapOf<String, String>(
            "type" to  type.toString(),
            "roomId" to  roomId.toString()
        )
        return requestFlow(requestParams, request = ::requestAnnouncement)
    }

    suspend fun saveThemeContent(
        bizType: Int,
        roomId: Long,
        switchOn: Boolean,
        anchorUid: Long,
        content: String,
        albumList: List<MediaInfo>
    ): Flow<ResponseResult<SyreDorSaveData>> {
        // `roomId` stays a Long and `mediaInfos` stays the `MediaInfo` list itself, while
        // `switchOn` and `anchorUid` are converted to strings.
        val requestParams = hashMapOf<String, Any>(
            "switchOn" to  switchOn.toString(),
            "roomId" to  roomId,
            "content" to  content,
            "anchorUid" to  anchorUid.toString(),
            "mediaInfos" to albumList
        )
        // As in `fetchThemeStatus`, the lambda carries `bizType` outside the parameter map.
        return requestFlow(requestParams) {
                request: HashMap<String, Any>, callback: ResultCallback<SyreDorSaveData> ->
            requestSaveThemeContent(bizType, request, callback)
        }
    }

    suspend fun switchPgcTheme(
        switchOn: Boolean,
        roomId: Long
    ): Flow<ResponseResult<String>> {
        val requestParams = hashMapOf<String, String>(
            "switchOn" to  switchOn.toString(),
            "roomId" to  roomId.toString()
        )
        // The Flow carries a plain `String` result, exactly as `getStringData` gives it to the
        // callback; no bean type is involved.
        return requestFlow(requestParams, request = ::requestSwitchPgcTheme)
    }
}
