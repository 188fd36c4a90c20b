package app.bridge

import app.stats2.ToastUtil
import notice.LogSink

/**
 * Each logged message is shown to the user as a toast.
 */
class LogMessageHandler : LogSink {
    override fun log(message: String?) {
        ToastUtil.showToast(message)
    }
}
