/*
 * Outcome of the invite-entry query: whether to show it, or an error.
 */
package live.signal

interface ShowStateCallback {
    fun onShowChanged(show: Boolean)
    fun onError(code: Int, message: String?)
}
