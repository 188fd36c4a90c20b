/*
 * The receiving side of a channel: iterate over its elements, or cancel it with a cause.
 */
package app.constants

import java.util.concurrent.CancellationException

interface ReceiveChannel<out E> {
    fun cancel(cause: CancellationException?)
    fun iterator(): ChannelIterator<E>
}
