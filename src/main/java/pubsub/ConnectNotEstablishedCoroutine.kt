/*
 * Fails an OperationCallback2 with the close code and a connection-not-established message.
 */
package pubsub

import app.net.endpoints.NotifyCodes
import pubsub.callback.OperationCallback2

internal class ConnectNotEstablishedCoroutine(private val callback: OperationCallback2) {
    fun run() {
        callback.onFail(NotifyCodes.closeCode,"连接未建立")
    }
}
