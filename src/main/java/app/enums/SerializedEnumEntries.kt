/*
 * Serializes enum entries as their enum class alone. On read, it rebuilds the list from that
 * class's constants through the factory.
 */
package app.enums

import java.io.Serializable

internal class SerializedEnumEntries<E : Enum<E>>(

    entries: Array<E>

) : Serializable {

    private val enumClass: Class<E> = @Suppress("UNCHECKED_CAST") entries.javaClass.componentType as Class<E>

    private fun readResolve(): Any = of(enumClass.enumConstants)

    private companion object {

        private const val serialVersionUID: Long = 0
    }
}
