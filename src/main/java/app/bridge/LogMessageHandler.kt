/*
 * Shows every log message it receives as a toast.
 */
package app.bridge

import app.stats2.ToastUtil
import logging.LogSink

class LogMessageHandler : LogSink {
    override fun onLog(message: String?) {
        ToastUtil.showToast(message)
    }
}
