/*
 * Reports a connection that was never set up to the listener, using the close code.
 */
package pubsub

import pubsub.callback.ChannelMessageListener
import app.net.endpoints.NotifyCodes

/**
 * 触发连接建立失败回调
 */
internal suspend fun ChannelMessageListener.notifyConnectFailTask() {
    this.onFail(NotifyCodes.closeCode, "连接未建立")
}
