package logging

/**
 * Receives log messages; ignores them unless overridden.
 */
interface LogSink {
    /**
     * The empty default drops every message, null included.
     */
    fun onLog(message: String?) {}
}
