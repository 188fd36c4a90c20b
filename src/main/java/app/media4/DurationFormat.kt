/*
 * Splits a count of seconds into hours, minutes and seconds, formatted as unit-suffixed text or as
 * a clock.
 */
package app.media4

fun formatDurationChinese(seconds: Int): String {
    val h = seconds / 3600
    val m = (seconds % 3600) / 60
    val s = seconds % 60
    var result = ""
    if (h > 0) result += "$h\u5C0F\u65F6"
    if (m > 0) result += "${m}\u5206\u949F"
    if (s > 0) result += "${s}\u79D2"
    return result
}

fun formatDurationClock(seconds: Int): String {
    val h = seconds / 3600
    val m = (seconds % 3600) / 60
    val s = seconds % 60
    // Hours appear only when nonzero: 3725 gives 01:02:05, 125 gives 02:05.
    return if (h > 0) {
        String.format("%02d:%02d:%02d", h, m, s)
    } else {
        String.format("%02d:%02d", m, s)
    }
}
