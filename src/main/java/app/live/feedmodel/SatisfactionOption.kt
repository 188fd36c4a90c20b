/*
 * Option with a title and id, plus a selection flag that equals and copy ignore.
 */
package app.live.feedmodel

data class SatisfactionOption(
    val title: String = "",
    val id: Long = 0
) {
    var isSelected: Boolean = false
}
