/*
 * Hands the ChannelMessage given at construction to a ChannelMessageListener each time run is
 * called.
 */
package pubsub

import com.obratec.pubsubsdk.model.ChannelMessage
import pubsub.callback.ChannelMessageListener

internal class DeliverMessageCoroutine(private val listener: ChannelMessageListener, private val message: ChannelMessage) {

    fun run() {
        listener.onChannelMessage(message)
    }
}
