/*
 * Turns a response body string into a typed result.
 */
package app.net.callback2

interface ContentParser<T> {

    /**
     * content may be null, and a failed parse is reported by throwing.
     */
    @Throws(java.lang.Exception::class)
    fun success(content: String?): T
}
