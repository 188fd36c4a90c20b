/*
 * Adapts the callback-based lucky bag HTTP request to a suspending call. requestLuckyBag passes
 * sendRequest to awaitResponse, which supplies the callback and returns its outcome as a
 * ResponseResult.
 */
package live.luckybag2

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.base.mvi.SuspendRequest
import com.obratec.ting.android.live.lib.luckybag.LiveLuckyBagInfo
import callback.ResultCallback

internal class LuckyBagApiImpl : SuspendRequest(), LuckyBagApi {
    override suspend fun requestLuckyBag(params: HashMap<String, String>): ResponseResult<LiveLuckyBagInfo> {
        // Suspends until the callback-based request finishes, adapting it to a coroutine result.
        return awaitResponse(params) { requestParams, callback -> sendRequest(requestParams, callback) }
    }

    private fun sendRequest(params: HashMap<String, String>, callback: ResultCallback<LiveLuckyBagInfo>) {
        // The client takes a callback typed for a nullable value, so the callback is cast, and
        // each request builds a new client.
        @Suppress("UNCHECKED_CAST")
        LuckyBagHttpClient().requestLuckyBagInfo(params, callback as ResultCallback<LiveLuckyBagInfo?>)
    }
}
