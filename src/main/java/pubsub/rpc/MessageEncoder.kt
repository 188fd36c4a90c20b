/*
 * Packs a Wire message's encoded bytes into a ByteMessage named by its class, which is the key
 * that decoding looks up.
 */
package pubsub.rpc

import com.squareup.wire.Message
import message.ByteMessage

object MessageEncoder {
    fun encodeMessage(pbMsg: Message<*, *>): ByteMessage {
        val typeName = pbMsg.javaClass.name
        val payload = pbMsg.encode()
        return ByteMessage(typeName, payload)
    }
}
