/*
 * Stand-in for the YY EVA animation SDK (com.yy.yyeva: the alpha-video gift player with text and
 * image slots), which no registry serves: only the members LiveEvaView uses, under the names it
 * calls them by. There is no decoder behind it: a play reports onFailed at once.
 */
package evalog

object EvaLogger {
    private var debug = false
    private var logSink: EvaLogSink? = null

    fun isDebugMode(): Boolean = debug

    fun getLogSink(): EvaLogSink? = logSink

    fun setDebugMode(debugMode: Boolean) {
        debug = debugMode
    }

    fun setLogSink(sink: EvaLogSink?) {
        logSink = sink
    }
}
