/*
 * Tells a SubscribeCallback through onSubscribeError, with the fail-open code, that the topic was
 * empty.
 */
package pubsub

import app.net.endpoints.NotifyCodes
import pubsub.callback.SubscribeCallback

internal class TopicEmptyNotifyCoroutine(private val callback: SubscribeCallback) {

    fun run() {
        callback.onSubscribeError(NotifyCodes.failOpenCode, "topic不能为空")
    }
}
