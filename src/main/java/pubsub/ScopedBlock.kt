package pubsub

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the wrapped suspending block in the given scope and returns its result.
 */
class ScopedBlock(private val block: suspend CoroutineScope.() -> Any?) {
  /**
   * Runs the block with the scope as receiver and returns its result.
   */
  suspend operator fun invoke(scope: CoroutineScope): Any? = scope.block()
}
