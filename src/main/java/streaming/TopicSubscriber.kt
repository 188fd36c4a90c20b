/*
 * Subscriber that binds an RpcConnection, subscribes to a topic and channel, and releases.
 */
package streaming

import connection.RpcConnection
import wq.Subscriber

interface TopicSubscriber : Subscriber {
    fun bind(connection: RpcConnection)
    fun subscribe(topic: String, channel: String)
    fun release()
}
