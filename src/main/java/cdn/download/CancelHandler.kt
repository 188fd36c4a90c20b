/*
 * Cancellation callback that logs a fixed message and ignores the cause.
 */
package cdn.download

internal object CancelHandler : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        onCancelled(cause)
    }

    fun onCancelled(err: Throwable?) {
        CdnFileDownloader.log("协程被取消了")
    }
}
