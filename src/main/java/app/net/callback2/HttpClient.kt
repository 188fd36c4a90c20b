/*
 * A request interface that pairs each call with a result callback and a parser.
 */
package app.net.callback2

interface HttpClient {

    /**
     * The default body does nothing, so if an implementation does not override it, callback is
     * never called.
     */
    fun <T> get(url: String?, specificParams: Map<String, String>?,
                callback: RequestCallback<T>?,
                successCallBack: ContentParser<T>?){}

    /**
     * Same as get: the default body is empty and calls nothing.
     */
    fun <T> post(url: String?, specificParams: Map<String, String>?,
                 callback: RequestCallback<T>?,
                 successCallBack: ContentParser<T>?){}

}
