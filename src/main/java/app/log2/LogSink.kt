/*
 * Defines a two-method sink for log text; its default writes both kinds of call to logcat only in
 * debug mode and ignores the file flag.
 */
package app.log2

import android.util.Log
import app.config3.SchemeConfig

interface LogSink {
    fun writeMessage(msg: String, writeFIle: Boolean)

    fun log(msg: String)

    object DefaultLogSink : LogSink {
        override fun writeMessage(msg: String, writeFIle: Boolean) {
            if (SchemeConfig.debugMode) Log.d("DefaultLogger", msg)
        }

        override fun log(msg: String) {
            if (SchemeConfig.debugMode) Log.d("DefaultLogger", msg)
        }
    }
}
