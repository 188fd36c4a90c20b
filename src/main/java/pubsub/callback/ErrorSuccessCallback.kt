/*
 * Reports either success or an error code with an optional message.
 */
package pubsub.callback

interface ErrorSuccessCallback {
    fun onError(errorCode: Int, errorMsg: String?)
    fun onSuccess()
}
