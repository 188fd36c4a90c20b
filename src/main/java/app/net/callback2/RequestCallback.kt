/*
 * Receives the result of a request, either success or failure.
 */
package app.net.callback2

interface RequestCallback<T> {
    /**
     * data may be null even on success.
     */
    fun onSuccess(data: T?)
    fun onError(code: Int, message: String?)
}
