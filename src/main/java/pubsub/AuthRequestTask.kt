/*
 * Logs in over the current RPC connection and reports to the JoinCallback; only a successful
 * result whose value is true counts as joined.
 */
package pubsub

import com.obratec.pubsubsdk.http.RequestResult
import app.renvera.JoinCallback
import pubsub.rpc.RpcClient

internal suspend fun PubSubService.authRequestTask(joinCallback: JoinCallback) {
    // Without a connection or login info, the callback is never called.
    val client = connection ?: return
    val info = loginInfo ?: return
    val result = RpcClient.login(client, info)
    if (result is RequestResult.Success) {
        if (result.value == true) {
            joinCallback.onSuccess()
        } else {
            joinCallback.onFail(0, "")
        }
    } else {
        joinCallback.onFail(
            if (result is RequestResult.Failure) result.errCode else 0,
            if (result is RequestResult.Failure) result.errMsg else ""
        )
    }
}
