/*
 * Wraps a Kotlin function as a lifecycle Observer whose equality and hash code come from the
 * wrapped function, so two wrappers of the same function count as one observer.
 */
package galdara

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 提供了一个内部类，用来将Function1<T, Unit>转化为Observer，等同于代码中observe(this) { action }
 */
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        // Only another observer that also exposes a function delegate can be equal; the two
        // delegates are then compared.
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false

        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
