/*
 * Delivers channel messages, or an error code and message on failure.
 */
package pubsub.callback

import com.obratec.pubsubsdk.model.ChannelMessage

interface ChannelMessageListener {
    fun onChannelMessage(message: ChannelMessage)
    fun onFail(errCode: Int, errMsg: String?)
}
