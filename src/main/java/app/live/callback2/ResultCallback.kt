/*
 * Reports an operation's outcome as a flag, error code and message.
 */
package app.live.callback2

interface ResultCallback {
    fun onResult(success: Boolean, errorCode: Int, errorMsg: String)
}
