/*
 * The sending side of a channel: suspending and immediate sends, closing with an optional cause,
 * and a close callback.
 */
package app.constants

interface SendChannel<in E> {
    suspend fun send(element: E)
    fun trySend(element: E): ChannelResult<Unit>
    fun close(cause: Throwable? = null): Boolean
    fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
    val isClosedForSend: Boolean
}
