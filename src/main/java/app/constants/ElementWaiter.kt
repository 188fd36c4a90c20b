/*
 * Wraps a coroutine Waiter so that it prints as WaiterEB(...).
 */
package app.constants

import kotlinx.coroutines.internal.Waiter

internal class ElementWaiter(@JvmField val waiter: Waiter) {

    override fun toString(): String = "WaiterEB($waiter)"

}
