package pubsub

import pubsub.callback.ErrorSuccessCallback

/**
 * Posts a timeout error through the service's runBlockOf instead of calling directly.
 */
internal class TimeoutRetryTask(private val service: PubSubService, private val callback: ErrorSuccessCallback) {

    suspend fun run() {
        service.runBlockOf { TimeoutErrorNotifier(callback).run() }
    }
}
