package app.coroutine

import kotlin.coroutines.Continuation

/**
 * Turns a stored state into a [Result]: a failure for [CompletedExceptionally], a success otherwise.
 */
@Suppress("UNCHECKED_CAST")
fun <T> recoverStackTrace(state: Any?, continuation: Continuation<T>): Result<T> {
    if (state is CompletedExceptionally) {
        return Result.failure(state.cause)
    }
    // Any other state, null included, is returned as a success.
    return Result.success(state as T)
}

/**
 * A failure is stored as CompletedExceptionally; a success stores its value as is, so a null
 * success stores null.
 */
fun <T> Result<T>.toState(): Any? =
    exceptionOrNull()?.let { CompletedExceptionally(it) } ?: getOrNull()

fun <T> Result<T>.toStateFrom(caller: CancellableContinuation<*>): Any? =
    exceptionOrNull()?.let { CompletedExceptionally(it) } ?: getOrNull()
