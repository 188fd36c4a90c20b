/*
 * Calls callback.onError with its stored code and message; ErrorRetryTask runs it inside
 * runInScope.
 */
package pubsub

import pubsub.callback.ErrorSuccessCallback

internal class ErrorNotifier(private val callback: ErrorSuccessCallback, private val code: Int, private val message: String) {
    fun run() = callback.onError(code, message)
}
