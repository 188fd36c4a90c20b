/*
 * addParam returns a builder so calls can chain; build yields the string.
 */
package app.room.link

interface UrlBuilder {
    fun addParam(key: String, value: String): UrlBuilder
    fun build(): String
}
