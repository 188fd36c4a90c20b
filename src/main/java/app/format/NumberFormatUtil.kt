/*
 * Formats counts with comma thousands separators, and shortens counts of 10000 or more.
 */
package app.format

fun Long.formatThousands(): String {
    // 1234567 reversed is "7654321", chunked to "765","432","1", joined and reversed back to
    // "1,234,567".
    return toString().reversed().chunked(3)
        .joinToString(separator = ",")
        .reversed()
        .toString()
}

fun Int.abbreviateCount(): String {
    if (this < 10000) {
        return toString()
    }
    // 12345 gives "12", shown as "1,2".
    val s = (this / 1000).toString()
    return s.substring(0, s.lastIndex) + "," + s[s.lastIndex]
}
