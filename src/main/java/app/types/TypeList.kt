/*
 * A typed list of TypeItem entries, identified by one shared TypeKey built from its class.
 */
package app.types

import app.util5.TypeItem
import java.util.ArrayList
import app.typed.TypeKey
import app.typed.TypedList

class TypeList : TypedList {
    override val type: TypeKey get() = TYPE

    val items: MutableList<TypeItem> = ArrayList()

    companion object {
        @JvmField
        val TYPE: TypeKey = TypeKey(TypeList::class)
    }
}
