package pubsub

import pubsub.callback.SubscribeCallback
import app.net.endpoints.NotifyCodes

/**
 * Reports subscribing without login information, passing NotifyCodes.openCode to the callback.
 */
internal class EmptyLoginNotifier(private val callback: SubscribeCallback) {
    fun run() =
        callback.onSubscribeError(NotifyCodes.openCode, "登录信息为空")
}
