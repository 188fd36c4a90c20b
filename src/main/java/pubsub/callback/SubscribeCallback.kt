/*
 * Reports subscription success, incoming messages with raw byte content, and errors.
 */
package pubsub.callback

interface SubscribeCallback {
    fun onSubscribed()
    fun onMessage(topic: String, channel: String, messageName: String, content: ByteArray)
    fun onSubscribeError(errCode: Int, errMsg: String?)
}
