/*
 * Sends debug, info and error logs to the given LogWriter, falling back to android.util.Log when
 * it is null; debug and info are skipped when doPrint is false.
 */
package app.logging2

import android.util.Log
import sd.LogWriter

class AppLogger(private val irLog: LogWriter?) {

    fun debug(tag: String?, msg: String?, doPrint: Boolean = true) {
        if (!doPrint) return
        irLog?.d(tag, msg) ?: Log.d(tag, msg)
    }

    fun info(tag: String?, msg: String?, doPrint: Boolean = true) {
        if (!doPrint) return
        irLog?.i(tag, msg) ?: Log.i(tag, msg)
    }

    fun error(tag: String?, msg: String?) {
        irLog?.e(tag, msg) ?: Log.e(tag, msg)
    }

    fun errorWithCause(tag: String?, msg: String?, throwable: Throwable?) {
        irLog?.e(tag, msg, throwable) ?: Log.e(tag, msg, throwable)
    }
}
