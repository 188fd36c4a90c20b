/*
 * Reports a failed request for a Wire message to a SubscribeCallback through onSubscribeError.
 */
package pubsub

import com.squareup.wire.Message
import com.obratec.pubsubsdk.http.RequestResult
import pubsub.callback.SubscribeCallback

internal class RequestResultFailCoroutine(private val callback: SubscribeCallback, private val result: RequestResult<Message<*, *>>) {

    fun run() {
        // Error details exist only on RequestResult.Failure; any other result is sent as 0 with an
        // empty message.
        callback.onSubscribeError(if(result is RequestResult.Failure) result.errCode else 0,
            if(result is RequestResult.Failure) result.errMsg else "")
    }
}
