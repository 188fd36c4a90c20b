/*
 * A shared flow that also accepts values, since it is itself a FlowCollector.
 */
package app.flow.ops

import kotlin.SubclassOptInRequired
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@SubclassOptInRequired(markerClass = [ExperimentalForInheritanceCoroutinesApi::class])
interface MutableSharedFlow<T> : SharedFlow<T>, FlowCollector<T> {
    /**
     * Redeclared here so that emit is part of this interface's own contract.
     */
    override suspend fun emit(value: T)
}
