/*
 * Lets a caller hand a list of messages straight to delivery, bypassing any queue.
 */
package app.dispatch

interface DirectDispatcher<M> {
    fun directDispatchMessage(msg: List<M>, addOnTop: Boolean = false)
}
