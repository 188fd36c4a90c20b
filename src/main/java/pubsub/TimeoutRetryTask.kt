package pubsub

import pubsub.callback.ErrorSuccessCallback

/**
 * Posts a timeout error through the service's runInScope instead of calling directly.
 */
internal class TimeoutRetryTask(private val service: PubSubService, private val callback: ErrorSuccessCallback) {

    suspend fun run() {
        service.runInScope { TimeoutErrorNotifier(callback).run() }
    }
}
