/*
 * A Waiter that passes cancellation registration for a segment slot to its continuation, which
 * must be assigned before any call.
 */
package app.constants

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.Waiter

internal class SegmentWaiter<E> : Waiter {
    lateinit var continuation: CancellableContinuationImpl<ChannelResult<E>>

    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        continuation.invokeOnCancellation(segment, index)
    }
}
