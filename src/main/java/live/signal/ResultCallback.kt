/*
 * Plain success-or-error outcome for signalling operations that return no data.
 */
package live.signal

interface ResultCallback {
    fun onSuccess()
    fun onError(code: Int, message: String?)
}
