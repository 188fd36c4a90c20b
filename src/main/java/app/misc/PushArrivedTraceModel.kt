package app.misc

/**
 * One push notification click that is being traced until the app lands on its page:
 * message id and type, target url, whether tracing was on before this push, the push's
 * direct-landing flag and the click time in milliseconds.
 */
class PushArrivedTraceModel(
    val messageId: String?,
    val messageType: Int,
    val url: String?,
    val traceEnabled: Boolean,
    val directLanding: Int,
    val clickTime: Long
) {
    override fun toString(): String {
        return "PushArrivedTraceModel(messageId=$messageId, messageType=$messageType, url=$url, " +
            "traceEnabled=$traceEnabled, directLanding=$directLanding, clickTime=$clickTime)"
    }
}
