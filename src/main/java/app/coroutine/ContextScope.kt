/*
 * Declares a context element that can rebuild a CoroutineContext around an element passed in, or
 * return a detached copy of itself.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Context element that can produce copies of itself.
 */
@ExperimentalCoroutinesApi
@DelicateCoroutinesApi
public interface ContextScope<S> : ContextElement<S> {
    public fun overwriteElement(overwritingElement: CoroutineContext.Element): CoroutineContext

    public fun detachedCopy(): ContextScope<S>
}
