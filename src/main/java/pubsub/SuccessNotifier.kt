/*
 * Tells a SubscribeCallback through onSubscribed that subscribing succeeded.
 */
package pubsub

import pubsub.callback.SubscribeCallback

internal class SuccessNotifier(private val callback: SubscribeCallback) {
    fun run() = callback.onSubscribed()
}
