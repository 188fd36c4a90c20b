package pubsub

import pubsub.callback.SubscribeCallback
import app.net.endpoints.NotifyCodes

/**
 * Reports a subscribe request whose topic is empty, with NotifyCodes.failOpenCode.
 */
internal class EmptyTopicNotifier(private val callback: SubscribeCallback) {
    fun run() =
        callback.onSubscribeError(NotifyCodes.failOpenCode, "topic不能为空")
}
