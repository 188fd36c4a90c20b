package pubsub

import pubsub.callback.SubscribeCallback
import app.net.endpoints.ErrorCode

/**
 * Reports subscribing without login information, passing ErrorCode.emptyLogin to the callback.
 */
internal class EmptyLoginNotifier(private val callback: SubscribeCallback) {
    fun run() =
        callback.onSubscribeError(ErrorCode.emptyLogin, "登录信息为空")
}
