/*
 * Maps the internal status to the public PubSubConnStatus and delivers it, with the address, to
 * every registered status listener inside runInScope.
 */
package pubsub

import com.obratec.pubsubsdk.constants.PubSubConnStatus
import status.ConnStatus

/**
 * 通知连接状态
 */
internal suspend fun PubSubService.notifyStatusTask(
    status: ConnStatus,
    address: String,
) {
    runInScope {
        connStatusListeners.forEach {
            it.onStatusChanged(
                PubSubConnStatus.fromRelatedStatus(status),
                address
            )
        }
    }
}
