/*
 * Forwards a StartSubscribeRsp's code and message to SubscribeCallback.onSubscribeError,
 * converting the code with toInt first.
 */
package pubsub

import XMC.PubSub.Interface.StartSubscribeRsp
import pubsub.callback.SubscribeCallback

internal class StartSubscribeCoroutine(private val callback: SubscribeCallback, private val response: StartSubscribeRsp) {

    fun run() {
        callback.onSubscribeError(response.code.toInt(),response.message)
    }
}
