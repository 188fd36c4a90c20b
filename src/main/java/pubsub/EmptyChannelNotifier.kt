package pubsub

import pubsub.callback.SubscribeCallback
import app.net.endpoints.NotifyCodes

/**
 * Reports a subscribe request whose channel is empty, with NotifyCodes.failCloseCode.
 */
internal class EmptyChannelNotifier(private val callback: SubscribeCallback) {
    fun run() =
        callback.onSubscribeError(NotifyCodes.failCloseCode, "channel不能为空")
}
