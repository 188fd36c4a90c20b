/*
 * Builds an iting open link by appending collected key=value pairs to the base that withMsgType
 * sets.
 */
package app.room.link

class UrlBuilderImpl: UrlBuilder {
    private var url: String = ""
    private val params: Lazy<HashMap<String, String>> = lazy {
        createParamMap()
    }

    private fun createParamMap(): HashMap<String, String> {
        return HashMap()
    }

    fun getParams(): HashMap<String, String> {
        return params.value
    }

    /**
     * Sets the base link; it should run before build, since build only appends to url.
     */
    fun withMsgType(msgType: Int): UrlBuilder {
        this.url = "iting://open?msg_type=${msgType}"
        return this
    }

    override fun addParam(key: String, value: String): UrlBuilder {
        getParams().put(key, value)
        return this
    }

    /**
     * Pairs follow HashMap order, so their order is not fixed. Params are cleared but url is kept,
     * so a later build returns this url plus any pairs added since.
     */
    override fun build(): String {
        for ((key, value) in getParams()) {
            this.url = this.url + "&$key=$value"
        }
        getParams().clear()
        return this.url
    }
}
