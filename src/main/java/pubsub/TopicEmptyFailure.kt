/*
 * Fails the callback with failOpenCode and a fixed message about the topic.
 */
package pubsub

import pubsub.callback.OperationCallback2
import app.net.endpoints.NotifyCodes

class TopicEmptyFailure(private val callback: OperationCallback2) {
  operator fun invoke() {
    callback.onFail(NotifyCodes.failOpenCode, "topic不能为空")
  }
}
