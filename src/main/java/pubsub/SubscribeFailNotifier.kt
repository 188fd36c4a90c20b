/*
 * Reports a failed batch subscribe, passing the BatchSubscribeRsp code with a fixed message.
 */
package pubsub

import XMC.PubSub.Interface.BatchSubscribeRsp
import pubsub.callback.SubscribeCallback

internal class SubscribeFailNotifier(
    private val callback: SubscribeCallback,
    private val rsp: BatchSubscribeRsp
) {
    fun run() = callback.onSubscribeError(rsp.code, "订阅失败")
}
