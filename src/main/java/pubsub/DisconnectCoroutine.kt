/*
 * When run, calls onSubscribed on the given SubscribeCallback, as ConnectedCoroutine does.
 */
package pubsub

import pubsub.callback.SubscribeCallback

internal class DisconnectCoroutine(private val callback: SubscribeCallback) {

    fun run() {
        callback.onSubscribed()
    }
}
