package pubsub

import pubsub.callback.SubscribeCallback
import app.net.endpoints.NotifyCodes

/**
 * Reports a subscribe attempt made before the connection exists, using NotifyCodes.closeCode.
 */
internal class NotConnectedNotifier(private val callback: SubscribeCallback) {
    fun run() =
        callback.onSubscribeError(NotifyCodes.closeCode,  "连接未建立")
}
