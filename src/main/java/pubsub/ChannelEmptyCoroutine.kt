/*
 * Reports an empty channel to a ChannelMessageListener through onFail, using the fail-close code.
 */
package pubsub

import app.net.endpoints.NotifyCodes
import pubsub.callback.ChannelMessageListener

internal class ChannelEmptyCoroutine(private val listener: ChannelMessageListener) {

    fun run() {
        listener.onFail(NotifyCodes.failCloseCode,"channel不能为空")
    }
}
