/*
 * Signals success by calling the callback's onSuccess with no arguments.
 */
package pubsub

import pubsub.callback.OperationCallback2

class SubscribeSuccess(private val callback: OperationCallback2) {
  operator fun invoke() {
    callback.onSuccess()
  }
}
