/*
 * Passes a failed byte-message request's error to a ChannelMessageListener.
 */
package pubsub

import com.obratec.pubsubsdk.http.RequestResult
import message.ByteMessage
import pubsub.callback.ChannelMessageListener

internal class RequestFailCoroutine(private val listener: ChannelMessageListener, private val result: RequestResult<ByteMessage>) {

    fun run() {
        // Only RequestResult.Failure has errCode and errMsg, so any other result becomes code 0
        // with an empty message.
        listener.onFail(if(result is RequestResult.Failure) result.errCode else 0,
            if(result is RequestResult.Failure) result.errMsg else "")
    }
}
