/*
 * Adds transform-style operators to Flow and reads a concurrency setting from a system property.
 */
package app.flow.ops

import app.flow.internal.TransformFlow
import app.internal.systemProp
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Read from the named system property, with 16 as the default and 1 to Int.MAX_VALUE as the range
 * passed in.
 */
private val DEFAULT_CONCURRENCY = systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)

@ExperimentalCoroutinesApi
fun <T, R> Flow<T>.transformLatest(transform: suspend (value: T) -> R): Flow<R> {
    // Each upstream value goes through transform, and the result is emitted, one value at a time.
    val scopedEmit: suspend FlowCollector<R>.(value: T) -> Unit = { emit(transform(it)) }
    return this.transform(scopedEmit)
}

@ExperimentalCoroutinesApi
fun <T, R> Flow<T>.transform(transform: suspend FlowCollector<R>.(value: T) -> Unit): Flow<R> = TransformFlow(transform, this)
