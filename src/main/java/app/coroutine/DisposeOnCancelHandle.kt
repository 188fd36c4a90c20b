/*
 * Adapts a CancelHandle so that a cancellation notification disposes it.
 */
package app.coroutine

internal class DisposeOnCancelHandle(private val handle: CancelHandle) : DisposableHandle {

    override fun onCancel(cause: Throwable?) {
        handle.dispose()
    }

    override fun toString() = "DisposeOnCancel[$handle]"
}
