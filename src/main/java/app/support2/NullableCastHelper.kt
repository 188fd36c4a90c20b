/*
 * T is erased, so the cast checks nothing for T; a wrong type fails later, where the value is
 * used.
 */
package app.support2

@Suppress("UNCHECKED_CAST")
internal object NullableCastHelper {
    fun <T> castOrNull(value: Any?): T? = value as? T
}
