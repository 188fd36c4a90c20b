/*
 * Callback interface with one method, onRefresh3, that takes no arguments.
 */
package app.live.player3

interface RefreshListener {
    fun onRefresh3()
}
