/*
 * Exposes an enum's constant array as a read-only list. Membership and position queries go by
 * ordinal, so they need no scan. Serialization goes through a proxy.
 */
package app.enums

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

@SinceKotlin("1.8")
internal class EnumEntriesList<T : Enum<T>>(

    private val entries: Array<T>

) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Looks only at the slot at the element's ordinal and checks identity, so an ordinal past the
     * end yields null and false. This relies on each constant sitting at the index equal to its
     * ordinal, e.g. ordinal 2 checks entries[2].
     */
    fun containsEntry(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    fun indexOfEntry(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) {
            ordinal
        } else -1
    }

    /**
     * Each constant occurs once, so the last index equals the first.
     */
    fun lastIndexOfEntry(element: T): Int = indexOfEntry(element)

    override fun contains(element: T): Boolean {
        return containsEntry(element)
    }

    override fun indexOf(element: T): Int {
        return indexOfEntry(element)
    }

    override fun lastIndexOf(element: T): Int {
        return lastIndexOfEntry(element)
    }

    /**
     * Rejects direct deserialization; only the proxy produced by writeReplace can be read back.
     */
    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
