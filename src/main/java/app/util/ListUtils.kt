package app.util

/**
 * Null-safe list helpers: indices, element access that yields null out of range, and lists made
 * from arrays or single items.
 */
object ListUtils {

    /** A new mutable list with the same items; empty for null. */
    @JvmStatic
    fun <T> copyList(list: List<T>?): MutableList<T> = if (list == null) ArrayList() else ArrayList(list)

    /** Valid indices of the collection; empty for null. */
    @JvmStatic
    fun indices(list: Collection<*>?): IntRange = if (list == null) IntRange.EMPTY else 0 until list.size

    /** A new mutable list of the array's elements; empty for null. */
    @JvmStatic
    fun <T> asList(array: Array<T>?): MutableList<T> = array?.toMutableList() ?: ArrayList()

    /** The element at index, or null when the list is null or index is out of range. */
    @JvmStatic
    fun <T> getItem(list: List<T>?, index: Int): T? =
        if (list == null || index < 0 || index >= list.size) null else list[index]

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    /** Sorts the list in place by the elements' natural order; nothing for null. */
    @JvmStatic
    fun <T : Comparable<in T>> sort(list: MutableList<T>?) {
        list?.sort()
    }

    /** The first element, or null when the list is null or empty. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    /** A shared empty list. */
    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
}
