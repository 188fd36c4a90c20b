package network

/**
 * GET and POST requests for a bundle's code, made through the host's request stack
 * (app.bridge.RequestBridge): [successCallBack] parses the body, [callback] hears the result.
 */
interface RequestService {
    fun <T : Any> get(
        url: String?,
        specificParams: MutableMap<String, String>?,
        callback: RequestCallback<T>?,
        successCallBack: SuccessCallback<T>?
    )

    fun <T : Any> post(
        url: String?,
        specificParams: MutableMap<String, String>?,
        callback: RequestCallback<T>?,
        successCallBack: SuccessCallback<T>?
    )
}
