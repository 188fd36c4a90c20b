package network

/**
 * Turns a successful response body of a [RequestService] request into its result.
 */
fun interface SuccessCallback<T> {
    fun success(content: String?): T?
}
