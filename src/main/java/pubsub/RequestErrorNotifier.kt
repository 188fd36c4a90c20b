/*
 * Turns a request result into a subscribe error report on the callback.
 */
package pubsub

import com.squareup.wire.Message
import com.obratec.pubsubsdk.http.RequestResult
import pubsub.callback.SubscribeCallback

internal class RequestErrorNotifier(
    private val callback: SubscribeCallback,
    private val result: RequestResult<out Message<*, *>>
) {
    fun run() {
        // A Failure supplies its errCode and errMsg; any other result reports code 0 with an empty
        // message.
        callback.onSubscribeError(
            if (result is RequestResult.Failure) result.errCode
            else 0,
            if (result is RequestResult.Failure) result.errMsg
            else ""
        )
    }
}
