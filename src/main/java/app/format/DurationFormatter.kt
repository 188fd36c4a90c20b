/*
 * Appends a double-prime mark to a seconds value given as Int, Long or text.
 */
package app.format

object DurationFormatter {
    @JvmStatic
    fun formatSeconds(time: Int): String = "$time″"

    @JvmStatic
    fun formatSecondsLong(time: Long): String = "$time″"

    @JvmStatic
    fun formatSecondsText(time: String): String = "$time″"
}
