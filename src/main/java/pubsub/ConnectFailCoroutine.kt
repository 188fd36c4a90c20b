/*
 * Tells a SubscribeCallback through onSubscribeError, with the close code, that no connection
 * exists.
 */
package pubsub

import app.net.endpoints.NotifyCodes
import pubsub.callback.SubscribeCallback

internal class ConnectFailCoroutine(private val callback: SubscribeCallback) {

    fun run() {
        callback.onSubscribeError(NotifyCodes.closeCode, "连接未建立")
    }
}
