/*
 * Reports empty login information to a SubscribeCallback through onSubscribeError with the open
 * code.
 */
package pubsub

import app.net.endpoints.NotifyCodes
import pubsub.callback.SubscribeCallback

internal class LoginInfoEmptyCoroutine(private val callback: SubscribeCallback) {

    fun run() {
        callback.onSubscribeError(NotifyCodes.openCode, "登录信息为空")
    }
}
