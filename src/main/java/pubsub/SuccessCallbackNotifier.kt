/*
 * Signals success on an ErrorSuccessCallback, with no code or message.
 */
package pubsub

import pubsub.callback.ErrorSuccessCallback

internal class SuccessCallbackNotifier(private val callback: ErrorSuccessCallback) {
    fun run() = callback.onSuccess()
}
