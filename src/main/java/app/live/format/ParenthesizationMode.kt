/*
 * Three modes built from two flags: NO_ARGUMENTS sets neither, UNLESS_EMPTY sets only
 * parenthesized, and ALWAYS_PARENTHESIZED sets both.
 */
package app.live.format

enum class ParenthesizationMode(
    private val parenthesized: Boolean = false,
    private val alwaysParenthesized: Boolean = false
) {
    NO_ARGUMENTS,
    UNLESS_EMPTY(parenthesized = true),
    ALWAYS_PARENTHESIZED(parenthesized = true, alwaysParenthesized = true);

    fun isParenthesized(): Boolean = parenthesized

    fun isAlwaysParenthesized(): Boolean = alwaysParenthesized
}
