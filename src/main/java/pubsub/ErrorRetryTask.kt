package pubsub

import pubsub.callback.ErrorSuccessCallback

internal class ErrorRetryTask(
    private val service: PubSubService,
    private val callback: ErrorSuccessCallback,
    private val code: Int,
    private val message: String
) {
    /**
     * Posts the given code and message as an error through service.runInScope.
     */
    suspend fun run() {
        service.runInScope { ErrorNotifier(callback, code, message).run() }
    }
}
