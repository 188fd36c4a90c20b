/*
 * Wraps a StateFlow so that callers only see the StateFlow members, all of which delegate to flow.
 */
package app.flow.ops

import app.constants.BufferOverflow
import app.coroutine.Job
import app.flow.ops.FusibleFlow
import kotlin.coroutines.CoroutineContext

/**
 * The job passed in is kept as a private field.
 */
internal class StateFlowWrapper<T>(
  private val flow: StateFlow<T>,
  private val job: Job?
) : StateFlow<T> by flow, FlowMarker<T>, FusibleFlow<T> {
  /**
   * Fusion goes to fuseStateFlow with the same context, capacity and overflow arguments.
   */
  override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
      fuseStateFlow(context, capacity, onBufferOverflow)
}
