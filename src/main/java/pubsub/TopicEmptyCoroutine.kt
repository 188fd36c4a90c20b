/*
 * Reports an empty topic to a ChannelMessageListener through onFail with the fail-open code.
 */
package pubsub

import app.net.endpoints.NotifyCodes
import pubsub.callback.ChannelMessageListener

internal class TopicEmptyCoroutine(private val listener: ChannelMessageListener) {

    fun run() {
        listener.onFail(NotifyCodes.failOpenCode,"topic不能为空")
    }
}
