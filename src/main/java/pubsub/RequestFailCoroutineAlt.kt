/*
 * Reports a byte-message request's error to a ChannelMessageListener through onFail.
 */
package pubsub

import com.obratec.pubsubsdk.http.RequestResult
import message.ByteMessage
import pubsub.callback.ChannelMessageListener

internal class RequestFailCoroutineAlt(private val listener: ChannelMessageListener, private val result: RequestResult<ByteMessage>) {

    fun run() {
        // For a result that is not a Failure, the listener gets code 0 and an empty message.
        listener.onFail(if(result is RequestResult.Failure) result.errCode else 0,
            if(result is RequestResult.Failure) result.errMsg else "")
    }
}
