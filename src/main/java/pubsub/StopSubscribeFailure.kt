/*
 * Forwards a stop-subscribe response's code, converted to Int, and its message to the callback's
 * onFail.
 */
package pubsub

import XMC.PubSub.Interface.StopSubscribeRsp
import pubsub.callback.OperationCallback2

class StopSubscribeFailure(private val callback: OperationCallback2, private val rsp: StopSubscribeRsp) {
  operator fun invoke() {
    callback.onFail(rsp.code.toInt(), rsp.message)
  }
}
