package app.perf

/**
 * If current memory hit hightMemery use this callback to notify special action
 */
interface HighMemoryCallback {
    /**
     * Called on the sampling background thread, not the main thread, after a sample hits the
     * memory threshold and the guide may be shown.
     */
    fun onHighMemory()
}
