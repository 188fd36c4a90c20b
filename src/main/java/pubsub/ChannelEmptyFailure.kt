/*
 * Fails the callback with failCloseCode and a fixed message about the channel.
 */
package pubsub

import pubsub.callback.OperationCallback2
import app.net.endpoints.NotifyCodes

class ChannelEmptyFailure(private val callback: OperationCallback2) {
  operator fun invoke() {
    callback.onFail(NotifyCodes.failCloseCode, "channel不能为空")
  }
}
