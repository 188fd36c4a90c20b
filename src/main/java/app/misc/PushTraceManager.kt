package app.misc

import android.util.Log

/**
 * Traces a push notification click from the click to the page it lands on: the steps on the
 * way (bundle install, landing), an error or a timeout that ends the trace, and the result of a
 * track the push started. Steps are written to the log with the time since the click.
 */
class PushTraceManager private constructor() {

    fun traceNotificationClick(model: PushArrivedTraceModel) {
        currentModel = model
        log("click", model.toString())
    }

    fun traceViaLanding(step: String, message: String) {
        if (currentModel == null) {
            return
        }
        log("landing step $step", message)
    }

    /** Ends the current trace with an error. */
    fun traceError(message: String) {
        if (currentModel == null) {
            return
        }
        log("error", message)
        currentModel = null
    }

    /** Ends the current trace without reaching its page. */
    fun traceTimeout() {
        if (currentModel == null) {
            return
        }
        log("timeout", "")
        currentModel = null
    }

    /** The push's track started playing, or failed to; either ends the trace. */
    fun onTrackResult(trackId: Long, success: Boolean) {
        if (currentModel == null) {
            return
        }
        log("track", "trackId=$trackId success=$success")
        currentModel = null
    }

    private fun log(event: String, message: String) {
        val model = currentModel ?: return
        val elapsed = System.currentTimeMillis() - model.clickTime
        Log.i(TAG, "msgId=${model.messageId} $event (+${elapsed}ms) $message")
    }

    companion object {
        private const val TAG = "PushTraceManager"

        private val instance = PushTraceManager()

        @Volatile
        private var enabled = false

        @Volatile
        private var currentModel: PushArrivedTraceModel? = null

        fun getInstance(): PushTraceManager = instance

        fun isEnabled(): Boolean = enabled

        fun setEnabled(value: Boolean) {
            enabled = value
        }

        fun getCurrentModel(): PushArrivedTraceModel? = currentModel
    }
}
