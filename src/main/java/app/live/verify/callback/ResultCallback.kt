package app.live.verify.callback

/**
 * Receives the one result of a verification step.
 */
interface ResultCallback<T> {
    fun onResult(result: T)
}
