package pubsub

import pubsub.callback.SubscribeCallback
import app.net.endpoints.ErrorCode

/**
 * Reports a subscribe request whose channel is empty, with ErrorCode.emptyChannel.
 */
internal class EmptyChannelNotifier(private val callback: SubscribeCallback) {
    fun run() =
        callback.onSubscribeError(ErrorCode.emptyChannel, "channel不能为空")
}
