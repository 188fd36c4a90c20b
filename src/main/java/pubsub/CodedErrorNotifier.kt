/*
 * Delivers a stored code and message to callback.onError; CodedErrorRetryTask invokes it within
 * runInScope.
 */
package pubsub

import pubsub.callback.ErrorSuccessCallback

internal class CodedErrorNotifier(private val callback: ErrorSuccessCallback, private val code: Int, private val message: String) {
    fun run() = callback.onError(code, message)
}
