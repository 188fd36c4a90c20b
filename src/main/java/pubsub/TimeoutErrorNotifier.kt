/*
 * Reports a timeout through onError with fixed code -1; TimeoutRetryTask runs it within
 * runInScope.
 */
package pubsub

import pubsub.callback.ErrorSuccessCallback

internal class TimeoutErrorNotifier(private val callback: ErrorSuccessCallback) {
    fun run() = callback.onError(-1,  "连接超时")
}
