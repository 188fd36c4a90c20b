/*
 * Tells a SubscribeCallback through onSubscribeError, with the fail-close code, that the channel
 * was empty.
 */
package pubsub

import app.net.endpoints.NotifyCodes
import pubsub.callback.SubscribeCallback

internal class ChannelEmptyNotifyCoroutine(private val callback: SubscribeCallback) {

    fun run() {
        callback.onSubscribeError(NotifyCodes.failCloseCode, "channel不能为空")
    }
}
