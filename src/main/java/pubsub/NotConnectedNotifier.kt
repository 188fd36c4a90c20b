package pubsub

import pubsub.callback.SubscribeCallback
import app.net.endpoints.ErrorCode

/**
 * Reports a subscribe attempt made before the connection exists, using ErrorCode.notConnected.
 */
internal class NotConnectedNotifier(private val callback: SubscribeCallback) {
    fun run() =
        callback.onSubscribeError(ErrorCode.notConnected,  "连接未建立")
}
