/*
 * Starts a reload of the SDK_INIT type each time an SDK_INIT event arrives, and ignores every
 * other event.
 */
package app.reload

import config.ActivityContextHelper
import config.ReloadConfig

/**
 * SDK 初始化完成触发器。
 * 监听 SDK_INIT 事件，触发 SDK 初始化后的刷新策略。
 */
class SdkInitTrigger(requestManager: ActivityContextHelper) : ReloadTrigger(requestManager) {

    override fun onEvent(event: EventType) {
        if (event == EventType.SDK_INIT) {
            triggerReload()
        }
    }

    override fun getReloadType(): ReloadConfig.ReloadType = ReloadConfig.ReloadType.SDK_INIT
}
