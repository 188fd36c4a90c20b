/*
 * Declares a sealed, read-only list type holding the constants of one enum class.
 */
package app.enums

@SinceKotlin("1.9")
sealed interface EnumEntries<E : Enum<E>> : List<E>
