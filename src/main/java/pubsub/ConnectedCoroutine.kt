/*
 * Tells a SubscribeCallback that subscribing succeeded by calling onSubscribed.
 */
package pubsub

import pubsub.callback.SubscribeCallback

internal class ConnectedCoroutine(private val callback: SubscribeCallback) {

    fun run() {
        callback.onSubscribed()
    }
}
