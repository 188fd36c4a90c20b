package network

/**
 * The outcome of a request made through [RequestService]: the parsed result (null when the parser
 * gave none), or the error code and message.
 */
interface RequestCallback<T> {
    fun onSuccess(data: T?)

    fun onError(code: Int, message: String?)
}
