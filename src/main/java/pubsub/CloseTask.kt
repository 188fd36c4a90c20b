/*
 * Reports close success through runInScope, then starts network listening.
 */
package pubsub

import pubsub.callback.ErrorSuccessCallback

internal suspend fun PubSubService.closeTask(callback: ErrorSuccessCallback) {
    runInScope {
        callback.onSuccess()
    }
    startNetworkListening()
}
