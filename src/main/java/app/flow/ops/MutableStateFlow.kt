/*
 * A state flow whose current value callers can write directly or update conditionally.
 */
package app.flow.ops

import kotlin.SubclassOptInRequired
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@SubclassOptInRequired(markerClass = [ExperimentalForInheritanceCoroutinesApi::class])
public interface MutableStateFlow<T> : StateFlow<T>, MutableSharedFlow<T> {
    override var value: T

    /**
     * Implementations receive the expected current value and the replacement, and report the
     * outcome as a Boolean.
     */
    fun compareAndSet(expect: T, update: T): Boolean
}
