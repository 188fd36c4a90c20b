/*
 * Exposes the internal castOrNull to Java as a static method and forwards the value unchanged.
 */
package app.support2

object NullableCasts {
    @JvmStatic
    fun <T> castOrNull(value: Any?): T? = NullableCastHelper.castOrNull(value)
}
