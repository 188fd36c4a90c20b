/*
 * Starts a reload of the NETWORK_RECONNECT type each time a NETWORK_RECONNECT event arrives, and
 * ignores every other event.
 */
package app.reload

import config.ActivityContextHelper
import config.ReloadConfig

/**
 * 网络重连触发器。
 * 监听 NETWORK_RECONNECT 事件，触发网络重连刷新策略。
 */
class NetworkReconnectTrigger(requestManager: ActivityContextHelper) : ReloadTrigger(requestManager) {

    override fun onEvent(event: EventType) {
        if (event == EventType.NETWORK_RECONNECT) {
            triggerReload()
        }
    }

    override fun getReloadType(): ReloadConfig.ReloadType = ReloadConfig.ReloadType.NETWORK_RECONNECT
}
