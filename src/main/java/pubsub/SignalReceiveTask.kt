/*
 * Decodes an incoming byte message and, when it is a signal message, hands it to the listeners
 * registered for its business type.
 */
package pubsub

import XMC.PubSub.Interface.SignalMessage
import com.obratec.pubsubsdk.constants.BizType
import com.obratec.pubsubsdk.model.SignalMsg
import message.ByteMessage
import pubsub.rpc.RpcClient

internal suspend fun ByteMessage.signalReceiveTask(pubSubService: PubSubService) {
    val message = RpcClient.decodeMessage(this)
    if (message is SignalMessage) {
        val signalMsg =
            SignalMsg(message.seqNo, message.bizId, message.type, message.msg)
        pubSubService.logDebug("收到信号消息：$signalMsg")
        // A missing bizId, an unknown BizType or an empty listener list means the message is only
        // logged, not delivered.
        val type = message.bizId?.let { BizType.findByValue(it) }
        val signalListeners = if (type != null) pubSubService.signalListeners[type] else null
        if (signalListeners.isNullOrEmpty()) return
        pubSubService.runInScope {
            signalListeners.forEach { listener ->
                listener.onSignal(signalMsg)
            }
        }
    }
}
