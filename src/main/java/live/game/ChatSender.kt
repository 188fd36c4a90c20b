/*
 * Contract for posting chat text and cancelling sends still waiting in the queue.
 */
package live.game

interface ChatSender {
    fun sendText(content: String)
    fun cancelPendingSends(includeExecuting: Boolean)
}
