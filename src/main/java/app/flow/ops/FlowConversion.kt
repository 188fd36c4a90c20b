/*
 * Extension functions that expose mutable shared and state flows through read-only wrappers.
 */
package app.flow.ops

fun <T> MutableSharedFlow<T>.asSharedFlow(): SharedFlow<T> = SharedFlowWrapper<T>(this, null)

fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = StateFlowWrapper<T>(this, null)
