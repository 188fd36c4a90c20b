/*
 * Contract for acting on a chosen debug item; an implementation returns whether it took the item.
 */
package app.drabevan.debug

import com.obratec.ting.android.live.host.fragment.debug.DebugItem

interface DebugHandler {
    fun handle(item: DebugItem): Boolean
}
