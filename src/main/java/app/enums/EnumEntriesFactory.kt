/*
 * Wraps an enum constant array in the list-backed EnumEntries implementation.
 */
@file:JvmName("EnumEntriesFactory")

package app.enums

@PublishedApi
@SinceKotlin("1.8")
internal fun <E : Enum<E>> of(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
