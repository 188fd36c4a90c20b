/*
 * Runs a producer's body and closes its channel when the body ends: normally on completion, and
 * with the cause on cancellation.
 */
package app.constants

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

internal class ProducerCoroutine<E>(parentContext: CoroutineContext, channel: Channel<E>) : ChannelCoroutine<E>(parentContext, channel, true, true), ProducerScope<E> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // If the channel was already closed, a cause that was not handled elsewhere goes to the
        // context's exception handler.
        if (!_channel.close(cause) && !handled) {
            handleCoroutineException(context, cause)
        }
    }
    override fun onCompleted(value: Unit) {
        _channel.close()
    }

}
