/*
 * Reports success, or failure with an error code and optional message.
 */
package pubsub.callback

interface OperationCallback2 {
    fun onFail(errCode: Int, errMsg: String?)
    fun onSuccess()
}
