package pubsub

import pubsub.callback.ErrorSuccessCallback

internal class CodedErrorRetryTask(private val service: PubSubService, private val callback: ErrorSuccessCallback, private val code: Int, private val message: String) {
    /**
     * Posts the stored code and message through runInScope using a CodedErrorNotifier.
     */
    suspend fun run() {
        service.runInScope { CodedErrorNotifier(callback, code, message).run() }
    }
}
