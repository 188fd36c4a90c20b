package pubsub

import pubsub.callback.SubscribeCallback
import app.net.endpoints.ErrorCode

/**
 * Reports a subscribe request whose topic is empty, with ErrorCode.emptyTopic.
 */
internal class EmptyTopicNotifier(private val callback: SubscribeCallback) {
    fun run() =
        callback.onSubscribeError(ErrorCode.emptyTopic, "topic不能为空")
}
