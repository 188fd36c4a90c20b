/*
 * Wraps a SharedFlow so that callers only see the SharedFlow members, all of which delegate to
 * flow.
 */
package app.flow.ops

import app.constants.BufferOverflow
import app.coroutine.Job
import app.flow.ops.FusibleFlow
import kotlin.coroutines.CoroutineContext

/**
 * The job passed in is kept as a private field.
 */
internal class SharedFlowWrapper<T>(
  private val flow: SharedFlow<T>,
  private val job: Job?
) : SharedFlow<T> by flow, FlowMarker<T>, FusibleFlow<T> {
  /**
   * Fusion goes to fuseSharedFlow with the same context, capacity and overflow arguments.
   */
  override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
      fuseSharedFlow(context, capacity, onBufferOverflow)
}
