/*
 * Mutable state holding TypeItem entries and an enabled flag, identified by a TypeKey built from
 * its class.
 */
package app.types

import app.util5.TypeItem
import java.util.ArrayList
import app.typed.TypeKey
import app.typed.TypedState

class TypeListState : TypedState {
    private var enabled: Boolean = false
    override val type: TypeKey get() = TYPE

    val items: MutableList<TypeItem> = ArrayList()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Two states are equal only when they have the exact same class, the same enabled flag and
     * item lists that are equal element by element in order; type is not compared because it is
     * fixed per class.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as TypeListState
        if (enabled != that.enabled) return false
        return items == that.items
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    companion object {
        @JvmField
        val TYPE: TypeKey = TypeKey(TypeListState::class)
    }
}
