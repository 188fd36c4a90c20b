/*
 * Start, pause and stop hooks the chain calls on its actions.
 */
package chainaction

interface ActionLifecycle {
    fun stop()
    fun pause()
    fun start()
}
